/*
 * Shows one day's hourly forecast as an expandable list. newInstance converts the DailyForecast
 * into HourViewModels up front and stores them with the formatted date in the fragment arguments.
 * onViewCreated binds the views, builds the adapter, and passes those arguments to a
 * HourlyForecastPresenter, which calls back showDayName and showHours. The expand indicator's
 * rotation follows the adapter's animation progress and also decides whether a tap is logged as an
 * expand event.
 */
package gr.fenvomex.freemeteo.fragment.hourly;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.adapter.hourly.HoursAdapter;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.domain.entity.hourly.DailyForecast;
import gr.fenvomex.freemeteo.model.hourly.HourViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.hourly.HourlyForecastPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.hourly.HourlyForecastView;
import gr.fenvomex.freemeteo.ui.linearLayout.expandable.ExpandableLinearLayout;
import gr.fenvomex.freemeteo.ui.linearLayout.listView.LinearListView;

import java.util.ArrayList;
import java.util.List;

public class HourlyForecastFragment extends Fragment implements HourlyForecastView {
    /**
     * The indicator turns from 90 degrees when collapsed to -90 when expanded, a 180 degree sweep.
     */
    private static final float EXPAND_INDICATOR_COLLAPSED_ROTATION = 90f;
    private static final float EXPAND_INDICATOR_EXPANDED_ROTATION = -90f;

    private static final String KEY_HOUR_FORECAST_DAY_NAME_TITLE = "key_hour_forecast_day_name_title";
    private static final String KEY_HOUR_VIEW_MODELS = "key_hour_view_models";

    @BindView(R.id.hourTextView)
    TextView hourTextView;
    @BindView(R.id.hoursLinearListView)
    LinearListView hoursLinearListView;
    @BindView(R.id.expandIndicator)
    View expandIndicator;

    private HoursAdapter hoursAdapter;
    private HourlyForecastPresenter hourlyForecastPresenter;

    public static HourlyForecastFragment newInstance(DailyForecast dailyForecast) {
        final HourlyForecastFragment hourlyForecastFragment = new HourlyForecastFragment();

        // With a null forecast no arguments are set, so onViewCreated skips presenter init and the
        // list stays empty.
        if(dailyForecast != null) {
            final List<HourViewModel> hourViewModels = HourlyForecastPresenter.transformDailyForecast(dailyForecast);

            final Bundle args = new Bundle();
            args.putString(KEY_HOUR_FORECAST_DAY_NAME_TITLE, dailyForecast.getFormattedDate());
            // The cast requires transformDailyForecast to return an ArrayList whose elements are
            // Parcelable.
            args.putParcelableArrayList(KEY_HOUR_VIEW_MODELS, (ArrayList<? extends Parcelable>) hourViewModels);
            hourlyForecastFragment.setArguments(args);
        }
        return hourlyForecastFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_forecast_hourly, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which reads expandIndicator and hoursLinearListView.
        ButterKnife.bind(this, view);
        initViews();

        // The presenter is created after the adapter exists, because init calls back into
        // showHours, which uses hoursAdapter.
        hourlyForecastPresenter = new HourlyForecastPresenter(this);

        final Bundle bundle = getArguments();
        if(bundle != null) {
            final String dayName = bundle.getString(KEY_HOUR_FORECAST_DAY_NAME_TITLE);
            final List<HourViewModel> hourViewModels = bundle.getParcelableArrayList(KEY_HOUR_VIEW_MODELS);

            hourlyForecastPresenter.init(dayName, hourViewModels);
        }
    }

    private void initViews() {
        expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION);

        hoursAdapter = new HoursAdapter();
        hoursLinearListView.setAdapter(hoursAdapter);
        hoursAdapter.setAnimationUpdateListener(new ExpandableLinearLayout.AnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(float progress) {
                // Interpolates linearly over the sweep: progress 0 gives 90, 0.5 gives 90 + 0.5 ×
                // (-180) = 0, and 1 gives -90.
                expandIndicator.setRotation(EXPAND_INDICATOR_COLLAPSED_ROTATION + progress *
                        (EXPAND_INDICATOR_EXPANDED_ROTATION - EXPAND_INDICATOR_COLLAPSED_ROTATION));
            }
        });
    }

    @OnClick(R.id.expandButton)
    void onExpandButtonClick() {
        hoursAdapter.toggle();
        // The rotation is read right after toggle. The event is logged only while the indicator
        // still reads exactly the collapsed 90 degrees; any other value, including one
        // mid-animation, logs nothing.
        if (expandIndicator.getRotation() == EXPAND_INDICATOR_COLLAPSED_ROTATION) {
            ((FreemeteoApplication)getActivity().getApplicationContext()).setEventWithScreenNameForGoogleAnalytics(getString(R.string.hourly_weather),
                    getString(R.string.hourly_expand_event_label), getString(R.string.hourly_expand_event_label));
        }
    }

    @Override
    public void showDayName(String dayName) {
        hourTextView.setText(dayName);
    }

    @Override
    public void showHours(List<HourViewModel> hourViewModels) {
        // Replaces the adapter's items with the presenter's list; the expand state is left to the
        // adapter.
        hoursAdapter.updateItems(hourViewModels);
    }
}
