/*
 * Converts a parsed long-term forecast response into the LongTerm domain tree. It uses one static
 * transform overload per parser type, and the compiler picks the overload by the static type of
 * the argument. The top-level transform fills the scalar fields and hands each nested parser to
 * its matching overload. Those overloads recurse further, for example from the prediction to its
 * days, description, temperature and wind. On null input the current point, coordinates and
 * display overloads return null, while every other overload returns a new object with no fields
 * set.
 */
package gr.fenvomex.freemeteo.data.network.mapper.longTerm;

import gr.fenvomex.freemeteo.data.network.mapper.base.date.SolarInfoMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.satellite.SatelliteImageMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.unit.MeteorologicalMeasurementMapper;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.LongTermResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.display.DisplayParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.display.coordinates.CoordinatesParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.period.PeriodParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.point.CurrentPointParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.LongTermPredictionParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.description.LongTermDescriptionParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.predictionDay.PredictionDayParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.temperature.PredictedLongTermTemperatureParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.wind.PredictedLongTermWindParser;
import gr.fenvomex.freemeteo.data.network.parser.longTerm.prediction.wind.unit.PredictedMeteorologicalUnitParser;
import gr.fenvomex.freemeteo.domain.entity.longTerm.LongTerm;
import gr.fenvomex.freemeteo.domain.entity.longTerm.display.Display;
import gr.fenvomex.freemeteo.domain.entity.longTerm.display.coordinates.Coordinates;
import gr.fenvomex.freemeteo.domain.entity.longTerm.period.Period;
import gr.fenvomex.freemeteo.domain.entity.longTerm.point.CurrentPoint;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.LongTermPrediction;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.day.PredictionDay;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.description.LongTermDescription;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.temperature.PredictedLongTermTemperature;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.wind.PredictedLongTermWind;
import gr.fenvomex.freemeteo.domain.entity.longTerm.prediction.wind.unit.PredictedMeteorologicalUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class for Long term, which maps the parsed response to the domain entity,
 * so that it is used by the presentation layer
 *
 * @see LongTermResponseParser
 * @see {@link LongTerm}
 */

public final class LongTermMapper {

  /**
   * The private constructor keeps the class from being instantiated; all of its members are
   * static.
   */
  private LongTermMapper() {

  }

  /**
   * Never returns null: a null response yields a LongTerm with no fields set, so callers must
   * check the nested values rather than the root.
   */
  public static LongTerm transform(LongTermResponseParser longTermResponseParser) {

    LongTerm longTerm = new LongTerm();

    if (longTermResponseParser != null) {

      longTerm.setCurrentDate(longTermResponseParser.getCurrentDate());
      // Each nested call resolves to the overload for its getter's return type; the current point
      // and display may come back null, whereas period and prediction always come back as objects.
      longTerm.setCurrentPoint(transform(longTermResponseParser.getCurrentPoint()));
      longTerm.setDisplay(transform(longTermResponseParser.getDisplay()));
      longTerm.setLatestMapImage(SatelliteImageMapper.transform(longTermResponseParser.getLatestMapImage()));
      longTerm.setLatestSatelliteImage(SatelliteImageMapper.transform(longTermResponseParser.getLatestSatelliteImage()));
      longTerm.setMenuTitle(longTermResponseParser.getMenuTitle());
      longTerm.setPeriod(transform(longTermResponseParser.getPeriod()));
      longTerm.setPrediction(transform(longTermResponseParser.getPrediction()));
      longTerm.setRecordsDescription(longTermResponseParser.getRecordsDescription());
      longTerm.setUpdatedDate(longTermResponseParser.getUpdatedDate());

      // The first valid year, month and week and the next-month flag are copied as is, with no
      // range checks in this mapper.
      longTerm.setFirstValidYear(longTermResponseParser.getFirstValidYear());
      longTerm.setFirstValidMonth(longTermResponseParser.getFirstValidMonth());
      longTerm.setFirstValidWeek(longTermResponseParser.getFirstValidWeek());
      longTerm.setFirstValidWeekOnNextMonth(longTermResponseParser.isFirstValidWeekOnNextMonth());
    }

    return longTerm;
  }

