/*
 * Screen contract for a meteogram: a subtitle, the meteogram image by URL, and a sticky ad.
 */
package gr.fenvomex.freemeteo.model.mvp.view.meteogram;

public interface MeteogramView {

    void showToolbarSubtitle(String pointName);

    void showMeteogram(String meteogramImageUrl);

    void showStickyAd(String url);
}
