/*
 * Builds the meteogram page address for one point and shows it. init fills the point id, the
 * language and the unit setting from SettingsProxy into the URL template, then loads it and sets
 * the location name as the subtitle.
 */
package gr.fenvomex.freemeteo.model.mvp.presenter.meteogram;

import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.model.mvp.view.meteogram.MeteogramView;
import gr.fenvomex.freemeteo.settings.SettingsProxy;

public class MeteogramPresenter {

    private long pointId;
    private String language;
    private String locationName;
    private MeteogramView meteogramView;

    public MeteogramPresenter(MeteogramView meteogramView, long pointId, String language, String locationName) {
        this.meteogramView = meteogramView;
        this.pointId = pointId;
        this.language = language;
        this.locationName = locationName;
    }

    public void showAds() {
        meteogramView.showStickyAd("YOUR_STICKY_BANNER_AD_UNIT_ID");
    }

    /**
     * Units are read on each call, so calling init again rebuilds the address with the current
     * setting.
     */
    public void init() {
        SettingsProxy settingsProxy = FreemeteoApplication.injectSettingsProxy();
        String url = "https://app.forecast-site.example/mobile/meteogram.aspx?gid={point}&la={la}&units={unit}"
                .replace("{point}", String.valueOf(pointId))
                .replace("{unit}", settingsProxy.getUnits())
                .replace("{la}", language);
        meteogramView.showMeteogram(url);
        meteogramView.showToolbarSubtitle(locationName);
    }
}
