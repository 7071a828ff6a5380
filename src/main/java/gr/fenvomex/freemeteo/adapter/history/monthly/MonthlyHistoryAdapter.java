/*
 * Binds MonthlyHistoryDataViewModel entries, one row per day, to a ListView: date and weekday, min
 * and max temperature, wind, an icon or its empty placeholder, and an expandable block with gust,
 * precipitation, snow depth and pressure. Missing text values show as a dash through getValue. A
 * tap on a row passes the day's timestamp and its daily-support flag to the OnDaySelectedListener
 * given at construction. Expansion acts as one switch for all rows: toggle and resetExpandedState
 * set shared flags and request a rebind, and getView applies them to each row. Any row's animation
 * progress goes to one adapter-level listener.
 */
package gr.fenvomex.freemeteo.adapter.history.monthly;

import android.content.Context;
import android.core.common.utils.common.string.StringUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.callbacks.history.monthly.OnDaySelectedListener;
import gr.fenvomex.freemeteo.model.history.monthly.data.MonthlyHistoryDataViewModel;
import gr.fenvomex.freemeteo.ui.linearLayout.expandable.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MonthlyHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<MonthlyHistoryDataViewModel> data;

    private ExpandableLinearLayout.AnimationUpdateListener animationUpdateListener;

    /**
     * May be null, in which case taps on rows do nothing.
     */
    private OnDaySelectedListener onDaySelectedListener;

    /**
     * Shared by every row. Until toggle or resetExpandedState runs once, isToggled is false and
     * rows keep whatever expansion their layout has; after that it stays true, so each bind
     * reapplies the state.
     */
    private boolean isExpanded;
    private boolean isToggled;
    private boolean collapseNoAnimation;

    public MonthlyHistoryAdapter(Context context, OnDaySelectedListener onDaySelectedListener) {
        this.context = context;
        this.data = new ArrayList<>();
        this.isExpanded = false;
        this.isToggled = false;
        this.collapseNoAnimation = false;
        this.onDaySelectedListener = onDaySelectedListener;
    }

    /**
     * Takes the list as given, null included (it then counts as zero rows), and snaps all rows
     * closed with a redraw.
     */
    public void setMonthlyHistoryData(List<MonthlyHistoryDataViewModel> data) {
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
     * Each bind rewrites every text, alpha, visibility and click listener, since a recycled
     * convertView still holds the previous day's values.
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

        final MonthlyHistoryDataViewModel item = data.get(position);

        viewHolder.dateTextView.setText(item.getDate());
        // Days without daily data are dimmed to half opacity but stay clickable; the same flag
        // goes to the listener with the tap.
        if(item.isSupportDaily()) {
            viewHolder.dateTextView.setAlpha(1);
        } else {
            viewHolder.dateTextView.setAlpha(.5f);
        }

        viewHolder.weekTextView.setText(item.getWeekDayName());

        viewHolder.maxTemperatureTextView.setText(getValue(item.getMaxTemperature()));
        viewHolder.minTemperatureTextView.setText(getValue(item.getMinTemperature()));

        viewHolder.windSpeedTextView.setText(getValue(item.getMaxWindSpeed()));

        // Zero means no icon. INVISIBLE rather than GONE keeps the hidden view's space, so the
        // icon column keeps its size whether the image or the placeholder shows.
        if(item.getWeatherConditionIcon() != 0) {
            Picasso.get().load(item.getWeatherConditionIcon()).into(viewHolder.weatherConditionImageView);
            viewHolder.weatherConditionImageView.setVisibility(View.VISIBLE);
            viewHolder.weatherConditionEmptyTextView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.weatherConditionImageView.setVisibility(View.INVISIBLE);
            viewHolder.weatherConditionEmptyTextView.setVisibility(View.VISIBLE);
        }

        viewHolder.descriptionTextView.setText(item.getDescription());

        viewHolder.gustSpeedTextView.setText(getValue(item.getMaxWindGust()));
        viewHolder.precipitationTextView.setText(getValue(item.getPrecipitation()));
        viewHolder.snowDepthTextView.setText(getValue(item.getSnowDepth()));
        viewHolder.pressureTextView.setText(getValue(item.getMeanSeaLevelPressure()));

        /**
         * Toggle expandable layout height
         */

        if(isToggled) {
            // New data closes rows at once. A toggle first puts each row in the inverse of
            // isExpanded and then animates, so recycled rows start from the same point as fresh
            // ones.
            if (collapseNoAnimation) {
                viewHolder.expandableLinearLayout.collapseNonAnimated();
            } else {
                viewHolder.expandableLinearLayout.setExpanded(!isExpanded);
                viewHolder.expandableLinearLayout.toggle();
            }

            // Progress goes through the field as it is at each update, so replacing the adapter
            // listener later still reaches rows bound earlier.
            viewHolder.expandableLinearLayout.setAnimationUpdateListener(new ExpandableLinearLayout.AnimationUpdateListener() {
                @Override
                public void onAnimationUpdate(float percentageExpanded) {
                    if (animationUpdateListener != null) {
                        animationUpdateListener.onAnimationUpdate(percentageExpanded);
                    }
                }
            });
        }

        /**
         * Set on click listener
         */

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDaySelectedListener != null) {
                    onDaySelectedListener.onDaySelected(item.getDayTimestamp(), item.isSupportDaily());
                }
            }
        });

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

    /**
     * Returns a dash whenever StringUtils.isEmptyOrNull reports the value as null or empty, and
     * the value itself otherwise, so blank readings never leave a cell empty.
     */
    private String getValue(String value) {
        return StringUtils.isEmptyOrNull(value) ? "-" : value;
    }

    public void setAnimationUpdateListener(ExpandableLinearLayout.AnimationUpdateListener animationUpdateListener) {
        this.animationUpdateListener = animationUpdateListener;
    }

    /**
     * Flips the shared target state, e.g. collapsed to expanded on the first call, and rebinds the
     * visible rows with animation.
     */
    public void toggle() {
        isToggled = true;
        collapseNoAnimation = false;
        isExpanded = !isExpanded;
        notifyDataSetChanged();
    }

    /**
     * Used for each new data set: the target is collapsed and no animation runs.
     */
    public void resetExpandedState() {
        isToggled = true;
        collapseNoAnimation = true;
        isExpanded = false;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, found once at inflation and kept in the row's tag for reuse.
     */
    private static class ViewHolder {

        View itemView;
        ExpandableLinearLayout expandableLinearLayout;
        AppCompatTextView dateTextView, weekTextView, maxTemperatureTextView, minTemperatureTextView, windSpeedTextView,
                weatherConditionEmptyTextView, descriptionTextView, gustSpeedTextView, precipitationTextView, snowDepthTextView, pressureTextView;
        AppCompatImageView weatherConditionImageView;
        View divider;

        ViewHolder(ViewGroup parent) {

            // Inflated without attaching, because the ListView adds the row itself; passing parent
            // still lets the row's XML layout params apply.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_monthly, parent, false);

            expandableLinearLayout = itemView.findViewById(R.id.expandable);
            dateTextView = itemView.findViewById(R.id.dateTextView);
            weekTextView = itemView.findViewById(R.id.weekTextView);
            maxTemperatureTextView = itemView.findViewById(R.id.maxTemperatureTextView);
            minTemperatureTextView = itemView.findViewById(R.id.minTemperatureTextView);
            windSpeedTextView = itemView.findViewById(R.id.windSpeedTextView);
            weatherConditionImageView = itemView.findViewById(R.id.weatherConditionImageView);
            weatherConditionEmptyTextView = itemView.findViewById(R.id.weatherConditionEmptyTextView);
            descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
            gustSpeedTextView = itemView.findViewById(R.id.gustSpeedTextView);
            precipitationTextView = itemView.findViewById(R.id.precipitationTextView);
            snowDepthTextView = itemView.findViewById(R.id.snowDepthTextView);
            pressureTextView = itemView.findViewById(R.id.pressureTextView);

            divider = itemView.findViewById(R.id.divider);
        }

        public void hideDivider() {
            divider.setVisibility(View.GONE);
        }
    }
}
