package gr.fenvomex.freemeteo.activity.map;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/**
 * Waits for the slide player's frames (Glide and the player's timer run on their own threads and
 * post to the main looper), reads the colour of the shown frame and picks items of the pickers.
 */
public final class SlideTestSupport {

    private SlideTestSupport() {
    }

    /** Idles the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The colour at the centre of the frame the player shows, or 0 while it shows none. */
    public static int shownColour(ImageView slideImageView) {
        Drawable drawable = slideImageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour of the one-colour frame the stand-in serves at this address. */
    public static int servedColour(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        } catch (Exception e) {
            throw new AssertionError(url, e);
        }
    }

    /** Frames go through a JPEG file on their way to the screen: allow a small difference. */
    public static boolean sameColour(int expected, int actual) {
        return Color.alpha(actual) == 255
                && Math.abs(Color.red(expected) - Color.red(actual)) <= 4
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 4
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 4;
    }

    /** Waits until the player shows the frame served at this address. */
    public static void waitForFrame(ImageView slideImageView, String url) {
        int expected = servedColour(url);
        waitFor("frame " + url, () -> sameColour(expected, shownColour(slideImageView)));
    }

    /** Taps the item at this position of the picker that is open now. */
    public static void pick(int position) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.getRecyclerView();
        waitFor("picker item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
