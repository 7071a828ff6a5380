/*
 * Attaches the six view fields of FavoriteLocationsActivity to views in its layout and later
 * clears them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under a given root and assigns the matching field. unbind then sets
 * the same fields back to null and can succeed only once per binding.
 */
package gr.fenvomex.freemeteo.activity.favorites;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;

/**
 * Butterknife ViewBinding implementation for injecting views.
 */

public class FavoriteLocationsActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields are bound. It becomes null after unbind, which marks the
     * binding as spent.
     */
    private FavoriteLocationsActivity target;

    public FavoriteLocationsActivity_ViewBinding(FavoriteLocationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FavoriteLocationsActivity_ViewBinding(FavoriteLocationsActivity target, View source) {
        this.target = target;

        // The "Required" lookups fail when an id is missing. The quoted field name labels that
        // failure, and the AsType variants also cast the view to the given class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.favoriteLocationsProgress = Utils.findRequiredView(source, R.id.favoriteLocationsProgress, "field 'favoriteLocationsProgress'");
        target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", AppCompatTextView.class);
        target.favoriteLocationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteLocationsRecyclerView, "field 'favoriteLocationsRecyclerView'", RecyclerView.class);
        target.noFavoriteLocationsFoundView = Utils.findRequiredView(source, R.id.noFavoriteLocationsFoundView, "field 'noFavoriteLocationsFoundView'");
        target.stickyAdViewContainer = Utils.findRequiredViewAsType(source, R.id.stickyAdViewContainer, "field 'stickyAdViewContainer'", AdBannerFrameLayout.class);
    }

    @Override
    public void unbind() {
        FavoriteLocationsActivity target = this.target;
        // A second unbind call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding references to its views.
        target.toolbar = null;
        target.favoriteLocationsProgress = null;
        target.toolbarTitleTextView = null;
        target.favoriteLocationsRecyclerView = null;
        target.noFavoriteLocationsFoundView = null;
        target.stickyAdViewContainer = null;
    }
}
