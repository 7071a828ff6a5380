/*
 * Lets the user search for a forecast location and returns the chosen location id to whatever
 * started this screen. Typing feeds a debounced text-event stream, which resets paging and sorting
 * and then asks HomeSearchLocationPresenter to search. The presenter answers through the
 * HomeSearchLocationView callbacks, which swap the RecyclerView between the saved-results adapter
 * and the analytical-results adapter. The fields page and isLoading are shared by the scroll
 * listener, the sort buttons and the presenter callbacks to drive paged loading. Views must be
 * bound before initViews runs, and the presenter must exist before initPresenter, which issues the
 * first request.
 */
package gr.fenvomex.freemeteo.activity.search;

import android.content.Context;
import android.content.Intent;
import android.core.common.utils.common.string.StringUtils;
import android.core.logging.console.TapLogger;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.adapter.base.OnViewInItemClickListener;
import gr.fenvomex.freemeteo.adapter.delegate.HomeSearchAdapterDelegate;
import gr.fenvomex.freemeteo.adapter.search.AnalyticalSearchLocationResultsAdapter;
import gr.fenvomex.freemeteo.adapter.search.LocationSearchResultsAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.mapper.ForecastLocationSearchViewModelMapper;
import gr.fenvomex.freemeteo.model.mvp.presenter.search.HomeSearchLocationPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.search.HomeSearchLocationView;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.model.search.SearchResultViewModel;
import gr.fenvomex.freemeteo.model.sorting.LocationSorting;
import gr.fenvomex.freemeteo.ui.frameLayout.AdBannerFrameLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomeSearchLocationActivity extends BaseActivity implements HomeSearchLocationView {

    /**
     * Milliseconds to wait before asking for the soft keyboard in
     * showInputForSearchLocationEditText.
     */
    private static final long SOFT_INPUT_DELAY = 200;
    /**
     * Shortest text that starts a search while typing, so "Ath" searches and "At" does not;
     * submitting with the Done key has no such limit.
     */
    private static final int MIN_CHAR_COUNT_TO_TRIGGER_SEARCH = 3;
    /**
     * Debounce window: only the last text change in a 100 ms quiet period goes on to the filter
     * and the search.
     */
    private static final long WAIT_TIME_BETWEEN_SEARCHES_IN_MS = 100;

    /**
     * A list with fewer items than this never makes the scroll listener request another page.
     */
    private final int PAGE_SIZE = 10;

    @BindView(R.id.searchLocationEditText)
    EditText searchLocationEditText;
    @BindView(R.id.searchProgress)
    View searchProgress;
    @BindView(R.id.searchResultsRecyclerView)
    RecyclerView searchResultsRecyclerView;
    @BindView(R.id.showSearchResultsImageView)
    ImageView showSearchResultsImageView;
    @BindView(R.id.stickyAdViewContainer)
    AdBannerFrameLayout stickyAdViewContainer;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private HomeSearchLocationPresenter homeSearchLocationPresenter;
    private AnalyticalSearchLocationResultsAdapter analyticalSearchLocationResultsAdapter;
    private LocationSearchResultsAdapter locationSearchResultsAdapter;
    /**
     * Stops the scroll listener from loading another page; disableSearchResultsPaging sets it, and
     * only enableSearchResultsPaging, on a first page of analytical results, clears it.
     */
    private boolean isLoading;
    /**
     * Last page number requested; it goes back to 1 on a new query or sort, whose search asks for
     * page 1, and the scroll listener moves it forward by one before asking for the next page.
     */
    private int page;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-shot flag: while true, the next text event that survives debouncing is dropped and the
     * flag is cleared, so text set in code does not start a second search.
     */
    private boolean ignoreTextEvent;
    /**
     * Subscription to the text-change stream, disposed in onDestroy so the stream stops calling
     * into a finished activity.
     */
    private Disposable disposable;

    @OnClick(R.id.showSearchResultsImageView)
    void onShowSearchResultsImageViewClick() {
        setScreenNameForGoogleAnalytics(false);
    }

    @OnClick(R.id.deleteSearchImageView)
    void onDeleteSearchImageViewClick() {
        // Clearing the field yields an empty text event, which the filter drops, so the saved
        // results have to be requested here directly.
        searchLocationEditText.setText("");

        // The server language code is a numeric string resource and is parsed again on every use.
        long languageCode = Long.parseLong(getString(R.string.server_language));

        homeSearchLocationPresenter.getSavedResults(languageCode, FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(languageCode));
    }

    @OnClick(R.id.cancelTextView)
    void onDeleteSearchTextViewClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_search_location);

        ButterKnife.bind(this);

        // Default result; only onSearchResultSelected replaces it with RESULT_OK, so leaving any
        // other way reports cancellation.
        setResult(RESULT_CANCELED);

        // The listeners set up here read homeSearchLocationPresenter only when they fire, so they
        // may be created first, but initPresenter must run after the presenter is assigned below.
        initViews();

        ForecastLocationSearchViewModelMapper forecastLocationSearchViewModelMapper = new ForecastLocationSearchViewModelMapper();
        homeSearchLocationPresenter = new HomeSearchLocationPresenter(this, FreemeteoApplication.injectForecastRepository(), forecastLocationSearchViewModelMapper);

        initPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();

        setScreenNameForGoogleAnalytics(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (disposable != null) {

            disposable.dispose();
        }
    }

    private void initViews() {

        HomeSearchAdapterDelegate homeSearchAdapterDelegate = new HomeSearchAdapterDelegate();

        locationSearchResultsAdapter = new LocationSearchResultsAdapter(homeSearchAdapterDelegate);
        locationSearchResultsAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {

            @Override
            public void onViewInItemClick(View view, int position) {

                SearchLocationResultViewModel searchLocationViewModel = locationSearchResultsAdapter.getItem(position);

                if (searchLocationViewModel != null) {

                    homeSearchLocationPresenter.onSearchResultSelected(searchLocationViewModel.getPointId(), Long.parseLong(getString(R.string.server_language)));
                }
            }
        });

        analyticalSearchLocationResultsAdapter = new AnalyticalSearchLocationResultsAdapter();
        analyticalSearchLocationResultsAdapter.setOnViewInItemClickListener(new OnViewInItemClickListener() {

            @Override
            public void onViewInItemClick(View view, int position) {

                // Every tap in the analytical list, sort controls included, is refused while there
                // is no connection.
                if (!isConnectionAvailable()) {

                    onNoConnectionAvailable();

                    return;
                }

                String searchText = searchLocationEditText.getText().toString();
                long languageCode = Long.parseLong(getString(R.string.server_language));
                switch (view.getId()) {

                    // Each sort control restarts at page 1 and runs the current query again with
                    // its sort key; any other tap in a row selects that row's location.
                    case R.id.countryFilteringCheckBox: {

                        resetPagination();

                        homeSearchLocationPresenter.searchLocationsByNameWithSorting(searchText, languageCode, page, "country");
                        break;
                    }
                    case R.id.countySortingButton: {

                        resetPagination();

                        homeSearchLocationPresenter.searchLocationsByNameWithSorting(searchText, languageCode, page, "county");
                        break;
                    }
                    case R.id.nameSortingButton: {

                        resetPagination();

                        homeSearchLocationPresenter.searchLocationsByNameWithSorting(searchText, languageCode, page, "name");
                        break;
                    }
                    default: {

                        SearchLocationResultViewModel searchLocationViewModel = analyticalSearchLocationResultsAdapter.getItem(position);

                        if (searchLocationViewModel != null) {

                            homeSearchLocationPresenter.onSearchResultSelected(searchLocationViewModel.getPointId(), Long.parseLong(getString(R.string.server_language)));
                        }

                        break;
                    }
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        searchResultsRecyclerView.setLayoutManager(linearLayoutManager);
        searchResultsRecyclerView.setNestedScrollingEnabled(false);

        // Debounce emits on another thread, so the filter runs there too, and observeOn moves back
        // to the main thread before onNext touches views.
        Observable<TextViewTextChangeEvent> textChangeEventObservable = RxTextView.textChangeEvents(searchLocationEditText)
                .debounce(WAIT_TIME_BETWEEN_SEARCHES_IN_MS, TimeUnit.MILLISECONDS)
                .filter(new Predicate<TextViewTextChangeEvent>() {

                    @Override
                    public boolean test(TextViewTextChangeEvent t) throws Exception {

                        if (ignoreTextEvent) {

                            ignoreTextEvent = false;

                            return false;
                        }

                        // Passes only with a connection and at least
                        // MIN_CHAR_COUNT_TO_TRIGGER_SEARCH characters; when offline the event is
                        // dropped without telling the user.
                        return isConnectionAvailable() && !StringUtils.isEmptyOrNull(t.text().toString()) && t.text().toString().length() >= MIN_CHAR_COUNT_TO_TRIGGER_SEARCH;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        textChangeEventObservable.subscribe(searchObserver());

        searchLocationEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Done submits the current text from page 1 with no length check; returning false
                // leaves the event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (!isConnectionAvailable()) {

                        onNoConnectionAvailable();

                        return false;
                    }

                    String searchText = searchLocationEditText.getText().toString();

                    resetPagination();

                    homeSearchLocationPresenter.searchLocationsByNameWithPagination(searchText, Long.parseLong(getString(R.string.server_language)), page);
                }

                return false;
            }
        });

        showInputForSearchLocationEditText();

        // Sets page to 1 before initPresenter reads it for its first paged search.
        resetPagination();
    }

    private void resetPagination() {

        page = 1;
    }

    private void showInputForSearchLocationEditText() {

        // The keyboard request is posted to the view's queue with a delay instead of running
        // inside onCreate.
        searchLocationEditText.postDelayed(new Runnable() {

            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchLocationEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, SOFT_INPUT_DELAY);
    }

    private Observer<TextViewTextChangeEvent> searchObserver() {

        Observer<TextViewTextChangeEvent> observer = new Observer<TextViewTextChangeEvent>() {

            @Override
            public void onSubscribe(Disposable d) {

                // Any earlier subscription is disposed so that the field holds only one.
                if (disposable != null) {

                    disposable.dispose();
                }

                disposable = d;
            }

            @Override
            public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {

                if (null != nestedScrollView) {

                    // Posted to the view's queue, so the scroll to the top runs after the current
                    // callback returns.
                    nestedScrollView.post(new Runnable() {

                        @Override
                        public void run() {

                            nestedScrollView.scrollTo(0, 0);
                        }
                    });
                }

                long languageCode = Long.parseLong(getString(R.string.server_language));

                // A new query always starts at page 1 with sorting reset, which drops the paging
                // state of the previous search.
                resetPagination();

                homeSearchLocationPresenter.resetLocationSorting();

                homeSearchLocationPresenter.searchLocationsByName(textViewTextChangeEvent.text().toString(), languageCode, FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(languageCode));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        return observer;
    }

    private void initPresenter() {

        ignoreTextEvent = false;

        long languageCode = Long.parseLong(getString(R.string.server_language));

        homeSearchLocationPresenter.init();

        if (getIntent() != null) {

            // A query passed by the caller is searched at once with pagination; without one, the
            // saved results are shown instead.
            String searchQuery = getIntent().getStringExtra("extra_search_location_query");

            if (!StringUtils.isEmptyOrNull(searchQuery)) {

                // Set before setText so that the flag is already in place when the debounced event
                // from that change reaches the filter.
                ignoreTextEvent = true;

                searchLocationEditText.setText(searchQuery);

                homeSearchLocationPresenter.searchLocationsByNameWithPagination(searchQuery, Long.parseLong(getString(R.string.server_language)), page);

                return;
            }
        }

        homeSearchLocationPresenter.getSavedResults(languageCode, FreemeteoApplication.injectSettingsProxy().hasChangedLanguageCode(languageCode));
    }

    @Override
    public void connectivityRefresh(boolean connected) {

    }

    @Override
    public void showNoInternetConnection() {

    }

    @Override
    public void hideNoInternetConnection() {

    }

    @Override
    public void showSearchLocationsLoading() {

        searchProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchLocationsLoading() {

        searchProgress.setVisibility(View.GONE);
    }

    @Override
    public void showSearchResults(final SearchResultViewModel searchResultViewModel) {

        hideNoInternetConnection();

        // Switches the list to the saved-results adapter; the adapter works out its first saved
        // result on an IO thread, and the count it returns is applied on the main thread.
        searchResultsRecyclerView.setAdapter(locationSearchResultsAdapter);

        locationSearchResultsAdapter.getFirstSavedSearchResult(searchResultViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {

                    @Override
                    public void accept(Integer itemsLeft) throws Exception {

                        // Saved and typed-name results have no further pages: paging stays off
                        // until enableSearchResultsPaging.
                        locationSearchResultsAdapter.updateItems(itemsLeft, searchResultViewModel);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        TapLogger.e(throwable, throwable.getMessage());
                    }
                });
    }

    @Override
    public void onSearchResultSelected(long locationId) {

        if (!isConnectionAvailable()) {

            onNoConnectionAvailable();

            return;
        }

        Intent data = new Intent();

        // The caller reads the chosen location from this extra.
        data.putExtra("extra_forecast_location_id", locationId);

        setResult(RESULT_OK, data);

        finish();
    }

    @Override
    public void showAnalyticalSearchResults(String foundLocation, SearchResultViewModel analyticalSearchResultViewModel, LocationSorting locationSorting) {

        // Sorting is set before the adapter is attached and filled, so the new items appear under
        // that sort.
        analyticalSearchLocationResultsAdapter.setLocationSorting(locationSorting);
        searchResultsRecyclerView.setAdapter(analyticalSearchLocationResultsAdapter);
        analyticalSearchLocationResultsAdapter.updateItems(foundLocation, analyticalSearchResultViewModel);

        setScreenNameForGoogleAnalytics(true);
    }

    @Override
    public void showStickyAdView(String adUnitId) {

        stickyAdViewContainer.loadLargeBanner(adUnitId);
    }

    @Override
    public void enableSearchResultsPaging() {

        isLoading = false;

        // Each first page replaces the listener of the previous one, so a single listener asks
        // for the next page once the end of the list scrolls into view.
        searchResultsRecyclerView.clearOnScrollListeners();
        searchResultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                // Loads more only when not already loading, the last item is in view and the list
                // holds at least PAGE_SIZE items; for example, 4 visible from position 6 of 10
                // gives 10 >= 10, so the next page is requested.
                if (!isLoading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {

                    String searchText = searchLocationEditText.getText().toString();
                    long languageCode = Long.parseLong(getString(R.string.server_language));

                    // A total page count of 0 counts as unknown and always allows a request;
                    // otherwise no page past the total is asked for. page holds the last page
                    // requested, so it is advanced before the call.
                    if (analyticalSearchLocationResultsAdapter.getTotalPageCount() == 0 || page < analyticalSearchLocationResultsAdapter.getTotalPageCount()) {

                        page = page + 1;

                        homeSearchLocationPresenter.searchLocationsByNameWithPagination(searchText, languageCode, page);
                    }
                }
            }
        });
    }

    @Override
    public void disableSearchResultsPaging() {

        // Keeps paging off until showSearchResults clears the flag.
        isLoading = true;
    }

    @Override
    public void addToAnalyticalSearchResults(String foundLocation, SearchResultViewModel analyticalSearchResultViewModel) {

        // Appends a further page to the analytical list instead of replacing what is there.
        analyticalSearchLocationResultsAdapter.addItems(foundLocation, analyticalSearchResultViewModel);
    }

    @Override
    public void updateLanguageCode(Long languageCode) {

        FreemeteoApplication.injectSettingsProxy().saveLanguageCode(languageCode);
    }

    /**
     * Chooses the reported screen name: the plain search title, or the results title while
     * analytical results are on screen.
     */
    private void setScreenNameForGoogleAnalytics(boolean isAnalyticalSearch) {

        if (!isAnalyticalSearch) {

            if (getApplication() != null) {

                ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.search));
            }
        } else {

            if (getApplication() != null) {

                ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.search_results));
            }
        }
    }
}
