/*
 * Maps parsed neighbouring-area entries to domain NeighbouringArea objects, either one at a time
 * or as a list. The list overload applies the single-item overload to each element in order.
 */
package gr.fenvomex.freemeteo.data.network.mapper.neighbouringArea;

import gr.fenvomex.freemeteo.data.network.parser.neighboringArea.NeighbouringAreaParser;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;

import java.util.ArrayList;
import java.util.List;

public class NeighbouringAreaMapper {

    /**
     * Returns null for a null list and an empty list for an empty one, so callers can tell the two
     * apart.
     */
    public static List<NeighbouringArea> transform(List<NeighbouringAreaParser> neighbouringAreaParserList) {
        List<NeighbouringArea> neighbouringAreaList = null;

        if(neighbouringAreaParserList != null) {
            neighbouringAreaList = new ArrayList<>();
            for(NeighbouringAreaParser neighbouringAreaParser : neighbouringAreaParserList) {
                // Null entries come back as null elements, so the output keeps the size and order
                // of the input.
                neighbouringAreaList.add(transform(neighbouringAreaParser));
            }
        }

        return neighbouringAreaList;
    }

    public static NeighbouringArea transform(NeighbouringAreaParser neighbouringAreaParser) {
        NeighbouringArea neighbouringArea = null;

        if(neighbouringAreaParser != null) {
            neighbouringArea = new NeighbouringArea();

            neighbouringArea.setId(neighbouringAreaParser.getId());
            neighbouringArea.setName(neighbouringAreaParser.getName());
            neighbouringArea.setCounty(neighbouringAreaParser.getCounty());
            neighbouringArea.setCountry(neighbouringAreaParser.getCountry());
        }

        return neighbouringArea;
    }
}
