/*
 * Caches the views of one hourly forecast row and fills them from an HourViewModel. Unlike the
 * other holders it does not extend RecyclerView.ViewHolder. It takes a row view that is already
 * inflated and looks up every child once in the constructor, so bindViewHolder can be called again
 * to rebind the same row. Whether the hour is available decides which parts of the row show.
 */
package gr.fenvomex.freemeteo.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.hourly.HourViewModel;
import gr.fenvomex.freemeteo.ui.linearLayout.expandable.ExpandableLinearLayout;

public class HourViewHolder
{
    public View itemView;

    public ExpandableLinearLayout expandableLinearLayout;

    public TextView hourTextView;
    public ImageView weatherConditionImageView;
    public TextView temperatureTextView;
    public TextView windSpeedTextView;
    public LinearLayout windSpeedLinearLayout;
    public TextView notAvailableTextView;

    public TextView descriptionTextView;
    public TextView humidityTextView;
    public TextView pressureTextView;
    public TextView relativeTemperatureTextView;
    public TextView precipitationTextView;
    public LinearLayout expandedLinearLayout;

    public HourViewHolder(View itemView)
    {
        this.itemView = itemView;

        // Looked up on the passed view; the rest go through this.itemView, which is the same
        // object.
        expandableLinearLayout = itemView.findViewById(R.id.expandable);

        hourTextView = this.itemView.findViewById(R.id.hourTextView);
        weatherConditionImageView = this.itemView.findViewById(R.id.weatherConditionImageView);
        temperatureTextView = this.itemView.findViewById(R.id.temperatureTextView);
        windSpeedTextView = this.itemView.findViewById(R.id.windSpeedTextView);
        windSpeedLinearLayout = this.itemView.findViewById(R.id.windSpeedLinearLayout);
        notAvailableTextView = this.itemView.findViewById(R.id.notAvailableTextView);

        descriptionTextView = this.itemView.findViewById(R.id.descriptionTextView);
        humidityTextView = this.itemView.findViewById(R.id.humidityTextView);
        pressureTextView = this.itemView.findViewById(R.id.pressureTextView);
        relativeTemperatureTextView = this.itemView.findViewById(R.id.relativeTemperatureTextView);
        precipitationTextView = this.itemView.findViewById(R.id.precipitationTextView);
        expandedLinearLayout = this.itemView.findViewById(R.id.expandedLinearLayout);
    }

    /**
     * position is not read; the result depends only on the model.
     */
    public void bindViewHolder(HourViewModel hourViewModel, int position)
    {
        hourTextView.setText(hourViewModel.getHour());
        // A zero resource id skips the load, so the image view keeps whatever it showed before.
        if (hourViewModel.getWeatherConditionIcon() != 0)
        {
            Picasso.get()
                    .load(hourViewModel.getWeatherConditionIcon())
                    .into(weatherConditionImageView);
        }
        temperatureTextView.setText(hourViewModel.getTemperature());
        // The direction icon is drawn left of the speed text; a resource id of 0 leaves no
        // drawable there.
        windSpeedTextView.setCompoundDrawablesWithIntrinsicBounds(hourViewModel.getWindDirectionIcon(), 0, 0, 0);
        windSpeedTextView.setText(hourViewModel.getWindSpeed());

        // Detail texts are set even for unavailable hours; the visibility switch below only hides
        // their container.
        descriptionTextView.setText(hourViewModel.getDescription());
        humidityTextView.setText(hourViewModel.getHumidity());
        pressureTextView.setText(hourViewModel.getPressure());
        relativeTemperatureTextView.setText(hourViewModel.getRelativeTemperature());
        precipitationTextView.setText(hourViewModel.getPrecipitation());

        // Both branches set the visibility of every view they touch, so a row rebound after
        // showing the other state is fully reset. An unavailable hour keeps only the hour and the
        // not-available label.
        if (!hourViewModel.isAvailable())
        {
            notAvailableTextView.setVisibility(View.VISIBLE);
            hourTextView.setVisibility(View.VISIBLE);

            weatherConditionImageView.setVisibility(View.GONE);
            temperatureTextView.setVisibility(View.GONE);
            windSpeedLinearLayout.setVisibility(View.GONE);
            expandedLinearLayout.setVisibility(View.GONE);
        } else
        {
            notAvailableTextView.setVisibility(View.GONE);
            hourTextView.setVisibility(View.VISIBLE);

            weatherConditionImageView.setVisibility(View.VISIBLE);
            temperatureTextView.setVisibility(View.VISIBLE);
            windSpeedLinearLayout.setVisibility(View.VISIBLE);
            expandedLinearLayout.setVisibility(View.VISIBLE);
        }
    }
}
