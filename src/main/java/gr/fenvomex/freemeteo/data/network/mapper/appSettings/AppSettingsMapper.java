/*
 * Converts a parsed app-settings response into an AppSettings domain object, copying only the
 * rating flag.
 */
package gr.fenvomex.freemeteo.data.network.mapper.appSettings;

import gr.fenvomex.freemeteo.data.network.parser.appSettings.AppSettingsResponseParser;
import gr.fenvomex.freemeteo.domain.entity.appSettings.AppSettings;

public class AppSettingsMapper {

    private AppSettingsMapper(){}

    public static AppSettings transform(AppSettingsResponseParser parser){
        AppSettings appSettings = new AppSettings();

        // A null parser still yields a fresh AppSettings with its default values, never null.
        if(parser!=null){
            appSettings.setRatingEnabled(parser.isRatingEnabled());
        }

        return appSettings;
    }


}
