/*
 * Gson fills this top-level wrapper from the Results key and hands the nested
 * ChangeLanguageResultParser to callers.
 */
package gr.fenvomex.freemeteo.data.network.parser.changeLanguage;

import com.google.gson.annotations.SerializedName;

/**
 * Change language parser
 */
public class ChangeLanguageParser {
    @SerializedName("Results")
    private ChangeLanguageResultParser results;

    public ChangeLanguageResultParser getResults() {
        return results;
    }

}
