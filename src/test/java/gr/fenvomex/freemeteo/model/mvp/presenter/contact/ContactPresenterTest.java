/*
 * Runs ContactPresenter against the application's forecast repository and a view that records each
 * call as a string, then compares the recorded sequence with the expected one.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.model.mvp.view.contact.ContactView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactPresenterTest {

    /** Writes down what the presenter shows. */
    private static class RecordingView implements ContactView {
        /**
         * Entries are kept in call order.
         */
        final List<String> shown = new ArrayList<>();

        @Override public void showLoading() { shown.add("loading"); }
        @Override public void showSubmitSuccess() { shown.add("success"); }
        @Override public void showErrorContactForm(String emailErrorText) { shown.add("error: " + emailErrorText); }
        @Override public void showErrorContactForm() { shown.add("error"); }
    }

    private static List<String> submit(String name, String comment) {
        RecordingView view = new RecordingView();
        // The result reaches the view only after the main looper runs what was posted to it, hence
        // the idle before the list is read.
        new ContactPresenter(view, FreemeteoApplication.injectForecastRepository()).submit(name, comment, 1L);
        shadowOf(Looper.getMainLooper()).idle();
        return view.shown;
    }

    @Test
    public void aFilledFormIsSent() {
        // Loading is shown first, then success.
        assertEquals(List.of("loading", "success"), submit("Ann", "Nice forecasts"));
    }

    @Test
    public void anEmptyFieldComesBackAsTheServicesError() {
        // The empty name comes back as the service's error text, passed to the one-argument
        // showErrorContactForm.
        assertEquals(List.of("loading", "error: Name is required"), submit("", "Nice forecasts"));
    }
}
