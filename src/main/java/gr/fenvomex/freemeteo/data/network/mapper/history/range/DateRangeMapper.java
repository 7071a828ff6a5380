/*
 * Converts a parsed date range into a DateRange and replaces each missing bound with 0.
 */
package gr.fenvomex.freemeteo.data.network.mapper.history.range;

import gr.fenvomex.freemeteo.data.network.parser.history.ranges.DateRangeParser;
import gr.fenvomex.freemeteo.domain.entity.history.ranges.DateRange;

public class DateRangeMapper {

    private DateRangeMapper() {

    }

    public static DateRange transform(DateRangeParser dateRangeParser){
        DateRange dateRange= new DateRange();

        if (dateRangeParser != null) {
            // For example, a from of null and a to of 1500 give a range from 0 to 1500. A null
            // parser skips this block and leaves both bounds unset.
            dateRange.setFrom(dateRangeParser.getFrom() != null ? dateRangeParser.getFrom() : 0l);
            dateRange.setTo(dateRangeParser.getTo() != null ? dateRangeParser.getTo() : 0l);
        }

        return dateRange;
    }

}
