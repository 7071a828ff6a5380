package gr.fenvomex.freemeteo.data.network.mapper.home.weekly.chart;

import gr.fenvomex.freemeteo.data.network.parser.home.weekly.chart.values.Values;
import gr.fenvomex.freemeteo.domain.entity.home.weekly.chart.ChartValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class for Chart, which maps the parsed chart to the domain entity,
 * so that it is used by the presentation layer
 *
 * @see Values
 * @see {@link ChartValues}
 */

public class ChartMapper {
  /**
   * Never returns null: a null input yields an empty list. Each entry's day becomes the chart
   * label and its temperature the value, in input order, so two entries give two points.
   */
  public static List<ChartValues> transform(List<Values> values){
    List<ChartValues> chartValuesList = new ArrayList<>();

    if (values != null){
      // Elements are not null-checked; a null element in the list would fail on getDay().
      for (Values chartValue : values){
        ChartValues chartValues = new ChartValues();
        chartValues.setName(chartValue.getDay());
        chartValues.setValue(chartValue.getTemperature());
        chartValuesList.add(chartValues);
      }
    }

    return chartValuesList;
  }
}
