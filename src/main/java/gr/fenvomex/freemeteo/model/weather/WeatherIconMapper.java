/*
 * Maps each WeatherCondition value to the mipmap icon resource used to draw it, through a lookup
 * table built once when the class is first initialised. getIcon is the only public method: it
 * tries the condition itself, then its night-toggled and fog-toggled counterparts from
 * WeatherCondition, and returns 0 when none of the three has an entry. The table is never changed
 * after the static block, so callers need no setup and no particular call order.
 */
package gr.fenvomex.freemeteo.model.weather;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.domain.entity.hourly.WeatherCondition;

import java.util.HashMap;
import java.util.Map;

public class WeatherIconMapper {

    /**
     * Keyed by enum constant, and enum hashing is identity-based, so each lookup matches exactly
     * one constant; a condition with no put below has no direct icon and depends on the fallbacks
     * in getIcon. Private and written only inside the static block.
     */
    private static final Map<WeatherCondition, Integer> conditionToWeatherIconsMap;
    static {
        // Plain HashMap filled during class initialisation; the JVM finishes this block before any
        // getIcon call can read the map, so every thread sees the completed table.
        conditionToWeatherIconsMap = new HashMap<>();

        // Conditions 1 to 3 each have all four variants: plain, night, fog, and fog at night.
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_1, R.mipmap.ic_weather_1);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_1_NIGHT, R.mipmap.ic_weather_1_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_1_FOG, R.mipmap.ic_weather_1_fog);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_1_FOG_NIGHT, R.mipmap.ic_weather_1_fog_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_2, R.mipmap.ic_weather_2);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_2_NIGHT, R.mipmap.ic_weather_2_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_2_FOG, R.mipmap.ic_weather_2_fog);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_2_FOG_NIGHT, R.mipmap.ic_weather_2_fog_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_3, R.mipmap.ic_weather_3);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_3_NIGHT, R.mipmap.ic_weather_3_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_3_FOG, R.mipmap.ic_weather_3_fog);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_3_FOG_NIGHT, R.mipmap.ic_weather_3_fog_night);
        // Conditions 4, 7, 10, 26 and 28 have only a plain and a fog entry, and 5, 6, 8, 9 and 11
        // to 25 and 27 only a plain one; any other variant of them must be resolved by the toggles
        // in getIcon or ends as 0.
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_4, R.mipmap.ic_weather_4);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_4_FOG, R.mipmap.ic_weather_4_fog);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_5, R.mipmap.ic_weather_5);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_6, R.mipmap.ic_weather_6);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_7, R.mipmap.ic_weather_7);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_7_FOG, R.mipmap.ic_weather_7_fog);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_8, R.mipmap.ic_weather_8);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_9, R.mipmap.ic_weather_9);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_10, R.mipmap.ic_weather_10);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_10_FOG, R.mipmap.ic_weather_10_fog);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_11, R.mipmap.ic_weather_11);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_12, R.mipmap.ic_weather_12);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_13, R.mipmap.ic_weather_13);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_14, R.mipmap.ic_weather_14);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_15, R.mipmap.ic_weather_15);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_16, R.mipmap.ic_weather_16);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_17, R.mipmap.ic_weather_17);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_18, R.mipmap.ic_weather_18);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_19, R.mipmap.ic_weather_19);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_20, R.mipmap.ic_weather_20);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_21, R.mipmap.ic_weather_21);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_22, R.mipmap.ic_weather_22);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_23, R.mipmap.ic_weather_23);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_24, R.mipmap.ic_weather_24);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_25, R.mipmap.ic_weather_25);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_26, R.mipmap.ic_weather_26);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_26_FOG, R.mipmap.ic_weather_26_fog);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_27, R.mipmap.ic_weather_27);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_28, R.mipmap.ic_weather_28);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_28_FOG, R.mipmap.ic_weather_28_fog);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_29, R.mipmap.ic_weather_29);
        // From here on there are no fog entries: 29 has only its plain icon and 30 to 49 each have
        // a plain and a night icon.
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_30, R.mipmap.ic_weather_30);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_30_NIGHT, R.mipmap.ic_weather_30_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_31, R.mipmap.ic_weather_31);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_31_NIGHT, R.mipmap.ic_weather_31_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_32, R.mipmap.ic_weather_32);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_32_NIGHT, R.mipmap.ic_weather_32_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_33, R.mipmap.ic_weather_33);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_33_NIGHT, R.mipmap.ic_weather_33_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_34, R.mipmap.ic_weather_34);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_34_NIGHT, R.mipmap.ic_weather_34_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_35, R.mipmap.ic_weather_35);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_35_NIGHT, R.mipmap.ic_weather_35_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_36, R.mipmap.ic_weather_36);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_36_NIGHT, R.mipmap.ic_weather_36_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_37, R.mipmap.ic_weather_37);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_37_NIGHT, R.mipmap.ic_weather_37_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_38, R.mipmap.ic_weather_38);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_38_NIGHT, R.mipmap.ic_weather_38_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_39, R.mipmap.ic_weather_39);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_39_NIGHT, R.mipmap.ic_weather_39_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_40, R.mipmap.ic_weather_40);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_40_NIGHT, R.mipmap.ic_weather_40_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_41, R.mipmap.ic_weather_41);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_41_NIGHT, R.mipmap.ic_weather_41_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_42, R.mipmap.ic_weather_42);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_42_NIGHT, R.mipmap.ic_weather_42_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_43, R.mipmap.ic_weather_43);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_43_NIGHT, R.mipmap.ic_weather_43_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_44, R.mipmap.ic_weather_44);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_44_NIGHT, R.mipmap.ic_weather_44_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_45, R.mipmap.ic_weather_45);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_45_NIGHT, R.mipmap.ic_weather_45_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_46, R.mipmap.ic_weather_46);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_46_NIGHT, R.mipmap.ic_weather_46_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_47, R.mipmap.ic_weather_47);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_47_NIGHT, R.mipmap.ic_weather_47_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_48, R.mipmap.ic_weather_48);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_48_NIGHT, R.mipmap.ic_weather_48_night);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_49, R.mipmap.ic_weather_49);
        conditionToWeatherIconsMap.put(WeatherCondition.CONDITION_49_NIGHT, R.mipmap.ic_weather_49_night);
    }

    /**
     * Returns the mipmap id for the condition, or 0 when neither the condition nor either single
     * toggle of it is a key. Each toggle is applied to the original argument: toggleFog is never
     * applied to the result of toggleNight, so no attempt flips both flags at once. Night is tried
     * before fog, so when both counterparts are mapped the night icon wins. Each branch calls its
     * toggle twice, once for containsKey and once for get.
     */
    public static int getIcon(WeatherCondition weatherCondition) {
        // Without an exact icon, fall back to the night-toggled, then the fog-toggled variant
        if (conditionToWeatherIconsMap.containsKey(weatherCondition)) {
            // containsKey is checked first because get returns null for a missing key, and
            // unboxing that null into the int return would throw NullPointerException.
            return conditionToWeatherIconsMap.get(weatherCondition);
        } else if (conditionToWeatherIconsMap.containsKey(WeatherCondition.weatherConditionToggleNight(weatherCondition))) {
            // Reached only when the argument itself is unmapped; the toggled value is computed
            // again for get rather than stored, so the toggle has to return the same constant on
            // both calls.
            return conditionToWeatherIconsMap.get(WeatherCondition.weatherConditionToggleNight(weatherCondition));
        } else if (conditionToWeatherIconsMap.containsKey(WeatherCondition.weatherConditionToggleFog(weatherCondition))) {
            // Fog fallback, tried only after the night-toggled value is also unmapped; it toggles
            // the original argument, not the night result.
            return conditionToWeatherIconsMap.get(WeatherCondition.weatherConditionToggleFog(weatherCondition));
        } else {
            // 0 matches no generated Android resource id, so callers can treat it as no icon;
            // WindDirectionMapper uses the same value as NO_RESOURCE_ID.
            return 0;
        }
    }


}
