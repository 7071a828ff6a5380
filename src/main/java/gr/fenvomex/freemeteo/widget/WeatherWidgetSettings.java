/*
 * Immutable snapshot of one widget's configuration: location id, display flags, units, background
 * colour and four time fields. Instances come only from the createInstance factories, which build
 * a full set, copy an existing set with new time data, or build one with the time fields zeroed.
 * Two negative location ids act as markers, tested by isPointIdForCurrentLocation and
 * isPointIdForLastLocation.
 */
package gr.fenvomex.freemeteo.widget;

public class WeatherWidgetSettings {

    /**
     * Marker location ids. Both differ from the -1 the shared-preferences repository uses for a
     * missing widget, so a widget saved with either still counts as existing there.
     */
    public static final long LAST_LOCATION_LOCATION_ID = -1001;
    public static final long LAT_LON_LOCATION_ID = -1000;
    private static final String TIMEZONE_DEFAULT = "UTC";

    private final long locationId;
    private final boolean showBackgroundConditionIcon;
    private final boolean showTime;
    private final boolean showDate;
    private final String units;
    private final int color;
    private final long utcTimestamp;
    private final long utcOffset;
    private final long localTimestamp;
    private final String timeZone;

    /**
     * Private, so every instance goes through createInstance. utcOffset comes before utcTimestamp
     * here, and since both are longs, passing them in the wrong order would still compile.
     */
    private WeatherWidgetSettings(final long locationId, final boolean showBackgroundConditionIcon,
                                  final boolean showTime, final boolean showDate, final String units, final int color,
                                  final long utcOffset, final long utcTimestamp, final long localTimestamp,
                                  final String timeZone) {
        this.locationId = locationId;
        this.showBackgroundConditionIcon = showBackgroundConditionIcon;
        this.showTime = showTime;
        this.showDate = showDate;
        this.units = units;
        this.color = color;
        this.utcTimestamp = utcTimestamp;
        this.utcOffset = utcOffset;
        this.localTimestamp = localTimestamp;
        this.timeZone = timeZone;
    }

    public static WeatherWidgetSettings
    createInstance(final long locationId, final boolean showBackgroundConditionIcon,
                   final boolean showTime, final boolean showDate, final String units, final int color,
                   final long utcOffset, final long utcTimestamp, final long localTimestamp, String timeZone) {
        return new WeatherWidgetSettings(locationId, showBackgroundConditionIcon, showTime, showDate,
                units, color, utcOffset, utcTimestamp, localTimestamp, timeZone);
    }

    /**
     * Keeps location, flags, units and colour from the given settings and takes only offset,
     * timestamps and timezone from the arguments; a null source throws NullPointerException at its
     * first getter.
     */
    public static WeatherWidgetSettings
    createInstance(final WeatherWidgetSettings weatherWidgetSettings, final long utcOffset, final long utcTimestamp,
                   final long localTimestamp, final String timeZone) {
        return createInstance(weatherWidgetSettings.getLocationId(), weatherWidgetSettings.isShowBackgroundConditionIcon(),
                weatherWidgetSettings.isShowTime(), weatherWidgetSettings.isShowDate(), weatherWidgetSettings.getUnits(),
                weatherWidgetSettings.getColor(), utcOffset, utcTimestamp, localTimestamp, timeZone);
    }

    /**
     * Sets utcOffset, utcTimestamp and localTimestamp to 0 and the timezone to an empty string,
     * the same values the repository returns for a widget whose time keys were never written.
     */
    public static WeatherWidgetSettings
    createInstance(final long locationId, final boolean showBackgroundConditionIcon,
                   final boolean showTime, final boolean showDate, final String units, final int color) {
        return createInstance(locationId, showBackgroundConditionIcon, showTime, showDate,
                units, color, 0, 0, 0, "");
    }

    public long getLocationId() {
        return locationId;
    }

    public boolean isShowBackgroundConditionIcon() {
        return showBackgroundConditionIcon;
    }

    public boolean isPointIdForCurrentLocation() {
        return locationId == LAT_LON_LOCATION_ID;
    }

    public boolean isPointIdForLastLocation() {
        return locationId == LAST_LOCATION_LOCATION_ID;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public String getUnits() {
        return units;
    }

    public int getColor() {
        return color;
    }

    public long getLocalTimestamp() {
        return localTimestamp;
    }

    public long getUtcOffset() {
        return utcOffset;
    }

    public long getUtcTimestamp() {
        return utcTimestamp;
    }

    public String getTimeZone() {
        return timeZone;
    }

}
