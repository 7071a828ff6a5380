/*
 * Connects the activity's annotated fields and click methods to the views of its layout, and
 * undoes that on unbind. The constructor looks up every required view under the given root,
 * assigns the fields and installs click listeners that call the activity's handlers. It keeps the
 * clicked views so that unbind can remove those listeners, and unbind may be called only once.
 */
package gr.fenvomex.freemeteo.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;

public class HomeSearchLocationActivity_ViewBinding implements Unbinder {

    private HomeSearchLocationActivity target;

    private View showSearchResultsView;
    private View deleteSearchView;
    private View cancelView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set, as onCreate
     * does before binding.
     */
    public HomeSearchLocationActivity_ViewBinding(HomeSearchLocationActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    public HomeSearchLocationActivity_ViewBinding(final HomeSearchLocationActivity target, View source) {

        this.target = target;

        View view;
        // These required lookups throw when an id is missing from the layout, and the message
        // names the field or method that needed it.
        target.searchLocationEditText = Utils.findRequiredViewAsType(source, R.id.searchLocationEditText, "field 'searchLocationEditText'", EditText.class);
        target.searchProgress = Utils.findRequiredView(source, R.id.searchProgress, "field 'searchProgress'");
        target.searchResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchResultsRecyclerView, "field 'searchResultsRecyclerView'", RecyclerView.class);
        // This view is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.showSearchResultsImageView, "field 'showSearchResultsImageView' and method 'onShowSearchResultsImageViewClick'");
        target.showSearchResultsImageView = Utils.castView(view, R.id.showSearchResultsImageView, "field 'showSearchResultsImageView'", ImageView.class);
        showSearchResultsView = view;
        // DebouncingOnClickListener drops further clicks while one is still pending, so a quick
        // double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

                       @Override
                       public void doClick(View clickedView) {
                           target.onShowSearchResultsImageViewClick();
                       }
                   });
        target.stickyAdViewContainer = Utils.findRequiredViewAsType(source, R.id.stickyAdViewContainer, "field 'stickyAdViewContainer'", AdBannerFrameLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // deleteSearchImageView and cancelTextView have no field in the activity; they are kept
        // here only so that their listeners can be cleared later.
        view = Utils.findRequiredView(source, R.id.deleteSearchImageView, "method 'onDeleteSearchImageViewClick'");
        deleteSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

                       @Override
                       public void doClick(View clickedView) {
                           target.onDeleteSearchImageViewClick();
                       }
                   });
        view = Utils.findRequiredView(source, R.id.cancelTextView, "method 'onDeleteSearchTextViewClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

                       @Override
                       public void doClick(View clickedView) {
                           target.onDeleteSearchTextViewClick();
                       }
                   });
    }

    @Override
    public void unbind() {

        HomeSearchLocationActivity target = this.target;

        // A second unbind throws instead of silently clearing nothing.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target and the activity's view fields drops the references to the views; the
        // listeners are then removed from the views kept above.
        this.target = null;

        target.searchLocationEditText = null;
        target.searchProgress = null;
        target.searchResultsRecyclerView = null;
        target.showSearchResultsImageView = null;
        target.stickyAdViewContainer = null;
        target.nestedScrollView = null;

        showSearchResultsView.setOnClickListener(null);
        showSearchResultsView = null;
        deleteSearchView.setOnClickListener(null);
        deleteSearchView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
