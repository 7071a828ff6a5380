/*
 * Maps parsed hourly data into domain objects in two shapes. The first is a list of DailyForecast
 * entries, each with its own list of HourForecast items; the second is a flat HourForecast list.
 * The daily path converts hours inline inside the private DailyParser overload, while
 * hourTransform sends each hour through the private HourParser overload. Only the inline
 * conversion copies relative temperature. Null handling differs by level: a null input list gives
 * null, a null day gives a null entry, and a null hour gives a blank HourForecast.
 */
package gr.fenvomex.freemeteo.data.network.mapper.hourly;

import gr.fenvomex.freemeteo.data.network.mapper.base.date.DateMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.date.SolarInfoMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.icons.WeatherConditionMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.unit.MeteorologicalMeasurementMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.wind.WindMapper;
import gr.fenvomex.freemeteo.data.network.parser.hourly.DailyParser;
import gr.fenvomex.freemeteo.data.network.parser.hourly.HourParser;
import gr.fenvomex.freemeteo.domain.entity.hourly.DailyForecast;
import gr.fenvomex.freemeteo.domain.entity.hourly.HourForecast;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class for hourly forecast, which maps the parsed response to the domain entity,
 * so that it is used by the presentation layer
 *
 * @see DailyParser
 * @see HourParser
 * @see {@link DailyForecast}
 * @see {@link HourForecast}
 */

public class HourlyForecastMapper {

  /**
   * Returns null, not an empty list, when the input list is null; otherwise the result has the
   * same size and order as the input, with null entries where the input had null days.
   */
  public static List<DailyForecast> transform(List<DailyParser> weeklyForecastParserList) {

    List<DailyForecast> dailyForecastList = null;

    if (weeklyForecastParserList != null) {
      dailyForecastList = new ArrayList<>();
      for (DailyParser weeklyForecastParser : weeklyForecastParserList) {
        dailyForecastList.add(transform(weeklyForecastParser));
      }
    }


    return dailyForecastList;
  }

  /**
   * The hour list is built first and the day-level fields are copied afterwards, so a day whose
   * hourly list is null still gets every day field set, together with a null hour list.
   */
  private static DailyForecast transform(DailyParser weeklyForecastParser) {
    DailyForecast dailyForecast = null;
    if (weeklyForecastParser != null) {
      dailyForecast = new DailyForecast();

      List<HourForecast> hourForecastList = null;

      if (weeklyForecastParser.getHourly() != null) {
        hourForecastList = new ArrayList<>();
        // The bound i <= size - 1 is the same as i < size; an empty hourly list gives size - 1 =
        // -1, so the body never runs and the day gets an empty, non-null hour list.
        for (int i = 0; i <= weeklyForecastParser.getHourly().size() - 1; i++) {
          // The HourForecast is created before the null check and always added, so a null slot
          // still produces a blank entry: 24 hours with index 5 null give 24 forecasts, the sixth
          // with no fields set.
          HourForecast hourForecast = new HourForecast();
          HourParser hourParser = weeklyForecastParser.getHourly().get(i);
          if (hourParser != null){
            hourForecast.setWeatherCondition(WeatherConditionMapper.transform(hourParser.getWeatherConditionParser()));
            // Relative temperature is copied only on this path; HourForecast items built by
            // hourTransform leave it unset.
            hourForecast.setRelativeTemperature(MeteorologicalMeasurementMapper.transform(hourParser.getRelativeTemperature()));
            hourForecast.setDate(DateMapper.transform(hourParser.getDate()));
            hourForecast.setDescription(hourParser.getDescription());
            hourForecast.setHumidity(MeteorologicalMeasurementMapper.transform(hourParser.getHumidity()));
            hourForecast.setPrecipitation(MeteorologicalMeasurementMapper.transform(hourParser.getPercipitation()));
            hourForecast.setPressure(MeteorologicalMeasurementMapper.transform(hourParser.getPressure()));
            hourForecast.setTemperature(MeteorologicalMeasurementMapper.transform(hourParser.getTemperature()));
            hourForecast.setWind(WindMapper.transform(hourParser.getWind()));
            // The parser exposes a negative flag, so it is inverted: isNotAvailable() returning
            // true sets available to false.
            hourForecast.setAvailable(!hourParser.isNotAvailable());
          }
          hourForecastList.add(hourForecast);
        }
      }


      dailyForecast.setHourForecastList(hourForecastList);
      dailyForecast.setFormattedDate(weeklyForecastParser.getFormattedDate());
      dailyForecast.setDayOffset(weeklyForecastParser.getDayOffset());
      dailyForecast.setDayName(weeklyForecastParser.getDayName());
      dailyForecast.setMaxTemperature(MeteorologicalMeasurementMapper.transform(weeklyForecastParser.getMaxTemperature()));
      dailyForecast.setMinTemperature(MeteorologicalMeasurementMapper.transform(weeklyForecastParser.getMinTemperature()));
      dailyForecast.setMaxWind(WindMapper.transform(weeklyForecastParser.getMaxWind()));
      dailyForecast.setDate(DateMapper.transform(weeklyForecastParser.getDate()));
      dailyForecast.setDescription(weeklyForecastParser.getDescription());
      dailyForecast.setSolarInfo(SolarInfoMapper.transform(weeklyForecastParser.getSolarInfo()));
      dailyForecast.setMaxWindDescription(weeklyForecastParser.getMaxWindDescription());
      dailyForecast.setPrecipitation(MeteorologicalMeasurementMapper.transform(weeklyForecastParser.getPrecipitation()));
      dailyForecast.setLongDescription(weeklyForecastParser.getLongDescription());
      dailyForecast.setCondition(weeklyForecastParser.getCondition());

    }

    return dailyForecast;

  }

  /**
   * Flat counterpart of the daily path: null input gives null, and each element, including a null
   * one, yields exactly one HourForecast in the same position.
   */
  public static List<HourForecast> hourTransform(List<HourParser> hourParserList) {
    List<HourForecast> hourForecastList = null;
    if (hourParserList != null){
      hourForecastList = new ArrayList<>();
      for (HourParser hourForecastParser : hourParserList) {
        hourForecastList.add(transform(hourForecastParser));
      }
    }
    return hourForecastList;
  }

  /**
   * Always returns a new HourForecast; a null parser gives one with no fields set, unlike the
   * DailyParser overload, which returns null.
   */
  private static HourForecast transform(HourParser hourForecastParser){

    HourForecast hourForecast = new HourForecast();
    if(hourForecastParser != null) {
      hourForecast.setWeatherCondition(WeatherConditionMapper.transform(hourForecastParser.getWeatherConditionParser()));
      hourForecast.setDate(DateMapper.transform(hourForecastParser.getDate()));
      hourForecast.setDescription(hourForecastParser.getDescription());
      hourForecast.setHumidity(MeteorologicalMeasurementMapper.transform(hourForecastParser.getHumidity()));
      hourForecast.setPrecipitation(MeteorologicalMeasurementMapper.transform(hourForecastParser.getPercipitation()));
      hourForecast.setPressure(MeteorologicalMeasurementMapper.transform(hourForecastParser.getPressure()));
      hourForecast.setTemperature(MeteorologicalMeasurementMapper.transform(hourForecastParser.getTemperature()));
      hourForecast.setWind(WindMapper.transform(hourForecastParser.getWind()));
      hourForecast.setAvailable(!hourForecastParser.isNotAvailable());
    }
    return hourForecast;
  }
}
