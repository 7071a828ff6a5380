/*
 * Translates wind data into display values through two independent lookup tables built once during
 * class initialisation. getIcon turns a WindDirectionCondition into a mipmap arrow resource, and
 * getDegrees turns a compass abbreviation string into the text of the degree range it covers.
 * Neither method throws on an unknown key: they return NO_RESOURCE_ID and an empty string
 * respectively. Since the tables share nothing, the two methods can be called in any order.
 */
package gr.fenvomex.freemeteo.model.wind;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.domain.entity.wind.WindDirectionCondition;

import java.util.HashMap;
import java.util.Map;

public class WindDirectionMapper {

    /**
     * Package-private sentinel returned by getIcon for an unmapped condition; 0 matches no
     * generated Android resource id, so views can check for it before setting an image.
     */
    static final int NO_RESOURCE_ID = 0;

    /**
     * Holds 49 entries: 16 compass points at three levels each, plus NO_WIND. For each direction
     * the first key uses the unprefixed arrow, the _MEDIUM key the yellow_ variant and the _SEVERE
     * key the red_ variant of the same direction. Assigned only in the static block.
     */
    private static Map<WindDirectionCondition, Integer> worldDirectionToIconResources;
    /**
     * Maps a 16-point compass abbreviation to the text of its degree range; keys are plain strings
     * rather than WindDirectionCondition, so this table has no link to the icon table.
     */
    private static Map<String, String> worldDirectionDegrees;

