/*
 * Holds a background weather condition as three values (whether a station code exists, an integer
 * condition code and a night flag) and compares instances by value. Shared constants cover each
 * listed code in a day and a night form with the station flag set, plus one default with no
 * station. Static factories map an existing instance to one of those constants or to a copy with
 * the station flag flipped, and the nested Builder assembles any other combination. Because equals
 * compares fields, an instance from any of these routes matches the constant with the same three
 * values.
 */
package gr.fenvomex.freemeteo.domain.entity.weather;

public class BackgroundCondition {

    /**
     * Condition codes that have predefined constants below; other codes can still be set through
     * the Builder.
     */
    private static final int CONDITION_1 = 1;
    private static final int CONDITION_2 = 2;
    private static final int CONDITION_3 = 3;
    private static final int CONDITION_4 = 4;
    private static final int CONDITION_7 = 7;
    private static final int CONDITION_10 = 10;
    private static final int CONDITION_26 = 26;
    private static final int CONDITION_28 = 28;
    private static final int CONDITION_94 = 94;
    /**
     * Paired only with a false station flag in BACKGROUND_STATION_CONDITION_DEFAULT.
     */
    private static final int CONDITION_DEFAULT = -1;

    /**
     * Each code gets a day and a night constant, both with stationCodeExists true; the NIGHT
     * suffix is the only difference in each pair.
     */
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_1 = new BackgroundCondition(true, CONDITION_1, false);
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_1_NIGHT = new BackgroundCondition(true, CONDITION_1, true);

    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_2 = new BackgroundCondition(true, CONDITION_2, false);
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_2_NIGHT = new BackgroundCondition(true, CONDITION_2, true);

    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_3 = new BackgroundCondition(true, CONDITION_3, false);
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_3_NIGHT = new BackgroundCondition(true, CONDITION_3, true);

    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_4 = new BackgroundCondition(true, CONDITION_4, false);
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_4_NIGHT = new BackgroundCondition(true, CONDITION_4, true);

    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_7 = new BackgroundCondition(true, CONDITION_7, false);
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_7_NIGHT = new BackgroundCondition(true, CONDITION_7, true);

    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_10 = new BackgroundCondition(true, CONDITION_10, false);
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_10_NIGHT = new BackgroundCondition(true, CONDITION_10, true);

    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_26 = new BackgroundCondition(true, CONDITION_26, false);
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_26_NIGHT = new BackgroundCondition(true, CONDITION_26, true);

    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_28 = new BackgroundCondition(true, CONDITION_28, false);
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_28_NIGHT = new BackgroundCondition(true, CONDITION_28, true);

    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_94 = new BackgroundCondition(true, CONDITION_94, false);
    public static final BackgroundCondition BACKGROUND_STATION_TRUE_CONDITION_94_NIGHT = new BackgroundCondition(true, CONDITION_94, true);

    /**
     * The single shared fallback: no station, default code, day.
     */
    public static final BackgroundCondition BACKGROUND_STATION_CONDITION_DEFAULT = new BackgroundCondition(false, CONDITION_DEFAULT, false);

    private final boolean stationCodeExists;
    private final int conditionCode;
    /**
     * Not final, but nothing in this class changes it after construction.
     */
    private boolean isNight;

    /**
     * Package-private, so code outside this package obtains instances only through the constants,
     * the static factories or the Builder.
     */
    BackgroundCondition(boolean stationCodeExists, int conditionCode, boolean isNight) {
        this.stationCodeExists = stationCodeExists;
        this.conditionCode = conditionCode;
        this.isNight = isNight;
    }

    public boolean isStationCodeExists() {
        return this.stationCodeExists;
    }

    /**
     * Copies the code and night flag and inverts only the station flag, returning a new object
     * rather than a shared constant; a null argument throws NullPointerException when its fields
     * are read.
     */
    public static BackgroundCondition newInstanceToggleStationExists(BackgroundCondition backgroundCondition) {
        return new BackgroundCondition(!backgroundCondition.stationCodeExists, backgroundCondition.conditionCode, backgroundCondition.isNight);
    }

    /**
     * Keeps only the night flag of the argument; its station flag and code are discarded, so the
     * result always has stationCodeExists true and code 7.
     */
    public static BackgroundCondition newInstanceConditionCode7(BackgroundCondition backgroundCondition) {
        return backgroundCondition.isNight() ? BACKGROUND_STATION_TRUE_CONDITION_7_NIGHT : BACKGROUND_STATION_TRUE_CONDITION_7;
    }

    /**
     * Same mapping as newInstanceConditionCode7 but to code 26: night input gives the night
     * constant, otherwise the day one.
     */
    public static BackgroundCondition newInstanceConditionCode26(BackgroundCondition backgroundCondition) {
        return backgroundCondition.isNight() ? BACKGROUND_STATION_TRUE_CONDITION_26_NIGHT : BACKGROUND_STATION_TRUE_CONDITION_26;
    }

    /**
     * returns the default condition, whatever condition is given
     */
    public static BackgroundCondition newDefaultCondition(BackgroundCondition backgroundCondition) {
        // The shared constant is returned, so the argument's night flag is lost and the result is
        // always a day value.
        return BACKGROUND_STATION_CONDITION_DEFAULT;
    }

    public int getCondition() {
        return this.conditionCode;
    }

    /**
     * Private, so callers outside the class cannot read the night flag directly; the factories use
     * it to pick day or night constants.
     */
    private boolean isNight() {
        return isNight;
    }

    /**
     * Value equality over all three fields, so compare with equals rather than ==: a Builder-made
     * instance equals a constant when all fields match.
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (!(another instanceof BackgroundCondition)) return false;

        final BackgroundCondition that = (BackgroundCondition) another;
        return this.stationCodeExists == that.stationCodeExists && this.conditionCode == that.conditionCode &&
                this.isNight == that.isNight;
    }

    /**
     * Hashes the same three fields that equals compares, keeping equal objects at equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (stationCodeExists ? 1 : 0);
        // Equal ints give equal strings, so this stays consistent with equals. Example for (true,
        // 7, day): 17*31+1 = 528, 528*31 + "7".hashCode() (55) = 16423, 16423*31 + 0 = 509113.
        result = 31 * result + String.valueOf(conditionCode).hashCode();
        result = 31 * result + (isNight ? 1 : 0);
        return result;
    }

    /**
     * Prints only the station flag and code; day and night instances with the same values print
     * the same text.
     */
    @Override
    public String toString() {
        return "stationCodeExists: " + stationCodeExists + ", conditionCode: " + String.valueOf(conditionCode);
    }

    /**
     * Unset fields keep Java defaults (false, 0, false); e.g. new
     * Builder().conditionCode(7).setNight(true).build() does not equal
     * BACKGROUND_STATION_TRUE_CONDITION_7_NIGHT unless stationCodeExists(true) is also called.
     */
    public static class Builder {
        private boolean stationCodeExists;
        private int conditionCode;
        private boolean isNight;

        public Builder stationCodeExists(boolean exists) {
            stationCodeExists = exists;
            return this;
        }

        public Builder conditionCode(int code) {
            conditionCode = code;
            return this;
        }

        public Builder setNight(boolean night) {
            isNight = night;
            return this;
        }

        /**
         * Creates a new instance on each call; the builder can be reused and keeps its last
         * values.
         */
        public BackgroundCondition build() {
            return new BackgroundCondition(stationCodeExists, conditionCode, isNight);
        }
    }

}
