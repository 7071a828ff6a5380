/*
 * Converts a parsed weekly response into a WeeklyForecast domain object. The shared base mappers
 * handle alerts, images, chart values and the measurements of each day. The public transform
 * copies the top-level fields, then passes each day parser to the private overload and stores the
 * resulting list. Both overloads fill their result only from a non-null parser: the public one
 * still returns an empty WeeklyForecast, while the private one returns null.
 */
package gr.fenvomex.freemeteo.data.network.mapper.home.weekly;

import gr.fenvomex.freemeteo.data.network.mapper.base.alert.WeatherAlertMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.date.DateMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.date.SolarInfoMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.satellite.SatelliteImageMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.unit.MeteorologicalMeasurementMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.wind.WindMapper;
import gr.fenvomex.freemeteo.data.network.mapper.home.weekly.chart.ChartMapper;
import gr.fenvomex.freemeteo.data.network.parser.home.weekly.WeeklyParser;
import gr.fenvomex.freemeteo.data.network.parser.home.weekly.WeeklyResponseParser;
import gr.fenvomex.freemeteo.domain.entity.home.weekly.WeeklyForecast;
import gr.fenvomex.freemeteo.domain.entity.home.weekly.item.WeeklyForecastItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class for WeeklyForecastResponse, which maps the parsed response to the domain entity,
 * so that it is used by the presentation layer
 *
 * @see WeeklyResponseParser
 * @see {@link WeeklyForecast}
 */

public final class WeeklyForecastResponseMapper {

  /**
   * Returns a new WeeklyForecast on every call; for a null parser no setter runs, so callers get
   * an object with its fields left at their defaults rather than null.
   */
  public static WeeklyForecast transform(WeeklyResponseParser weeklyResponseParser){
    WeeklyForecast weeklyForecast = new WeeklyForecast();
    if (weeklyResponseParser != null){
      weeklyForecast.setLocationName(weeklyResponseParser.getLocationName());
      weeklyForecast.setUpdateDate(weeklyResponseParser.getUpdateDate());
      weeklyForecast.setWeatherAlert(WeatherAlertMapper.transform(weeklyResponseParser.getWeatherAlert()));
      weeklyForecast.setSatelliteImage(SatelliteImageMapper.transform(weeklyResponseParser.getLatestSatelliteImage()));
      weeklyForecast.setMapImage(SatelliteImageMapper.transform(weeklyResponseParser.getLatestMapImage()));
      // ChartMapper turns a null values list into an empty list, but the chart object itself is
      // dereferenced here, so a non-null parser is expected to carry a chart.
      weeklyForecast.setChartValues(ChartMapper.transform(weeklyResponseParser.getChart().getValues()));
      List<WeeklyForecastItem> weeklyForecastList = new ArrayList<>();
      // The day list is iterated directly, so it must be non-null; order is kept one to one, and
      // [p1, null, p3] yields [item1, null, item3] because the private overload returns null for a
      // null element and that null is added as is.
      for (WeeklyParser weeklyParser : weeklyResponseParser.getWeeklyParserList()){
        weeklyForecastList.add(transform(weeklyParser));
      }
      weeklyForecast.setWeeklyForecastList(weeklyForecastList);
    }

    return weeklyForecast;
  }



  /**
   * Builds one item per day, copying text fields and flags unchanged and mapping temperatures,
   * precipitation, wind, date and solar info through the base mappers; returns null, not an empty
   * item, for a null day parser.
   */
  private static WeeklyForecastItem transform(WeeklyParser weeklyParser){
    WeeklyForecastItem weeklyForecastItem = null;

    if (weeklyParser != null){
      weeklyForecastItem = new WeeklyForecastItem();

      weeklyForecastItem.setDayOffset(weeklyParser.getDayOffset());
      weeklyForecastItem.setDayName(weeklyParser.getDayName());
      weeklyForecastItem.setMaxTemperature(MeteorologicalMeasurementMapper.transform(weeklyParser.getMaxTemperature()));
      weeklyForecastItem.setMinTemperature(MeteorologicalMeasurementMapper.transform(weeklyParser.getMinTemperature()));
      weeklyForecastItem.setMaxWind(WindMapper.transform(weeklyParser.getMaxWind()));
      weeklyForecastItem.setDate(DateMapper.transform(weeklyParser.getDate()));
      weeklyForecastItem.setDescription(weeklyParser.getDescription());
      weeklyForecastItem.setSolarInfo(SolarInfoMapper.transform(weeklyParser.getSolarInfo()));
      weeklyForecastItem.setMaxWindDescription(weeklyParser.getMaxWindDescription());
      weeklyForecastItem.setPrecipitation(MeteorologicalMeasurementMapper.transform(weeklyParser.getPrecipitation()));
      weeklyForecastItem.setLongDescription(weeklyParser.getLongDescription());
      weeklyForecastItem.setCondition(weeklyParser.getCondition());
      weeklyForecastItem.setNight(weeklyParser.isNight());
    }

    return weeklyForecastItem;
  }
}
