/*
 * Binds the five view fields of HourlySummaryForecastViewHolder to the child views of a source
 * view and clears them again on unbind. The constructor does every lookup at once. unbind may be
 * called only once, and afterwards the holder's fields are null.
 */
package gr.fenvomex.freemeteo.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;

public class HourlySummaryForecastViewHolder_ViewBinding implements Unbinder {
  private HourlySummaryForecastViewHolder target;

  public HourlySummaryForecastViewHolder_ViewBinding(HourlySummaryForecastViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view is not of the
    // given type; the quoted name appears in that message.
    target.hourTextView = Utils.findRequiredViewAsType(source, R.id.hourTextView, "field 'hourTextView'", TextView.class);
    target.weatherConditionImageView = Utils.findRequiredViewAsType(source, R.id.weatherConditionImageView, "field 'weatherConditionImageView'", ImageView.class);
    target.temperatureTextView = Utils.findRequiredViewAsType(source, R.id.temperatureTextView, "field 'temperatureTextView'", TextView.class);
    target.windDirectionImageView = Utils.findRequiredViewAsType(source, R.id.windDirectionImageView, "field 'windDirectionImageView'", ImageView.class);
    target.windSpeedTextView = Utils.findRequiredViewAsType(source, R.id.windSpeedTextView, "field 'windSpeedTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HourlySummaryForecastViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind hits the check above.
    this.target = null;

    target.hourTextView = null;
    target.weatherConditionImageView = null;
    target.temperatureTextView = null;
    target.windDirectionImageView = null;
    target.windSpeedTextView = null;
  }
}
