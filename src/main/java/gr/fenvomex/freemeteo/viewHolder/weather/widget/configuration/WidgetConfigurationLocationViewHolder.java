/*
 * Binds one row of the widget-configuration location list: the constructor inflates the row layout
 * and looks up its name text and checkbox once, and bindViewHolder copies a location view model's
 * name and selection flag onto those views each time the row is bound.
 */
package gr.fenvomex.freemeteo.viewHolder.weather.widget.configuration;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.mvp.presenter.weather.widget.configuration.WidgetConfigurationForecastLocationViewModel;
import gr.fenvomex.freemeteo.viewHolder.AbsViewHolder;

public class WidgetConfigurationLocationViewHolder extends AbsViewHolder<WidgetConfigurationForecastLocationViewModel> {

    private TextView locationNameTextView;
    private CheckBox locationSelectedCheckBox;

    public WidgetConfigurationLocationViewHolder(ViewGroup ownerRecycler) {
        // The row is inflated against the parent so its layout params resolve, but attachToRoot is
        // false because the RecyclerView attaches rows itself.
        super((ViewGroup) LayoutInflater.from(ownerRecycler.getContext()).inflate(R.layout.layout_widget_configuration_location, ownerRecycler, false));
        locationNameTextView = itemView.findViewById(R.id.locationNameTextView);
        locationSelectedCheckBox = itemView.findViewById(R.id.selectedLocationCheckBox);
    }

    @Override
    public void bindViewHolder(WidgetConfigurationForecastLocationViewModel representation, int position) {
        locationNameTextView.setText(representation.getName());
        locationSelectedCheckBox.setChecked(representation.isSelected());
    }

}
