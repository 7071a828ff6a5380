/*
 * Feeds NeighbouringArea entries to a list-style widget through BaseAdapter, building each row
 * with NeighbouringAreaViewHolder. Row clicks are reported with their position to an optional
 * listener. updateItems replaces the list and triggers a redraw, and isEmpty guards getCount and
 * getItem against a missing list.
 */
package gr.fenvomex.freemeteo.adapter.neighbouringArea;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.viewHolder.NeighbouringAreaViewHolder;

import java.util.List;

public class NeighbouringAreasAdapter extends BaseAdapter {

    private List<NeighbouringArea> neighbouringAreas;

    private OnViewInItemClickListener onViewInItemClickListener;

    @Override
    public int getCount() {
        return isEmpty() ? 0 : neighbouringAreas.size();
    }

    @Override
    public NeighbouringArea getItem(int position) {
        return !isEmpty() ? neighbouringAreas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new holder is built from the parent on every call, and its itemView is returned as the
        // row.
        NeighbouringAreaViewHolder holder = new NeighbouringAreaViewHolder(viewGroup);
        holder.bindViewHolder(getItem(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after the row was built
                // is still used.
                if (onViewInItemClickListener != null) {
                    onViewInItemClickListener.onViewInItemClick(v, position);
                }

            }
        });

        return holder.itemView;
    }

    @Override
    public boolean isEmpty() {
        return (neighbouringAreas == null || neighbouringAreas.isEmpty()) ? true : false;
    }

    public void updateItems(List<NeighbouringArea> neighbouringAreas) {
        this.neighbouringAreas = neighbouringAreas;

        notifyDataSetChanged();
    }

    public void setOnViewInItemClickListener(OnViewInItemClickListener onViewInItemClickListener) {
        this.onViewInItemClickListener = onViewInItemClickListener;
    }


}
