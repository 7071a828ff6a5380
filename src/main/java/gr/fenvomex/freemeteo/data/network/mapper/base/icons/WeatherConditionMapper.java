/*
 * Turns a parsed weather condition into a WeatherCondition built in one constructor call from the
 * condition code and the fog and night flags.
 */
package gr.fenvomex.freemeteo.data.network.mapper.base.icons;

import gr.fenvomex.freemeteo.data.network.parser.base.icons.WeatherConditionParser;
import gr.fenvomex.freemeteo.domain.entity.hourly.WeatherCondition;

public class WeatherConditionMapper {


    public static WeatherCondition transform(WeatherConditionParser weatherConditionParser){

        WeatherCondition weatherCondition=null;

        // A null parser gives a null result. Otherwise the three values are read first and passed
        // in the order code, fog, night.
        if(weatherConditionParser!=null){

            String conditionCode=weatherConditionParser.getConditionCode();
            boolean fog=weatherConditionParser.isFog();
            boolean night=weatherConditionParser.isNight();

            weatherCondition=new WeatherCondition(conditionCode,fog,night);

        }

        return weatherCondition;
    }
}
