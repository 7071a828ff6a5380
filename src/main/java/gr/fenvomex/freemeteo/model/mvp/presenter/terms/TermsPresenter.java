/*
 * Sets up the terms screen by showing a banner ad and loading a content page whose language
 * parameter comes from the constructor.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.terms;

import gr.fenvomex.freemeteo.model.mvp.view.terms.TermsView;

public class TermsPresenter {

    private final TermsView termsView;
    private final String language;

    public TermsPresenter(TermsView termsView, String language) {
        this.termsView = termsView;
        this.language = language;
    }

    public void init() {
        termsView.showStickyBanner("ca-app-pub-0000000000000000/0000000000");
        String url = "https://forecast-portal.example/mobile/content.aspx?la={la}&pid=95";
        // Replaces the {la} placeholder; a null language throws here.
        url = url.replace("{la}", this.language);
        termsView.showUrl(url);
    }

}
