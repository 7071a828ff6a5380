/*
 * Binds the activity's view fields to views found by id in a source view, and attaches click
 * listeners to the color radio button and the select button that call onBackgroundColorClick and
 * onSelectLocationButton. The one-argument constructor uses the window's decor view as the source,
 * so it needs the content view set first. unbind undoes all of this: it clears each field and both
 * listeners, and a second call throws IllegalStateException.
 */
package gr.fenvomex.freemeteo.activity.weather.widget.configuration;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;

public class WeatherWidgetConfigureActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind, where null marks the binding as cleared.
	 */
	private WeatherWidgetConfigureActivity target;

	/**
	 * Views with click listeners are kept here so unbind can detach them.
	 */
	private View view7f0a02bc;
	private View view7f0a02b3;

	@UiThread
	public WeatherWidgetConfigureActivity_ViewBinding(WeatherWidgetConfigureActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WeatherWidgetConfigureActivity_ViewBinding(final WeatherWidgetConfigureActivity target, View source) {
		this.target = target;

		View view;
		// A missing id makes findRequiredView throw, and the quoted description names the field in
		// that error.
		target.widgetForecastLocationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.widgetForecastLocationsRecyclerView, "field 'widgetForecastLocationsRecyclerView'", RecyclerView.class);
		target.forecastLocationProgress = Utils.findRequiredView(source, R.id.forecastLocationProgress, "field 'forecastLocationProgress'");
		target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
		target.forecastLocationsContainer = Utils.findRequiredView(source, R.id.forecastLocationsContainer, "field 'forecastLocationsContainer'");
		target.backgroundRadioGroup = Utils.findRequiredViewAsType(source, R.id.backgroundRadioGroup, "field 'backgroundRadioGroup'", RadioGroup.class);
		target.showBackgroundConditionRadioButton = Utils.findRequiredViewAsType(source, R.id.showBackgroundConditionRadioButton, "field 'showBackgroundConditionRadioButton'", RadioButton.class);
		target.showTimeCheckBox = Utils.findRequiredViewAsType(source, R.id.showTimeCheckBox, "field 'showTimeCheckBox'", CheckBox.class);
		target.showDateCheckBox = Utils.findRequiredViewAsType(source, R.id.showDateCheckBox, "field 'showDateCheckBox'", CheckBox.class);
		target.switchDegreesTypeCheckBox = Utils.findRequiredViewAsType(source, R.id.switchDegreesTypeCheckBox, "field 'switchDegreesTypeCheckBox'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.showColorPickerRadioButton, "field 'showColorPickerRadioButton' and method 'onBackgroundColorClick'");
		target.showColorPickerRadioButton = Utils.castView(view, R.id.showColorPickerRadioButton, "field 'showColorPickerRadioButton'", RadioButton.class);
		view7f0a02bc = view;
		// DebouncingOnClickListener ignores a click that follows another too closely, so a double
		// tap does not save and finish twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackgroundColorClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.selectLocationButton, "field 'selectLocationButton' and method 'onSelectLocationButton'");
		target.selectLocationButton = Utils.castView(view, R.id.selectLocationButton, "field 'selectLocationButton'", Button.class);
		view7f0a02b3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSelectLocationButton();
			}
		});
	}

	@Override
	public void unbind() {
		WeatherWidgetConfigureActivity target = this.target;
		// Clearing target first makes any later call fail here instead of touching fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.widgetForecastLocationsRecyclerView = null;
		target.forecastLocationProgress = null;
		target.emptyView = null;
		target.forecastLocationsContainer = null;
		target.backgroundRadioGroup = null;
		target.showBackgroundConditionRadioButton = null;
		target.showTimeCheckBox = null;
		target.showDateCheckBox = null;
		target.switchDegreesTypeCheckBox = null;
		target.showColorPickerRadioButton = null;
		target.selectLocationButton = null;

		// Removing the listeners drops the views' references to the activity through these
		// callbacks.
		view7f0a02bc.setOnClickListener(null);
		view7f0a02bc = null;
		view7f0a02b3.setOnClickListener(null);
		view7f0a02b3 = null;
	}
}
