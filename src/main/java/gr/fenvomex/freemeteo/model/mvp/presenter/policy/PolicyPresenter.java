/*
 * Shows a sticky banner, then loads the content page with the language filled into its {la}
 * placeholder.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.policy;

import gr.fenvomex.freemeteo.model.mvp.view.policy.PolicyView;

public class PolicyPresenter {

    private final PolicyView policyView;
    private final String language;

    public PolicyPresenter(PolicyView policyView,
                           String language) {

        this.policyView = policyView;
        this.language = language;
    }

    public void init() {
        policyView.showStickyAdView("YOUR_STICKY_BANNER_AD_UNIT_ID");
        String url = "https://forecast-site-gr.example/mobile/content.aspx?la={la}&pid=96"
                .replace("{la}", language);

        policyView.showUrl(url);
    }
}
