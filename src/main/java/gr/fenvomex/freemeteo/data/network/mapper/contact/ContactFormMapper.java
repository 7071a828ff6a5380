/*
 * Converts a parsed contact-form submission response into a ContactFormResult that holds the
 * success flag and any error messages.
 */
package gr.fenvomex.freemeteo.data.network.mapper.contact;

import gr.fenvomex.freemeteo.data.network.parser.contact.ContactFormParser;
import gr.fenvomex.freemeteo.domain.entity.contact.ContactFormResult;

import java.util.ArrayList;
import java.util.List;

public class ContactFormMapper {

    private ContactFormMapper(){}

    public static ContactFormResult transform(ContactFormParser parser){
        // The result is always created, so a null parser yields a ContactFormResult with default
        // values instead of null.
        ContactFormResult contactFormResult = new ContactFormResult();

        if(parser!=null){
            contactFormResult.setSuccess(parser.isSuccess());

            // Errors are copied into a new list only when they are present. Otherwise the result's
            // errors are left unset.
            if(parser.getErrors()!=null) {
                List<String> errors=new ArrayList<>();
                for(String error:parser.getErrors()){
                    errors.add(error);
                }
                contactFormResult.setErrors(errors);
            }
        }

        return contactFormResult;
    }

}
