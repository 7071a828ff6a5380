/*
 * Represents a weather condition as a string code plus two flags, fog and night, and publishes
 * shared instances for the codes "1" through "49". Each instance keeps its three values in final
 * fields that only the constructor sets. The two static toggle methods do not change their
 * argument; each builds a new instance with one flag inverted. Because equals and hashCode cover
 * all three values, a toggled or newly constructed instance can stand in for the matching constant
 * in maps, sets and equality checks, but not under ==.
 */
package gr.fenvomex.freemeteo.domain.entity.hourly;

public final class WeatherCondition {

    // Weather CodeList
    private static final String CONDITION_CODE_1 = "1";
    private static final String CONDITION_CODE_2 = "2";
    private static final String CONDITION_CODE_3 = "3";
    private static final String CONDITION_CODE_4 = "4";
    private static final String CONDITION_CODE_5 = "5";
    private static final String CONDITION_CODE_6 = "6";
    private static final String CONDITION_CODE_7 = "7";
    private static final String CONDITION_CODE_8 = "8";
    private static final String CONDITION_CODE_9 = "9";
    private static final String CONDITION_CODE_10 = "10";
    private static final String CONDITION_CODE_11 = "11";
    private static final String CONDITION_CODE_12 = "12";
    private static final String CONDITION_CODE_13 = "13";
    private static final String CONDITION_CODE_14 = "14";
    private static final String CONDITION_CODE_15 = "15";
    private static final String CONDITION_CODE_16 = "16";
    private static final String CONDITION_CODE_17 = "17";
    private static final String CONDITION_CODE_18 = "18";
    private static final String CONDITION_CODE_19 = "19";
    private static final String CONDITION_CODE_20 = "20";
    private static final String CONDITION_CODE_21 = "21";
    private static final String CONDITION_CODE_22 = "22";
    private static final String CONDITION_CODE_23 = "23";
    private static final String CONDITION_CODE_24 = "24";
    private static final String CONDITION_CODE_25 = "25";
    private static final String CONDITION_CODE_26 = "26";
    private static final String CONDITION_CODE_27 = "27";
    private static final String CONDITION_CODE_28 = "28";
    private static final String CONDITION_CODE_29 = "29";
    private static final String CONDITION_CODE_30 = "30";
    private static final String CONDITION_CODE_31 = "31";
    private static final String CONDITION_CODE_32 = "32";
    private static final String CONDITION_CODE_33 = "33";
    private static final String CONDITION_CODE_34 = "34";
    private static final String CONDITION_CODE_35 = "35";
    private static final String CONDITION_CODE_36 = "36";
    private static final String CONDITION_CODE_37 = "37";
    private static final String CONDITION_CODE_38 = "38";
    private static final String CONDITION_CODE_39 = "39";
    private static final String CONDITION_CODE_40 = "40";
    private static final String CONDITION_CODE_41 = "41";
    private static final String CONDITION_CODE_42 = "42";
    private static final String CONDITION_CODE_43 = "43";
    private static final String CONDITION_CODE_44 = "44";
    private static final String CONDITION_CODE_45 = "45";
    private static final String CONDITION_CODE_46 = "46";
    private static final String CONDITION_CODE_47 = "47";
    private static final String CONDITION_CODE_48 = "48";
    private static final String CONDITION_CODE_49 = "49";


    /**
     * Codes "1" to "3" each have all four fog/night combinations. A suffix names the flags that
     * are set: _NIGHT sets night, _FOG sets fog and _FOG_NIGHT sets both, while a bare name has
     * both flags false.
     */
    public static final WeatherCondition CONDITION_1 = new WeatherCondition(CONDITION_CODE_1, false, false);
    public static final WeatherCondition CONDITION_1_NIGHT = new WeatherCondition(CONDITION_CODE_1, false, true);
    public static final WeatherCondition CONDITION_1_FOG= new WeatherCondition(CONDITION_CODE_1, true, false);
    public static final WeatherCondition CONDITION_1_FOG_NIGHT= new WeatherCondition(CONDITION_CODE_1, true, true);

    public static final WeatherCondition CONDITION_2 = new WeatherCondition(CONDITION_CODE_2, false, false);
    public static final WeatherCondition CONDITION_2_NIGHT = new WeatherCondition(CONDITION_CODE_2, false, true);
    public static final WeatherCondition CONDITION_2_FOG= new WeatherCondition(CONDITION_CODE_2, true, false);
    public static final WeatherCondition CONDITION_2_FOG_NIGHT= new WeatherCondition(CONDITION_CODE_2, true, true);

