/*
 * Supplies hourly summary rows to an Android list view. updateItems stores the list and asks the
 * view to redraw, and getView builds a fresh view holder for each requested position and binds
 * that position's model to it.
 */
package gr.fenvomex.freemeteo.adapter.home.current;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import gr.fenvomex.freemeteo.model.home.current.HourlyForecastSummaryViewModel;
import gr.fenvomex.freemeteo.viewHolder.HourlySummaryForecastViewHolder;

import java.util.List;

public class HourlySummaryForecastAdapter extends BaseAdapter {

    private List<HourlyForecastSummaryViewModel> hourlySummaries;

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are not told apart by id.
        return 0;
    }

    @Override
    public boolean isEmpty() {
        // A null list counts as empty, so getCount and getItem work before updateItems is first
        // called.
        return hourlySummaries == null || hourlySummaries.isEmpty();
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : hourlySummaries.size();
    }

    @Override
    public HourlyForecastSummaryViewModel getItem(int position) {
        HourlyForecastSummaryViewModel hourlyForecastSummaryViewModel = null;
        if (!isEmpty()) {
            hourlyForecastSummaryViewModel = hourlySummaries.get(position);
        }
        return hourlyForecastSummaryViewModel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HourlyForecastSummaryViewModel model = getItem(position);

        // A new holder is built on every call and convertView is ignored, so no row view is
        // reused.
        HourlySummaryForecastViewHolder viewHolder = new HourlySummaryForecastViewHolder(parent);
        viewHolder.bindViewHolder(model, position);

        View view = viewHolder.itemView;
        return view;
    }

    public void updateItems(List<HourlyForecastSummaryViewModel> hourlySummaries) {
        this.hourlySummaries = hourlySummaries;
        notifyDataSetChanged();
    }

}
