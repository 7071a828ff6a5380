/*
 * Shows a fixed list of PredictionDayViewModel entries, one row each from row_weekly_long_term.
 * Each row has a numbered day title, an icon loaded through Picasso, a description and a
 * separator. The list comes only through the constructor, so showing other data needs a new
 * adapter. onBindViewHolder sets the visibility of every view on each bind, so a recycled row
 * never keeps a previous day's state.
 */
package gr.fenvomex.freemeteo.adapter.longTerm.weekly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.model.longTerm.day.PredictionDayViewModel;

import java.util.List;

public class WeeklyLongTermRecyclerViewAdapter extends RecyclerView.Adapter<WeeklyLongTermRecyclerViewAdapter.ItemViewHolder> {

    private Context context;

    private List<PredictionDayViewModel> predictionDayList;

    public WeeklyLongTermRecyclerViewAdapter(Context context, List<PredictionDayViewModel> predictionDayList) {
        this.context = context;

        this.predictionDayList = predictionDayList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.row_weekly_long_term, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PredictionDayViewModel predictionDayViewModel = predictionDayList.get(position);

        // Rows are numbered from the adapter position, not from the model: position 0 shows the
        // title string followed by " 1", position 6 by " 7".
        holder.dayTextView.setText(context.getString(R.string.weekly_longterm_row_day_title) + " " + String.valueOf(position + 1));

        // Sets the icon visibility from the icon alone; the availability check below then
        // overrides it, hiding the icon for an unavailable day.
        if (predictionDayViewModel.hasWeatherIconRes()) {
            holder.weatherConditionImageView.setVisibility(View.VISIBLE);

            Picasso.get().load(predictionDayViewModel.getWeatherIconRes()).into(holder.weatherConditionImageView);
        } else {
            holder.weatherConditionImageView.setVisibility(View.INVISIBLE);
        }

        // The description is filled in even for an unavailable day, where it is then hidden.
        holder.weatherDescriptionTextView.setText(predictionDayViewModel.getDescription());

        if (predictionDayViewModel.isDayAvailable()) {
            holder.weatherConditionImageView.setVisibility(predictionDayViewModel.hasWeatherIconRes() ? View.VISIBLE : View.INVISIBLE);
            holder.weatherDescriptionTextView.setVisibility(View.VISIBLE);
            holder.weatherConditionUnavailableTextView.setVisibility(View.INVISIBLE);
        } else {
            holder.weatherConditionImageView.setVisibility(View.INVISIBLE);
            holder.weatherDescriptionTextView.setVisibility(View.INVISIBLE);
            holder.weatherConditionUnavailableTextView.setVisibility(View.VISIBLE);
        }

        // The separator is hidden under the last row only; for a list of seven, position 6 hides
        // it and positions 0 to 5 show it.
        if (position == predictionDayList.size() - 1) {
            holder.horizontalSeparatorImageView.setVisibility(View.INVISIBLE);
        } else {
            holder.horizontalSeparatorImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor gives zero rows instead of an exception.
        return (predictionDayList == null) ? 0 : predictionDayList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView dayTextView;

        AppCompatImageView weatherConditionImageView;

        AppCompatTextView weatherDescriptionTextView;

        AppCompatImageView horizontalSeparatorImageView;

        AppCompatTextView weatherConditionUnavailableTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            dayTextView = itemView.findViewById(R.id.dayTextView);

            weatherConditionImageView = itemView.findViewById(R.id.weatherConditionImageView);

            weatherDescriptionTextView = itemView.findViewById(R.id.weatherDescriptionTextView);

            horizontalSeparatorImageView = itemView.findViewById(R.id.horizontalSeparatorImageView);

            weatherConditionUnavailableTextView = itemView.findViewById(R.id.weatherConditionUnavailableTextView);
        }
    }
}