    public static final WeatherCondition CONDITION_3 = new WeatherCondition(CONDITION_CODE_3, false, false);
    public static final WeatherCondition CONDITION_3_NIGHT = new WeatherCondition(CONDITION_CODE_3, false, true);
    public static final WeatherCondition CONDITION_3_FOG= new WeatherCondition(CONDITION_CODE_3, true, false);
    public static final WeatherCondition CONDITION_3_FOG_NIGHT= new WeatherCondition(CONDITION_CODE_3, true, true);

    /**
     * Codes "4", "7", "10", "26" and "28" have only a plain constant and a _FOG constant. No night
     * constant exists for them, but weatherConditionToggleNight can still build such a value.
     */
    public static final WeatherCondition CONDITION_4 = new WeatherCondition(CONDITION_CODE_4, false, false);
    public static final WeatherCondition CONDITION_4_FOG= new WeatherCondition(CONDITION_CODE_4, true, false);

    /**
     * Codes "5", "6", "8", "9", "11" to "25", "27" and "29" have only the plain constant, with
     * both flags false.
     */
    public static final WeatherCondition CONDITION_5 = new WeatherCondition(CONDITION_CODE_5, false, false);

    public static final WeatherCondition CONDITION_6 = new WeatherCondition(CONDITION_CODE_6, false, false);

    public static final WeatherCondition CONDITION_7= new WeatherCondition(CONDITION_CODE_7, false, false);
    public static final WeatherCondition CONDITION_7_FOG= new WeatherCondition(CONDITION_CODE_7, true, false);

    public static final WeatherCondition CONDITION_8 = new WeatherCondition(CONDITION_CODE_8, false, false);

    public static final WeatherCondition CONDITION_9= new WeatherCondition(CONDITION_CODE_9, false, false);

    public static final WeatherCondition CONDITION_10= new WeatherCondition(CONDITION_CODE_10, false, false);
    public static final WeatherCondition CONDITION_10_FOG= new WeatherCondition(CONDITION_CODE_10, true, false);

    public static final WeatherCondition CONDITION_11 = new WeatherCondition(CONDITION_CODE_11, false, false);

    public static final WeatherCondition CONDITION_12= new WeatherCondition(CONDITION_CODE_12, false, false);

    public static final WeatherCondition CONDITION_13 = new WeatherCondition(CONDITION_CODE_13, false, false);

    public static final WeatherCondition CONDITION_14= new WeatherCondition(CONDITION_CODE_14, false, false);

    public static final WeatherCondition CONDITION_15 = new WeatherCondition(CONDITION_CODE_15, false, false);

    public static final WeatherCondition CONDITION_16= new WeatherCondition(CONDITION_CODE_16, false, false);

    public static final WeatherCondition CONDITION_17 = new WeatherCondition(CONDITION_CODE_17, false, false);

    public static final WeatherCondition CONDITION_18= new WeatherCondition(CONDITION_CODE_18, false, false);

    public static final WeatherCondition CONDITION_19= new WeatherCondition(CONDITION_CODE_19, false, false);

    public static final WeatherCondition CONDITION_20 = new WeatherCondition(CONDITION_CODE_20, false, false);

    public static final WeatherCondition CONDITION_21 = new WeatherCondition(CONDITION_CODE_21, false, false);

    public static final WeatherCondition CONDITION_22 = new WeatherCondition(CONDITION_CODE_22, false, false);

    public static final WeatherCondition CONDITION_23= new WeatherCondition(CONDITION_CODE_23, false, false);

    public static final WeatherCondition CONDITION_24 = new WeatherCondition(CONDITION_CODE_24, false, false);

    public static final WeatherCondition CONDITION_25 = new WeatherCondition(CONDITION_CODE_25, false, false);

    public static final WeatherCondition CONDITION_26 = new WeatherCondition(CONDITION_CODE_26, false, false);
    public static final WeatherCondition CONDITION_26_FOG = new WeatherCondition(CONDITION_CODE_26, true, false);

    public static final WeatherCondition CONDITION_27= new WeatherCondition(CONDITION_CODE_27, false, false);