    static {
        // Both maps are filled here during class initialisation, which the JVM completes before
        // either getter can run, and neither is written afterwards.
        worldDirectionToIconResources = new HashMap<>();
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_LIGHT, R.mipmap.ic_wind_direction_north);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_MEDIUM, R.mipmap.ic_wind_direction_yellow_north);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_SEVERE, R.mipmap.ic_wind_direction_red_north);
        // NORTH_NORTH_EAST takes the unprefixed arrow, the role the _LIGHT keys have for the other
        // directions.
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_NORTH_EAST, R.mipmap.ic_wind_direction_north_north_east);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_NORTH_EAST_MEDIUM, R.mipmap.ic_wind_direction_yellow_north_north_east);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_NORTH_EAST_SEVERE, R.mipmap.ic_wind_direction_red_north_north_east);
        // East-north-east is listed before north-east; order does not matter in a HashMap, only
        // that each key appears once, since a repeated put would replace the earlier icon.
        worldDirectionToIconResources.put(WindDirectionCondition.EAST_NORTH_EAST_LIGHT, R.mipmap.ic_wind_direction_east_north_east);
        worldDirectionToIconResources.put(WindDirectionCondition.EAST_NORTH_EAST_MEDIUM, R.mipmap.ic_wind_direction_yellow_east_north_east);
        worldDirectionToIconResources.put(WindDirectionCondition.EAST_NORTH_EAST_SEVERE, R.mipmap.ic_wind_direction_red_east_north_east);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_EAST_LIGHT, R.mipmap.ic_wind_direction_north_east);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_EAST_MEDIUM, R.mipmap.ic_wind_direction_yellow_north_east);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_EAST_SEVERE, R.mipmap.ic_wind_direction_red_north_east);
        worldDirectionToIconResources.put(WindDirectionCondition.EAST_LIGHT, R.mipmap.ic_wind_direction_east);
        worldDirectionToIconResources.put(WindDirectionCondition.EAST_MEDIUM, R.mipmap.ic_wind_direction_yellow_east);
        worldDirectionToIconResources.put(WindDirectionCondition.EAST_SEVERE, R.mipmap.ic_wind_direction_red_east);
        worldDirectionToIconResources.put(WindDirectionCondition.EAST_SOUTH_EAST_LIGHT, R.mipmap.ic_wind_direction_east_south_east);
        worldDirectionToIconResources.put(WindDirectionCondition.EAST_SOUTH_EAST_MEDIUM, R.mipmap.ic_wind_direction_yellow_east_south_east);
        worldDirectionToIconResources.put(WindDirectionCondition.EAST_SOUTH_EAST_SEVERE, R.mipmap.ic_wind_direction_red_east_south_east);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_EAST_LIGHT, R.mipmap.ic_wind_direction_south_east);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_EAST_MEDIUM, R.mipmap.ic_wind_direction_yellow_south_east);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_EAST_SEVERE, R.mipmap.ic_wind_direction_red_south_east);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_SOUTH_EAST_LIGHT, R.mipmap.ic_wind_direction_south_south_east);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_SOUTH_EAST_MEDIUM, R.mipmap.ic_wind_direction_yellow_south_south_east);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_SOUTH_EAST_SEVERE, R.mipmap.ic_wind_direction_red_south_south_east);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_LIGHT, R.mipmap.ic_wind_direction_south);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_MEDIUM, R.mipmap.ic_wind_direction_yellow_south);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_SEVERE, R.mipmap.ic_wind_direction_red_south);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_SOUTH_WEST_LIGHT, R.mipmap.ic_wind_direction_south_south_west);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_SOUTH_WEST_MEDIUM, R.mipmap.ic_wind_direction_yellow_south_south_west);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_SOUTH_WEST_SEVERE, R.mipmap.ic_wind_direction_red_south_south_west);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_WEST_LIGHT, R.mipmap.ic_wind_direction_south_west);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_WEST_MEDIUM, R.mipmap.ic_wind_direction_yellow_south_west);
        worldDirectionToIconResources.put(WindDirectionCondition.SOUTH_WEST_SEVERE, R.mipmap.ic_wind_direction_red_south_west);
        worldDirectionToIconResources.put(WindDirectionCondition.WEST_LIGHT, R.mipmap.ic_wind_direction_west);
        worldDirectionToIconResources.put(WindDirectionCondition.WEST_MEDIUM, R.mipmap.ic_wind_direction_yellow_west);
        worldDirectionToIconResources.put(WindDirectionCondition.WEST_SEVERE, R.mipmap.ic_wind_direction_red_west);
        worldDirectionToIconResources.put(WindDirectionCondition.WEST_SOUTH_WEST_LIGHT, R.mipmap.ic_wind_direction_west_south_west);
        worldDirectionToIconResources.put(WindDirectionCondition.WEST_SOUTH_WEST_MEDIUM, R.mipmap.ic_wind_direction_yellow_west_south_west);
        worldDirectionToIconResources.put(WindDirectionCondition.WEST_SOUTH_WEST_SEVERE, R.mipmap.ic_wind_direction_red_west_south_west);
        worldDirectionToIconResources.put(WindDirectionCondition.WEST_NORTH_WEST_LIGHT, R.mipmap.ic_wind_direction_west_north_west);
        worldDirectionToIconResources.put(WindDirectionCondition.WEST_NORTH_WEST_MEDIUM, R.mipmap.ic_wind_direction_yellow_west_north_west);
        worldDirectionToIconResources.put(WindDirectionCondition.WEST_NORTH_WEST_SEVERE, R.mipmap.ic_wind_direction_red_west_north_west);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_WEST_LIGHT, R.mipmap.ic_wind_direction_north_west);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_WEST_MEDIUM, R.mipmap.ic_wind_direction_yellow_north_west);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_WEST_SEVERE, R.mipmap.ic_wind_direction_red_north_west);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_NORTH_WEST_LIGHT, R.mipmap.ic_wind_direction_north_north_west);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_NORTH_WEST_MEDIUM, R.mipmap.ic_wind_direction_yellow_north_north_west);
        worldDirectionToIconResources.put(WindDirectionCondition.NORTH_NORTH_WEST_SEVERE, R.mipmap.ic_wind_direction_red_north_north_west);
        // NO_WIND has its own icon, so calm input returns a real resource rather than
        // NO_RESOURCE_ID.
        worldDirectionToIconResources.put(WindDirectionCondition.NO_WIND, R.mipmap.ic_no_wind);

        worldDirectionDegrees = new HashMap<>();
        // Ranges are whole degrees, 22 or 23 wide, and together cover 0 to 359 with no gap or
        // overlap; north wraps across 0, so its text runs from 350 to 11. For example 12 to 34
        // spans 23 values and 35 to 56 spans 22.
        worldDirectionDegrees.put("n", "350° - 11°");
        worldDirectionDegrees.put("nne", "12° - 34°");
        worldDirectionDegrees.put("ne", "35° - 56°");
        worldDirectionDegrees.put("ene", "57° - 79°");
        worldDirectionDegrees.put("e", "80° - 101°");
        worldDirectionDegrees.put("ese", "102° - 124°");
        worldDirectionDegrees.put("se", "125° - 146°");
        worldDirectionDegrees.put("sse", "147° - 169°");
        worldDirectionDegrees.put("s", "170° - 191°");
        worldDirectionDegrees.put("ssw", "192° - 214°");
        worldDirectionDegrees.put("sw", "215° - 236°");
        worldDirectionDegrees.put("wsw", "237° - 259°");
        worldDirectionDegrees.put("w", "260° - 281°");
        worldDirectionDegrees.put("wnw", "282° - 304°");
        worldDirectionDegrees.put("nw", "305° - 326°");
        worldDirectionDegrees.put("nnw", "327° - 349°");
        // The same 16 ranges again under upper-case keys, since HashMap lookup is case-sensitive;
        // mixed case such as "Nne" matches neither set and yields an empty string.
        worldDirectionDegrees.put("N", "350° - 11°");
        worldDirectionDegrees.put("NNE", "12° - 34°");
        worldDirectionDegrees.put("NE", "35° - 56°");
        worldDirectionDegrees.put("ENE", "57° - 79°");
        worldDirectionDegrees.put("E", "80° - 101°");
        worldDirectionDegrees.put("ESE", "102° - 124°");
        worldDirectionDegrees.put("SE", "125° - 146°");
        worldDirectionDegrees.put("SSE", "147° - 169°");
        worldDirectionDegrees.put("S", "170° - 191°");
        worldDirectionDegrees.put("SSW", "192° - 214°");
        worldDirectionDegrees.put("SW", "215° - 236°");
        worldDirectionDegrees.put("WSW", "237° - 259°");
        worldDirectionDegrees.put("W", "260° - 281°");
        worldDirectionDegrees.put("WNW", "282° - 304°");
        worldDirectionDegrees.put("NW", "305° - 326°");
        worldDirectionDegrees.put("NNW", "327° - 349°");
    }

    /**
     * Looks up the arrow for the condition, returning NO_RESOURCE_ID for any key not put above,
     * including null, which a HashMap accepts as a lookup key. containsKey guards the get so that
     * a missing entry never reaches the unboxing to int, which would throw on null.
     */
    public static int getIcon(WindDirectionCondition windDirectionCondition) {
        if (worldDirectionToIconResources.containsKey(windDirectionCondition)) {
            return worldDirectionToIconResources.get(windDirectionCondition);
        } else {
            return NO_RESOURCE_ID;
        }
    }

    /**
     * Returns the degree-range text for an abbreviation, e.g. "SW" or "sw" gives "215° - 236°",
     * and an empty string for anything else, including null, surrounding spaces or mixed case; the
     * input is not trimmed or case-folded here.
     */
    public static String getDegrees(String direction) {
        if (worldDirectionDegrees.containsKey(direction)) {
            return worldDirectionDegrees.get(direction);
        } else {
            return "";
        }
    }

}
