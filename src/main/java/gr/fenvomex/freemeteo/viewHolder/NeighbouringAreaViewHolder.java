/*
 * Row holder for the neighbouring-areas list: it inflates its row layout without attaching it to
 * the parent and shows the area's name.
 */
package gr.fenvomex.freemeteo.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;

public class NeighbouringAreaViewHolder extends AbsViewHolder<NeighbouringArea>
{
    private TextView neighbouringNameTextView;

    public NeighbouringAreaViewHolder(ViewGroup parent)
    {
        super((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_neighbouring_areas, parent, false));
        // Looked up once here so bindViewHolder only sets text on the cached view.
        neighbouringNameTextView = itemView.findViewById(R.id.neighbouringNameTextView);
    }

    @Override
    public void bindViewHolder(NeighbouringArea item, int position)
    {
        neighbouringNameTextView.setText(item.getName());
    }
}
