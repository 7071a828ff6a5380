/*
 * Supplies hourly forecast rows, reusing recycled row views by keeping each HourViewHolder in the
 * view's tag. toggle() flips a shared expanded flag and redraws; from then on getView drives each
 * row's expandable layout toward that flag and forwards its animation progress to an optional
 * outside listener.
 */
package gr.fenvomex.freemeteo.adapter.hourly;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.hourly.HourViewModel;
import gr.fenvomex.freemeteo.ui.linearLayout.expandable.ExpandableLinearLayout;
import gr.fenvomex.freemeteo.viewHolder.HourViewHolder;

import java.util.List;

public class HoursAdapter extends BaseAdapter {

    private List<HourViewModel> hours;
    private boolean isExpanded = false;
    private boolean isToggled = false;
    private ExpandableLinearLayout.AnimationUpdateListener animationUpdateListener;

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return hours == null || hours.isEmpty();
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : hours.size();
    }

    @Override
    public HourViewModel getItem(int position) {
        HourViewModel hourViewModel = null;
        if (!isEmpty()) {
            hourViewModel = hours.get(position);
        }
        return hourViewModel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HourViewModel model = getItem(position);

        // Inflation happens only when no recycled view is offered; the holder is stored as the tag
        // so the cast below finds it on reuse.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layout = R.layout.row_hourly_forecast_hour;
            convertView = inflater.inflate(layout, parent, false);
            convertView.setTag(new HourViewHolder(convertView));
        }

        HourViewHolder viewHolder = (HourViewHolder) convertView.getTag();
        viewHolder.bindViewHolder(model, position);

        View view = viewHolder.itemView;
        // Before the first toggle() nothing touches the expandable layout, so a recycled view
        // keeps whatever expanded state it had.
        if (isToggled) {
            viewHolder.expandableLinearLayout.setExpanded(!isExpanded);
            viewHolder.expandableLinearLayout.toggle();
            // A fresh wrapper is set on each rebuild; it reads animationUpdateListener at callback
            // time and skips forwarding while it is null.
            viewHolder.expandableLinearLayout.setAnimationUpdateListener(new ExpandableLinearLayout.AnimationUpdateListener() {
                @Override
                public void onAnimationUpdate(float proportion) {
                    if(animationUpdateListener != null){
                        animationUpdateListener.onAnimationUpdate(proportion);
                    }
                }
            });
        }
        return view;
    }

    public void toggle() {
        isToggled = true;
        isExpanded = !isExpanded;
        notifyDataSetChanged();
    }

    /**
     * isExpanded and isToggled are kept, so after any toggle() the new rows are rebuilt toward the
     * current expanded state.
     */
    public void updateItems(List<HourViewModel> hours) {
        this.hours = hours;
        notifyDataSetChanged();
    }

    public void setAnimationUpdateListener(ExpandableLinearLayout.AnimationUpdateListener animationUpdateListener) {
        this.animationUpdateListener = animationUpdateListener;
    }

}
