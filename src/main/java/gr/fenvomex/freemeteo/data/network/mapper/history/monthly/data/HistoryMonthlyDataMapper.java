/*
 * Converts one parsed day of a monthly history into HistoryMonthlyData. It copies the
 * daily-support flag, condition code, description and formatted date, and delegates the archived
 * details to ArchivedDayMapper and the date to DateMapper. MonthlyHistoryMapper calls it for each
 * entry, and a null entry produces an object with no fields set.
 */
package gr.fenvomex.freemeteo.data.network.mapper.history.monthly.data;

import gr.fenvomex.freemeteo.data.network.mapper.base.date.DateMapper;
import gr.fenvomex.freemeteo.data.network.mapper.history.monthly.data.archivedDay.ArchivedDayMapper;
import gr.fenvomex.freemeteo.data.network.parser.history.monthly.data.HistoryMonthlyDataParser;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.data.HistoryMonthlyData;

public class HistoryMonthlyDataMapper {

    private HistoryMonthlyDataMapper() {

    }

    public static HistoryMonthlyData transform(HistoryMonthlyDataParser historyMonthlyDataParser){
        HistoryMonthlyData historyMonthlyData = new HistoryMonthlyData();

        if (historyMonthlyDataParser != null) {
            historyMonthlyData.setSupportsDaily(historyMonthlyDataParser.isSupportsDaily());
            // ArchivedDayMapper accepts null and then returns an empty ArchivedDay, so a day
            // without archived details still gets an object here.
            historyMonthlyData.setArchivedDay(ArchivedDayMapper.transform(historyMonthlyDataParser.getArchivedDay()));
            historyMonthlyData.setConditionCode(historyMonthlyDataParser.getConditionCode());
            historyMonthlyData.setDate(DateMapper.transform(historyMonthlyDataParser.getDate()));
            historyMonthlyData.setDescription(historyMonthlyDataParser.getDescription());
            historyMonthlyData.setFormattedDate(historyMonthlyDataParser.getFormattedDate());
        }

        return historyMonthlyData;
    }

}
