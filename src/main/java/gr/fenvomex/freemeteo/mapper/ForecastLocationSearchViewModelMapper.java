/*
 * Turns search results from the domain layer into view models for a location search list.
 * transform(SearchResults) copies the paging counts and maps each location through
 * transform(ForecastLocation). That method fills the identifiers, a county and a country that fall
 * back to a dash, a display name with the region appended, and the character span of that appended
 * part. The span helpers read the display name that was already built, so the name has to be
 * computed before them.
 */
package gr.fenvomex.freemeteo.mapper;

import android.core.common.utils.common.string.StringUtils;

import gr.fenvomex.freemeteo.domain.entity.forecastLocation.ForecastLocation;
import gr.fenvomex.freemeteo.domain.entity.search.SearchResults;
import gr.fenvomex.freemeteo.model.search.SearchLocationResultViewModel;
import gr.fenvomex.freemeteo.model.search.SearchResultViewModel;

import java.util.ArrayList;
import java.util.List;

public class ForecastLocationSearchViewModelMapper{

    private static final String COUNTY_COUNTRY_FORMAT = ", (%1$s, %2$s)"; // i.e. {38 - Αθήνα, (Αττική, Ελλάδα)}
    /**
     * Used for a single region, whichever of country or county is present; like the two-part
     * format it keeps the leading comma and the opening parenthesis that the span start search
     * looks for.
     */
    private static final String COUNTY_FORMAT = ", (%s)";
    private static final String EMPTY_COUNTY = "-";
    private static final String EMPTY_COUNTRY = "-";
    /**
     * Marker searched for in the display name to find where the appended region part begins.
     */
    private static final String COUNTY_DESCRIPTION_FIRST_LETTER = "(";

    /**
     * Never returns null: a null input gives an empty view model with count, pages and list left
     * unset, while a non-null input with no location list gets an empty list.
     */
    public SearchResultViewModel transform(SearchResults searchResults){
        SearchResultViewModel searchResultViewModel = new SearchResultViewModel();
        if(searchResults != null){
            searchResultViewModel.setCount(searchResults.getCount());
            searchResultViewModel.setTotalPage(searchResults.getTotalPage());
            List<SearchLocationResultViewModel> searchResultViewModelList = new ArrayList<>();
            if(searchResults.getForecastLocationList() != null){
                for(ForecastLocation forecastLocation : searchResults.getForecastLocationList()){
                    // A null location in the source list becomes a null entry here, because the
                    // single-location transform returns null for it.
                    searchResultViewModelList.add(transform(forecastLocation));
                }
            }
            searchResultViewModel.setSearchLocationResultViewModelList(searchResultViewModelList);
        }
        return searchResultViewModel;
    }

    /**
     * Returns null for a null location; otherwise every field is filled.
     */
    public SearchLocationResultViewModel transform(ForecastLocation forecastLocation){
        SearchLocationResultViewModel locationResultViewModel = null;
        if(forecastLocation != null){
            locationResultViewModel = new SearchLocationResultViewModel();
            locationResultViewModel.setPointId(getPointId(forecastLocation));
            locationResultViewModel.setName(forecastLocation.getName());
            locationResultViewModel.setSavedSearch(isSavedSearch(forecastLocation));
            locationResultViewModel.setCountry(getCountry(forecastLocation));
            locationResultViewModel.setCounty(getCounty(forecastLocation));
            // The display name is computed once and passed to both span helpers, so the span
            // indexes refer to exactly the string stored as formattedName.
            String formattedName = getName(forecastLocation);
            locationResultViewModel.setFormattedName(formattedName);
            locationResultViewModel.setCountySpanStart(getSpanStart(forecastLocation, formattedName));
            locationResultViewModel.setCountySpanEnd(getSpanEnd(forecastLocation, formattedName));
        }
        return locationResultViewModel;
    }

    private long getPointId(ForecastLocation forecastLocation){
        return forecastLocation.getPointId();
    }

    private boolean isSavedSearch(ForecastLocation forecastLocation){
        return forecastLocation.isSavedSearchResult();
    }

    /**
     * Appends the region in parentheses after the raw name. With name Athens, county Attica and
     * country Greece the result is "Athens, (Attica, Greece)". With only one of them present it
     * is, for example, "Athens, (Greece)", and with neither the name is unchanged. A null name
     * gives null whatever the region.
     */
    private String getName(ForecastLocation forecastLocation){
        String name = forecastLocation.getName();
        String country = forecastLocation.getCountry();
        String county = forecastLocation.getCounty();
        if(name != null){
            StringBuilder newName = new StringBuilder(name);
            if(!StringUtils.isEmptyOrNull(country) && !StringUtils.isEmptyOrNull(county)){
                newName.append(String.format(COUNTY_COUNTRY_FORMAT, county, country));
            } else if(!StringUtils.isEmptyOrNull(country)){
                newName.append(String.format(COUNTY_FORMAT, country));
            } else if(!StringUtils.isEmptyOrNull(county)){
                newName.append(String.format(COUNTY_FORMAT, county));
            }
            name = newName.toString();
        } else{
            name = null;
        }
        return name;
    }

    /**
     * Returns the index of the first opening parenthesis in the display name, which is 8 for
     * "Athens, (Attica, Greece)". It returns 0 when the country is empty or the name is empty or
     * null, so a name carrying only a county gets no span. If the raw name itself contains a
     * parenthesis, the span starts there.
     */
    private int getSpanStart(ForecastLocation forecastLocation, String name){
        int spanStart = 0;
        String country = forecastLocation.getCountry();
        if(!StringUtils.isEmptyOrNull(country) && !StringUtils.isEmptyOrNull(name)){
            spanStart = name.indexOf(COUNTY_DESCRIPTION_FIRST_LETTER);
        }
        return spanStart;
    }

    /**
     * The span runs to the end of the display name, 24 for the example above, under the same
     * country condition as the start, so start and end are either both 0 or both set.
     */
    private int getSpanEnd(ForecastLocation forecastLocation, String name){
        int spanEnd = 0;
        String country = forecastLocation.getCountry();
        if(!StringUtils.isEmptyOrNull(country) && !StringUtils.isEmptyOrNull(name)){
            spanEnd = name.length();
        }
        return spanEnd;
    }

    /**
     * Unlike the display name, the separate country field never comes back empty: a null or empty
     * value becomes the dash placeholder.
     */
    private String getCountry(ForecastLocation forecastLocation){
        String country = forecastLocation.getCountry();
        if(StringUtils.isEmptyOrNull(country)){
            country = EMPTY_COUNTRY;
        }
        return country;
    }

    /**
     * Same dash fallback as the country, applied to the county.
     */
    private String getCounty(ForecastLocation forecastLocation){
        String county = forecastLocation.getCounty();
        if(StringUtils.isEmptyOrNull(county)){
            county = EMPTY_COUNTY;
        }
        return county;
    }

}
