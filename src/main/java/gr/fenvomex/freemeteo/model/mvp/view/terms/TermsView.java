/*
 * Contract for a terms screen that loads a page by URL and shows a sticky banner.
 */
package gr.fenvomex.freemeteo.model.mvp.view.terms;

public interface TermsView {

    void showUrl(String url);

    void showStickyBanner(String url);
}
