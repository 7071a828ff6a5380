/*
 * Lets the user pick a year, month and week from a list and hands the choice back to the launching
 * screen. onCreate first marks the result as cancelled, reads the starting point from the intent,
 * builds the presenter from it and asks it for dates. The presenter answers through showDates,
 * whose adapter reports taps to onDateSelected, which returns the three values and closes the
 * screen.
 */
package gr.fenvomex.freemeteo.activity.longTerm.datePicker;

import android.app.Activity;
import android.content.Intent;
import android.core.logging.console.TapLogger;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.adapter.longTerm.datePicker.DatePickerRecyclerViewAdapter;
import gr.fenvomex.freemeteo.common.callbacks.datePicker.OnDatePickerSelectedListener;
import gr.fenvomex.freemeteo.model.date.year.YearDateViewModel;
import gr.fenvomex.freemeteo.model.longTerm.LongTermViewModel;
import gr.fenvomex.freemeteo.model.mvp.presenter.longTerm.datePicker.DatePickerPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.longTerm.datePicker.DatePickerView;

import java.util.Calendar;
import java.util.List;

public class DatePickerActivity extends BaseActivity implements DatePickerView, OnDatePickerSelectedListener
{
    @BindView(R.id.dateRecyclerView) RecyclerView dateRecyclerView;

    private DatePickerPresenter datePickerPresenter;

    private DatePickerRecyclerViewAdapter datePickerRecyclerViewAdapter;

    private LongTermViewModel longTermViewModel;

    private int year;
    private int month;
    private int week;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_date_picker);

        ButterKnife.bind(this);

        // Set before anything else so that leaving by the back button, or any finish without a
        // pick, reports a cancelled result with no extras.
        setResult(Activity.RESULT_CANCELED);

        getPassData();
        initPresenter();
        initLayout();

        // Must run after initPresenter and initLayout, because the presenter answers through
        // showDates, which puts the adapter on the already configured recycler view.
        datePickerPresenter.showDates();
    }

    @OnClick(R.id.backImageView) void backButtonClick()
    {
        finish();
    }

    @Override public void showDates(List<YearDateViewModel> yearDateViewModelList)
    {
        // The activity is passed both as context and as the selection listener, so taps in the
        // list arrive at onDateSelected.
        datePickerRecyclerViewAdapter = new DatePickerRecyclerViewAdapter(this, yearDateViewModelList, this);
        dateRecyclerView.setAdapter(datePickerRecyclerViewAdapter);
    }

    @Override public void connectivityRefresh(boolean haveConnectivity)
    {

    }

    private void getPassData()
    {
        Intent intent = getIntent();
        Calendar calendar = Calendar.getInstance();

        // The parcelable model is read when an intent exists; without a model, year, month and
        // week come from today's calendar.
        if (intent != null) {
            longTermViewModel = (LongTermViewModel) getIntent().getParcelableExtra("extra_date_picker_start_date");
        }
        if (longTermViewModel == null) {
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so March gives 2 and is stored as 3.
            month = calendar.get(Calendar.MONTH) + 1;
            week = calendar.get(Calendar.WEEK_OF_MONTH) + 1;
        }
    }

    private void initPresenter()
    {
        // A non-null model takes priority; otherwise the presenter gets the separate year, month
        // and week fields.
        if (longTermViewModel != null) {
            datePickerPresenter = new DatePickerPresenter(this, longTermViewModel);
        } else {
            datePickerPresenter = new DatePickerPresenter(this, year, month, week);
        }
    }

    private void initLayout()
    {
        dateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override public void onDateSelected(int year, int month, int week)
    {
        TapLogger.d("DatePickerActivity -> onDateSelected -> year: " + year + ", month: " + month + ", week: " + week);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_date_picker_year", year);
        resultIntent.putExtra("extra_date_picker_month", month);
        resultIntent.putExtra("extra_date_picker_week", week);
        // Replaces the cancelled result set in onCreate, so the caller receives RESULT_OK with the
        // three extras.
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
