/*
 * Binds a list of PredictionDayViewModel entries to rows inflated from row_monthly_long_term, one
 * row per day. Each row shows a zero-padded day number, plus either a weather icon loaded through
 * Picasso or an unavailable label. Data arrives only through setPredictionDayList, which swaps the
 * whole list and redraws every row. ItemViewHolder looks its three views up once, so
 * onBindViewHolder only has to fill them.
 */
package gr.fenvomex.freemeteo.adapter.longTerm.monthly;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MonthlyLongTermRecyclerViewAdapter extends RecyclerView.Adapter<MonthlyLongTermRecyclerViewAdapter.ItemViewHolder> {

    private Context context;

    private List<PredictionDayViewModel> predictionDayList;

    public MonthlyLongTermRecyclerViewAdapter(Context context) {
        this.context = context;

        // Starts empty so the adapter reports zero rows until setPredictionDayList supplies data.
        this.predictionDayList = new ArrayList<>();
    }

    public void setPredictionDayList(List<PredictionDayViewModel> predictionDayList) {
        this.predictionDayList = predictionDayList;

        // The list is replaced as a whole, so every row is redrawn; a null list is tolerated by
        // getItemCount, which then reports zero.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_monthly_long_term, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PredictionDayViewModel predictionDayViewModel = predictionDayList.get(position);

        // The day name is parsed as an integer and printed with at least two digits, so "7"
        // becomes "07" and "15" stays "15".
        holder.dateTextView.setText(String.format(Locale.getDefault(), "%1$02d", Integer.valueOf(predictionDayViewModel.getDayName())));

        // The icon is only loaded when a resource exists; a cell with no icon hides it below.
        if (predictionDayViewModel.hasWeatherIconRes()) {
            Picasso.get().load(predictionDayViewModel.getWeatherIconRes()).into(holder.weatherConditionImageView);
        }

        // INVISIBLE rather than GONE keeps each view's space in the layout, so cells with and
        // without an icon keep the same size.
        if (predictionDayViewModel.isDayAvailable()) {
            // An available day without an icon leaves an empty slot rather than showing the
            // unavailable label.
            holder.weatherConditionImageView.setVisibility(predictionDayViewModel.hasWeatherIconRes() ? View.VISIBLE : View.INVISIBLE);
            holder.weatherConditionUnavailableTextView.setVisibility(View.INVISIBLE);
        } else {
            holder.weatherConditionImageView.setVisibility(View.INVISIBLE);
            holder.weatherConditionUnavailableTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return (predictionDayList == null) ? 0 : predictionDayList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView dateTextView;

        AppCompatImageView weatherConditionImageView;

        AppCompatTextView weatherConditionUnavailableTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            dateTextView = itemView.findViewById(R.id.dateTextView);

            weatherConditionImageView = itemView.findViewById(R.id.weatherConditionImageView);

            weatherConditionUnavailableTextView = itemView.findViewById(R.id.weatherConditionUnavailableTextView);
        }
    }
}
