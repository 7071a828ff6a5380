/*
 * Binds a list of DailyHistoryDataViewModel entries to a ListView, one inflated row per entry,
 * each showing hour, icon, temperature, wind and an expandable block of further readings.
 * Expansion is shared by all rows rather than kept per row. toggle() and resetExpandedState()
 * change the shared flags and call notifyDataSetChanged(), and getView then applies those flags to
 * every row it binds. New data always goes through resetExpandedState, so a fresh list starts
 * collapsed without animation. Animation progress from any row is forwarded to one listener set on
 * the adapter.
 */
package gr.fenvomex.freemeteo.adapter.history.daily;

import android.content.Context;
import android.core.logging.console.TapLogger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.history.daily.data.DailyHistoryDataViewModel;
import gr.fenvomex.freemeteo.ui.linearLayout.expandable.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DailyHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list; setDailyHistoryData may replace it with null, which getCount and
     * getItem treat as having no rows.
     */
    private List<DailyHistoryDataViewModel> data;

    private ExpandableLinearLayout.AnimationUpdateListener animationUpdateListener;

    /**
     * Expansion state shared by every row. isToggled starts false, so rows keep their layout's own
     * state until toggle or resetExpandedState first runs; neither method sets it back, so from
     * then on each bind reapplies the state.
     */
    private boolean isExpanded;
    private boolean isToggled;
    private boolean collapseNoAnimation;

    public DailyHistoryAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        this.isExpanded = false;
        this.isToggled = false;
        this.collapseNoAnimation = false;
    }

    /**
     * Stores the list as given, then collapses all rows without animation; that reset also
     * triggers the redraw through notifyDataSetChanged.
     */
    public void setDailyHistoryData(List<DailyHistoryDataViewModel> data) {
        this.data = data;
        resetExpandedState();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A recycled convertView carries its ViewHolder in its tag, so view lookup happens once per
     * inflated row. Every field is written again on each bind because the row may have shown
     * another entry.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        /**
         * Inflate .xml layout for each row of ListView
         */

        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder(parent);
            convertView = viewHolder.itemView;
            convertView.setTag(viewHolder);
        }

        /**
         * Get current viewHolder
         */

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        /**
         * Get current data and set to view
         */

        final DailyHistoryDataViewModel item = data.get(position);

        viewHolder.hourTextView.setText(item.getHour());

        // Zero means no icon; a recycled row then has its pending load cancelled and its image cleared.
        if(item.getWeatherConditionIcon() != 0) {
            Picasso.get().load(item.getWeatherConditionIcon()).into(viewHolder.weatherConditionImageView);
        } else {
            Picasso.get().cancelRequest(viewHolder.weatherConditionImageView);
            viewHolder.weatherConditionImageView.setImageDrawable(null);
        }

        viewHolder.temperatureTextView.setText(item.getTemperature());

        // Only one of the two wind views is visible. The direction icon is a drawable resource
        // placed to the left of the speed; the zeros for the other sides mean no drawable there.
        if(item.isShowWindDescription()) {
            viewHolder.windDescriptionTextView.setText(item.getWindDescription());
            viewHolder.windDescriptionTextView.setVisibility(View.VISIBLE);
            viewHolder.windSpeedTextView.setVisibility(View.GONE);
        } else {
            viewHolder.windSpeedTextView.setText(item.getWindSpeed());
            viewHolder.windDescriptionTextView.setVisibility(View.GONE);
            viewHolder.windSpeedTextView.setVisibility(View.VISIBLE);
            viewHolder.windSpeedTextView.setCompoundDrawablesWithIntrinsicBounds(item.getWindDirectionIcon(),0,0,0);
        }

        viewHolder.descriptionTextView.setText(item.getDescription());
        viewHolder.gustSpeedTextView.setText(item.getGustSpeed());
        viewHolder.humidityTextView.setText(item.getHumidity());
        viewHolder.pressureTextView.setText(item.getPressure());
        viewHolder.relativeTemperatureTextView.setText(item.getRelativeTemperature());
        viewHolder.dewPointTextView.setText(item.getDewPoint());

        /**
         * Toggle expandable layout height
         */

        if(isToggled) {
            // After new data the rows snap shut. On a toggle, each row is first set to the inverse
            // of isExpanded and then toggled, so every bound row, recycled or new, starts from the
            // same point; e.g. after one toggle isExpanded is true, so the row is set collapsed
            // and then toggled.
            if (collapseNoAnimation) {
                viewHolder.expandableLinearLayout.collapseNonAnimated();
            } else {
                viewHolder.expandableLinearLayout.setExpanded(!isExpanded);
                viewHolder.expandableLinearLayout.toggle();
            }

            // A fresh listener per bind reads animationUpdateListener when each update fires, so a
            // listener set on the adapter after binding still receives progress.
            viewHolder.expandableLinearLayout.setAnimationUpdateListener(new ExpandableLinearLayout.AnimationUpdateListener() {
                @Override
                public void onAnimationUpdate(float percentageExpanded) {
                    TapLogger.d("DailyHistoryAdapter > onAnimationUpdate > percentageExpanded = " + percentageExpanded);
                    if (animationUpdateListener != null) {
                        animationUpdateListener.onAnimationUpdate(percentageExpanded);
                    }
                }
            });
        }

        /**
         * Hide divider for last row
         */

        if(data != null && position == data.size() - 1) {
            viewHolder.hideDivider();
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setAnimationUpdateListener(ExpandableLinearLayout.AnimationUpdateListener animationUpdateListener) {
        this.animationUpdateListener = animationUpdateListener;
    }

    /**
     * Flips the shared target, e.g. from collapsed to expanded on the first call, and asks for an
     * animated rebind of the visible rows.
     */
    public void toggle() {
        isToggled = true;
        collapseNoAnimation = false;
        isExpanded = !isExpanded;
        notifyDataSetChanged();
    }

    /**
     * Collapses without animation; setDailyHistoryData calls this for each new list.
     */
    public void resetExpandedState() {
        isToggled = true;
        collapseNoAnimation = true;
        isExpanded = false;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views after one inflation; the row is kept in itemView and the holder
     * is stored in its tag.
     */
    private static class ViewHolder {

        View itemView;
        ExpandableLinearLayout expandableLinearLayout;
        AppCompatTextView hourTextView, temperatureTextView, windSpeedTextView, windDescriptionTextView,
                descriptionTextView, gustSpeedTextView, humidityTextView, pressureTextView, relativeTemperatureTextView, dewPointTextView;
        AppCompatImageView weatherConditionImageView;
        View divider;

        ViewHolder(ViewGroup parent) {

            // attachToRoot is false because the ListView adds the returned row itself; parent is
            // still passed so the row's XML layout params apply.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_daily, parent, false);

            expandableLinearLayout = itemView.findViewById(R.id.expandable);
            hourTextView = itemView.findViewById(R.id.hourTextView);
            weatherConditionImageView = itemView.findViewById(R.id.weatherConditionImageView);
            temperatureTextView = itemView.findViewById(R.id.temperatureTextView);
            windSpeedTextView = itemView.findViewById(R.id.windSpeedTextView);
            windDescriptionTextView = itemView.findViewById(R.id.windDescriptionTextView);
            descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
            gustSpeedTextView = itemView.findViewById(R.id.gustSpeedTextView);
            humidityTextView = itemView.findViewById(R.id.humidityTextView);
            pressureTextView = itemView.findViewById(R.id.pressureTextView);
            relativeTemperatureTextView = itemView.findViewById(R.id.relativeTemperatureTextView);
            dewPointTextView = itemView.findViewById(R.id.dewPointTextView);

            divider = itemView.findViewById(R.id.divider);
        }

        void hideDivider() {
            divider.setVisibility(View.GONE);
        }
    }
}
