/*
 * Gson maps one wind reading from JSON into read-only fields: a direction, text descriptions, calm
 * and variable flags, an integer WindWarning, and the speed and gust speed as nested
 * MeteorologicalUnitParser values.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.wind;

import com.google.gson.annotations.SerializedName;

import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;

/**
 * Wind parser
 */
public class WindParser {
    /**
     * Read as a whole number; a missing Direction key leaves 0, which looks the same as an
     * explicit 0.
     */
    @SerializedName("Direction")
    private long direction;
    @SerializedName("Description")
    private String description;
    @SerializedName("WorldDirection")
    private String worldDirection;
    @SerializedName("IsCalm")
    private boolean calm;
    @SerializedName("IsVariable")
    private boolean variable;
    @SerializedName("WindWarning")
    private int windWarning;

    /**
     * When Speed or GustSpeed is absent, the getter returns null rather than an empty unit.
     */
    @SerializedName("Speed")
    private MeteorologicalUnitParser speed;
    @SerializedName("GustSpeed")
    private MeteorologicalUnitParser gustSpeed;

    public long getDirection() {
        return direction;
    }

    public MeteorologicalUnitParser getSpeed() {
        return speed;
    }

    public String getDescription() {
        return description;
    }

    public String getWorldDirection() {
        return worldDirection;
    }

    public boolean isCalm() {
        return calm;
    }

    public boolean isVariable() {
        return variable;
    }

    public MeteorologicalUnitParser getGustSpeed() {
        return gustSpeed;
    }

    public int getWindWarning() {
        return windWarning;
    }
}
