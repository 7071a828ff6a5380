/*
 * Gson fills four read-only strings from the JSON keys Date, MobileDate, shortdate and Path, with
 * Path exposed as the image. Gson matches key names case-sensitively, so shortdate must stay
 * lowercase.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.slider;

import com.google.gson.annotations.SerializedName;

/**
 * Slide parser
 */
public class SlideParser {
    @SerializedName("Date")
    private String date;
    @SerializedName("MobileDate")
    private String mobileDate;
    @SerializedName("shortdate")
    private String shortDate;
    @SerializedName("Path")
    private String image;

    public String getDate() {
        return date;
    }

    public String getMobileDate() {
        return mobileDate;
    }

    public String getShortDate() {
        return shortDate;
    }

    public String getImage() {
        return image;
    }
}
