/*
 * Shows widget-configuration locations as a single-choice list and tracks which row is chosen.
 * updateItems swaps in the list and finds the preselected row. Each bind wires a row click that
 * moves the selection, and getSelectedLocation reads the chosen item back. selectedPosition is the
 * one piece of shared state: the index of the row whose model has isSelected set.
 */
package gr.fenvomex.freemeteo.adapter.weather.widget.configuration;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.model.mvp.presenter.weather.widget.configuration.WidgetConfigurationForecastLocationViewModel;
import gr.fenvomex.freemeteo.viewHolder.weather.widget.configuration.WidgetConfigurationLocationViewHolder;

import java.util.List;

public class WidgetConfigurationLocationsAdapter extends RecyclerView.Adapter<WidgetConfigurationLocationViewHolder> {
    private List<WidgetConfigurationForecastLocationViewModel> forecastLocations;
    private OnViewInItemClickListener onViewInItemClickListener;
    /**
     * Defaults to 0 when no model is marked selected, so the first row counts as chosen.
     */
    private int selectedPosition;

    public WidgetConfigurationLocationsAdapter() {}

    @NonNull
    @Override
    public WidgetConfigurationLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WidgetConfigurationLocationViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final WidgetConfigurationLocationViewHolder holder, int position) {
        // Picks up the preselected row as it is bound; updateItems already records it when the
        // list is set.
        if (getItem(position).isSelected())
            selectedPosition = holder.getAdapterPosition();

        holder.bindViewHolder(getItem(holder.getAdapterPosition()), holder.getAdapterPosition());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old row before moving the index, then redraws both rows. For example,
                // with row 2 chosen, tapping row 5 unsets 2, stores 5 and sets 5. Tapping the
                // chosen row unsets it and then sets it again, so it stays chosen.
                getItem(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);
                selectedPosition = holder.getAdapterPosition();
                getItem(holder.getAdapterPosition()).setSelected(true);
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return forecastLocations == null ? 0 : forecastLocations.size();
    }

    public void updateItems(List<WidgetConfigurationForecastLocationViewModel> forecastLocations) {
        this.forecastLocations = forecastLocations;

        // Stops at the first model flagged selected; the break means any later flagged model is
        // ignored.
        selectedPosition = 0;
        if (forecastLocations != null) {
            for (int i = 0; i < forecastLocations.size(); i++) {
                if (forecastLocations.get(i).isSelected()) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    public WidgetConfigurationForecastLocationViewModel getItem(int position) {
        return forecastLocations == null ? null : forecastLocations.get(position);
    }

    public void setOnViewInItemClickListener(OnViewInItemClickListener onViewInItemClickListener) {
        this.onViewInItemClickListener = onViewInItemClickListener;
    }

    public WidgetConfigurationForecastLocationViewModel getSelectedLocation() {
        return getItem(selectedPosition);
    }
}
