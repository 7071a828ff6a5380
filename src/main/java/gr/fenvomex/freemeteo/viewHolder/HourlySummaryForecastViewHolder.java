/*
 * Holder for one row of the hourly summary strip. It inflates its own row layout and lets
 * ButterKnife fill the annotated fields. It then copies the hour, temperature, condition icon and
 * wind from the model.
 */
package gr.fenvomex.freemeteo.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.home.current.HourlyForecastSummaryViewModel;
import gr.fenvomex.freemeteo.model.wind.WindViewModel;

public class HourlySummaryForecastViewHolder extends AbsViewHolder<HourlyForecastSummaryViewModel>
{
    @BindView(R.id.hourTextView)
    TextView hourTextView;

    @BindView(R.id.weatherConditionImageView)
    ImageView weatherConditionImageView;

    @BindView(R.id.temperatureTextView)
    TextView temperatureTextView;

    @BindView(R.id.windDirectionImageView)
    ImageView windDirectionImageView;

    @BindView(R.id.windSpeedTextView)
    TextView windSpeedTextView;

    public HourlySummaryForecastViewHolder(ViewGroup itemView)
    {
        // The parent is used only for layout params; passing false leaves attaching the row to
        // RecyclerView.
        super((ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.row_hourly_summary, itemView, false));
        // Must follow super, since this.itemView is only set there; the annotated fields stay null
        // until this runs.
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void bindViewHolder(HourlyForecastSummaryViewModel item, int position)
    {
        hourTextView.setText(item.getHour());
        temperatureTextView.setText(item.getTemperature());

        Picasso.get()
                .load(item.getIcon())
                .into(weatherConditionImageView);

        WindViewModel windViewModel = item.getWindSpeedViewModel();
        // Without wind data both wind views keep whatever they showed before.
        if (windViewModel != null)
        {
            windSpeedTextView.setText(windViewModel.getSpeed());
            Picasso.get().load(windViewModel.getDirectionIconResource()).into(windDirectionImageView);
        }
    }
}
