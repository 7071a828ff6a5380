/*
 * Assembles a CurrentForecast from the current-conditions response. The name, local date, update
 * date, weather alert, images, hourly list and timestamps come from the outer response, and the
 * observed conditions come from its nested current block. Measurements go through
 * MeteorologicalMeasurementMapper, dates through DateMapper, wind through WindMapper, the alert
 * through WeatherAlertMapper, images through SatelliteImageMapper, and hourly entries through
 * HourlyForecastMapper.hourTransform. Unlike the history mappers, transform is an instance method,
 * so callers need a CurrentForecastMapper object.
 */
package gr.fenvomex.freemeteo.data.network.mapper.home.current;

import gr.fenvomex.freemeteo.data.network.mapper.base.alert.WeatherAlertMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.date.DateMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.satellite.SatelliteImageMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.unit.MeteorologicalMeasurementMapper;
import gr.fenvomex.freemeteo.data.network.mapper.base.wind.WindMapper;
import gr.fenvomex.freemeteo.data.network.mapper.hourly.HourlyForecastMapper;
import gr.fenvomex.freemeteo.data.network.parser.home.current.CurrentParser;
import gr.fenvomex.freemeteo.data.network.parser.home.current.CurrentResponseParser;
import gr.fenvomex.freemeteo.domain.entity.home.current.CurrentForecast;

public class CurrentForecastMapper {

    public CurrentForecast transform(CurrentResponseParser parser) {
        // The response itself is dereferenced with no null check, so callers must pass a non-null
        // parser. Only the nested current block is guarded.
        CurrentParser currentParser = parser.getCurrentForecast();
        CurrentForecast currentForecast = new CurrentForecast();
        // The whole mapping depends on the nested block. When it is null, even the outer fields
        // such as name, images and hourly list are left unset, and an empty CurrentForecast is
        // returned.
        if (currentParser != null) {
            currentForecast.setName(parser.getName());
            currentForecast.setLocalDate(parser.getLocalDate());
            currentForecast.setVisibility(currentParser.getVisibility());
            currentForecast.setStationCode(currentParser.getStationCode());
            currentForecast.setUpdateDate(parser.getUpdateDate());
            currentForecast.setDistance(currentParser.getDistance());
            currentForecast.setTemperature(MeteorologicalMeasurementMapper.transform(currentParser.getTemperature()));
            currentForecast.setPressure(MeteorologicalMeasurementMapper.transform(currentParser.getPressure()));
            currentForecast.setWeatherAlert(WeatherAlertMapper.transform(parser.getWeatherAlert()));
            currentForecast.setHumidity(MeteorologicalMeasurementMapper.transform(currentParser.getHumidity()));
            currentForecast.setDate(DateMapper.transform(currentParser.getDate()));
            currentForecast.setWind(WindMapper.transform(currentParser.getWind()));
            currentForecast.setDescription(currentParser.getDescription());
            currentForecast.setRemarks(currentParser.getRemarks());
            currentForecast.setCloudDescription(currentParser.getCloudDescription());
            currentForecast.setPhenomena(currentParser.getPhenomena());
            currentForecast.setConditionCode(currentParser.getConditionCode());
            currentForecast.setBackgroundConditionCode(currentParser.getBackgroundCode());
            currentForecast.setNight(currentParser.isNight());
            // This date and the measured date above are mapped separately, both through
            // DateMapper. The outer update date set earlier is copied unchanged instead.
            currentForecast.setUpdatedDate(DateMapper.transform(currentParser.getUpdatedDate()));
            currentForecast.setLatestReport(currentParser.getLatestReport());
            currentForecast.setSatelliteImage(SatelliteImageMapper.transform(parser.getLatestSatelliteImage()));
            currentForecast.setMapImage(SatelliteImageMapper.transform(parser.getLatestMapImage()));
            currentForecast.setHourForecastList(HourlyForecastMapper.hourTransform(parser.getHourly()));
            currentForecast.setLocalTimeStamp(parser.getLocalTimeStamp());
            currentForecast.setUtcTimeStamp(parser.getUtcTimeStamp());
            currentForecast.setUtcOffset(parser.getUtcOffset());
        }
        return currentForecast;
    }
}
