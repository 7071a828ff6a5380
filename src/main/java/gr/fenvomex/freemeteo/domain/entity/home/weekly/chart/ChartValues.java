package gr.fenvomex.freemeteo.domain.entity.home.weekly.chart;

/**
 * One point of the weekly temperature chart: the day label and its temperature.
 */
public class ChartValues {

    private String name;
    private int value;

    public ChartValues() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
