/*
 * String keys for passing a forecast location id, hour view models and a day title between
 * components.
 */
package gr.fenvomex.freemeteo.common.definitions;

public final class ArgumentKeys {

    public static final String KEY_FORECAST_LOCATION_ID = "key_forecast_location_id";
    public static final String KEY_HOUR_VIEW_MODELS = "key_hour_view_models";
    public static final String KEY_HOUR_FORECAST_DAY_NAME_TITLE = "key_hour_forecast_day_name_title";
}