  /**
   * Returns null for a null parser, so the current point of a LongTerm can be null even when the
   * response itself was present.
   */
  public static CurrentPoint transform(CurrentPointParser currentPointParser) {

    CurrentPoint currentPoint = null;

    if (currentPointParser != null) {
      currentPoint = new CurrentPoint();
      currentPoint.setCountry(currentPointParser.getCountry());
      currentPoint.setCounty(currentPointParser.getCounty());
      currentPoint.setName(currentPointParser.getName());

    }

    return currentPoint;
  }

  /**
   * Reached from the Display overload; a null coordinates parser stays null in the domain object.
   */
  public static Coordinates transform(CoordinatesParser coordinatesParser) {
    Coordinates coordinates = null;

    if (coordinatesParser != null) {
      coordinates = new Coordinates();

      coordinates.setLatitude(coordinatesParser.getLatitude());
      coordinates.setLongitude(coordinatesParser.getLongitude());
    }

    return coordinates;
  }

  public static Display transform(DisplayParser displayParser) {

    Display display = null;

    if (displayParser != null) {
      display = new Display();
      display.setWeatherCondition(displayParser.getWeatherCondition());
      display.setSolarInfo(SolarInfoMapper.transform(displayParser.getSolarInfo()));
      // This call picks the Coordinates overload, so a display without coordinates keeps a null
      // coordinates field while its condition and solar info are still set.
      display.setCoordinates(transform(displayParser.getCoordinates()));
    }

    return display;
  }

  /**
   * For a non-null parser the days field is always set to a new list, possibly empty; for a null
   * parser no setter runs and an empty prediction object is returned.
   */
  public static LongTermPrediction transform(LongTermPredictionParser longTermPredictionParser) {

    LongTermPrediction longTermPrediction = new LongTermPrediction();

    if (longTermPredictionParser != null) {
      List<PredictionDay> days = new ArrayList<>();

      if (longTermPredictionParser.getDays() != null) {
        // Each day maps to exactly one PredictionDay in order, and a null element becomes an empty
        // PredictionDay rather than null because that overload always returns a new object; days
        // [d1, null] give two entries, the second with no fields set.
        for (PredictionDayParser predictionDayParser : longTermPredictionParser.getDays()) {
          days.add(transform(predictionDayParser));
        }
      }

      longTermPrediction.setDays(days);
      // The description, temperature and wind overloads each return a non-null object, so these
      // three fields are never null when the prediction parser was present.
      longTermPrediction.setDescription(transform(longTermPredictionParser.getDescription()));
      longTermPrediction.setPredictedLongTermTemperature(transform(longTermPredictionParser.getPredictedLongTermTemperature()));
      longTermPrediction.setPredictedLongTermWind(transform(longTermPredictionParser.getPredictedLongTermWind()));
      longTermPrediction.setRecordCount(longTermPredictionParser.getRecordCount());

    }

    return longTermPrediction;

  }

  /**
   * Always returns a Period; a null parser leaves display, month, week and year unset.
   */
  public static Period transform(PeriodParser periodParser) {

    Period period = new Period();

    if (periodParser != null) {
      period.setDisplay(periodParser.getDisplay());
      period.setMonth(periodParser.getMonth());
      period.setWeek(periodParser.getWeek());
      period.setYear(periodParser.getYear());
    }

    return period;
  }

  /**
   * The adjusted maximum and minimum temperatures pass through the shared measurement mapper,
   * while day, condition, cloud condition, description and forecast day are copied unchanged.
   */
  public static PredictionDay transform(PredictionDayParser predictionDayParser) {

    PredictionDay predictionDay = new PredictionDay();

    if (predictionDayParser != null) {
      predictionDay.setDay(predictionDayParser.getDay());
      predictionDay.setCondition(predictionDayParser.getCondition());
      predictionDay.setCloudCondition(predictionDayParser.getCloudCondition());
      predictionDay.setDescription(predictionDayParser.getDescription());
      predictionDay.setAdjustedMaximumTemperature(MeteorologicalMeasurementMapper.transform(predictionDayParser.getAdjustedMaximumTemperature()));
      predictionDay.setAdjustedMinimumTemperature(MeteorologicalMeasurementMapper.transform(predictionDayParser.getAdjustedMinimumTemperature()));
      predictionDay.setForecastDay(predictionDayParser.getForecastDay());
    }

    return predictionDay;
  }

