package gr.fenvomex.freemeteo.domain.entity.base.unit;

/**
 * One measured value (temperature, pressure, wind speed, ...) with the text the server formatted
 * for it and its unit. hasValue tells a real reading apart from a missing one that reads 0.
 */
public class MeteorologicalMeasurement {

    private boolean hasValue;
    private double value;
    private String formattedValue;
    private String unit;

    public MeteorologicalMeasurement() {}

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Copies a measurement, so that the copy does not change with the original. A null source
     * builds null: a missing measurement stays missing.
     */
    public static class Builder {
        private final MeteorologicalMeasurement source;

        public Builder(MeteorologicalMeasurement source) {
            this.source = source;
        }

        public MeteorologicalMeasurement build() {
            if (source == null) {
                return null;
            }
            MeteorologicalMeasurement meteorologicalMeasurement = new MeteorologicalMeasurement();
            meteorologicalMeasurement.setHasValue(source.hasValue);
            meteorologicalMeasurement.setValue(source.value);
            meteorologicalMeasurement.setFormattedValue(source.formattedValue);
            meteorologicalMeasurement.setUnit(source.unit);
            return meteorologicalMeasurement;
        }
    }
}
