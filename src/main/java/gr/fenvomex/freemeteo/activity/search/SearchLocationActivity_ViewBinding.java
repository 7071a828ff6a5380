/*
 * Connects SearchLocationActivity's annotated fields to the views in its layout and wires the
 * delete icon's click to deleteTextInput. The constructor looks up each view by id in the source
 * view, casting where a specific type is needed. unbind reverses this by clearing the fields and
 * the click listener, and may run once per instance.
 */
package gr.fenvomex.freemeteo.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.linearLayout.keyboard.SoftKeyboardHandledLinearLayout;

public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity target;

  /**
   * Keeps the delete view so unbind can still remove its click listener after the activity's field
   * is cleared.
   */
  private View view2131362022;

  public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchLocationActivity_ViewBinding(final SearchLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is missing, instead
    // of leaving the field null.
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout, "field 'rootLinearLayout'", SoftKeyboardHandledLinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.searchResultsContainer = Utils.findRequiredView(source, R.id.searchResultsContainer, "field 'searchResultsContainer'");
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.searchCardView = Utils.findRequiredView(source, R.id.searchCardView, "field 'searchCardView'");
    target.searchLocationEditText = Utils.findRequiredViewAsType(source, R.id.searchLocationEditText, "field 'searchLocationEditText'", EditText.class);
    target.searchLocationProgressBar = Utils.findRequiredView(source, R.id.searchLocationProgressBar, "field 'searchLocationProgressBar'");
    view = Utils.findRequiredView(source, R.id.deleteImageView, "field 'deleteImageView' and method 'deleteTextInput'");
    target.deleteImageView = view;
    view2131362022 = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteTextInput();
      }
    });
    target.searchResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResultsRecyclerView, "field 'searchResultsRecyclerView'", RecyclerView.class);
    target.favoritesResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoritesResultsRecyclerView, "field 'favoritesResultsRecyclerView'", RecyclerView.class);
    target.noFavoriteLocationsTextView = Utils.findRequiredViewAsType(source, R.id.noFavoriteLocationsTextView, "field 'noFavoriteLocationsTextView'", AppCompatTextView.class);
    target.favoritesRelativeLayout = Utils.findRequiredViewAsType(source, R.id.favoritesRelativeLayout, "field 'favoritesRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchLocationActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLinearLayout = null;
    target.appBar = null;
    target.searchResultsContainer = null;
    target.collapsingToolbar = null;
    target.searchCardView = null;
    target.searchLocationEditText = null;
    target.searchLocationProgressBar = null;
    target.deleteImageView = null;
    target.searchResultsRecyclerView = null;
    target.favoritesResultsRecyclerView = null;
    target.noFavoriteLocationsTextView = null;
    target.favoritesRelativeLayout = null;

    view2131362022.setOnClickListener(null);
    view2131362022 = null;
  }
}
