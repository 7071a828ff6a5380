/*
 * Copies a parsed weather alert field by field into an Alert domain object, or returns null when
 * there is nothing to show.
 */
package gr.fenvomex.freemeteo.data.network.mapper.base.alert;

import gr.fenvomex.freemeteo.data.network.parser.base.alert.WeatherAlert;
import gr.fenvomex.freemeteo.domain.entity.base.alert.Alert;

public class WeatherAlertMapper {

    public static Alert transform(WeatherAlert alertParser){

        Alert alert=null;

        // The alert is built only when the parser exists and carries a description. A parser
        // without a description yields null, just like a null parser.
        if((alertParser!=null)&&(alertParser.getWeatherAlertDescription()!=null)){
            alert=new Alert();

            alert.setNight(alertParser.isNight());
            alert.setAlert(alertParser.getAlert());
            alert.setCondition(alertParser.getCondition());
            alert.setMaxDate(alertParser.getMaxDate());
            alert.setMinDate(alertParser.getMinDate());
            alert.setWarningText(alertParser.getWarningText());
            alert.setWeatherAlertDescription(alertParser.getWeatherAlertDescription());
            alert.setWeatherDateDescription(alertParser.getWeatherDateDescription());
        }

        return alert;
    }
}
