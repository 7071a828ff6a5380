/*
 * Shows five links to related screens for a location and forwards each tap to a presenter. The
 * click handler only picks the presenter method that matches the tapped view's id. The show
 * methods, declared by RecommendedCategoriesView, do the actual navigation to the meteogram,
 * long-term and history screens with the location id and name. setPresenter must be called before
 * the view leaves the window, because detaching calls the presenter's onDestroy without a check.
 */
package gr.fenvomex.freemeteo.ui.linearLayout.recommendedCategories;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.history.daily.DailyHistoryActivity;
import gr.fenvomex.freemeteo.activity.history.monthly.MonthlyHistoryActivity;
import gr.fenvomex.freemeteo.activity.longTerm.monthly.MonthlyLongTermActivity;
import gr.fenvomex.freemeteo.activity.longTerm.weekly.WeeklyLongTermActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.common.utils.intent.FreemeteoIntent;
import gr.fenvomex.freemeteo.model.mvp.presenter.recommendedCategories.RecommendedCategoriesPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.recommendedCategories.RecommendedCategoriesView;

public class RecommendedCategoriesLayout extends LinearLayout implements RecommendedCategoriesView, View.OnClickListener
{
	// ============================================================================================
	// Members variables
	// ============================================================================================

	private RecommendedCategoriesPresenter recommendedCategoriesPresenter;

	// ============================================================================================
	// Class Constructors
	// ============================================================================================

	public RecommendedCategoriesLayout(Context context)
	{
		super(context);
		init(context);
	}

	public RecommendedCategoriesLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public RecommendedCategoriesLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Initialize the view
	 *
	 * @param context
	 */
	private void init(Context context)
	{
		// Inflates into this layout itself, so the five ids below must exist in that layout file
		// or findViewById returns null for them.
		inflate(context, R.layout.layout_recommended_categories, this);

		this.findViewById(R.id.recommendedMeteogramTextView).setOnClickListener(this);

		this.findViewById(R.id.recommendedLongTermMonthlyForecastTextView).setOnClickListener(this);
		this.findViewById(R.id.recommendedLongTermWeeklyForecastTextView).setOnClickListener(this);

		this.findViewById(R.id.recommendedDailyHistoryTextView).setOnClickListener(this);
		this.findViewById(R.id.recommendedMonthlyHistoryTextView).setOnClickListener(this);
	}

	// ============================================================================================
	// Overrides/Implements
	// ============================================================================================

	@Override
	public void onClick(View view)
	{
		// Taps made before setPresenter are ignored.
		if(recommendedCategoriesPresenter!=null)
		{
			switch(view.getId())
			{
				// Each id maps to one presenter callback; a click from any view whose id is not
				// listed here does nothing.
				case R.id.recommendedMeteogramTextView:
				{
					recommendedCategoriesPresenter.onMeteogramSelected();
					break;
				}
				case R.id.recommendedLongTermMonthlyForecastTextView:
				{
					recommendedCategoriesPresenter.onMonthlyLongTermSelected();
					break;
				}
				case R.id.recommendedLongTermWeeklyForecastTextView:
				{
					recommendedCategoriesPresenter.onWeeklyLongTermSelected();
					break;
				}
				case R.id.recommendedDailyHistoryTextView:
				{
					recommendedCategoriesPresenter.onDailyHistorySelected();
					break;
				}
				case R.id.recommendedMonthlyHistoryTextView:
				{
					recommendedCategoriesPresenter.onMonthlyHistorySelected();
					break;
				}
			}
		}
	}

	/**
	 * Replacing the presenter does not call onDestroy on the previous one.
	 */
	public void setPresenter(RecommendedCategoriesPresenter recommendedCategoriesPresenter)
	{
		this.recommendedCategoriesPresenter = recommendedCategoriesPresenter;
	}

	@Override
	public void showMeteogram(long locationId, String locationName)
	{
		// Unlike the other show methods, this one navigates through FreemeteoIntent, and it alone
		// also reports a screen name to Google Analytics, taken from the meteogram string
		// resource.
		FreemeteoIntent.openMeteogram(getContext(), locationId, locationName);

		// The cast requires the application object to be a FreemeteoApplication.
		if(getContext().getApplicationContext()!=null)
			((FreemeteoApplication) getContext().getApplicationContext()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.meteogram));
	}

	@Override
	public void showMonthlyLongTerm(long locationId, String locationName)
	{
		// Started from the view's context without FLAG_ACTIVITY_NEW_TASK, so that context should
		// be an Activity; a non-Activity context needs that flag for startActivity to succeed.
		Intent intent = new Intent(getContext(), MonthlyLongTermActivity.class);
		// The long-term and history launches all pass the location under these same two extra
		// keys, so renaming a key means changing it in each of them.
		intent.putExtra("extra_forecast_location_id", locationId);
		intent.putExtra("extra_forecast_location_name", locationName);
		getContext().startActivity(intent);
	}

	@Override
	public void showWeeklyLongTerm(long locationId, String locationName)
	{
		Intent intent = new Intent(getContext(), WeeklyLongTermActivity.class);
		intent.putExtra("extra_forecast_location_id", locationId);
		intent.putExtra("extra_forecast_location_name", locationName);
		getContext().startActivity(intent);
	}

	@Override
	public void showDailyHistory(long locationId, String locationName)
	{
		Intent intent = new Intent(getContext(), DailyHistoryActivity.class);
		intent.putExtra("extra_forecast_location_id", locationId);
		intent.putExtra("extra_forecast_location_name", locationName);
		getContext().startActivity(intent);
	}

	@Override
	public void showMonthlyHistory(long locationId, String locationName)
	{
		Intent intent = new Intent(getContext(), MonthlyHistoryActivity.class);
		intent.putExtra("extra_forecast_location_id", locationId);
		intent.putExtra("extra_forecast_location_name", locationName);
		getContext().startActivity(intent);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// Runs on every detach, so a view that is attached again later keeps a presenter that has
		// already had onDestroy called.
		recommendedCategoriesPresenter.onDestroy();
	}
}
