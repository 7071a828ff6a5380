/*
 * Callback that receives a picked date as month, day and year.
 */
package gr.fenvomex.freemeteo.common.callbacks.datePicker;

public interface OnDatePickerSelectedListener {
    void onDateSelected(int month, int day, int year);
}
