/*
 * Copies the time zone, UTC and local values, UTC offset and Unix timestamp of a parsed date into
 * a ForecastDate.
 */
package gr.fenvomex.freemeteo.data.network.mapper.base.date;

import gr.fenvomex.freemeteo.data.network.parser.base.date.DateParser;
import gr.fenvomex.freemeteo.domain.entity.base.date.ForecastDate;

public class DateMapper {

    public static ForecastDate transform(DateParser parser){

        ForecastDate date=null;

        // A null parser returns null rather than an empty ForecastDate, so callers must null-check
        // the result.
        if(parser!=null){

            date=new ForecastDate();

            date.setTimeZone(parser.getTimeZone());
            date.setUtc(parser.getUtc());
            date.setLocal(parser.getLocal());
            date.setLocalTime(parser.getLocalTime());
            date.setUtcOffset(parser.getUtcOffset());
            date.setUtcUnixTimestamp(parser.getUtcUnixTimestamp());
        }

        return date;
    }
}
