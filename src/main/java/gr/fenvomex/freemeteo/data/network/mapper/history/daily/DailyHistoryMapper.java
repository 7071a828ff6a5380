/*
 * Assembles a DailyHistory for one selected date from a parsed daily-history response. Scalar
 * fields are copied directly, while the images, the history point, the date ranges and the daily
 * data rows each go to their own mapper. A null response still yields a DailyHistory with default
 * values.
 */
package gr.fenvomex.freemeteo.data.network.mapper.history.daily;

import gr.fenvomex.freemeteo.data.network.mapper.base.satellite.SatelliteImageMapper;
import gr.fenvomex.freemeteo.data.network.mapper.history.daily.data.HistoryDailyDataMapper;
import gr.fenvomex.freemeteo.data.network.mapper.history.point.HistoryPointMapper;
import gr.fenvomex.freemeteo.data.network.mapper.history.range.DateRangeMapper;
import gr.fenvomex.freemeteo.data.network.parser.history.daily.DailyHistoryResponseParser;
import gr.fenvomex.freemeteo.data.network.parser.history.daily.data.HistoryDailyDataParser;
import gr.fenvomex.freemeteo.data.network.parser.history.ranges.DateRangeParser;
import gr.fenvomex.freemeteo.domain.entity.history.daily.DailyHistory;
import gr.fenvomex.freemeteo.domain.entity.history.daily.data.HistoryDailyData;
import gr.fenvomex.freemeteo.domain.entity.history.ranges.DateRange;

import java.util.ArrayList;
import java.util.List;

public class DailyHistoryMapper {

    /**
     * With a private constructor, the class is used only through its static method.
     */
    private DailyHistoryMapper(){}

    public static DailyHistory transform(DailyHistoryResponseParser parser){
        DailyHistory dailyHistory = new DailyHistory();

        if(parser!=null){
            dailyHistory.setCurrentDate(parser.getCurrentDate());
            // The map image and the satellite image use the single-image overload of
            // SatelliteImageMapper, so a missing image stays null.
            dailyHistory.setLatestMapImage(SatelliteImageMapper.transform(parser.getLatestMapImage()));
            dailyHistory.setLatestSatelliteImage(SatelliteImageMapper.transform(parser.getLatestSatelliteImage()));
            dailyHistory.setLowerDateLimit(parser.getLowerDateLimit());
            dailyHistory.setMenuTitle(parser.getMenuTitle());
            dailyHistory.setPoint(HistoryPointMapper.transform(parser.getPoint()));
            dailyHistory.setUpdatedDate(parser.getUpdatedDate());
            dailyHistory.setSelectedDate(parser.getSelectedDate());

            // Ranges and data are always set to a list, empty when the response omits them, unlike
            // the nullable image and point fields.
            List<DateRange> dateRangeList = new ArrayList<>();
            if(parser.getRanges()!=null){
                // Each mapped range is added as returned, so the list follows the response's
                // order.
                for(DateRangeParser dateRangeParser : parser.getRanges()){
                    dateRangeList.add(DateRangeMapper.transform(dateRangeParser));
                }
            }
            dailyHistory.setRanges(dateRangeList);

            List<HistoryDailyData> historyDailyDataList = new ArrayList<>();
            if(parser.getData()!=null){
                // Daily data rows are mapped one by one in response order, and each result is
                // added as the row mapper returns it.
                for(HistoryDailyDataParser historyDailyDataParser : parser.getData()){
                    historyDailyDataList.add(HistoryDailyDataMapper.transform(historyDailyDataParser));
                }
            }
            dailyHistory.setData(historyDailyDataList);
        }

        return dailyHistory;
    }
}
