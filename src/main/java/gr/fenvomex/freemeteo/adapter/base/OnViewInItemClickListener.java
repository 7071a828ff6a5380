/*
 * Callback contract through which adapters report a tap on a row's content along with its
 * position.
 */
package gr.fenvomex.freemeteo.adapter.base;

import android.view.View;

public interface OnViewInItemClickListener {
    void onViewInItemClick(View view, int position);
}