    public static final WeatherCondition CONDITION_28= new WeatherCondition(CONDITION_CODE_28, false, false);
    public static final WeatherCondition CONDITION_28_FOG= new WeatherCondition(CONDITION_CODE_28, true, false);

    public static final WeatherCondition CONDITION_29 = new WeatherCondition(CONDITION_CODE_29, false, false);

    /**
     * Each code from "30" to "49" has a plain constant and a _NIGHT constant, and none of them has
     * a fog constant.
     */
    public static final WeatherCondition CONDITION_30 = new WeatherCondition(CONDITION_CODE_30, false, false);
    public static final WeatherCondition CONDITION_30_NIGHT = new WeatherCondition(CONDITION_CODE_30, false, true);

    public static final WeatherCondition CONDITION_31= new WeatherCondition(CONDITION_CODE_31, false, false);
    public static final WeatherCondition CONDITION_31_NIGHT= new WeatherCondition(CONDITION_CODE_31, false, true);

    public static final WeatherCondition CONDITION_32 = new WeatherCondition(CONDITION_CODE_32, false, false);
    public static final WeatherCondition CONDITION_32_NIGHT = new WeatherCondition(CONDITION_CODE_32, false, true);

    public static final WeatherCondition CONDITION_33= new WeatherCondition(CONDITION_CODE_33, false, false);
    public static final WeatherCondition CONDITION_33_NIGHT= new WeatherCondition(CONDITION_CODE_33, false, true);

    public static final WeatherCondition CONDITION_34 = new WeatherCondition(CONDITION_CODE_34, false, false);
    public static final WeatherCondition CONDITION_34_NIGHT = new WeatherCondition(CONDITION_CODE_34, false, true);

    public static final WeatherCondition CONDITION_35= new WeatherCondition(CONDITION_CODE_35, false, false);
    public static final WeatherCondition CONDITION_35_NIGHT= new WeatherCondition(CONDITION_CODE_35, false, true);

    public static final WeatherCondition CONDITION_36 = new WeatherCondition(CONDITION_CODE_36, false, false);
    public static final WeatherCondition CONDITION_36_NIGHT= new WeatherCondition(CONDITION_CODE_36, false, true);

    public static final WeatherCondition CONDITION_37 = new WeatherCondition(CONDITION_CODE_37, false, false);
    public static final WeatherCondition CONDITION_37_NIGHT = new WeatherCondition(CONDITION_CODE_37, false, true);

    public static final WeatherCondition CONDITION_38= new WeatherCondition(CONDITION_CODE_38, false, false);
    public static final WeatherCondition CONDITION_38_NIGHT = new WeatherCondition(CONDITION_CODE_38, false, true);

    public static final WeatherCondition CONDITION_39= new WeatherCondition(CONDITION_CODE_39, false, false);
    public static final WeatherCondition CONDITION_39_NIGHT= new WeatherCondition(CONDITION_CODE_39, false, true);

    public static final WeatherCondition CONDITION_40 = new WeatherCondition(CONDITION_CODE_40, false, false);
    public static final WeatherCondition CONDITION_40_NIGHT= new WeatherCondition(CONDITION_CODE_40, false, true);

    public static final WeatherCondition CONDITION_41= new WeatherCondition(CONDITION_CODE_41, false, false);
    public static final WeatherCondition CONDITION_41_NIGHT= new WeatherCondition(CONDITION_CODE_41, false, true);

    public static final WeatherCondition CONDITION_42 = new WeatherCondition(CONDITION_CODE_42, false, false);
    public static final WeatherCondition CONDITION_42_NIGHT= new WeatherCondition(CONDITION_CODE_42, false, true);

    public static final WeatherCondition CONDITION_43= new WeatherCondition(CONDITION_CODE_43, false, false);
    public static final WeatherCondition CONDITION_43_NIGHT= new WeatherCondition(CONDITION_CODE_43, false, true);

    public static final WeatherCondition CONDITION_44 = new WeatherCondition(CONDITION_CODE_44, false, false);
    public static final WeatherCondition CONDITION_44_NIGHT= new WeatherCondition(CONDITION_CODE_44, false, true);

    public static final WeatherCondition CONDITION_45= new WeatherCondition(CONDITION_CODE_45, false, false);
    public static final WeatherCondition CONDITION_45_NIGHT= new WeatherCondition(CONDITION_CODE_45, false, true);

