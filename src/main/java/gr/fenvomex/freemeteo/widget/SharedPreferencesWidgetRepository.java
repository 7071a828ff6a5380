/*
 * Persists each widget's settings in one SharedPreferences file, with one key per setting formed
 * from a fixed prefix plus the widget id, and keeps the set of active widget ids as a single
 * comma-separated string. saveWidgetSettings and getWeatherWidgetSettings walk the same ten fields
 * through paired private writers and readers. The readers supply defaults for keys never written,
 * and units fall back to the app-wide value from SettingsProxy. The id list is read and rewritten
 * whole by synchronized helpers that addWidgetIds, updateWidgets and the count methods share.
 */
package gr.fenvomex.freemeteo.widget;

import android.content.SharedPreferences;
import android.text.TextUtils;

import gr.fenvomex.freemeteo.settings.SettingsProxy;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesWidgetRepository implements WeatherWidgetRepository
{

    /**
     * Key of the comma-separated active-id string; the remaining constants are prefixes to which a
     * widget id is appended, so widget 12's units live under Widget_Id_Units_12.
     */
    private static final String WIDGET_IDS = "Widget_Ids";
    private static final String WIDGET_ID_LOCATION_ID_PREFIX = "WidgetId_LocationId_";
    private static final String WIDGET_ID_BACKGROUND_CONDITION_PREFIX = "WidgetId_Background_Condition_";
    private static final String WIDGET_ID_SHOW_TIME = "WidgetId_Show_Time_";
    private static final String WIDGET_ID_SHOW_DATE = "Widget_Id_Show_Date_";
    private static final String WIDGET_ID_UNITS = "Widget_Id_Units_";
    private static final String WIDGET_ID_BACKGROUND_COLOR = "Widget_Id_Background_Color_";
    private static final String WIDGET_ID_UTC_TIMESTAMP = "Widget_Id_Utc_Timestamp_";
    private static final String WIDGET_ID_UTC_OFFSET = "Widget_Id_Utc_Offset_";
    private static final String WIDGET_ID_LOCAL_TIMESTAMP = "Widget_Id_Local_Timestamp_";
    private static final String WIDGET_ID_TIMEZONE = "Widget_Id_Timezone_";

    private final SharedPreferences sharedPreferences;
    private final SettingsProxy settingsRepository;
    /**
     * Sentinel meaning no location is saved; getWidgetLocationId and widgetExistsForId both use it
     * as the read default.
     */
    private static final long INVALID_LOCATION_ID = -1;
    private static final boolean DEFAULT_SHOW_TIME = true;
    private static final boolean DEFAULT_SHOW_DATE = true;

    public SharedPreferencesWidgetRepository(final SharedPreferences sharedPreferences, final SettingsProxy settingsRepository) {
        this.sharedPreferences = sharedPreferences;
        this.settingsRepository = settingsRepository;
    }

    /**
     * Each field is written through its own edit and apply, so ten separate commits are queued;
     * the in-memory values update at each apply, so a later read on the same preferences sees
     * them. The settings argument must not be null.
     */
    @Override
    public void saveWidgetSettings(final int widgetId, final WeatherWidgetSettings weatherWidgetSettings) {
        saveWidgetLocationId(widgetId, weatherWidgetSettings.getLocationId());
        showWidgetBackgroundCondition(widgetId, weatherWidgetSettings.isShowBackgroundConditionIcon());
        showTime(widgetId, weatherWidgetSettings.isShowTime());
        showDate(widgetId, weatherWidgetSettings.isShowDate());
        saveUnits(widgetId, weatherWidgetSettings.getUnits());
        saveBackgroundColor(widgetId, weatherWidgetSettings.getColor());
        saveUtcOffset(widgetId, weatherWidgetSettings.getUtcOffset());
        saveUtcTimestamp(widgetId, weatherWidgetSettings.getUtcTimestamp());
        saveLocalTimestamp(widgetId, weatherWidgetSettings.getLocalTimestamp());
        saveTimezone(widgetId, weatherWidgetSettings.getTimeZone());
    }

    @Override
    public WeatherWidgetSettings getWeatherWidgetSettings(final int widgetId) {
        // Arguments follow createInstance's order, with utcOffset before utcTimestamp. For a
        // never-configured id this yields location -1, background condition off, time and date
        // shown, the app's units, colour 0, zero times and an empty timezone.
        return WeatherWidgetSettings.createInstance(getWidgetLocationId(widgetId), isBackgroundCondition(widgetId),
                isShowTime(widgetId), isShowDate(widgetId), getUnits(widgetId), getBackgroundColor(widgetId),
                getUtcOffset(widgetId), getUtcTimestamp(widgetId), getLocalTimestamp(widgetId), getTimezone(widgetId));
    }

    @Override
    public boolean widgetExistsForId(final int appWidgetId) {
        // A widget counts as existing only when its location key holds a value other than -1, so
        // saved marker ids such as -1000 pass, while an id never saved or already deleted fails.
        return sharedPreferences.getLong(getLocationIdKey(appWidgetId), INVALID_LOCATION_ID) != INVALID_LOCATION_ID;
    }

    @Override
    public void deleteWidgetSettings(final int appWidgetId) {
        // Removes the ten per-widget keys, one edit each; the active-id string under Widget_Ids is
        // left unchanged, since the id list is maintained through addWidgetIds and updateWidgets.
        sharedPreferences.edit().remove(getLocationIdKey(appWidgetId)).apply();
        sharedPreferences.edit().remove(getBackgroundConditionIdKey(appWidgetId)).apply();
        sharedPreferences.edit().remove(getShowTimeKey(appWidgetId)).apply();
        sharedPreferences.edit().remove(getShowDateKey(appWidgetId)).apply();
        sharedPreferences.edit().remove(getUnitsKey(appWidgetId)).apply();
        sharedPreferences.edit().remove(getColorKey(appWidgetId)).apply();
        sharedPreferences.edit().remove(getUtcOffsetKey(appWidgetId)).apply();
        sharedPreferences.edit().remove(getUtcTimestampKey(appWidgetId)).apply();
        sharedPreferences.edit().remove(getLocalTimestampKey(appWidgetId)).apply();
        sharedPreferences.edit().remove(getTimezoneKey(appWidgetId)).apply();
    }

    @Override
    public long incrementMillisecondsPassed(int futureId) {
        return 0;
    }

    @Override
    public List<Integer> getActiveWidgetIds() {
        return getSavedActiveWidgetIds();
    }

    @Override
    public void addWidgetIds(final int[] appWidgetIds) {
        // Merges rather than replaces: stored ids keep their order, new ids are appended in input
        // order and ids already present are skipped. For example, stored [12] plus input [7, 12,
        // 7] saves 12,7.
        final List<Integer> widgetIds = getSavedActiveWidgetIds();
        for (final int currentWidgetId: appWidgetIds) {
            if (!contains(currentWidgetId, widgetIds)) {
                widgetIds.add(currentWidgetId);
            }
        }
        saveActiveWidgetIDs(widgetIds);
    }

    @Override
    public void updateWidgets(final int[] appWidgetIds) {
        // Replaces the stored list with exactly the given ids, order and duplicates included; an
        // empty array stores an empty string, which reads back as no active widgets.
        final List<Integer> widgetIds = new ArrayList<>();
        for (final int appWidgetId: appWidgetIds) {
            widgetIds.add(appWidgetId);
        }
        saveActiveWidgetIDs(widgetIds);
    }

    @Override
    public boolean hasActiveWidget() {
        // Parses the stored id string on every call; no count is cached.
        return getSavedWidgetCount() > 0;
    }

    @Override
    public int getWidgetCount() {
        return getSavedWidgetCount();
    }

    private boolean contains(final int widgetId, final List<Integer> widgetIds) {
        if (widgetIds == null) {
            return false;
        }
        for (final int currentWidgetId: widgetIds) {
            if (widgetId == currentWidgetId) {
                return true;
            }
        }
        return false;
    }

    private void saveWidgetLocationId(final int widgetId, final long locationId) {
        sharedPreferences.edit().putLong(getLocationIdKey(widgetId), locationId).apply();
    }

    private void showWidgetBackgroundCondition(final int widgetId, final boolean showBackgroundCondition) {
        sharedPreferences.edit().putBoolean(getBackgroundConditionIdKey(widgetId), showBackgroundCondition).apply();
    }

    private long getWidgetLocationId(final int widgetId) {
        return sharedPreferences.getLong(getLocationIdKey(widgetId), INVALID_LOCATION_ID);
    }

    private boolean isBackgroundCondition(final int widgetId) {
        return sharedPreferences.getBoolean(getBackgroundConditionIdKey(widgetId), false);
    }

    private void showTime(final int widgetId, final boolean showTime) {
        sharedPreferences.edit().putBoolean(getShowTimeKey(widgetId), showTime).apply();
    }

    private boolean isShowTime(final int widgetId) {
        return sharedPreferences.getBoolean(getShowTimeKey(widgetId), DEFAULT_SHOW_TIME);
    }

    private void showDate(final int widgetId, final boolean showDate) {
        sharedPreferences.edit().putBoolean(getShowDateKey(widgetId), showDate).apply();
    }

    private boolean isShowDate(final int widgetId) {
        return sharedPreferences.getBoolean(getShowDateKey(widgetId), DEFAULT_SHOW_DATE);
    }

    private void saveUnits(final int widgetId, final String units) {
        sharedPreferences.edit().putString(getUnitsKey(widgetId), units).apply();
    }

    private String getUnits(final int widgetId) {
        // The fallback is read from SettingsProxy at the moment of the call, so a widget without
        // saved units follows the current app setting until units are saved for it.
        return sharedPreferences.getString(getUnitsKey(widgetId), settingsRepository.getUnits());
    }

    private void saveBackgroundColor(final int widgetId, final int color) {
        sharedPreferences.edit().putInt(getColorKey(widgetId), color).apply();
    }

    /**
     * 0 is returned when no colour was saved, and the three time readers below use the same 0
     * default.
     */
    private int getBackgroundColor(final int widgetId) {
        return sharedPreferences.getInt(getColorKey(widgetId), 0);
    }

    private void saveUtcTimestamp(final int widgetId, final long utcTimestamp) {
        sharedPreferences.edit().putLong(getUtcTimestampKey(widgetId), utcTimestamp).apply();
    }

    private long getUtcTimestamp(final int widgetId) {
        return sharedPreferences.getLong(getUtcTimestampKey(widgetId), 0);
    }

    private void saveUtcOffset(final int widgetId, final long utcOffset) {
        sharedPreferences.edit().putLong(getUtcOffsetKey(widgetId), utcOffset).apply();
    }

    private long getUtcOffset(final int widgetId) {
        return sharedPreferences.getLong(getUtcOffsetKey(widgetId), 0);
    }

    private void saveLocalTimestamp(final int widgetId, final long localTimestamp) {
        sharedPreferences.edit().putLong(getLocalTimestampKey(widgetId), localTimestamp).apply();
    }

    private long getLocalTimestamp(final int widgetId) {
        return sharedPreferences.getLong(getLocalTimestampKey(widgetId), 0);
    }

    private void saveTimezone(final int widgetId, final String timeZone) {
        sharedPreferences.edit().putString(getTimezoneKey(widgetId), timeZone).apply();
    }

    private String getTimezone(final int widgetId) {
        return sharedPreferences.getString(getTimezoneKey(widgetId), "");
    }

    /**
     * Synchronized on this instance, like the two helpers below, so each single read or write of
     * the id list runs alone among calls on the same repository object.
     */
    private synchronized int getSavedWidgetCount() {
        return getSavedActiveWidgetIds().size();
    }

    private synchronized List<Integer> getSavedActiveWidgetIds() {
        final List<Integer> widgetIds = new ArrayList<Integer>();
        // The format is ids joined by commas with no spaces, so "12,7" becomes [12, 7]. An empty
        // or missing value gives an empty list, and a non-numeric entry makes parseInt throw
        // NumberFormatException.
        final String widgetIdsString = sharedPreferences.getString(WIDGET_IDS, "");
        if (TextUtils.isEmpty(widgetIdsString)) {
            return widgetIds;
        }
        final String[] widgetIdsArray = widgetIdsString.trim().split(",");
        for (final String currentWidgetId : widgetIdsArray) {
            widgetIds.add(Integer.parseInt(currentWidgetId));
        }
        return widgetIds;
    }

    private synchronized void saveActiveWidgetIDs(final List<Integer> widgetIds) {
        // Writes the inverse of the reader's format, with commas only between ids: [12, 7] writes
        // "12,7", and an empty or null list writes an empty string.
        final StringBuilder widgetIdsStringBuilder = new StringBuilder();
        if (widgetIds != null) {
            for (int pos = 0; pos < widgetIds.size(); pos++) {
                widgetIdsStringBuilder.append(String.valueOf(widgetIds.get(pos)));
                if (pos < widgetIds.size() - 1) {
                    widgetIdsStringBuilder.append(",");
                }
            }
        }
        sharedPreferences.edit().putString(WIDGET_IDS, widgetIdsStringBuilder.toString()).apply();
    }

    /**
     * Every key helper appends the decimal widget id to its prefix; prefixes must stay stable,
     * because values saved under an old key would no longer be read.
     */
    private String getLocationIdKey(final int appWidgetId) {
        return WIDGET_ID_LOCATION_ID_PREFIX + String.valueOf(appWidgetId);
    }

    private String getBackgroundConditionIdKey(final int appWidgetId) {
        return WIDGET_ID_BACKGROUND_CONDITION_PREFIX + appWidgetId;
    }

    private String getShowTimeKey(final int appWidgetId) {
        return WIDGET_ID_SHOW_TIME + appWidgetId;
    }

    private String getShowDateKey(final int appWidgetId) {
        return WIDGET_ID_SHOW_DATE + appWidgetId;
    }

    private String getUnitsKey(final int appWidgetId) {
        return WIDGET_ID_UNITS + appWidgetId;
    }

    private String getColorKey(final int appWidgetId) {
        return WIDGET_ID_BACKGROUND_COLOR + appWidgetId;
    }

    private String getUtcTimestampKey(final int appWidgetId) {
        return WIDGET_ID_UTC_TIMESTAMP + appWidgetId;
    }

    private String getUtcOffsetKey(final int appWidgetId) {
        return WIDGET_ID_UTC_OFFSET + appWidgetId;
    }

    private String getLocalTimestampKey(final int appWidgetId) {
        return WIDGET_ID_LOCAL_TIMESTAMP + appWidgetId;
    }

    private String getTimezoneKey(final int appWidgetId) {
        return WIDGET_ID_TIMEZONE + appWidgetId;
    }

}
