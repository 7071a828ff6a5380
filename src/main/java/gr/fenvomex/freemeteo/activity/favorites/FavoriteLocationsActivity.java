/*
 * Shows the user's saved favorite locations and lets them open or remove one, with a presenter
 * deciding what to show. initLayout builds a FavoriteLocationsPresenter with this activity and
 * calls init with the server language code. The other overridden methods implement
 * FavoriteLocationsView, the interface the presenter receives as `this`. Row and delete taps go
 * back to the presenter, and choosing a location returns its id to the caller. A locale change
 * runs initLayout again, so the screen reloads in the new language.
 */
package gr.fenvomex.freemeteo.activity.favorites;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.adapter.base.OnDeleteItemClickListener;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.favorites.FavoriteLocationsRecyclerViewAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.model.mvp.presenter.favoriteLocations.FavoriteLocationsPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.favoriteLocations.FavoriteLocationsView;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;

import java.util.List;

/**
 * Activity with the favorite saved locations.
 */

public class FavoriteLocationsActivity extends BaseActivity implements FavoriteLocationsView {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.favoriteLocationsProgress)
    View favoriteLocationsProgress;
    @BindView(R.id.toolbarTitleTextView)
    AppCompatTextView toolbarTitleTextView;
    @BindView(R.id.favoriteLocationsRecyclerView)
    RecyclerView favoriteLocationsRecyclerView;
    @BindView(R.id.noFavoriteLocationsFoundView)
    View noFavoriteLocationsFoundView;
    @BindView(R.id.stickyAdViewContainer)
    AdBannerFrameLayout stickyAdViewContainer;

    /**
     * initLayout replaces this presenter. The click listeners read the field at tap time, so they
     * always call the newest presenter.
     */
    private FavoriteLocationsPresenter favoriteLocationsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the bound views would not be found.
        setContentView(R.layout.layout_favorite_locations);
        ButterKnife.bind(this);

        // This runs after binding because initLayout touches stickyAdViewContainer and gives the
        // presenter this view.
        initLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cast assumes the application object is a FreemeteoApplication.
        if (getApplication() != null) {
            ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.favorites));
        }
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The built-in title is hidden because the title is drawn in toolbarTitleTextView.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_action_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes the screen, and the item is still passed to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showFavoriteLocationsToolbarTitle() {
        // The toolbar is set up here, when the presenter asks for the title, not in onCreate.
        initToolbar(toolbar);
        toolbarTitleTextView.setText(getResources().getString(R.string.favorite_locations_toolbar_title));
    }

    @Override
    public void showFavoriteLocationsLoading() {
        favoriteLocationsProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFavoriteLocationsLoading() {
        favoriteLocationsProgress.setVisibility(View.GONE);
    }

    @Override
    public void updateFavorites() {
        favoriteLocationsRecyclerView.removeAllViews();
    }

    @Override
    public void showStickyAd(String adTag) {
        stickyAdViewContainer.loadLargeBanner(adTag);
    }

    @Override
    public void updateLanguageCode(long languageCode) {
        FreemeteoApplication.injectSettingsProxy().saveLanguageCode(languageCode);
    }

    @Override
    public void showFavoriteLocations(final List<ForecastLocation> favoriteLocations) {
        // A new adapter is made on every call, replacing the previous list and its listeners.
        final FavoriteLocationsRecyclerViewAdapter favoriteLocationsRecyclerViewAdapter = new FavoriteLocationsRecyclerViewAdapter(this, favoriteLocations, true);
        favoriteLocationsRecyclerView.setAdapter(favoriteLocationsRecyclerViewAdapter);
        favoriteLocationsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        favoriteLocationsRecyclerViewAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int position) {
                // The server_language string resource is parsed as a long on each tap, so it
                // follows the current locale. A non-numeric value would throw
                // NumberFormatException.
                final long languageCode = Long.parseLong(getString(R.string.server_language));
                favoriteLocationsPresenter.onFavoriteLocationSelected(favoriteLocationsRecyclerViewAdapter.getItem(position), languageCode);
            }
        });

        favoriteLocationsRecyclerViewAdapter.setOnDeleteItemClickListener(new OnDeleteItemClickListener() {
            @Override
            public void onDeleteItemClick(View view, int position) {
                final long languageCode = Long.parseLong(getString(R.string.server_language));
                // The third argument tells the presenter whether the stored language code differs
                // from the current one.
                favoriteLocationsPresenter.onUnFavoriteLocation(favoriteLocationsRecyclerViewAdapter.getItem(position),  languageCode, FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(languageCode));
            }
        });
    }

    @Override
    public void showNoFavoriteLocations() {
        noFavoriteLocationsFoundView.setVisibility(View.VISIBLE);
        favoriteLocationsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showHome(long forecastLocationId) {
        // The caller reads the chosen id from the result under "extra_forecast_location_id" with
        // RESULT_OK.
        Intent data = new Intent();
        data.putExtra("extra_forecast_location_id", forecastLocationId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void connectivityRefresh(boolean isConnected) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a locale change reloads the content. Other configuration changes keep the current
        // screen.
        if (hasLocaleChanged(newConfig)) {
            initLayout();
        }
    }

    public void initLayout() {
        // The current ad is destroyed before a new presenter may load another one through
        // showStickyAd.
        if (stickyAdViewContainer != null) {
            stickyAdViewContainer.destroyAdView();
        }

        final long languageCode = Long.parseLong(getString(R.string.server_language));
        // Each call builds a fresh presenter and drops the earlier one.
        favoriteLocationsPresenter = new FavoriteLocationsPresenter(this, FreemeteoApplication.injectForecastRepository());
        favoriteLocationsPresenter.init(languageCode, FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(languageCode));
    }
}
