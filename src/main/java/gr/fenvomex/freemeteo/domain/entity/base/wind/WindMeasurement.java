/*
 * Holds one wind reading: a numeric direction, a text description and a world-direction text,
 * speed and gust measurements, calm and variable flags, and a warning integer. A direction of -1
 * marks the direction as invalid, and calmOrVariable() combines the two flags. The nested Builder
 * fills every field except windWarning and passes speeds through MeteorologicalMeasurement.Builder
 * rather than storing the arguments directly.
 */
package gr.fenvomex.freemeteo.domain.entity.base.wind;

import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;

/**
 * Represents a measured wind measurement.
 */
public class WindMeasurement {

    /**
     * Sentinel direction tested by isWindDirectionInvalid. A Builder that never calls direction()
     * leaves 0, which does not count as invalid.
     */
    private static final int INVALID_WIND_DIRECTION = -1;

    private long direction;
    private String description;
    private MeteorologicalMeasurement speed;
    private String worldDirection;
    private boolean isCalm;
    private boolean isVariable;
    private MeteorologicalMeasurement gustSpeed;
    /**
     * The Builder has no field for this value, so it stays 0 after build() unless setWindWarning
     * is called afterwards.
     */
    private int windWarning;

    public long getDirection() {
        return direction;
    }

    public void setDirection(long direction) {
        this.direction = direction;
    }

    public MeteorologicalMeasurement getSpeed() {
        return speed;
    }

    public void setSpeed(MeteorologicalMeasurement speed) {
        this.speed = speed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWorldDirection() {
        return worldDirection;
    }

    /**
     * The setter is spelled setWorlDirection but writes worldDirection; the Builder feeds it from
     * its worldDescription value.
     */
    public void setWorlDirection(String worlDirection) {
        this.worldDirection = worlDirection;
    }


    public boolean isCalm() {
        return isCalm;
    }

    public void setCalm(boolean calm) {
        isCalm = calm;
    }

    public boolean isVariable() {
        return isVariable;
    }

    public void setVariable(boolean variable) {
        isVariable = variable;
    }

    public MeteorologicalMeasurement getGustSpeed() {
        return gustSpeed;
    }

    public void setGustSpeed(MeteorologicalMeasurement gustSpeed) {
        this.gustSpeed = gustSpeed;
    }

    public int getWindWarning() {
        return windWarning;
    }

    public void setWindWarning(int windWarning) {
        this.windWarning = windWarning;
    }

    /**
     * Exact comparison against the sentinel, so a direction of -1 gives true and any other value,
     * including 0 or 360, gives false.
     */
    public boolean isWindDirectionInvalid() {
        return direction == INVALID_WIND_DIRECTION;
    }

    /**
     * Returns true when either flag is set; for example, calm=false with variable=true still gives
     * true.
     */
    public boolean calmOrVariable() {
        return isCalm || isVariable;
    }

    public static class Builder {
        private long direction;
        private MeteorologicalMeasurement speed;
        private String description;
        private String worldDescription;
        private boolean isCalm;
        private boolean isVariable;
        private MeteorologicalMeasurement gustSpeed;

        public Builder direction(long direction) {
            this.direction = direction;
            return this;
        }

        public Builder speed(MeteorologicalMeasurement speed) {
            // A null speed is ignored and keeps whatever was set before, or null if nothing was. A
            // non-null speed is stored as the result of
            // MeteorologicalMeasurement.Builder(speed).build() rather than as the argument itself.
            if (speed != null) {
                this.speed = new MeteorologicalMeasurement.Builder(speed).build();
            }
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder worldDescription(String worldDescription) {
            this.worldDescription = worldDescription;
            return this;
        }

        public Builder calm(boolean isCalm) {
            this.isCalm = isCalm;
            return this;
        }

        public Builder variable(boolean isVariable) {
            this.isVariable = isVariable;
            return this;
        }

        public Builder gustSpeed(MeteorologicalMeasurement gustSpeed) {
            // Rebuilds the given gust speed through MeteorologicalMeasurement.Builder, just as
            // speed() does for a non-null value.
            this.gustSpeed = new MeteorologicalMeasurement.Builder(gustSpeed).build();
            return this;
        }


        /**
         * Copies each collected value into a new WindMeasurement. worldDescription ends up in
         * worldDirection through setWorlDirection, and windWarning is left at its default of 0.
         */
        public WindMeasurement build() {
            WindMeasurement windMeasurement = new WindMeasurement();
            windMeasurement.setDirection(direction);
            windMeasurement.setSpeed(speed);
            windMeasurement.setWorlDirection(worldDescription);
            windMeasurement.setCalm(isCalm);
            windMeasurement.setVariable(isVariable);
            windMeasurement.setGustSpeed(gustSpeed);
            windMeasurement.setDescription(description);
            return windMeasurement;
        }
    }
}
