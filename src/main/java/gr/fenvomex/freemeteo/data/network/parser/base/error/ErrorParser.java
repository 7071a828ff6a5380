/*
 * Holds the error code and message that Gson reads from the Code and Message keys of an error
 * response.
 */
package gr.fenvomex.freemeteo.data.network.parser.base.error;

import com.google.gson.annotations.SerializedName;

public class ErrorParser {
    @SerializedName("Code")
    private long code;

    @SerializedName("Message")
    private String message;

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
