/*
 * Runs the Google User Messaging Platform consent flow for an activity, starting as soon as it is
 * constructed. It requests fresh consent information, and if a form is available it loads the
 * form. The form is shown when consent status is REQUIRED or when the caller passed required as
 * true. Every path ends in Callback.finishManagement: no form, any load or request error, form
 * dismissal, or no need to show. Callers can therefore treat that call as the single completion
 * signal.
 */
package gr.fenvomex.freemeteo.service;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class CookiesManagement {
    private final Activity context;

    private ConsentForm consentForm;

    /**
     * When true, the form is shown even if the consent status is not REQUIRED, for example to let
     * the user revisit their choice.
     */
    private boolean required;

    private ConsentInformation consentInformation;
    private final Callback callback;

    public CookiesManagement(Activity activity, boolean required, Callback callback) {
        this.callback = callback;
        this.context = activity;
        this.required = required;

        // Starting here means the request is already in flight when the constructor returns. The
        // callback may fire later on the activity's behalf.
        cookiesManagement();
    }

    /**
     * This relies on consentInformation having been set by cookiesManagement. That is the case
     * when it is reached from the update success path.
     */
    public void loadFormCookies() {
        UserMessagingPlatform.loadConsentForm(context,
                formConsent -> {
                    this.consentForm = formConsent;

                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        // The dismissal listener ignores its formError argument, so
                        // finishManagement runs whether the form closed normally or with an error.
                        consentForm.show(context,
                                formError -> {
                                    callback.finishManagement();
                                }
                        );
                    } else {
                        if (required) {
                            consentForm.show(context,
                                    formError -> {
                                        callback.finishManagement();
                                    }
                            );
                        } else {
                            callback.finishManagement();
                        }
                    }

                },
                formError -> {
                    callback.finishManagement();
                }
        );
    }

    /**
     * The parameters are built with no extra options. The success callback decides between loading
     * the form and finishing at once.
     */
    private void cookiesManagement() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(context);
        consentInformation.requestConsentInfoUpdate(
                context,
                params,
                () -> {
                    if (consentInformation.isConsentFormAvailable()) {
                        loadFormCookies();
                    } else {
                        callback.finishManagement();
                    }
                },
                requestConsentError -> {
                    callback.finishManagement();
                });
    }

    /**
     * Called once per consent flow on each terminal path.
     */
    public interface Callback {
        void finishManagement();
    }

}
