/*
 * Represents wind as a pair of an integer speed indicator and a compass-direction string, compared
 * by value. Constants cover sixteen lower-case direction abbreviations, each at indicators 0, 1
 * and 2, plus a no-wind value with an empty direction. The public constructor accepts any pair
 * without checking, so callers can build values beyond the constants, and equals lets such values
 * match a constant with the same indicator and direction. The fields are visible only through
 * equals, hashCode and toString.
 */
package gr.fenvomex.freemeteo.domain.entity.wind;

public final class WindDirectionCondition {

    /**
     * Naming pattern: indicator 0 goes with the LIGHT suffix, 1 with MEDIUM and 2 with SEVERE.
     */
    public static final WindDirectionCondition NORTH_LIGHT = new WindDirectionCondition(0,"n");
    public static final WindDirectionCondition NORTH_MEDIUM = new WindDirectionCondition(1,"n");
    public static final WindDirectionCondition NORTH_SEVERE = new WindDirectionCondition(2,"n");

    /**
     * Indicator 0 like the other LIGHT constants, though this name carries no LIGHT suffix.
     */
    public static final WindDirectionCondition NORTH_NORTH_EAST = new WindDirectionCondition(0,"nne");
    public static final WindDirectionCondition NORTH_NORTH_EAST_MEDIUM = new WindDirectionCondition(1,"nne");
    public static final WindDirectionCondition NORTH_NORTH_EAST_SEVERE = new WindDirectionCondition(2,"nne");

    public static final WindDirectionCondition EAST_NORTH_EAST_LIGHT = new WindDirectionCondition(0,"ene");
    public static final WindDirectionCondition EAST_NORTH_EAST_MEDIUM = new WindDirectionCondition(1,"ene");
    public static final WindDirectionCondition EAST_NORTH_EAST_SEVERE = new WindDirectionCondition(2,"ene");

    public static final WindDirectionCondition NORTH_EAST_LIGHT = new WindDirectionCondition(0,"ne");
    public static final WindDirectionCondition NORTH_EAST_MEDIUM = new WindDirectionCondition(1,"ne");
    public static final WindDirectionCondition NORTH_EAST_SEVERE = new WindDirectionCondition(2,"ne");

    /**
     * Cardinal directions use a single letter, intercardinals two letters and the in-between
     * points three letters.
     */
    public static final WindDirectionCondition EAST_LIGHT = new WindDirectionCondition(0,"e");
    public static final WindDirectionCondition EAST_MEDIUM = new WindDirectionCondition(1,"e");
    public static final WindDirectionCondition EAST_SEVERE = new WindDirectionCondition(2,"e");

    public static final WindDirectionCondition EAST_SOUTH_EAST_LIGHT = new WindDirectionCondition(0,"ese");
    public static final WindDirectionCondition EAST_SOUTH_EAST_MEDIUM = new WindDirectionCondition(1,"ese");
    public static final WindDirectionCondition EAST_SOUTH_EAST_SEVERE = new WindDirectionCondition(2,"ese");

    public static final WindDirectionCondition SOUTH_EAST_LIGHT = new WindDirectionCondition(0,"se");
    public static final WindDirectionCondition SOUTH_EAST_MEDIUM = new WindDirectionCondition(1,"se");
    public static final WindDirectionCondition SOUTH_EAST_SEVERE = new WindDirectionCondition(2,"se");

    public static final WindDirectionCondition SOUTH_SOUTH_EAST_LIGHT = new WindDirectionCondition(0,"sse");
    public static final WindDirectionCondition SOUTH_SOUTH_EAST_MEDIUM = new WindDirectionCondition(1,"sse");
    public static final WindDirectionCondition SOUTH_SOUTH_EAST_SEVERE = new WindDirectionCondition(2,"sse");

    /**
     * Southern directions follow the same three-level indicator pattern as the northern ones.
     */
    public static final WindDirectionCondition SOUTH_LIGHT = new WindDirectionCondition(0,"s");
    public static final WindDirectionCondition SOUTH_MEDIUM = new WindDirectionCondition(1,"s");
    public static final WindDirectionCondition SOUTH_SEVERE = new WindDirectionCondition(2,"s");

