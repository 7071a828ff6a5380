/*
 * Gson reads the Points array into ChangeLanguagePointsParser entries; without that key the getter
 * returns null, not an empty list.
 */
package gr.fenvomex.freemeteo.data.network.parser.changeLanguage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Change language result parser
 */
public class ChangeLanguageResultParser {

    @SerializedName("Points")
    private List<ChangeLanguagePointsParser> points;

    public List<ChangeLanguagePointsParser> getPoints() {
        return points;
    }
}
