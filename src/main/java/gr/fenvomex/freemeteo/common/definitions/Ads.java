/*
 * Holds the AdMob app id and one ad unit id per ad slot as string constants. The slots are the
 * current forecast top and bottom, daily sticky and interstitial, weekly top, satellite and maps,
 * and generic sticky. There is no state and there are no methods.
 */
package gr.fenvomex.freemeteo.common.definitions;

public final class Ads {

    // Admob ad unit ids.

    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String CURRENT_FORECAST_TOP_AD_UNIT_ID = "YOUR_CURRENT_FORECAST_TOP_AD_UNIT_ID";
    public static final String CURRENT_FORECAST_BOTTOM_AD_UNIT_ID = "YOUR_CURRENT_FORECAST_BOTTOM_AD_UNIT_ID";
    public static final String DAILY_STICKY_AD_UNIT_ID = "YOUR_DAILY_STICKY_AD_UNIT_ID";
    public static final String WEEKLY_FORECAST_TOP_AD_UNIT_ID = "YOUR_WEEKLY_FORECAST_TOP_AD_UNIT_ID";
    public static final String DAILY_INTERSTITIAL_AD_UNIT_ID = "YOUR_DAILY_INTERSTITIAL_AD_UNIT_ID";
    public static final String SATELLITE_AND_MAPS_AD_UNIT_ID = "YOUR_SATELLITE_AND_MAPS_AD_UNIT_ID";
    public static final String GENERIC_STICKY_AD_UNIT_ID = "YOUR_GENERIC_STICKY_AD_UNIT_ID";
}
