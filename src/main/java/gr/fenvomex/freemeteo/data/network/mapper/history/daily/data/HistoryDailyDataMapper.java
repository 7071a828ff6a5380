/*
 * Converts a parsed daily history entry into the domain HistoryDailyData. It copies the
 * description, the night flag and the local date and time fields, and hands the nested weather
 * block to HistoryDailyWeatherDataMapper. Each call builds a new result, and a null parser yields
 * an object whose fields are left unset.
 */
package gr.fenvomex.freemeteo.data.network.mapper.history.daily.data;

import gr.fenvomex.freemeteo.data.network.mapper.history.daily.data.weather.HistoryDailyWeatherDataMapper;
import gr.fenvomex.freemeteo.data.network.parser.history.daily.data.HistoryDailyDataParser;
import gr.fenvomex.freemeteo.domain.entity.history.daily.data.HistoryDailyData;

public class HistoryDailyDataMapper {

    /**
     * Only the static transform is used, so creating instances is blocked.
     */
    private HistoryDailyDataMapper() {

    }

    public static HistoryDailyData transform(HistoryDailyDataParser historyDailyDataParser){
        HistoryDailyData historyDailyData = new HistoryDailyData();

        if (historyDailyDataParser != null) {
            historyDailyData.setDescription(historyDailyDataParser.getDescription());
            historyDailyData.setNight(historyDailyDataParser.isNight());
            historyDailyData.setLocalDateHour(historyDailyDataParser.getLocalDateHour());
            historyDailyData.setLocalDateMinute(historyDailyDataParser.getLocalDateMinute());
            historyDailyData.setLocalDateUpdated(historyDailyDataParser.getLocalDateUpdated());
            historyDailyData.setLocalTime(historyDailyDataParser.getLocalTime());

            // The weather block is mapped even when the parser returns null for it, because
            // HistoryDailyWeatherDataMapper also returns a fresh empty object for null input.
            historyDailyData.setWeatherData(HistoryDailyWeatherDataMapper.transform(historyDailyDataParser.getWeatherData()));
        }

        return historyDailyData;
    }

}
