/*
 * Drives a location search screen in which a collapsing app bar holds a search box, and the box's
 * focus and text decide whether a favorites panel or a live results list is shown. Typed text
 * flows through a debounced RxJava stream to SearchLocationsPresenter, which calls back through
 * the SearchLocationsView methods here to show loading, results or favorites, or to open the home
 * screen. Focus, text and keyboard listeners all funnel into collapseToolbar and expandToolbar.
 * The search box becomes editable only when the app bar reaches full collapse. Subscriptions are
 * held in disposable and searchResultsDisposables and released in onDestroy.
 */
package gr.fenvomex.freemeteo.activity.search;

import android.content.Intent;
import android.core.common.utils.common.app.AppUtils;
import android.core.common.utils.common.string.StringUtils;
import android.core.logging.console.TapLogger;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.delegate.SplashSearchAdapterDelegate;
import gr.fenvomex.freemeteo.adapter.favorites.FavoriteLocationsRecyclerViewAdapter;
import gr.fenvomex.freemeteo.adapter.search.LocationSearchResultsAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.common.utils.preferences.SharedPreferencesUtils;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.mapper.ForecastLocationSearchViewModelMapper;
import gr.fenvomex.freemeteo.model.mvp.presenter.search.SearchLocationsPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.search.SearchLocationsView;
import gr.fenvomex.freemeteo.model.search.SearchResultViewModel;
import gr.fenvomex.freemeteo.ui.linearLayout.keyboard.SoftKeyboardHandledLinearLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchLocationActivity extends BaseActivity implements SearchLocationsView,
                                                                    SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {

    /**
     * Texts shorter than this are dropped by the filter in initViews; with 3, "At" is ignored and
     * "Ath" is searched.
     */
    private static final int MIN_CHAR_COUNT_TO_TRIGGER_SEARCH = 3;
    /**
     * Debounce window for the text stream: a search is sent only after typing pauses for 100 ms,
     * so typing "Athens" quickly yields one request rather than six.
     */
    private static final int WAIT_TIME_BETWEEN_SEARCHES_IN_MS = 100;

    private SearchLocationsPresenter searchLocationsPresenter;
    private LocationSearchResultsAdapter locationSearchResultsAdapter;
    /**
     * Subscription of the text-change stream, stored by searchObserver's onSubscribe and disposed
     * in onDestroy.
     */
    private Disposable disposable;
    /**
     * Collects each result-index lookup started by showSearchLocationResults, so all of them can
     * be disposed together in onDestroy.
     */
    private final CompositeDisposable searchResultsDisposables = new CompositeDisposable();

    /**
     * Starts true so the first keyboard-shown event is skipped in onSoftKeyboardShow; every later
     * one collapses the toolbar.
     */
    private boolean ignoreExpandedToolbarEvent = true;

    @BindView(R.id.rootLinearLayout)
    SoftKeyboardHandledLinearLayout rootLinearLayout;

    @BindView(R.id.appbar)
    AppBarLayout appBar;

    @BindView(R.id.searchResultsContainer)
    View searchResultsContainer;

    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.searchCardView)
    View searchCardView;

    @BindView(R.id.searchLocationEditText)
    EditText searchLocationEditText;

    @BindView(R.id.searchLocationProgressBar)
    View searchLocationProgressBar;

    @BindView(R.id.deleteImageView)
    View deleteImageView;

    @BindView(R.id.searchResultsRecyclerView)
    RecyclerView searchResultsRecyclerView;

    @BindView(R.id.favoritesResultsRecyclerView)
    RecyclerView favoritesResultsRecyclerView;

    @BindView(R.id.noFavoriteLocationsTextView)
    AppCompatTextView noFavoriteLocationsTextView;

    @BindView(R.id.favoritesRelativeLayout)
    RelativeLayout favoritesRelativeLayout;

    /**
     * This listener is used to disable moving AppBar during dragging
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AppBarLayout appBarLayout = appBar;
                    // The cast requires the app bar's parent to be a CoordinatorLayout, or a
                    // ClassCastException is thrown on the first layout pass.
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                    // The behavior is read only once the app bar is laid out; until then the
                    // listener stays registered and tries again on the next layout pass.
                    if(ViewCompat.isLaidOut(appBarLayout)) {
                        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                        ViewTreeObserver vto = appBarLayout.getViewTreeObserver();
                        if(vto.isAlive()) {
                            // Removing itself here means the drag callback is installed a single
                            // time.
                            vto.removeOnGlobalLayoutListener(this);
                        }
                        if (behavior != null) {
                            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                @Override
                                public boolean canDrag(AppBarLayout appBarLayout) {
                                    // Returning false stops a touch drag on the app bar itself
                                    // from scrolling it.
                                    return false;
                                }
                            });
                        }
                    }
                }
    };

    /**
     * This listener enables the search input once the AppBar is fully collapsed.
     */
    private AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // Offset runs from 0 when fully expanded to minus the total scroll range when fully
            // collapsed; with a range of 300 px, offset -300 gives -1.0 and offset -150 gives
            // -0.5.
            float percentageOfCollapsed = ((float) offset / (float) appBarLayout.getTotalScrollRange());
            float absValue = Math.abs(percentageOfCollapsed);
            // Only an exact full collapse enables the search box, so intermediate positions during
            // the animation do nothing.
            if (absValue == (float)1) {
                enableSearchLocationEditText();
            }
        }

    };

    /**
     * This listener is used to handle DONE action through keyboard.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                if (rootLinearLayout != null) {
                    rootLinearLayout.onTrigger();
                }
            }
            return false;
        }

    };

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus shows the delete icon and collapses the app bar, which also swaps in
            // the results list.
            if (hasFocus) {
                updateEditTextDrawable(true);
                collapseToolbar();
            } else {
                updateEditTextDrawable(false);
            }
        }
    };

    private TextWatcher onTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // do nothing
        }

        @Override
        public void afterTextChanged(Editable text) {
            // Clearing the text, including through deleteTextInput, closes the keyboard and
            // expands the app bar back to the favorites panel; any non-empty text keeps it
            // collapsed on the results list.
            if (StringUtils.isEmptyOrNull(text.toString())) {
                updateEditTextDrawable(false);
                AppUtils.closeSoftKeyboard(SearchLocationActivity.this, SearchLocationActivity.this);
                expandToolbar();
            } else {
                updateEditTextDrawable(true);
                collapseToolbar();
            }
        }
    };

    @OnClick(R.id.deleteImageView)
    void deleteTextInput() {
        // Setting empty text fires afterTextChanged, which performs the reset to the favorites
        // view.
        searchLocationEditText.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_search_location);

        // Binding must follow setContentView and precede initViews, which dereferences every bound
        // field.
        ButterKnife.bind(this);

        initViews();

        ForecastLocationSearchViewModelMapper forecastLocationSearchViewModelMapper = new ForecastLocationSearchViewModelMapper();

        this.searchLocationsPresenter = new SearchLocationsPresenter(
                this,
                FreemeteoApplication.injectForecastRepository(),
                forecastLocationSearchViewModelMapper);

        // The server language string must parse as a long, or parseLong throws
        // NumberFormatException; the same parse is repeated before each presenter call in this
        // class.
        long languageCode = Long.parseLong(getString(R.string.server_language));
        // Favorites are requested at start, together with a flag telling the presenter whether the
        // stored language code differs from the current one.
        this.searchLocationsPresenter.onFavoritesLocations(
                languageCode,
                FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(languageCode));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reports this screen's name to analytics each time it becomes visible; skipped when
        // getApplication returns null.
        if (getApplication() != null) ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.app_intro));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both holders ends the search stream and any pending result lookups, so their
        // callbacks no longer run after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
        searchResultsDisposables.dispose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3 is the request code passed in goToHomeSearchLocation; other codes go to the
        // superclass, and for code 3 a result other than RESULT_OK does nothing and the activity
        // stays open.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // 0 means no location: a null intent or a missing extra both leave it at 0, and
                // then the activity just finishes.
                long locationId = 0L;

                if (data != null) {
                    locationId = data.getLongExtra("extra_forecast_location_id", 0L);
                }

                // If locationId exists start home activity
                if (locationId != 0L) {
                    showHome(locationId);
                } else {
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showSearchLocationsLoading() {
        searchLocationProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchLocationsLoading() {
        searchLocationProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSearchLocationResults(SearchResultViewModel searchResults) {
        // The adapter works out an index from the new results on the io scheduler, then
        // updateItems applies it on the main thread; errors are only logged.
        searchResultsDisposables.add(locationSearchResultsAdapter.getFirstSavedSearchResult(searchResults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) throws Exception {
                        locationSearchResultsAdapter.updateItems(index, searchResults);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapLogger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void showFavoritesLocation(List<ForecastLocation> locations) {
        favoritesResultsRecyclerView.setVisibility(View.VISIBLE);
        noFavoriteLocationsTextView.setVisibility(View.GONE);
        // A new adapter is built on every call, replacing the previous list; a tap passes the
        // tapped favorite and the current language code to the presenter.
        final FavoriteLocationsRecyclerViewAdapter favoriteLocationsRecyclerViewAdapter =
                new FavoriteLocationsRecyclerViewAdapter(this, locations, false);

        favoriteLocationsRecyclerViewAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int position) {
                long languageCode = Long.parseLong(getString(R.string.server_language));
                searchLocationsPresenter.onFavoriteLocationSelected(
                        favoriteLocationsRecyclerViewAdapter.getItem(position),
                        languageCode
                );
            }
        });

        favoritesResultsRecyclerView.setAdapter(favoriteLocationsRecyclerViewAdapter);
        favoritesResultsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void emptyFavoritesLocation() {
        favoritesResultsRecyclerView.setVisibility(View.GONE);
        noFavoriteLocationsTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHome(long forecastLocationId) {
        // goToHome returns whether navigation went ahead: on true the saved-location preference is
        // set and this screen closes, on false onNoConnectionAvailable runs.
        if (FreemeteoIntent.goToHome(this, forecastLocationId)) {
            SharedPreferencesUtils.setEnabledSavedLocationd(this, true);

            finish();
        } else {
            onNoConnectionAvailable();
        }
    }

    @Override
    public void updateLanguageCode(long languageId) {

        FreemeteoApplication.injectSettingsProxy().saveLanguageCode(languageId);
    }

    @Override
    public void onSoftKeyboardShow() {
        if (!ignoreExpandedToolbarEvent) {
            TapLogger.d("Keyboard -> onSoftKeyboardShow");
            // Whenever the keyboard appears, except the first time, the user is moved to the
            // results list.
            collapseToolbar();
        }
        ignoreExpandedToolbarEvent = false;
    }

    @Override
    public void onSoftKeyboardHide() {
        TapLogger.d("Keyboard -> onSoftKeyboardHide");
    }

    @Override
    public void connectivityRefresh(boolean isConnectionAvailable) {
        // Do nothing
    }

    private void collapseToolbar() {
        // Collapse and expand mirror each other: each animates the app bar and swaps which of the
        // results list and the favorites panel is visible.
        appBar.setExpanded(false, true);

        searchResultsRecyclerView.setVisibility(View.VISIBLE);
        favoritesRelativeLayout.setVisibility(View.GONE);
    }

    private void expandToolbar() {
        appBar.setExpanded(true, true);

        searchResultsRecyclerView.setVisibility(View.GONE);
        favoritesRelativeLayout.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        rootLinearLayout.setOnSoftKeyboardVisibilityChangeListener(this);

        appBar.addOnOffsetChangedListener(appBarOffsetListener);

        // Nested scrolling is turned off on the content so scrolling these lists does not move the
        // app bar.
        ViewCompat.setNestedScrollingEnabled(searchResultsContainer, false);
        ViewCompat.setNestedScrollingEnabled(searchResultsRecyclerView, false);
        ViewCompat.setNestedScrollingEnabled(favoritesResultsRecyclerView, false);

        // Removed by the listener itself once the app bar has been laid out.
        appBar.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        searchLocationEditText.setOnEditorActionListener(onEditorActionListener);
        searchLocationEditText.setOnFocusChangeListener(onFocusChangeListener);
        searchLocationEditText.addTextChangedListener(onTextWatcher);

        // DONE passes the typed text to FreemeteoIntent.goToHomeSearchLocation with request code
        // 3; the answer comes back through onActivityResult.
        searchLocationEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String query = searchLocationEditText.getText().toString();
                    goToHomeSearchLocation(query);
                }

                return false;
            }
        });

        // Starts in the unfocused style: search icon at the end and delete icon hidden.
        updateEditTextDrawable(false);

        // The results adapter is created once here; later searches only update its items through
        // showSearchLocationResults.
        locationSearchResultsAdapter = new LocationSearchResultsAdapter(new SplashSearchAdapterDelegate());
        searchResultsRecyclerView.setAdapter(locationSearchResultsAdapter);
        searchResultsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        locationSearchResultsAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int position) {
                long languageCode = Long.parseLong(getString(R.string.server_language));
                searchLocationsPresenter.onSearchResultSelected(
                        locationSearchResultsAdapter.getItem(position),
                        languageCode
                );
            }
        });

        // Emissions pass debounce, then on the main thread a connectivity check, a non-empty check
        // and the minimum length, before the presenter is called. RxTextView also emits the
        // current text right away on subscribe.
        RxTextView.textChangeEvents(searchLocationEditText)
                .debounce(WAIT_TIME_BETWEEN_SEARCHES_IN_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<TextViewTextChangeEvent>() {
                    @Override
                    public boolean test(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        // With a connection, "Pa" is dropped and "Par" reaches the presenter;
                        // without one, no text is searched.
                        return isConnectionAvailable() &&
                                !StringUtils.isEmptyOrNull(textViewTextChangeEvent.text().toString()) &&
                                textViewTextChangeEvent.text().toString().length() >= MIN_CHAR_COUNT_TO_TRIGGER_SEARCH;
                    }
                })
                .subscribe(searchObserver());
    }

    private void goToHomeSearchLocation(final String query) {
        // A false return from FreemeteoIntent.goToHomeSearchLocation falls back to
        // onNoConnectionAvailable.
        if (!FreemeteoIntent.goToHomeSearchLocation(this, query, 3)) {
            onNoConnectionAvailable();
        }
    }

    /**
     * Will set search_location icon for searchCardView editbox when keyboard is
     * not available or will set appropriate delete item icon with search_location
     * icon in case user already inserted some input and keyboard is available.
     * @param keyboardAvailable - a flag which notifies that editbox is focuses and
     *                          keyboard is available
     */
    private void updateEditTextDrawable(boolean keyboardAvailable) {
        if (keyboardAvailable) {
            //construct search_location icon
            Drawable searchDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.ic_search)).mutate();
            // The icon is wrapped and mutated so tinting it leaves other uses of the same resource
            // untouched; it is then drawn at 60% size with truncation, so a 48 px intrinsic width
            // becomes 28 px, and setCompoundDrawablesRelative keeps those bounds at the start
            // edge.
            DrawableCompat.setTint(searchDrawable, ContextCompat.getColor(this, R.color.blue_search_bg));

            // set search_location icon size as smaller.
            searchDrawable.setBounds(0, 0, (int) (searchDrawable.getIntrinsicWidth()*0.6), (int) (searchDrawable.getIntrinsicHeight()*0.6));

            // set search_location icon a bit far from when text begins
            searchLocationEditText.setCompoundDrawablePadding(20);

            // set some space between edittext start and text start
            searchLocationEditText.setPadding(20, searchLocationEditText.getPaddingTop(),
                                                searchLocationEditText.getPaddingRight(), searchLocationEditText.getPaddingBottom());

            // set search_location icon in TextView
            searchLocationEditText.setCompoundDrawablesRelative(searchDrawable, null, null, null);

            // The delete icon is shown only in the focused style.
            deleteImageView.setVisibility(View.VISIBLE);
        } else {
            //construct search_location icon
            Drawable searchDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.mipmap.ic_search)).mutate();
            DrawableCompat.setTint(searchDrawable, ContextCompat.getColor(this, R.color.blue_search_bg));

            searchLocationEditText.setCompoundDrawablePadding(0);

            // The left padding is copied from the right padding, replacing the fixed 20 px of the
            // focused style; these padding values are in pixels.
            searchLocationEditText.setPadding(searchLocationEditText.getPaddingRight(), searchLocationEditText.getPaddingTop(),
                    searchLocationEditText.getPaddingRight(), searchLocationEditText.getPaddingBottom());

            // In the unfocused style the icon sits at the right at intrinsic size, because this
            // call resets the bounds the focused style shrank.
            searchLocationEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, searchDrawable, null);

            deleteImageView.setVisibility(View.GONE);
        }
    }

    private void enableSearchLocationEditText() {
        // Moves input from the card to the edit text: the card stops being clickable and the edit
        // text becomes focusable and takes focus, which through onFocusChangeListener also applies
        // the focused style.
        searchCardView.setClickable(false);

        searchLocationEditText.setClickable(true);
        searchLocationEditText.setFocusableInTouchMode(true);
        searchLocationEditText.setFocusable(true);
        searchLocationEditText.requestFocus();

        // With an empty box the presenter is asked for saved locations rather than a search.
        if (StringUtils.isEmptyOrNull(searchLocationEditText.getText().toString())) {
            long languageCode = Long.parseLong(getString(R.string.server_language));
            this.searchLocationsPresenter.setSavedLocations(
                    languageCode,
                    FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(languageCode)
            );
        }
    }

    private Observer<TextViewTextChangeEvent> searchObserver() {
        return new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Only one text-stream subscription is kept: a new one disposes any earlier one
                // before replacing it.
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = d;
            }

            @Override
            public void onNext(TextViewTextChangeEvent value) {
                long languageCode = Long.parseLong(getString(R.string.server_language));
                // Each event that passed the filter starts a search with the full current text,
                // the language code and the language-changed flag.
                searchLocationsPresenter.searchLocationByName(
                        value.text().toString(),
                        languageCode,
                        FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(languageCode)
                );
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }
}
