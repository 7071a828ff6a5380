/*
 * Shows a contact screen with a title taken from resources and an email entry that opens a chooser
 * for writing to the configured contact address. onCreate inflates the layout and binds views
 * first, because the toolbar, title and presenter steps that follow all read the bound fields. The
 * ContactView callbacks switch between a loading panel and a data panel, and they report results
 * with snackbars. A locale change re-applies the title text.
 */
package gr.fenvomex.freemeteo.activity.contact;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.base.BaseActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.model.mvp.presenter.contact.ContactPresenter;
import gr.fenvomex.freemeteo.model.mvp.view.contact.ContactView;

public class ContactActivity extends BaseActivity implements ContactView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitleTextView)
    AppCompatTextView toolbarTitleTextView;
    @BindView(R.id.loadingRelativeLayout)
    RelativeLayout loadingRelativeLayout;
    @BindView(R.id.dataRelativeLayout)
    RelativeLayout dataRelativeLayout;

    private ContactPresenter contactPresenter;

    /**
     * Runs on clicks of the contactEmail view. ACTION_SENDTO with a mailto: URI limits the offered
     * apps to those that handle email addresses, and the chooser lets the user pick one each time.
     */
    @OnClick(R.id.contactEmail)
    void sendForm() {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email))), ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contact);
        // Must follow setContentView, since binding looks views up in the inflated layout; the
        // toolbar, title and presenter steps below rely on the bound fields.
        ButterKnife.bind(this);
        initToolbar(toolbar);
        initLayout();
        initPresenter();
    }

    /**
     * Initializes presenter
     */
    private void initPresenter() {
        // The presenter gets this activity as its view and a repository from the application's
        // static injector.
        contactPresenter = new ContactPresenter(this, FreemeteoApplication.injectForecastRepository());
    }


    /**
     * Setup analytics with activity
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Reports this screen's name to the application's analytics each time the screen becomes
        // visible; the cast requires the application to be a FreemeteoApplication.
        if (getApplication() != null) {
            ((FreemeteoApplication) getApplication()).setScreenNameForGoogleAnalytics(getResources().getString(R.string.contact_form));
        }

    }

    @Override
    public void connectivityRefresh(boolean isConnected) {

    }

    /**
     * Handle item selection
     * @param item Menu item selected
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialize toolbar
     * @param toolbar Toolbar
     */
    @Override
    protected void initToolbar(Toolbar toolbar) {
        // The toolbar becomes the action bar with its built-in title hidden, because the title is
        // drawn by toolbarTitleTextView; a custom back icon replaces the default up arrow.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_action_back);
        }
    }

    /**
     * Initialize layout
     */
    private void initLayout() {

        // Reads the text from resources on every call, so a call after a locale change shows the
        // new language.
        toolbarTitleTextView.setText(getResources().getString(R.string.contact_toolbar_title_text));

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a locale change re-applies the title; other configuration changes leave the views
        // as they are.
        if (hasLocaleChanged(newConfig)) {
            initLayout();
        }
    }

    @Override
    public void showLoading() {
        // showLoading and showData set the two panels to opposite states, so only one of them is
        // visible at a time.
        dataRelativeLayout.setVisibility(View.GONE);
        loadingRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubmitSuccess() {
        // Inputs are cleared before the data panel is shown again, and the thank-you snackbar
        // comes last.
        clearInputs();
        showData();
        showInfoSnackbar(R.string.contact_screen_thank_you);
    }

    @Override
    public void showErrorContactForm(String errorMessage) {
        // Both error variants bring the data panel back so the user can try again; this one shows
        // the given message, and the overload below shows a fixed resource string.
        showData();
        showErrorSnackbar(errorMessage);
    }

    @Override
    public void showErrorContactForm() {
        showData();
        showErrorSnackbar(R.string.contact_send_error_text);
    }

    private void showData() {
        dataRelativeLayout.setVisibility(View.VISIBLE);
        loadingRelativeLayout.setVisibility(View.GONE);
    }

    private void clearInputs() {

    }


}
