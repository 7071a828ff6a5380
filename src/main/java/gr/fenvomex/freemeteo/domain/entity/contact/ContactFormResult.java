package gr.fenvomex.freemeteo.domain.entity.contact;

import java.util.List;

/**
 * Outcome of a contact form submission and the messages of a rejected one.
 */
public class ContactFormResult {

    private boolean success;
    /**
     * Null when the response listed no errors.
     */
    private List<String> errors;

    public ContactFormResult() {}

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }
}