  /**
   * Copies the three text parts unchanged; a null parser gives an empty description object rather
   * than null.
   */
  public static LongTermDescription transform(LongTermDescriptionParser longTermDescriptionParser) {

    LongTermDescription longTermDescription = new LongTermDescription();

    if (longTermDescriptionParser != null) {
      longTermDescription.setDescription(longTermDescriptionParser.getDescription());
      longTermDescription.setTemperature(longTermDescriptionParser.getTemperature());
      longTermDescription.setWind(longTermDescriptionParser.getWind());
    }

    return longTermDescription;

  }

  /**
   * Returns a non-null holder whose absolute and average parts come from nested overload calls,
   * chosen by the static return types of their getters.
   */
  public static PredictedLongTermTemperature transform(PredictedLongTermTemperatureParser predictedLongTermTemperatureParser) {

    PredictedLongTermTemperature predictedLongTermTemperature = new PredictedLongTermTemperature();

    if (predictedLongTermTemperatureParser != null) {
      predictedLongTermTemperature.setAbsolute(transform(predictedLongTermTemperatureParser.getAbsolute()));
      predictedLongTermTemperature.setAverage(transform(predictedLongTermTemperatureParser.getAverage()));
    }

    return predictedLongTermTemperature;
  }

  /**
   * Maps the maximum and minimum values through the measurement mapper and copies their year
   * fields unchanged; a null parser gives an object with all four left unset.
   */
  public static PredictedMeteorologicalUnit transform(PredictedMeteorologicalUnitParser predictedMeteorologicalUnitParser) {

    PredictedMeteorologicalUnit predictedMeteorologicalUnit = new PredictedMeteorologicalUnit();

    if (predictedMeteorologicalUnitParser != null) {
      predictedMeteorologicalUnit.setMaximumValue(MeteorologicalMeasurementMapper.transform(predictedMeteorologicalUnitParser.getMaximumValue()));
      predictedMeteorologicalUnit.setMaximumYear(predictedMeteorologicalUnitParser.getMaximumYear());
      predictedMeteorologicalUnit.setMinimumValue(MeteorologicalMeasurementMapper.transform(predictedMeteorologicalUnitParser.getMinimumValue()));
      predictedMeteorologicalUnit.setMinimumYear(predictedMeteorologicalUnitParser.getMinimumYear());
    }

    return predictedMeteorologicalUnit;

  }

  /**
   * The average wind goes through a nested overload and the maximum gust through the measurement
   * mapper before the directions are copied.
   */
  public static PredictedLongTermWind transform(PredictedLongTermWindParser predictedLongTermWindParser) {

    PredictedLongTermWind predictedLongTermWind = new PredictedLongTermWind();

    if (predictedLongTermWindParser != null) {
      predictedLongTermWind.setAverage(transform(predictedLongTermWindParser.getAverage()));
      predictedLongTermWind.setMaximumGust(MeteorologicalMeasurementMapper.transform(predictedLongTermWindParser.getMaximumGust()));

      // Directions are copied into a fresh list, so later changes to the parser's list do not
      // reach the domain object; a null directions list becomes an empty one, and ["N", "NE"]
      // yields a new list ["N", "NE"].
      List<String> directions = new ArrayList<>();
      if (predictedLongTermWindParser.getDirections() != null) {
        for (String direction : predictedLongTermWindParser.getDirections()) {
          directions.add(direction);
        }
      }

      predictedLongTermWind.setDirections(directions);
    }

    return predictedLongTermWind;
  }


}
