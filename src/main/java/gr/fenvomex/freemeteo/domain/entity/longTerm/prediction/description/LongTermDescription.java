/*
 * Plain holder of three strings, each with a getter and a setter and null until set.
 */
package gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.description;

/**
 * The text summary of a long-term prediction: overall, temperature and wind.
 */
public class LongTermDescription {

    /**
     * All three are kept exactly as given, with no trimming or check for empty text.
     */
    private String description;
    private String temperature;
    private String wind;

    public LongTermDescription() {}

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }
}