    public static final WeatherCondition CONDITION_46 = new WeatherCondition(CONDITION_CODE_46, false, false);
    public static final WeatherCondition CONDITION_46_NIGHT= new WeatherCondition(CONDITION_CODE_46, false, true);

    public static final WeatherCondition CONDITION_47= new WeatherCondition(CONDITION_CODE_47, false, false);
    public static final WeatherCondition CONDITION_47_NIGHT= new WeatherCondition(CONDITION_CODE_47, false, true);

    public static final WeatherCondition CONDITION_48 = new WeatherCondition(CONDITION_CODE_48, false, false);
    public static final WeatherCondition CONDITION_48_NIGHT= new WeatherCondition(CONDITION_CODE_48, false, true);

    public static final WeatherCondition CONDITION_49 = new WeatherCondition(CONDITION_CODE_49, false, false);
    public static final WeatherCondition CONDITION_49_NIGHT= new WeatherCondition(CONDITION_CODE_49, false, true);

    /**
     * These fields are final, so an instance cannot change after construction, and the public
     * static constants can be shared between callers.
     */
    private final String conditionCode;
    private final boolean fog;
    private final boolean night;

    /**
     * The constructor is public, so callers are not limited to the constants. Any code string and
     * any flag pair can be built, including codes outside "1" to "49".
     */
    public WeatherCondition(String conditionCode, boolean fog, boolean night) {
        this.conditionCode = conditionCode;
        this.fog = fog;
        this.night = night;
    }

    /**
     * These private accessors are used by the toggle methods. Outside the class, the values can be
     * seen only through toString and equality.
     */
    private String conditionCode() {
        return conditionCode;
    }

    private boolean fog() {
        return fog;
    }

    private boolean night() {
        return night;
    }


    /**
     * Returns a new instance with the same code and fog flag and with night inverted; the argument
     * is left unchanged. For example, toggling CONDITION_30 gives code "30", fog false and night
     * true, which equals CONDITION_30_NIGHT but is a different object. Toggling CONDITION_5 gives
     * a value that matches no constant. A null argument throws NullPointerException at the first
     * accessor call.
     */
    public static WeatherCondition weatherConditionToggleNight(WeatherCondition weatherCondition) {
        return new WeatherCondition(weatherCondition.conditionCode(), weatherCondition.fog(), !weatherCondition.night());
    }

    /**
     * Works like the night toggle but keeps the code and night flag and inverts fog, so
     * CONDITION_1 becomes a value equal to CONDITION_1_FOG. Applying the toggle twice gives a
     * value equal to the starting one.
     */
    public static WeatherCondition weatherConditionToggleFog(WeatherCondition weatherCondition) {
        return new WeatherCondition(weatherCondition.conditionCode(), !weatherCondition.fog(), weatherCondition.night());
    }

    @Override
    public boolean equals(Object o) {
        // Returns true at once when both sides are the same object, for example when a shared
        // constant is compared with itself.
        if (o == this) {
            return true;
        }
        // The instanceof test is also false for null, so equals(null) returns false without
        // reaching the field comparisons.
        if (!(o instanceof WeatherCondition)) {
            return false;
        }
        WeatherCondition that = (WeatherCondition) o;
        // The codes are compared by value with a null check first, and then both flags must match.
        // Two separately built instances with code "12", fog false and night false are therefore
        // equal.
        return ((this.conditionCode == null) ? that.conditionCode == null : this.conditionCode.equals(that.conditionCode))
                && this.fog == that.fog
                && this.night == that.night;
    }

    @Override
    public int hashCode() {
        // Mixes the three values with the usual 17 and 31 multipliers, which keeps hashCode
        // consistent with equals because equal instances share code and flags. For code "1", fog
        // true and night false: 17*31+49 = 576, then 576*31+1 = 17857, then 17857*31+0 = 553567.
        int hashCode = 17;
        hashCode = 31 * hashCode + conditionCode.hashCode();
        hashCode = 31 * hashCode + (fog ? 1 : 0);
        hashCode = 31 * hashCode + (night ? 1 : 0);
        return hashCode;
    }

    @Override
    public String toString() {
        // Produces text such as "conditionCode: 30, Fog: false, Night: true".
        return "conditionCode: " + conditionCode +
                ", Fog: " + fog + ", Night: " +night;
    }
}
