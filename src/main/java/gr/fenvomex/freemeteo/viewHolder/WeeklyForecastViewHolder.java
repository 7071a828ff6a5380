/*
 * Row holder for the weekly forecast list. The constructor inflates the row and caches its child
 * views. bindViewHolder then runs one helper per view, and each helper reads only the model. Two
 * helpers style character ranges given by the model with spans. The description helper measures
 * the text to fix how many lines the TextView reserves.
 */
package gr.fenvomex.freemeteo.viewHolder;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.home.weekly.WeeklyForecastViewModel;
import gr.fenvomex.freemeteo.model.wind.WindViewModel;

public class WeeklyForecastViewHolder extends AbsViewHolder<WeeklyForecastViewModel>
{
    private TextView dayTextView;

    private ImageView weatherConditionImageView;

    private TextView maxMinTemperatureTextView;
    private TextView windSpeedTextView;
    private TextView descriptionTextView;
    private TextView precipitationTextView;

    /**
     * Public, unlike the other views, and left untouched by bindViewHolder.
     */
    public View indicatorView;

    public WeeklyForecastViewHolder(ViewGroup itemView)
    {
        super((ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.row_weekly_forecast, itemView, false));

        dayTextView = this.itemView.findViewById(R.id.dayTextView);

        weatherConditionImageView = this.itemView.findViewById(R.id.weatherConditionImageView);

        maxMinTemperatureTextView = this.itemView.findViewById(R.id.maxMinTemperatureTextView);
        windSpeedTextView = this.itemView.findViewById(R.id.windSpeedTextView);
        descriptionTextView = this.itemView.findViewById(R.id.descriptionTextView);
        precipitationTextView = this.itemView.findViewById(R.id.precipitationTextView);

        indicatorView = this.itemView.findViewById(R.id.indicatorView);
    }

    @Override
    public void bindViewHolder(WeeklyForecastViewModel item, int position)
    {
        // The helpers are independent of one another, so their order does not change the result.
        setDayNameText(item);

        setWeatherConditionIcon(item);

        setMaxMinTemperatureText(item);
        setWindSpeedText(item);
        setCloudDescriptionText(item);
        setPrecipitationText(item);
    }

    private void setDayNameText(WeeklyForecastViewModel item)
    {
        SpannableString spannableString = new SpannableString(item.getDayName());
        // The month range is coloured only when the model says the name carries one; otherwise the
        // text stays plain.
        if (item.dayNameHasSpans())
        {
            setMonthColorSpan(spannableString, item.monthStartSpan(), item.monthEndSpan());
        }
        dayTextView.setText(spannableString);
    }

    private void setMonthColorSpan(SpannableString ss, int start, int end)
    {
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.light_blue));
        // Flags 0 are passed; start and end must lie within the day name or setSpan throws.
        ss.setSpan(fcs, start, end, 0);
        // The month text is drawn at 80% of the normal size, for example 12sp text becomes 9.6sp.
        RelativeSizeSpan rss = new RelativeSizeSpan(0.8f);
        ss.setSpan(rss, start, end, 0);
    }

    private void setWeatherConditionIcon(WeeklyForecastViewModel item)
    {
        Picasso.get()
                .load(item.getWeatherConditionIcon())
                .into(weatherConditionImageView);
    }

    private void setMaxMinTemperatureText(WeeklyForecastViewModel item)
    {
        SpannableString spannableString = new SpannableString(item.getMaxMinTemperature());

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.light_blue));
        // Both spans cover the same min temperature range taken from the model, which must fit
        // inside the combined text.
        spannableString.setSpan(colorSpan, item.getMinTemperatureSpanStart(), item.getMinTemperatureSpanEnd(), 0);

        // Shrinks the min temperature to 90% of the max's size.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.9f);
        spannableString.setSpan(relativeSizeSpan, item.getMinTemperatureSpanStart(), item.getMinTemperatureSpanEnd(), 0);

        maxMinTemperatureTextView.setText(spannableString);
    }

    private void setWindSpeedText(WeeklyForecastViewModel item)
    {
        WindViewModel windViewModel = item.getWindViewModel();
        // With no wind data the text and the direction icon are cleared.
        if (windViewModel != null)
        {
            windSpeedTextView.setText(windViewModel.getSpeed());
            windSpeedTextView.setCompoundDrawablesWithIntrinsicBounds(windViewModel.getDirectionIconResource(), 0, 0, 0);
        }
        else
        {
            windSpeedTextView.setText(null);
            windSpeedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void setCloudDescriptionText(WeeklyForecastViewModel item)
    {
        // Measure a 30-character reference string to fix the wrapping width
        Rect bounds = new Rect();
        // getTextBounds fills bounds with the reference string's extent in this view's current
        // paint, so the width follows the text size.
        Paint textPaint = descriptionTextView.getPaint();
        String maxText = "012345678901234567890123456789";
        textPaint.getTextBounds(maxText, 0, maxText.length(), bounds);

        // A null description becomes empty; trimming drops leading and trailing whitespace, which
        // could otherwise count as extra lines.
        String description = item.getLongDescription() != null ? item.getLongDescription().trim() : "";

        descriptionTextView.setText(description);

        // Lays the text out off-screen at the measured width, using the view's spacing multiplier
        // and font padding and zero extra spacing.
        StaticLayout staticLayout = new StaticLayout(descriptionTextView.getText(), descriptionTextView.getPaint(), bounds.width(),
                Layout.Alignment.ALIGN_NORMAL, descriptionTextView.getLineSpacingMultiplier(),
                0.0f, descriptionTextView.getIncludeFontPadding());

        // The view then reserves exactly that many lines: a description that wraps twice at that
        // width gives setLines(3), and an empty one still gives one line.
        descriptionTextView.setLines(staticLayout.getLineCount());
    }

    private void setPrecipitationText(WeeklyForecastViewModel item)
    {
        // The precipitation text is shown as given, with no spans.
        precipitationTextView.setText(item.getPrecipitation());
    }
}
