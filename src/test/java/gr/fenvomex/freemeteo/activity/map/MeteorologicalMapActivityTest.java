/*
 * Drives MeteorologicalMapActivity under Robolectric and checks it against data read straight from
 * the repository the application injects. Setup reads the filters and the first filter's slides
 * for place 1001, then starts the activity with the same id and name extras. It waits until the
 * frame's colour matches the first slide, so every test begins with a decoded frame. The tests
 * then check the first screen, play and pause, a region pick, and the site and meteogram links,
 * using the SlideTestSupport helpers that idle the main looper between real sleeps.
 */
package gr.fenvomex.freemeteo.activity.map;

import static gr.fenvomex.freemeteo.activity.map.SlideTestSupport.pick;
import static gr.fenvomex.freemeteo.activity.map.SlideTestSupport.waitFor;
import static gr.fenvomex.freemeteo.activity.map.SlideTestSupport.waitForFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.activity.meteogram.MeteogramActivity;
import gr.fenvomex.freemeteo.common.application.FreemeteoApplication;
import gr.fenvomex.freemeteo.data.repository.ForecastRepository;
import gr.fenvomex.freemeteo.domain.entity.base.mapFilters.filter.Filter;
import gr.fenvomex.freemeteo.domain.entity.map.filter.MeteorologicalMapFilters;
import gr.fenvomex.freemeteo.domain.entity.map.slides.MeteorologicalMapSlide;
import gr.fenvomex.freemeteo.domain.entity.neighbouringArea.NeighbouringArea;

import java.time.Duration;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Frames are real PNGs of the stand-in: Glide decodes them with the native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeteorologicalMapActivityTest {

    /**
     * Place id sent to the activity and used for every repository read here, so expected and shown
     * data concern the same place.
     */
    private static final long ATHENS = 1001L;
    private static final Long LANGUAGE = 1L;

    /**
     * All fields are set again by open() before each test.
     */
    private MeteorologicalMapActivity activity;
    private ImageView frame;
    private TextView subtitle;
    private MeteorologicalMapFilters filters;
    private List<MeteorologicalMapSlide> firstFilterSlides;

    @Before
    public void open() {
        ForecastRepository repository = FreemeteoApplication.injectForecastRepository();
        // The filters must be read first, because slides() reads the first filter's code from this
        // field.
        filters = repository.getMeteorologicalMapFilter(ATHENS, LANGUAGE).blockingFirst();
        firstFilterSlides = slides(null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeteorologicalMapActivity.class)
                .putExtra("extra_forecast_location_id", ATHENS)
                .putExtra("extra_forecast_location_name", "Athens");
        // setup() runs the activity through its creation and resume steps before the views are
        // looked up.
        activity = Robolectric.buildActivity(MeteorologicalMapActivity.class, intent).setup().get();
        // The frame and subtitle views live inside slideLayout, so they are looked up there and
        // not on the activity.
        frame = activity.slideLayout.findViewById(R.id.slideImageView);
        subtitle = activity.slideLayout.findViewById(R.id.slideSubtitleText);
        // Blocks for up to 15 s until the frame shows the first slide's colour; assertions made
        // before the image loads would see no frame.
        waitForFrame(frame, firstFilterSlides.get(0).getImage());
    }

    /** The stand-in's slides of the first filter in this region (null: the place's own). */
    private List<MeteorologicalMapSlide> slides(String region) {
        return FreemeteoApplication.injectForecastRepository().getMeteorologicalMapSlides(
                filters.getFilterList().get(0).getCode(), ATHENS, LANGUAGE, region).blockingFirst().getSlides();
    }

    @Test
    public void showsTheFirstFramesOfTheFirstFilterAndTheNeighbouringAreas() {
        Filter first = filters.getFilterList().get(0);

        assertEquals(first.getName(), activity.filterTextView.getText().toString());
        assertEquals(firstFilterSlides.get(0).getMobileDate(), subtitle.getText().toString());
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        assertEquals(View.VISIBLE, activity.neighbouringAreasContainer.getVisibility());
        // A positive child count shows that the neighbouring areas were filled, not just that the
        // container was made visible.
        assertTrue(activity.neighbouringAreasLinerListView.getChildCount() > 0);
    }

    @Test
    public void playStepsThroughTheFramesAndPauseStops() {
        View play = activity.slideController.findViewById(R.id.playButton);

        // The first click starts playback; the second click on the same view pauses it.
        play.performClick();
        waitFor("playing", () -> activity.playButton.isPlaying());
        // Reaching the date of slide index 1 proves the player moved forward at least one step.
        waitFor("the next frame", () -> firstFilterSlides.get(1).getMobileDate().equals(subtitle.getText().toString()));
        play.performClick();

        assertTrue(activity.playButton.isPaused());
        assertFalse(activity.slideLayout.isPlaying());
        // The subtitle at the moment of pausing identifies the shown slide, and the frame must
        // then match that slide's image.
        String paused = subtitle.getText().toString();
        MeteorologicalMapSlide shown = firstFilterSlides.stream()
                .filter(slide -> slide.getMobileDate().equals(paused)).findFirst().get();
        waitForFrame(frame, shown.getImage());
        // The main looper keeps idling for 700 ms of real time; an unchanged subtitle afterwards
        // shows that no timer step ran after the pause.
        long end = System.currentTimeMillis() + 700;
        waitFor("a while", () -> System.currentTimeMillis() > end);
        assertEquals(paused, subtitle.getText().toString());
    }

    @Test
    public void anotherRegionLoadsItsSlides() {
        // Index 2 is used both for the region list and for the picker position, which assumes the
        // picker lists regions in getRegionList order.
        int italy = 2;
        // The expected slides are read before the click, with the region's code in place of the
        // null that open() uses.
        List<MeteorologicalMapSlide> italian = slides(filters.getRegionList().get(italy).getCode());

        // Tapping the region row opens the picker that pick() then reads as the latest dialog.
        activity.findViewById(R.id.regionRelativeLayout).performClick();
        pick(italy);

        waitForFrame(frame, italian.get(0).getImage());
        assertEquals(italian.get(0).getMobileDate(), subtitle.getText().toString());
    }

    @Test
    public void theLinksOpenTheSiteAndTheMeteogramOfAPickedNeighbour() {
        // The expected neighbour is the first one the repository returns, matching row 0 of the
        // list tapped below.
        NeighbouringArea neighbour = FreemeteoApplication.injectForecastRepository()
                .getNeighbouringAreas(ATHENS, LANGUAGE, true, true).blockingFirst().get(0);

        activity.findViewById(R.id.siteLinkTextView).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The site link must open the URL held in the freemeteo_site string resource with
        // ACTION_VIEW.
        assertEquals(activity.getString(R.string.freemeteo_site), site.getDataString());

        activity.neighbouringAreasLinerListView.getChildAt(0).performClick();
        // Advancing the main looper clock by 250 ms lets any delayed work from the tap run before
        // the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        activity.findViewById(R.id.recommendedMeteogramTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent meteogram = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeteogramActivity.class.getName(), meteogram.getComponent().getClassName());
        // The meteogram must open for the neighbour's id, not for 1001; if the extra is missing,
        // the default of 0 fails the check.
        assertEquals(neighbour.getId(), meteogram.getLongExtra("extra_forecast_location_id", 0));
    }
}
