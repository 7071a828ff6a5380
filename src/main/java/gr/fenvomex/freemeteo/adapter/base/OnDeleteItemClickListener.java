/*
 * Callback contract through which adapters report a delete tap along with the row position.
 */
package gr.fenvomex.freemeteo.adapter.base;

import android.view.View;

public interface OnDeleteItemClickListener {
    void onDeleteItemClick(View view, int position);
}
