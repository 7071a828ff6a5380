/*
 * Drives SatelliteActivity under Robolectric and checks it against the repository's satellite
 * filters and image lists for place 1001. Setup waits for the newest image of the first type,
 * which is the last element of its list, so each test starts with a decoded frame. The tests cover
 * stepping back one frame, picking the VisibleHD type (which opens a country picker before frames
 * load) and a neighbour pick returned as the activity's result.
 */
package gr.fenvomex.freemeteo.activity.satellite;

import static gr.fenvomex.freemeteo.activity.map.SlideTestSupport.pick;
import static gr.fenvomex.freemeteo.activity.map.SlideTestSupport.waitFor;
import static gr.fenvomex.freemeteo.activity.map.SlideTestSupport.waitForFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.region.Region;
import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;
import gr.fenvomex.freemeteo.domain.entity.satellite.filters.SatelliteFilters;
import gr.fenvomex.freemeteo.domain.entity.satellite.filters.regionsPerType.RegionsPerType;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Frames are real PNGs of the stand-in: Glide decodes them with the native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SatelliteActivityTest {

    private static final long ATHENS = 1001L;
    private static final Long LANGUAGE = 1L;
    /**
     * Type id matched against both the type list and the extra regions per type.
     */
    private static final String VISIBLE_HD = "VisibleHD";

    /**
     * Kept as a field so images() and the tests read through the same reference that setup
     * fetched.
     */
    private ForecastRepository repository;
    private SatelliteActivity activity;
    private ImageView frame;
    private TextView subtitle;
    private SatelliteFilters filters;
    private List<SatelliteImage> firstTypeImages;

    @Before
    public void open() {
        repository = FreemeteoApplication.injectForecastRepository();
        filters = repository.getSatelliteFilter(ATHENS, LANGUAGE, null).blockingFirst();
        // Images of type 0 with no country id; they are the expected frames for the screen as
        // first shown.
        firstTypeImages = images(filters.getTypesList().get(0).getId(), null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SatelliteActivity.class)
                .putExtra("extra_forecast_location_id", ATHENS)
                .putExtra("extra_forecast_location_name", "Athens");
        activity = Robolectric.buildActivity(SatelliteActivity.class, intent).setup().get();
        frame = activity.slideLayout.findViewById(R.id.slideImageView);
        subtitle = activity.slideLayout.findViewById(R.id.slideSubtitleText);
        // The player opens on the newest image, so setup waits for that frame rather than the
        // first one.
        waitForFrame(frame, newest(firstTypeImages).getImage());
    }

    /**
     * Country id is null for a type shown without a country; the VisibleHD test passes the id of
     * the picked country.
     */
    private List<SatelliteImage> images(String type, Long countryId) {
        return repository.getLiveSatelliteMap(type, ATHENS, LANGUAGE, null, countryId).blockingFirst().getSlides();
    }

    /**
     * Last element of the list, e.g. index 11 of 12 images; an empty list would throw.
     */
    private static SatelliteImage newest(List<SatelliteImage> images) {
        return images.get(images.size() - 1);
    }

    @Test
    public void showsTheNewestFrameOfTheFirstTypeAndStepsBack() {
        assertEquals(filters.getTypesList().get(0).getName(), activity.filterTextView.getText().toString());
        assertEquals(newest(firstTypeImages).getDate(), subtitle.getText().toString());
        assertEquals(View.VISIBLE, activity.neighbouringAreasContainer.getVisibility());
        assertTrue(activity.neighbouringAreasLinerListView.getChildCount() > 0);

        // One step back from the newest frame, e.g. from index 11 to index 10 of 12 images.
        activity.previousButton.performClick();

        SatelliteImage before = firstTypeImages.get(firstTypeImages.size() - 2);
        waitForFrame(frame, before.getImage());
        assertEquals(before.getDate(), subtitle.getText().toString());
    }

    @Test
    public void visibleHdAsksForACountryAndTheCountryPickLoadsItsFrames() {
        // Linear search for VisibleHD's index in the type list, used as its picker position; it
        // throws if the type is absent.
        int visibleHd = 0;
        while (!VISIBLE_HD.equals(filters.getTypesList().get(visibleHd).getId())) {
            visibleHd++;
        }
        // The last entry whose type id is VisibleHD wins; if there is none, countries stays null
        // and the search below throws.
        List<Region> countries = null;
        for (RegionsPerType perType : filters.getExtraRegionsPerType()) {
            if (VISIBLE_HD.equals(perType.getTypeId())) {
                countries = perType.getRegions();
            }
        }
        // Position of the entry with code "IT", used as the country picker position.
        int italy = 0;
        while (!"IT".equals(countries.get(italy).getCode())) {
            italy++;
        }
        List<SatelliteImage> italian = images(VISIBLE_HD, countries.get(italy).getId());

        activity.findViewById(R.id.filterRelativeLayout).performClick();
        // The type dialog is kept so the wait below can tell when a newer dialog has opened.
        Dialog types = ShadowDialog.getLatestDialog();
        pick(visibleHd);
        // the stand-in answers error 108 for VisibleHD without a country: the country picker opens
        waitFor("the country picker", () -> ShadowDialog.getLatestDialog() != types);
        // The empty view stays visible while the type has no country and shows no frames.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        pick(italy);

        waitForFrame(frame, newest(italian).getImage());
        assertEquals(newest(italian).getDate(), subtitle.getText().toString());
        // Once frames load, the empty view is hidden again.
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void aPickedNeighbourIsTheScreensResult() {
        NeighbouringArea first = repository.getNeighbouringAreas(ATHENS, LANGUAGE, true, true).blockingFirst().get(0);

        // Tapping neighbour row 0 sets the activity result.
        activity.neighbouringAreasLinerListView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        // The neighbour's id comes back in the result intent, and 0 is the default if the extra is
        // missing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(first.getId(), shadowOf(activity).getResultIntent().getLongExtra("extra_forecast_location_id", 0));
    }
}
