/*
 * Copies one parsed meteorological reading into a MeteorologicalMeasurement: its has-value flag,
 * raw value, formatted value and unit. WindMapper uses it for wind speed and gust speed.
 */
package gr.fenvomex.freemeteo.data.network.mapper.base.unit;

import gr.fenvomex.freemeteo.data.network.parser.base.unit.MeteorologicalUnitParser;
import gr.fenvomex.freemeteo.domain.entity.base.unit.MeteorologicalMeasurement;

public class MeteorologicalMeasurementMapper {

    public static MeteorologicalMeasurement transform(MeteorologicalUnitParser meteorologicalUnitParser){

        MeteorologicalMeasurement meteorologicalMeasurement =null;

        // Null input returns null, so a reading absent from the response stays absent instead of
        // becoming an empty measurement.
        if(meteorologicalUnitParser !=null){
            meteorologicalMeasurement =new MeteorologicalMeasurement();

            // The has-value flag is copied as given, separately from the value itself.
            meteorologicalMeasurement.setHasValue(meteorologicalUnitParser.hasValue());
            meteorologicalMeasurement.setValue(meteorologicalUnitParser.getValue());
            meteorologicalMeasurement.setFormattedValue(meteorologicalUnitParser.getFormattedValue());
            meteorologicalMeasurement.setUnit(meteorologicalUnitParser.getUnit());
        }

        return meteorologicalMeasurement;
    }
}
