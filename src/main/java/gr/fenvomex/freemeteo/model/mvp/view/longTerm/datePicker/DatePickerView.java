/*
 * Date picker contract that receives a list of YearDateViewModel entries.
 */
package gr.fenvomex.freemeteo.model.mvp.view.longTerm.datePicker;

import gr.fenvomex.freemeteo.model.date.year.YearDateViewModel;

import java.util.List;

public interface DatePickerView
{
	void showDates(List<YearDateViewModel> yearDates);
}
