/*
 * Gson maps a contact-form reply: a Success flag that is false when its key is absent, and an
 * Errors list of strings that stays null without its key.
 */
package gr.fenvomex.freemeteo.data.network.parser.contact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contact form parser
 */
public class ContactFormParser {
    @SerializedName("Success")
    private boolean success;
    @SerializedName("Errors")
    private List<String> errors;

    public boolean isSuccess() {
        return success;
    }

    public List<String> getErrors() {
        return errors;
    }
}
