/*
 * Builds a SolarInfoDate from parsed solar info by running the sunrise and sunset dates through
 * DateMapper.
 */
package gr.fenvomex.freemeteo.data.network.mapper.base.date;

import gr.fenvomex.freemeteo.data.network.parser.base.solarInfo.SolarInfoParser;
import gr.fenvomex.freemeteo.domain.entity.base.solarInfo.SolarInfoDate;

public class SolarInfoMapper {

    public static SolarInfoDate transform(SolarInfoParser solarInfoParser){

        SolarInfoDate solarInfoDate=null;

        if(solarInfoParser!=null){
            solarInfoDate=new SolarInfoDate();

            // Each date is mapped on its own, so a missing sunrise or sunset leaves only that side
            // null.
            solarInfoDate.setSunrise(DateMapper.transform(solarInfoParser.getSunriseDate()));
            solarInfoDate.setSunset(DateMapper.transform(solarInfoParser.getSunsetDate()));
        }

        return solarInfoDate;
    }
}
