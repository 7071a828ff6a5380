package gr.fenvomex.freemeteo.common.application;

import butterknife.internal.DebouncingOnClickListener;

import com.squareup.picasso.PicassoProvider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;

import stubs.server.WeatherServer;

/**
 * Robolectric runs this in place of FreemeteoApplication in every test (its "Test" name prefix):
 * it starts the stand-in weather service once, points the app at it and runs the app's background
 * calls on the calling thread, so a test only idles the main looper. Like the launcher, it does the
 * system's part of creating the manifest's Picasso provider, which Robolectric leaves to the test.
 * ButterKnife turns clicks back on by a message to the main looper, which Robolectric drops at the
 * end of a test: each test starts with clicks on.
 */
public class TestFreemeteoApplication extends FreemeteoApplication {
    private static WeatherServer server;

    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            server = WeatherServer.start(0);
        }
        System.setProperty("freemeteo.api.url", server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
    }
}
