/*
 * Binds an array of category names to rows, framed by an optional header view and a footer view
 * that the caller supplies ready-made. getItemCount, getItemViewType and onBindViewHolder share
 * one position scheme driven by whether a header exists and by locationEnabled, so the three must
 * stay consistent. Index 0 of the array appears only while locationEnabled is true and is skipped
 * otherwise. A tap on an item row reports the array index to the listener, while a tap on the
 * header opens the store page and logs an analytics event.
 */
package gr.fenvomex.freemeteo.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;

public class CategoryRecyclerViewAdapter extends RecyclerView.Adapter<CategoryRecyclerViewAdapter.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    private View headerViewLayout;
    private View footerViewLayout;
    /**
     * Whether the first array entry is shown, marked with the location image; it changes both the
     * row count and the position-to-index mapping.
     */
    private boolean locationEnabled;

    private String categoriesArray[];
    private OnCategoryItemSelectedListener onCategoryItemSelectedListener;

    private Context mContext;

    public CategoryRecyclerViewAdapter(Context context, String[] categoriesArray , View headerViewLayout , View footerViewLayout , boolean locationEnabled) {
        this.categoriesArray = categoriesArray;
        this.footerViewLayout = footerViewLayout;
        this.headerViewLayout = headerViewLayout;
        this.mContext = context;
        this.locationEnabled = locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled){
        this.locationEnabled = locationEnabled;
        // A full refresh is needed because toggling the flag changes the count and which array
        // index every row shows.
        notifyDataSetChanged();
    }

    @Override
    public CategoryRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // Header and footer holders wrap the exact View instances given to the constructor rather
        // than inflating new ones.
        if(viewType == VIEW_TYPE_HEADER){
            return new ViewHolder(headerViewLayout);
        } else if(viewType == VIEW_TYPE_FOOTER){
            return new ViewHolder(footerViewLayout);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_category, parent, false);
            return new CategoryRecyclerViewAdapter.ViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if(isTypeHeader(position)){
            holder.itemView.setOnClickListener(v -> {
                FreemeteoIntent.openPlayStore(mContext);
                ((FreemeteoApplication) mContext.getApplicationContext()).setEventWithScreenNameForGoogleAnalytics(mContext.getString(R.string.current_weather), mContext.getString(R.string.remove_ads_event_label), mContext.getString(R.string.remove_ads_event_action));
            });
        } else if(isTypeFooter(position)){
        } else {
            //if header is available then correct location if selected should be on position 1 , else at 0
            int actualPosition = 0;
            // Example with a header and three categories: with location enabled, positions 1 to 3
            // show indices 0 to 2; with it disabled, positions 1 and 2 show indices 1 and 2, so
            // index 0 is skipped.
            if(isHeaderAvailable()){
                if(locationEnabled){
                    actualPosition = position -1 ;
                } else {
                    actualPosition = position;
                }
            } else {
                // Without a header and with location disabled, position 0 shows index 1, again
                // skipping index 0.
                if(!locationEnabled){
                    actualPosition = position + 1;
                } else {
                    actualPosition = position;
                }
            }

            holder.categoryNameTextView.setText(categoriesArray[actualPosition]);

            // Visibility is set in both branches because a recycled holder keeps whatever state
            // its previous row left.
            if(isCurrentLocation(position)){
                holder.categoryImageView.setVisibility(View.VISIBLE);
            } else {
                holder.categoryImageView.setVisibility(View.GONE);
            }

            //Define the new variable in order to compile in line v->
            final int finalPosition = actualPosition;
            // The listener gets the array index computed above, not the adapter position, so
            // callers can index categoriesArray with it directly.
            holder.itemView.setOnClickListener(v ->{
                if(onCategoryItemSelectedListener != null){
                    onCategoryItemSelectedListener.onCategoryItemSelectedAt(finalPosition);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // One slot is added for the footer, plus one when location is enabled, and the decrement
        // below removes one when there is no header; three categories with a header and location
        // enabled give 5 rows: header, three items, footer.
        int actualItemsCount = categoriesArray.length + (locationEnabled ? 2 : 1);
        if(!isHeaderAvailable() && actualItemsCount > 0){
            actualItemsCount--;
        }

        return actualItemsCount;
    }

    @Override
    public int getItemViewType(int position) {
        if(isTypeHeader(position)){
            return VIEW_TYPE_HEADER;
        } else if(isTypeFooter(position)){
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public void setOnCategoryItemSelectedListener(OnCategoryItemSelectedListener onCategoryItemSelectedListener) {
        this.onCategoryItemSelectedListener = onCategoryItemSelectedListener;
    }

    private boolean isCurrentLocation(int position){
        // True only for position 1 with a header or position 0 without one, and only while
        // location is enabled.
        return position == (isHeaderAvailable() ? 1 : 0) && locationEnabled;
    }

    private boolean isTypeFooter(int position){
        // The footer always takes the last position, so this check depends on getItemCount.
        return position == this.getItemCount()-1;
    }

    private boolean isTypeHeader(int position){
        return position == 0 && isHeaderAvailable();
    }

    private boolean isHeaderAvailable(){
        return headerViewLayout != null;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView categoryNameTextView;
        private AppCompatImageView categoryImageView;

        private ViewHolder(View itemView) {
            super(itemView);
            // Item rows need these ids from the row layout; header and footer holders run the same
            // lookups, but binding never reads their fields.
            categoryNameTextView = itemView.findViewById(R.id.categoryNameTextView);
            categoryImageView = itemView.findViewById(R.id.categoryImageView);
        }
    }

    public interface OnCategoryItemSelectedListener{

        void onCategoryItemSelectedAt(int position);
    }
}