    public static final WindDirectionCondition SOUTH_SOUTH_WEST_LIGHT = new WindDirectionCondition(0,"ssw");
    public static final WindDirectionCondition SOUTH_SOUTH_WEST_MEDIUM = new WindDirectionCondition(1,"ssw");
    public static final WindDirectionCondition SOUTH_SOUTH_WEST_SEVERE = new WindDirectionCondition(2,"ssw");

    public static final WindDirectionCondition SOUTH_WEST_LIGHT = new WindDirectionCondition(0,"sw");
    public static final WindDirectionCondition SOUTH_WEST_MEDIUM = new WindDirectionCondition(1,"sw");
    public static final WindDirectionCondition SOUTH_WEST_SEVERE = new WindDirectionCondition(2,"sw");

    /**
     * Western directions, including the three-letter in-between points, follow the same layout.
     */
    public static final WindDirectionCondition WEST_LIGHT = new WindDirectionCondition(0,"w");
    public static final WindDirectionCondition WEST_MEDIUM = new WindDirectionCondition(1,"w");
    public static final WindDirectionCondition WEST_SEVERE = new WindDirectionCondition(2,"w");

    public static final WindDirectionCondition WEST_SOUTH_WEST_LIGHT = new WindDirectionCondition(0,"wsw");
    public static final WindDirectionCondition WEST_SOUTH_WEST_MEDIUM = new WindDirectionCondition(1,"wsw");
    public static final WindDirectionCondition WEST_SOUTH_WEST_SEVERE = new WindDirectionCondition(2,"wsw");

    public static final WindDirectionCondition WEST_NORTH_WEST_LIGHT = new WindDirectionCondition(0,"wnw");
    public static final WindDirectionCondition WEST_NORTH_WEST_MEDIUM = new WindDirectionCondition(1,"wnw");
    public static final WindDirectionCondition WEST_NORTH_WEST_SEVERE = new WindDirectionCondition(2,"wnw");

    public static final WindDirectionCondition NORTH_WEST_LIGHT = new WindDirectionCondition(0,"nw");
    public static final WindDirectionCondition NORTH_WEST_MEDIUM = new WindDirectionCondition(1,"nw");
    public static final WindDirectionCondition NORTH_WEST_SEVERE = new WindDirectionCondition(2,"nw");

    public static final WindDirectionCondition NORTH_NORTH_WEST_LIGHT = new WindDirectionCondition(0,"nnw");
    public static final WindDirectionCondition NORTH_NORTH_WEST_MEDIUM = new WindDirectionCondition(1,"nnw");
    public static final WindDirectionCondition NORTH_NORTH_WEST_SEVERE = new WindDirectionCondition(2,"nnw");

    /**
     * Indicator 0 with an empty direction; any new WindDirectionCondition(0, "") equals this
     * constant, and it differs from the three-letter-free light constants only by the direction
     * string.
     */
    public static final WindDirectionCondition NO_WIND = new WindDirectionCondition(0,"");

    /**
     * Unchecked int; the constants use only 0, 1 and 2, but the constructor accepts any value.
     */
    private final int windSpeedIndicator;
    /**
     * Compared case-sensitively in equals, so "N" does not match the "n" constants; may be null.
     */
    private final String windDirection;

    /**
     * Public and without validation, so any indicator, any string or null can be stored.
     */
    public WindDirectionCondition(int windSpeedIndicator, String windDirection) {
        this.windSpeedIndicator = windSpeedIndicator;
        this.windDirection = windDirection;
    }

    /**
     * Two instances are equal when both indicators match and both directions are null or equal
     * strings, so a null direction never throws here.
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (!(another instanceof WindDirectionCondition)) return false;
        final WindDirectionCondition that = (WindDirectionCondition) another;
        return this.windSpeedIndicator == that.windSpeedIndicator &&
        (this.windDirection == null ? that.windDirection == null : this.windDirection.equals(that.windDirection));
    }

    /**
     * Combines the same two fields as equals; a null direction contributes 0. Example for (0,
     * "n"): 17*31 + 0 = 527, then 527*31 + "n".hashCode() (110) = 16447.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + windSpeedIndicator;
        result = 31 * result + (windDirection == null ? 0 : windDirection.hashCode());
        return result;
    }

    /**
     * Shows both fields; a null direction prints as "null" and NO_WIND prints an empty direction.
     */
    @Override
    public String toString() {
        return "windSpeedIndicator: " + windSpeedIndicator + ", windDirection: " + windDirection;
    }

}
