/*
 * Converts the parsed weather reading of one daily history entry into the domain
 * HistoryDailyWeatherData. Temperature, pressure, humidity, dew point and relative temperature go
 * through MeteorologicalMeasurementMapper, and wind goes through WindMapper. Station code, update
 * date, the fog flag, visibility and the text fields are copied as they are. A null parser returns
 * a new object with no fields set, so HistoryDailyDataMapper can pass a missing weather block
 * straight in.
 */
package gr.fenvomex.freemeteo.data.network.mapper.history.daily.data.weather;

import gr.fenvomex.freemeteo.data.network.mapper.base.unit.MeteorologicalMeasurementMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.wind.WindMapper;
import gr.fenvomex.freemeteo.data.network.parser.history.daily.data.weather.HistoryDailyWeatherDataParser;
import gr.fenvomex.freemeteo.domain.entity.history.daily.data.weather.HistoryDailyWeatherData;

public class HistoryDailyWeatherDataMapper {

    private HistoryDailyWeatherDataMapper() {

    }

    public static HistoryDailyWeatherData transform(HistoryDailyWeatherDataParser historyDailyWeatherDataParser){
        HistoryDailyWeatherData historyDailyWeatherData = new HistoryDailyWeatherData();

        // Without this guard, every getter below would throw on a missing block. With it, the
        // fresh object is simply returned empty.
        if (historyDailyWeatherDataParser != null) {
            historyDailyWeatherData.setTemperature(MeteorologicalMeasurementMapper.transform(historyDailyWeatherDataParser.getTemperature()));
            historyDailyWeatherData.setPressure(MeteorologicalMeasurementMapper.transform(historyDailyWeatherDataParser.getPressure()));
            historyDailyWeatherData.setStationCode(historyDailyWeatherDataParser.getStationCode());
            historyDailyWeatherData.setDateUpdated(historyDailyWeatherDataParser.getDateUpdated());
            historyDailyWeatherData.setFog(historyDailyWeatherDataParser.isFog());
            historyDailyWeatherData.setConditions(historyDailyWeatherDataParser.getConditions());
            historyDailyWeatherData.setWind(WindMapper.transform(historyDailyWeatherDataParser.getWind()));
            historyDailyWeatherData.setHumidity(MeteorologicalMeasurementMapper.transform(historyDailyWeatherDataParser.getHumidity()));
            historyDailyWeatherData.setDewPoint(MeteorologicalMeasurementMapper.transform(historyDailyWeatherDataParser.getDewPoint()));
            // Visibility is copied directly and not passed through
            // MeteorologicalMeasurementMapper, so it keeps whatever value and type the parser
            // gives it.
            historyDailyWeatherData.setVisibility(historyDailyWeatherDataParser.getVisibility());
            historyDailyWeatherData.setRelativeTemperature(MeteorologicalMeasurementMapper.transform(historyDailyWeatherDataParser.getRelativeTemperature()));
            historyDailyWeatherData.setCloudDescription(historyDailyWeatherDataParser.getCloudDescription());
            historyDailyWeatherData.setRemarks(historyDailyWeatherDataParser.getRemarks());
            historyDailyWeatherData.setPhenomenons(historyDailyWeatherDataParser.getPhenomenons());
            historyDailyWeatherData.setMetar(historyDailyWeatherDataParser.getMetar());
        }

        return historyDailyWeatherData;
    }

}
