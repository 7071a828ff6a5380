/*
 * Sends the contact form and maps the outcome to the view. submit shows loading, runs the
 * repository call on the io scheduler and handles the result on the main thread. A successful
 * result shows success. A rejected result shows the first error text when there is one, and a
 * generic error otherwise. An error from the stream also shows the generic error.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.contact;

import android.core.common.utils.common.string.StringUtils;

import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.contact.ContactFormResult;
import gr.fenvomex.freemeteo.model.mvp.view.contact.ContactView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContactPresenter {

    private ContactView contactView;
    private ForecastRepository forecastRepository;

    public ContactPresenter(ContactView contactView, ForecastRepository forecastRepository) {
        this.contactView = contactView;
        this.forecastRepository = forecastRepository;
    }

    public void submit(String name, String comment, Long languageId) {
        contactView.showLoading();
        forecastRepository.submitContactForm(name, comment, languageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ContactFormResult>() {
                    @Override
                    public void accept(ContactFormResult result) throws Exception {
                        if (result.isSuccess()) {
                            contactView.showSubmitSuccess();
                        } else {
                            // The first error is used only if the list is non-null and non-empty
                            // and its first entry is not null or empty. For example, errors ["",
                            // "x"] fall back to the generic message, because only index 0 is
                            // checked.
                            if (result.getErrors() != null && !result.getErrors().isEmpty() && !StringUtils.isEmptyOrNull(result.getErrors().get(0))) {
                                contactView.showErrorContactForm(result.getErrors().get(0));
                            } else {
                                contactView.showErrorContactForm();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the stream gets the same generic message as a rejected
                        // form with no error text.
                        contactView.showErrorContactForm();
                    }
                });
    }
}
