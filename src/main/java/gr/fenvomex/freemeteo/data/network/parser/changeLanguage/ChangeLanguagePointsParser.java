/*
 * Gson maps one location point from the JSON keys ID, Name, Country, County and CountryCode into
 * read-only fields.
 */
package gr.fenvomex.freemeteo.data.network.parser.changeLanguage;

import com.google.gson.annotations.SerializedName;

/**
 * Change language points parser
 */
public class ChangeLanguagePointsParser {

    /**
     * A boxed Long, so a missing or null ID stays null instead of 0, and unboxing it without a
     * check throws.
     */
    @SerializedName("ID")
    private Long iD;
    @SerializedName("Name")
    private String name;
    @SerializedName("Country")
    private String country;
    @SerializedName("County")
    private String county;
    @SerializedName("CountryCode")
    private String countryCode;

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCounty() {
        return county;
    }

    public Long getiD() {
        return iD;
    }

    public String getName() {
        return name;
    }

}
