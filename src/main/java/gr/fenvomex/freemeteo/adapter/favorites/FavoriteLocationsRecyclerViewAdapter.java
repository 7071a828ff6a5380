/*
 * Shows saved forecast locations in one of two row styles fixed at construction: swipeable rows
 * with delete actions for the in-app favorites screen, or plain rows showing the name with county
 * and country for the splash screen. onCreateViewHolder picks the layout from the flag, and
 * onBindViewHolder branches on the holder's class, so every row in one adapter uses the same
 * style. Taps go to the delete and view listeners with the row position, which callers can turn
 * back into a location through getItem. The list is held by reference, so the caller's changes to
 * it appear once the adapter is notified.
 */
package gr.fenvomex.freemeteo.adapter.favorites;

import android.content.Context;
import android.core.common.utils.common.string.StringUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.adapter.base.OnDeleteItemClickListener;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;

import java.util.List;

public class FavoriteLocationsRecyclerViewAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<ForecastLocation> favoriteLocationsList;

    /**
     * Selects the layout and holder type for every row; no setter changes it after construction.
     */
    private boolean isFavoritesScreen;
    private OnDeleteItemClickListener onDeleteItemClickListener;
    private OnViewInItemClickListener onViewInItemClickListener;

    public FavoriteLocationsRecyclerViewAdapter(Context context, List<ForecastLocation> favoriteLocationsList, boolean isFavoritesScreen) {
        this.context = context;
        this.favoriteLocationsList = favoriteLocationsList;
        this.isFavoritesScreen = isFavoritesScreen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isFavoritesScreen) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.row_favorites_in_app, parent, false);
            return new FavoritesViewInAppHolder(itemView);
        }

        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_favorites_in_splash, parent, false);
        return new FavoritesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FavoritesViewInAppHolder) {
            final FavoritesViewInAppHolder finalHolder = (FavoritesViewInAppHolder) holder;
            finalHolder.favoriteStationTextView.setText(favoriteLocationsList.get(position).getName());
            // Set on every bind so a recycled row always reveals its hidden view in pull-out mode.
            finalHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // Both delete views report a delete. The position is read from the holder at tap time
            // rather than captured at bind, so it reflects moves made since binding. It can be
            // RecyclerView.NO_POSITION, which getItem turns into null.
            finalHolder.deleteRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDeleteItemClickListener != null) {
                        onDeleteItemClickListener.onDeleteItemClick(view, holder.getAdapterPosition());
                    }

                }
            });

            finalHolder.deleteFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDeleteItemClickListener != null) {
                        onDeleteItemClickListener.onDeleteItemClick(view, holder.getAdapterPosition());
                    }
                }
            });

            finalHolder.dataRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewInItemClickListener != null) {
                        onViewInItemClickListener.onViewInItemClick(view, holder.getAdapterPosition());
                    }
                }
            });

        }
        // This is not an else-if, but the two holder classes are distinct, so only one branch
        // runs.
        if (holder instanceof FavoritesViewHolder) {
            FavoritesViewHolder finalHolder = (FavoritesViewHolder) holder;
            // Builds text such as "Athens, (Attica, Greece)"; the span below colours everything
            // from the first "(" to the end, here "(Attica, Greece)".
            String title = favoriteLocationsList.get(position).getName() + ", (" + StringUtils.getContent(favoriteLocationsList.get(position).getCounty()) + ", " + StringUtils.getContent(favoriteLocationsList.get(position).getCountry()) + ")";
            Spannable spannable = new SpannableString(title);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_search_text_color_county)), title.indexOf("("), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalHolder.favoriteStationTextView.setText(spannable);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewInItemClickListener != null) {
                        onViewInItemClickListener.onViewInItemClick(view, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public ForecastLocation getItem(int position) {
        // Guards against a null list and out-of-range positions, including -1, and returns null
        // instead of throwing.
        if (favoriteLocationsList != null && position >= 0 && position < favoriteLocationsList.size()) {
            return favoriteLocationsList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, with no extra header or footer rows.
        return favoriteLocationsList.size();
    }


    public void setOnViewInItemClickListener(OnViewInItemClickListener onViewInItemClickListener) {
        this.onViewInItemClickListener = onViewInItemClickListener;
    }


    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns the same id for every position; the base swipe adapter uses it to find each
        // row's SwipeLayout, matching the id the in-app holder looks up.
        return R.id.swipe;
    }

    private static class FavoritesViewInAppHolder extends RecyclerView.ViewHolder {

        AppCompatTextView favoriteStationTextView;
        SwipeLayout swipeLayout;
        FrameLayout deleteFrameLayout;
        RelativeLayout deleteRelativeLayout;
        RelativeLayout dataRelativeLayout;

        FavoritesViewInAppHolder(View view) {
            super(view);
            favoriteStationTextView = view.findViewById(R.id.favoriteStationTextView);
            dataRelativeLayout = view.findViewById(R.id.dataRelativeLayout);
            swipeLayout = view.findViewById(R.id.swipe);
            deleteFrameLayout = view.findViewById(R.id.deleteFrameLayout);
            deleteRelativeLayout = view.findViewById(R.id.deleteRelativeLayout);

        }
    }

    /**
     * Splash rows need only the text view; the whole row view receives the tap.
     */
    private static class FavoritesViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView favoriteStationTextView;

        FavoritesViewHolder(View view) {
            super(view);
            favoriteStationTextView = view.findViewById(R.id.favoriteStationTextView);
        }
    }
}
