/*
 * Picks a background mipmap resource id for a weather BackgroundCondition. A static HashMap from
 * condition keys to ids is filled once when the class loads. getIcon tries the condition itself
 * and then a station-toggled variant. After that it picks a representative condition by rain or
 * snow code range, and last the default condition. Every lookup relies on the keys built by
 * BackgroundCondition's factory methods being equal, and hashing equally, to the keys put here.
 */
package gr.fenvomex.freemeteo.model.weather;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.domain.entity.weather.BackgroundCondition;

import java.util.HashMap;
import java.util.Map;

public final class BackgroundIconMapper {
    /**
     * The ranges are inclusive, 5 to 17 for rain and 18 to 29 for snow. They do not overlap, so
     * the rain check running first never takes a snow code.
     */
    private static final int MIN_RAIN_CODE = 5;
    private static final int MAX_RAIN_CODE = 17;
    private static final int MIN_SNOW_CODE = 18;
    private static final int MAX_SNOW_CODE = 29;
    /**
     * Written only in the static block and afterwards only read by the methods below.
     */
    private static final Map<BackgroundCondition, Integer>
            backgroundConditionToIconsMap;

    static {
        backgroundConditionToIconsMap = new HashMap<>();
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_1, R.mipmap.ic_backgrounds_1);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_1_NIGHT, R.mipmap.ic_backgrounds_1_night);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_2, R.mipmap.ic_backgrounds_2);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_2_NIGHT, R.mipmap.ic_backgrounds_2_night);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_3, R.mipmap.ic_backgrounds_3);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_3_NIGHT, R.mipmap.ic_backgrounds_3_night);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_4, R.mipmap.ic_backgrounds_4);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_4_NIGHT, R.mipmap.ic_backgrounds_4_night);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_7, R.mipmap.ic_backgrounds_7);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_7_NIGHT, R.mipmap.ic_backgrounds_7_night);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_10, R.mipmap.ic_backgrounds_10);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_10_NIGHT, R.mipmap.ic_backgrounds_10_night);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_26, R.mipmap.ic_backgrounds_26);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_26_NIGHT, R.mipmap.ic_backgrounds_26_night);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_28, R.mipmap.ic_backgrounds_28);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_28_NIGHT, R.mipmap.ic_backgrounds_28_night);
        // Condition 94 reuses the condition 26 images for both day and night instead of having
        // images of its own.
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_94, R.mipmap.ic_backgrounds_26);
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_TRUE_CONDITION_94_NIGHT, R.mipmap.ic_backgrounds_26_night);

        // This is the only default entry, so the final fallback in getIcon depends on
        // newDefaultCondition producing a key equal to this one.
        backgroundConditionToIconsMap.put(BackgroundCondition.BACKGROUND_STATION_CONDITION_DEFAULT, R.mipmap.ic_background_default);
    }

    // Falls back to the toggled station flag, then the rain or snow icon, then the default icon
    public static int getIcon(BackgroundCondition backgroundCondition) {
        // An exact match wins first, for example a key that is already in the map, such as
        // condition 26 at night.
        if (backgroundConditionExists(backgroundCondition)) {
            return backgroundConditionToIconsMap.get(backgroundCondition);
        }
        // The second try uses the instance from newInstanceToggleStationExists. It is built twice,
        // once to test and once to fetch, so its equality must be stable.
        if (backgroundConditionExists(BackgroundCondition.newInstanceToggleStationExists(backgroundCondition))) {
            return backgroundConditionToIconsMap.get(BackgroundCondition.newInstanceToggleStationExists(backgroundCondition));
        }
        // For example, code 12 misses both lookups, lies in 5 to 17, and takes the
        // newInstanceConditionCode7 key.
        if (isBetweenRainConditions(backgroundCondition.getCondition())) {
            return backgroundConditionToIconsMap.get(BackgroundCondition.newInstanceConditionCode7(backgroundCondition));
        }
        // For example, code 20 lies in 18 to 29 and takes the newInstanceConditionCode26 key.
        if (isBetweenSnowConditions(backgroundCondition.getCondition())) {
            return backgroundConditionToIconsMap.get(BackgroundCondition.newInstanceConditionCode26(backgroundCondition));
        }
        // A code outside both ranges that missed the earlier lookups, such as 40 or 0, takes the
        // newDefaultCondition key.
        return backgroundConditionToIconsMap.get(BackgroundCondition.newDefaultCondition(backgroundCondition));
    }

    private static boolean backgroundConditionExists(BackgroundCondition backgroundCondition) {
        return backgroundConditionToIconsMap.containsKey(backgroundCondition);
    }

    /**
     * Inclusive bounds: 5 and 17 count as rain, while 4 and 18 do not.
     */
    private static boolean isBetweenRainConditions(int condition) {
        return condition >= MIN_RAIN_CODE && condition <= MAX_RAIN_CODE;
    }

    private static boolean isBetweenSnowConditions(int condition) {
        return condition >= MIN_SNOW_CODE && condition <= MAX_SNOW_CODE;
    }
}
