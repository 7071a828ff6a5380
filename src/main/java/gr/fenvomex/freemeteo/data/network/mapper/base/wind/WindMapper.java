/*
 * Builds a WindMeasurement from a parsed wind block. Text fields and flags are copied directly,
 * while speed and gust speed go through MeteorologicalMeasurementMapper so they keep their value,
 * formatted value and unit.
 */
package gr.fenvomex.freemeteo.data.network.mapper.base.wind;

import gr.fenvomex.freemeteo.data.network.mapper.base.unit.MeteorologicalMeasurementMapper;
import gr.fenvomex.freemeteo.data.network.parser.base.wind.WindParser;
import gr.fenvomex.freemeteo.domain.entity.base.wind.WindMeasurement;

public class WindMapper {

    public static WindMeasurement transform(WindParser windParser){

        WindMeasurement windMeasurement=null;

        // A null wind block returns null.
        if(windParser!=null){

            windMeasurement=new WindMeasurement();

            windMeasurement.setWindWarning(windParser.getWindWarning());
            windMeasurement.setDirection(windParser.getDirection());
            // Speed and gust speed are mapped independently, so either one may be null when the
            // response omits it.
            windMeasurement.setSpeed(MeteorologicalMeasurementMapper.transform(windParser.getSpeed()));
            windMeasurement.setDescription(windParser.getDescription());
            // The domain setter is named setWorlDirection. It receives the world direction, which
            // is separate from the plain direction set above.
            windMeasurement.setWorlDirection(windParser.getWorldDirection());
            windMeasurement.setCalm(windParser.isCalm());
            windMeasurement.setVariable(windParser.isVariable());
            windMeasurement.setGustSpeed(MeteorologicalMeasurementMapper.transform(windParser.getGustSpeed()));
        }

        return windMeasurement;
    }

}
