/*
 * Contract for a policy screen that loads a page by URL and shows a sticky ad.
 */
package gr.fenvomex.freemeteo.model.mvp.view.policy;

public interface PolicyView {
    void showUrl(String url);

    void showStickyAdView(String url);
}
