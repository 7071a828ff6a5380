/*
 * Converts a stored ForecastLocationTable row into a ForecastLocation, returning null for a null
 * row. Name, point id and type, county, country and the search-result flag are copied across. The
 * row's favourite flag and timestamp are not.
 */
package gr.fenvomex.freemeteo.data.database.mapper;

import gr.fenvomex.freemeteo.data.database.table.ForecastLocationTable;
import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;

public class ForecastLocationTableMapper {

    public static ForecastLocation transformToForecastLocation(
            ForecastLocationTable forecastLocationTable) {

        ForecastLocation forecastLocation = null;
        if (forecastLocationTable != null) {
            forecastLocation = new ForecastLocation();
            forecastLocation.setName(forecastLocationTable.getName());
            forecastLocation.setPointId(forecastLocationTable.getPointId());
            forecastLocation.setPointType(forecastLocationTable.getPointType());
            forecastLocation.setCounty(forecastLocationTable.getCounty());
            forecastLocation.setCountry(forecastLocationTable.getCountry());
            forecastLocation.setSavedSearchResult(forecastLocationTable.isSearchResult());
        }

        return forecastLocation;
    }
}
