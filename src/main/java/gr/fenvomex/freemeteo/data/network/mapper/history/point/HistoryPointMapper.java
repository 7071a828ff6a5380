/*
 * Copies the latitude, longitude, name and UTC offset of a history location from the parser into a
 * new HistoryPoint. A null parser gives a HistoryPoint with none of them set.
 */
package gr.fenvomex.freemeteo.data.network.mapper.history.point;

import gr.fenvomex.freemeteo.data.network.parser.history.point.HistoryPointParser;
import gr.fenvomex.freemeteo.domain.entity.history.point.HistoryPoint;

public class HistoryPointMapper {

    private HistoryPointMapper() {

    }

    public static HistoryPoint transform(HistoryPointParser historyPointParser){
        HistoryPoint historyPoint= new HistoryPoint();

        if (historyPointParser != null) {
            historyPoint.setLatitude(historyPointParser.getLatitude());
            historyPoint.setLongtitude(historyPointParser.getLongtitude());
            historyPoint.setName(historyPointParser.getName());
            historyPoint.setUtcOffset(historyPointParser.getUtcOffset());
        }

        return historyPoint;
    }

}
