/*
 * Builds the domain MonthlyHistory for one month from the parsed response. Scalar fields such as
 * current date, month, year, menu title and lower date limit are copied as they are. Map and
 * satellite images go through SatelliteImageMapper and the location goes through
 * HistoryPointMapper. Each date range and each monthly data entry goes through DateRangeMapper and
 * HistoryMonthlyDataMapper in the order the parser lists them. When the response is present, both
 * lists are set to new ArrayLists, so a missing list becomes an empty one. A null response yields
 * a MonthlyHistory with nothing set.
 */
package gr.fenvomex.freemeteo.data.network.mapper.history.monthly;

import gr.fenvomex.freemeteo.data.network.mapper.base.satellite.SatelliteImageMapper;
import gr.fenvomex.freemeteo.data.network.mapper.history.monthly.data.HistoryMonthlyDataMapper;
import gr.fenvomex.freemeteo.data.network.mapper.history.point.HistoryPointMapper;
import gr.fenvomex.freemeteo.data.network.mapper.history.range.DateRangeMapper;
import gr.fenvomex.freemeteo.data.network.parser.history.monthly.MonthlyHistoryResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.history.monthly.data.HistoryMonthlyDataParser;
import gr.fenvomex.freemeteo.data.network.parser.history.ranges.DateRangeParser;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.MonthlyHistory;
import gr.fenvomex.freemeteo.domain.entity.history.monthly.data.HistoryMonthlyData;
import gr.fenvomex.freemeteo.domain.entity.history.ranges.DateRange;

import java.util.ArrayList;
import java.util.List;

public class MonthlyHistoryMapper {

    private MonthlyHistoryMapper() {

    }

    public static MonthlyHistory transform(MonthlyHistoryResponseParser monthlyHistoryResponseParser){
        MonthlyHistory monthlyHistory = new MonthlyHistory();

        if (monthlyHistoryResponseParser != null) {
            monthlyHistory.setCurrentDate(monthlyHistoryResponseParser.getCurrentDate());

            monthlyHistory.setLatestMapImage(SatelliteImageMapper.transform(monthlyHistoryResponseParser.getLatestMapImage()));
            monthlyHistory.setLatestSatelliteImage(SatelliteImageMapper.transform(monthlyHistoryResponseParser.getLatestSatelliteImage()));
            monthlyHistory.setLowerDateLimit(monthlyHistoryResponseParser.getLowerDateLimit());
            monthlyHistory.setMenuTitle(monthlyHistoryResponseParser.getMenuTitle());
            monthlyHistory.setMonth(monthlyHistoryResponseParser.getMonth());

            monthlyHistory.setPoint(HistoryPointMapper.transform(monthlyHistoryResponseParser.getPoint()));

            monthlyHistory.setUpdatedDate(monthlyHistoryResponseParser.getUpdatedDate());
            monthlyHistory.setYear(monthlyHistoryResponseParser.getYear());

            // A fresh list is built even when the parsed ranges are null, so setRanges never
            // receives null here. A null entry inside the list is still mapped and becomes a
            // DateRange with no bounds set.
            List<DateRange> dateRangeList = new ArrayList<>();
            if (monthlyHistoryResponseParser.getRanges() != null) {
                for (DateRangeParser dateRangeParser : monthlyHistoryResponseParser.getRanges()) {
                    dateRangeList.add(DateRangeMapper.transform(dateRangeParser));
                }
            }
            monthlyHistory.setRanges(dateRangeList);

            // This follows the same pattern as the ranges. Entries keep their order, and a null
            // entry becomes an empty HistoryMonthlyData instead of being dropped, so the result
            // has as many entries as the parsed list.
            List<HistoryMonthlyData> historyMonthlyDataList = new ArrayList<>();
            if (monthlyHistoryResponseParser.getData() != null) {
                for (HistoryMonthlyDataParser historyMonthlyDataParser : monthlyHistoryResponseParser.getData()) {
                    historyMonthlyDataList.add(HistoryMonthlyDataMapper.transform(historyMonthlyDataParser));
                }
            }
            monthlyHistory.setData(historyMonthlyDataList);
        }

        return monthlyHistory;
    }

}
