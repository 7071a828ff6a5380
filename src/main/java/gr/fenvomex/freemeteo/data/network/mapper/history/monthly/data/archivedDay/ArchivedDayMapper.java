/*
 * Converts the parsed archived observations for one day into the domain ArchivedDay. Temperatures,
 * wind speeds and gust, mean dew point, mean sea level pressure, precipitation and snow depth pass
 * through MeteorologicalMeasurementMapper. The date, icon, mean station pressure, mean visibility
 * and the flags for fog, hail, rain, snow, thunder and tornado are copied unchanged. A null parser
 * returns a new ArchivedDay with nothing set.
 */
package gr.fenvomex.freemeteo.data.network.mapper.history.monthly.data.archivedDay;

import gr.fenvomex.freemeteo.data.network.mapper.base.unit.MeteorologicalMeasurementMapper;
import gr.fenvomex.freemeteo.data.network.parser.history.monthly.data.archivedDay.ArchivedDayParser;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.data.archivedDay.ArchivedDay;

public class ArchivedDayMapper {

    private ArchivedDayMapper() {

    }

    public static ArchivedDay transform(ArchivedDayParser archivedDayParser){
        ArchivedDay archivedDay = new ArchivedDay();

        if (archivedDayParser != null) {
            archivedDay.setDate(archivedDayParser.getDate());
            archivedDay.setFog(archivedDayParser.isFog());
            archivedDay.setHail(archivedDayParser.isHail());
            archivedDay.setIcon(archivedDayParser.getIcon());
            archivedDay.setMaxTemperature(MeteorologicalMeasurementMapper.transform(archivedDayParser.getMaxTemperature()));
            archivedDay.setMaxWindGust(MeteorologicalMeasurementMapper.transform(archivedDayParser.getMaxWindGust()));
            archivedDay.setMaxWindSpeed(MeteorologicalMeasurementMapper.transform(archivedDayParser.getMaxWindSpeed()));
            archivedDay.setMeanDewPoint(MeteorologicalMeasurementMapper.transform(archivedDayParser.getMeanDewPoint()));
            archivedDay.setMeanSeaLevelPressure(MeteorologicalMeasurementMapper.transform(archivedDayParser.getMeanSeaLevelPressure()));
            // Mean station pressure is copied exactly as the parser provides it. Mean sea level
            // pressure, just above, is converted through MeteorologicalMeasurementMapper, so a
            // change to one path does not affect the other.
            archivedDay.setMeanStationPressure(archivedDayParser.getMeanStationPressure());
            archivedDay.setMeanTemperature(MeteorologicalMeasurementMapper.transform(archivedDayParser.getMeanTemperature()));
            archivedDay.setMeanVisibility(archivedDayParser.getMeanVisibility());
            archivedDay.setMeanWindSpeed(MeteorologicalMeasurementMapper.transform(archivedDayParser.getMeanWindSpeed()));
            archivedDay.setMinTemperature(MeteorologicalMeasurementMapper.transform(archivedDayParser.getMinTemperature()));
            archivedDay.setPrecipitation(MeteorologicalMeasurementMapper.transform(archivedDayParser.getPrecipitation()));
            // The weather flags are read with is-getters and copied directly, so each one keeps
            // the parser's value without any conversion.
            archivedDay.setRain(archivedDayParser.isRain());
            archivedDay.setSnow(archivedDayParser.isSnow());
            archivedDay.setSnowDepth(MeteorologicalMeasurementMapper.transform(archivedDayParser.getSnowDepth()));
            archivedDay.setThunder(archivedDayParser.isThunder());
            archivedDay.setTornado(archivedDayParser.isTornado());
        }

        return archivedDay;
    }

}
