/*
 * Base RecyclerView holder that the row holders extend: subclasses bind an item of type M, and
 * clicks reaching onClick are passed on to the listener given through setOnClickListener.
 */
package gr.fenvomex.freemeteo.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

abstract public class AbsViewHolder<M> extends RecyclerView.ViewHolder implements View.OnClickListener
{
    private View.OnClickListener mOnViewInItemClickRedirector; // The original callback to wrap and redirect

    public AbsViewHolder(ViewGroup itemView)
    {
        super(itemView);
    }

    public void setOnClickListener(View.OnClickListener listener)
    {
        mOnViewInItemClickRedirector = listener;
    }

    @Override
    public void onClick(View v)
    {
        // Throws if no listener was set first.
        mOnViewInItemClickRedirector.onClick(v);
    }

    abstract public void bindViewHolder(M item, int position);
}
