/*
 * Supplies weekly forecast rows whose details sit in an expandable layout, and forwards row clicks
 * and expansion animation progress to listeners set from outside. toggle() flips a shared expanded
 * flag and redraws, and getView then drives each row's layout toward that flag. updateItems
 * instead marks every model for a one-time collapse.
 */
package gr.fenvomex.freemeteo.adapter.home.weekly;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.model.home.weekly.WeeklyForecastViewModel;
import gr.fenvomex.freemeteo.ui.linearLayout.expandable.ExpandableLinearLayout;
import gr.fenvomex.freemeteo.viewHolder.WeeklyForecastViewHolder;

import java.util.List;

public class WeeklyForecastAdapter extends BaseAdapter implements ExpandableLinearLayout.AnimationUpdateListener{

    private List<WeeklyForecastViewModel> weeklyForecasts;
    private boolean isExpanded = false;
    /**
     * Set by the first toggle() and never cleared, so from then on every rebuilt row without a
     * collapse mark runs the toggle path.
     */
    private boolean isToggled = false;
    private OnViewInItemClickListener onViewInItemClickListener;
    private ExpandableLinearLayout.AnimationUpdateListener animationUpdateListener;

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return weeklyForecasts == null || weeklyForecasts.isEmpty();
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : weeklyForecasts.size();
    }

    @Override
    public WeeklyForecastViewModel getItem(int position) {
        WeeklyForecastViewModel weeklyForecastViewModel = null;
        if (!isEmpty()) {
            weeklyForecastViewModel = weeklyForecasts.get(position);
        }
        return weeklyForecastViewModel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeeklyForecastViewModel model = getItem(position);

        WeeklyForecastViewHolder viewHolder = new WeeklyForecastViewHolder(parent);
        viewHolder.bindViewHolder(model, position);

        View view = viewHolder.itemView;
        viewHolder.setOnClickListener(new OnViewOnItemClickRedirector(view, position));

        ExpandableLinearLayout expandableLinearLayout = view.findViewById(R.id.expandable);
        expandableLinearLayout.setAnimationUpdateListener(WeeklyForecastAdapter.this);
        // A collapse mark is used up on the first rebuild of its row: the flag is cleared and the
        // layout collapsed, so a later rebuild of the same model goes to the toggle path.
        if (model.isForceCollpase()) {
            model.setForceCollpase(false);
            expandableLinearLayout.collapse();
        } else {
            if (isToggled) {
                // The layout is first put in the state opposite to isExpanded and then toggled;
                // e.g. after one toggle() isExpanded is true, so the row is set collapsed and then
                // toggle() is called on it.
                expandableLinearLayout.setExpanded(!isExpanded);
                expandableLinearLayout.toggle();
            }
        }

        View indicatorView = viewHolder.indicatorView;
        // The last row, e.g. position 6 of 7, hides its indicator, and every other row shows it.
        if (position == weeklyForecasts.size() - 1) {
            indicatorView.setVisibility(View.GONE);
        } else {
            indicatorView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void toggle() {
        isToggled = true;
        isExpanded = !isExpanded;
        notifyDataSetChanged();
    }

    public void updateItems(List<WeeklyForecastViewModel> weeklyForecasts) {
        this.weeklyForecasts = weeklyForecasts;
        isExpanded = false;
        // The marks are set before notifyDataSetChanged so that the rebuilt rows see them and
        // collapse.
        forceCollapse();
        notifyDataSetChanged();
    }

    private void forceCollapse() {
        if (weeklyForecasts == null) {
            return;
        }
        for (WeeklyForecastViewModel model : weeklyForecasts) {
            model.setForceCollpase(true);
        }
    }

    public void setOnViewInItemClickListener(OnViewInItemClickListener onViewInItemClickListener) {
        this.onViewInItemClickListener = onViewInItemClickListener;
    }

    public void setAnimationUpdateListener(ExpandableLinearLayout.AnimationUpdateListener animationUpdateListener) {
        this.animationUpdateListener = animationUpdateListener;
    }

    @Override
    public void onAnimationUpdate(float proportion) {
        // The value is forwarded without a null check, so setAnimationUpdateListener has to be
        // called before any row animates.
        animationUpdateListener.onAnimationUpdate(proportion);
    }

    private class OnViewOnItemClickRedirector implements View.OnClickListener {

        private int position;

        /**
         * Registers itself on the item layout as it is built; the stored position stays correct
         * because each getView call makes a new redirector.
         */
        private OnViewOnItemClickRedirector(View itemLayout, int position) {
            itemLayout.setOnClickListener(this);
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The listener field is read at click time, so a listener set after the rows were
            // built still receives clicks.
            if (onViewInItemClickListener != null) {
                onViewInItemClickListener.onViewInItemClick(view, position);
            }
        }

    }

}
