/*
 * Callback that delivers a chosen month, its start date and label.
 */
package com.mirevik.kristiawan.rackmonthpicker.listener;

public interface DateMonthDialogListener {
    void onDateMonth(int month, int startDate, String monthLabel);
}
