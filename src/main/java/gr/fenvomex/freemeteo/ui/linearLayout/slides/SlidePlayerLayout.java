/*
 * A slide-show view that downloads a list of slide images, saves each one as a JPEG in the app
 * cache directory, and steps through them on a timer or on user request. load() fetches only the
 * starting slide; the first play() call, also triggered by tapping the image, fetches the rest,
 * and once every requested slide has reported completion, checkLoadingFinished empties the slide
 * list and starts playback. Each download passes from IndexedDiscTarget, which saves it to disc,
 * to IndexedMemoryTarget, which decodes it into an LRU cache, and showSlide reads from those two
 * stores. The enabled flag doubles as the not-loading state, and the timePlayed counter, folded
 * modulo the slide count, is the current position shared by playback, stepping and preloading.
 */
package gr.fenvomex.freemeteo.ui.linearLayout.slides;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.core.logging.console.TapLogger;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import gr.fenvomex.freemeteo.R;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class SlidePlayerLayout extends LinearLayout implements SlidePlayer {

    private static final boolean DEFAULT_AUTOPLAY_DISABLED = false;
    private static final boolean DEFAULT_ONE_SHOT_ENABLED = true;
    private static final long DEFAULT_SLIDES_INTERVAL = 250;
    private static final long DEFAULT_WAITING_TIME_BEFORE_REPLAY = 0;
    /**
     * Number of neighbours kept decoded on each side of the current slide; the memory cache holds
     * twice this plus one.
     */
    private static final int SLIDE_MEMORY_PAGE_COUNT = 9;

    private static final int INVALID_INDEX = -1;
    private static final int USER_ACTION_NONE = 0;
    private static final int USER_ACTION_PLAY = 0;
    private static final int USER_ACTION_NEXT = 1;
    private static final int USER_ACTION_PREVIOUS = 2;

    /**
     * Downloaded bitmaps are scaled with fitCenter to fit inside this 500 by 500 box before they
     * are saved.
     */
    private static final int MAX_IMAGE_SCALE_WIDTH = 500;
    private static final int MAX_IMAGE_SCALE_HEIGHT = 500;

    /**
     * Slides still to download. The list is emptied once loading finishes, so a non-empty list
     * tells play() to start downloading instead of playing.
     */
    private List<? extends Slide> slides;
    /**
     * Saved JPEG file per slide index; showSlide treats a slide as available only once its file is
     * here.
     */
    private LongSparseArray<File> slideDiscImages;
    /**
     * Subtitle per slide index, stored when that slide's download is requested.
     */
    private LongSparseArray<String> slideSubtitles;
    /**
     * Decoded bitmaps keyed by slide index; with the default entry size of 1, the LRU bound counts
     * entries, not bytes.
     */
    private LruCache<Integer, Bitmap> slideMemoryImages;

    private long interval = DEFAULT_SLIDES_INTERVAL;
    /**
     * Position counter: during playback it grows without wrapping and is folded modulo
     * slidesMaxCapacity wherever a slide index is needed.
     */
    private AtomicLong timePlayed = new AtomicLong();

    private boolean isPlaying;
    /**
     * Number of slides whose load chain has ended, successfully or not; compared with
     * slidesMaxCapacity in checkLoadingFinished.
     */
    private int imagesFinishedDownloading;
    /**
     * Slide count from load(); after loading finishes it is reduced to the number of files
     * actually saved.
     */
    private int slidesMaxCapacity;
    private int initialSlidePosition;
    /**
     * Holds the first next or previous request since the last clear; the load callbacks read it to
     * decide whether to show a freshly loaded slide and whether to start playback.
     */
    private int userAction;

    private ImageView indicatorSlideImageView;
    private ImageView slideImageView;
    private OnSlidesPlayingListener onSlidesPlayingListener;
    private OnSlidesLoadingListener onSlidesLoadingListener;

    private TextView slideSubtitleTextView;
    private View slideOverlayView;
    private int slideSubtitlePadding;
    private int slideSubtitleTextColor;
    private int slideSubtitleBackgroundColor;
    private int slideImageViewHeight;
    private int slideImageViewOverlay;

    private boolean autoPlay = DEFAULT_AUTOPLAY_DISABLED;
    private boolean oneShot = DEFAULT_ONE_SHOT_ENABLED;
    private long waitingTimeBeforeReplay = DEFAULT_WAITING_TIME_BEFORE_REPLAY;
    /**
     * Pending delayed step of the playback chain; disposing it halts playback.
     */
    private Disposable subscription;

    public interface OnSlidesPlayingListener {

        void onSlidesStartedPlaying();

        void onSlideShown(int index, int count);

        void onSlidesPaused();

        void onSlidesStopped();

    }

    public interface OnSlidesLoadingListener {

        void onSlidesLoading();

        void onSlidesLoaded();

        void onSlideLoaded(int downloadedImages, int totalImages);
    }


    public SlidePlayerLayout(Context context) {
        super(context);

        init(context, null);
    }

    public SlidePlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public SlidePlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Reads the optional XML attributes, inflates the content and wires the image tap to play();
     * the other methods rely on the views and caches set up here.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.SlidePlayerLayout,
                    0, 0
            );

            // Unset attributes fall back to 0, which leaves the image height to the layout (see
            // onMeasure) and gives transparent subtitle colours and no padding.
            slideImageViewHeight = a.getDimensionPixelSize(R.styleable.SlidePlayerLayout_imageHeight, 0);
            slideSubtitleTextColor = a.getColor(R.styleable.SlidePlayerLayout_slideSubtitleTextColor, 0);
            slideSubtitleBackgroundColor = a.getColor(R.styleable.SlidePlayerLayout_slideSubtitleBackgroundColor, 0);
            slideSubtitlePadding = a.getDimensionPixelOffset(R.styleable.SlidePlayerLayout_slideSubtitlePadding, 0);
            slideImageViewOverlay = a.getResourceId(R.styleable.SlidePlayerLayout_slideImageViewOverlay, 0);
        }

        inflate(context, R.layout.layout_animation_slide, this);

        FrameLayout overlayView = findViewById(R.id.overlayView);
        if (slideImageViewOverlay != 0) {
            // View.inflate with a parent attaches the overlay layout to overlayView and returns
            // that parent, so slideOverlayView refers to the frame holding the overlay.
            slideOverlayView = inflate(context, slideImageViewOverlay, overlayView);
        }

        indicatorSlideImageView = overlayView.findViewById(R.id.ic_play_icon);

        slideImageView = findViewById(R.id.slideImageView);

        slideSubtitleTextView = findViewById(R.id.slideSubtitleText);
        slideSubtitleTextView.setTextColor(slideSubtitleTextColor);
        slideSubtitleTextView.setBackgroundColor(slideSubtitleBackgroundColor);
        slideSubtitleTextView.setPadding(slideSubtitlePadding, slideSubtitlePadding,
                slideSubtitlePadding, slideSubtitlePadding);

        // Tapping the image starts, resumes or pauses playback, or on the first tap starts
        // fetching the remaining slides; while loading, the view is disabled and play() returns
        // early.
        slideImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
            }
        });

        slides = new ArrayList<>();
        initialSlidePosition = 0;
        // Room for the current slide plus SLIDE_MEMORY_PAGE_COUNT neighbours on each side: 9 * 2 +
        // 1 = 19 bitmaps.
        slideMemoryImages = new LruCache<>(((SLIDE_MEMORY_PAGE_COUNT * 2) + 1));
        clearCachedUserAction();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        slideImageView.setEnabled(enabled);
        if (slideOverlayView != null) {
            slideOverlayView.setEnabled(enabled);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A configured image height replaces the layout height on every measure pass; 0 keeps the
        // inflated value.
        if (slideImageViewHeight != 0) {
            ViewGroup.LayoutParams params = slideImageView.getLayoutParams();
            params.height = slideImageViewHeight;
            slideImageView.setLayoutParams(params);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Resets all playback and cache state, then downloads only the slide at initialPos; the others
     * are fetched on the first play().
     */
    public void load(List<? extends Slide> slides, int initialPos) {
        // stop() runs while isPlaying still holds its old value, so a running show is disposed and
        // reported stopped before cleanUp clears the flag; it has no effect while the view is
        // disabled.
        stop();
        imagesFinishedDownloading = 0;
        cleanUp();
        slideSubtitles = new LongSparseArray<>();
        slidesMaxCapacity = slides.size();

        initialSlidePosition = initialPos;
        // Playback counts on from the starting slide; with initialPos 2 and more than 3 slides,
        // the first timed step shows slide 3.
        timePlayed.set(initialSlidePosition);

        // An empty list leaves the slides field as it was and starts no download.
        if (slides.isEmpty()) {
            return;
        }

        // If the view was enabled, this call disables it through notifySlidesLoading; it is
        // re-enabled when this first slide is shown.
        loadImageToDisc(slides, initialPos);

        this.slides = slides;
    }

    /**
     * Records NEXT only when no action is pending, so the first request wins until a finished
     * slide load clears it.
     */
    private synchronized void cacheUserActionNext() {
        if (userAction == USER_ACTION_NONE) {
            userAction = USER_ACTION_NEXT;
        }
    }

    private synchronized void cacheUserActionPrevious() {
        if (userAction == USER_ACTION_NONE) {
            userAction = USER_ACTION_PREVIOUS;
        }
    }

    private synchronized void cacheUserActionPlay() {
        if (userAction == USER_ACTION_NONE) {
            userAction = USER_ACTION_PLAY;
        }
    }

    /**
     * Called by IndexedMemoryTarget after a slide finishes decoding, which ends the pending user
     * step.
     */
    private synchronized void clearCachedUserAction() {
        userAction = USER_ACTION_NONE;
    }

    private synchronized int getCachedUserAction() {
        return userAction;
    }

    /**
     * Disables the view once, then requests every slide except the starting one, which load()
     * already fetched.
     */
    private void startDownloadingSlides() {
        notifySlidesLoading();
        if (slidesMaxCapacity > 1) {
            for (int i = 0; i < slidesMaxCapacity; i++) {
                if (i != initialSlidePosition) {
                    loadImageToDisc(slides, i);
                }
            }
        }
    }

    public long getWaitingTimeBeforeReplay() {
        return waitingTimeBeforeReplay;
    }

    public void setWaitingTimeBeforeReplay(long waitingTimeBeforeReplay) {
        this.waitingTimeBeforeReplay = waitingTimeBeforeReplay;
    }

    /**
     * Drops the shown, decoded and saved images and resets the position state; load() rebuilds the
     * subtitle map afterwards.
     */
    public void cleanUp() {
        slideImageView.setImageDrawable(null);
        slideMemoryImages.evictAll();

        // Only the files stored so far are deleted: a load started right after this call stores
        // its frames in the same directory while the thread runs.
        final File[] cachedImages = getCachedImageDir().listFiles();
        // Glide's disk cache may only be cleared off the main thread, so the deletion runs on a
        // thread of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getContext()).clearDiskCache();
                for (File cachedImage : cachedImages) {
                    deleteRecursive(cachedImage);
                }
            }
        }).start();

        // A fresh map makes showSlide treat every index as not yet saved.
        slideDiscImages = new LongSparseArray<>();
        slidesMaxCapacity = 0;
        isPlaying = false;
        timePlayed = new AtomicLong();
        initialSlidePosition = 0;

        // Only a hint to the runtime to reclaim the evicted bitmaps.
        System.gc();
    }

    /**
     * Emptying the list is what tells play(), through hasPendingSlides, that downloading is done;
     * load() stores the caller's list object as is, so this empties that same list.
     */
    private void clearSlides() {
        slides.clear();
    }

    /**
     * Starts downloading one slide: the bitmap goes to an IndexedDiscTarget, which saves it and
     * then decodes it into memory.
     */
    private void loadImageToDisc(List<? extends Slide> slides, int position) {
        // Glide rejects loads for a destroyed activity; this check also skips hosts that are
        // finishing.
        if (isDetached()) {
            return;
        }

        // Only the first call in a batch fires the loading callback, because it disables the view
        // and later calls see isEnabled() as false.
        if (isEnabled()) {
            notifySlidesLoading();
        }

        Slide slide = slides.get(position);
        if (slide == null || slide.getImage().isEmpty()) {
            return;
        }

        TapLogger.d("SlidePlayerLayout -> loadImageToDisc -> index: " + position + ", url -> " + slide.getImage());
        // The subtitle is stored by index before the image arrives, so showSlide can pair the two
        // later.
        slideSubtitles.put(position, slide.getSubtitle());
        Glide.with(getContext())
                .asBitmap()
                .load(slide.getImage())
                .override(MAX_IMAGE_SCALE_WIDTH, MAX_IMAGE_SCALE_HEIGHT)
                .fitCenter()
                .into(createDownloader(position));
    }

    /**
     * True when there is no context, or the context is an activity that is finishing or destroyed;
     * any other kind of context counts as attached.
     */
    private boolean isDetached() {
        return getContext() == null
                || (getContext() instanceof Activity
                && (((Activity) getContext()).isFinishing()
                || ((Activity) getContext()).isDestroyed()));
    }

    /**
     * Non-empty means slides remain to download, since the list is only cleared in
     * checkLoadingFinished.
     */
    private boolean hasPendingSlides() {
        return !this.slides.isEmpty();
    }

    /**
     * While playing, this pauses. Otherwise it either starts fetching the remaining slides (first
     * call after load) or starts the timed chain. It is ignored while the view is disabled, that
     * is, while loading.
     */
    public void play() {
        if (!isEnabled()) {
            return;
        }

        if (!isPlaying) {
            if (hasPendingSlides()) {
                TapLogger.d("SlidePlayerLayout -> Starting download the slides");

                // The overlay is shown while the remaining slides download.
                showOverlay();
                startDownloadingSlides();
            } else {
                TapLogger.d("SlidePlayerLayout -> onPlayerStartedPlaying");

                onPlayerStartedPlaying();
                scheduleNextSlide();
            }
        } else {
            pause();
        }
    }

    /**
     * Each step is a one-shot delayed emission; disposing the previous one first keeps a single
     * chain running.
     */
    private void scheduleNextSlide() {
        if (subscription != null) {
            subscription.dispose();
        }
        // The delay is computed now, from the slide currently shown, so the extra replay wait
        // applies before leaving the starting slide; the emission is moved to the main thread
        // because it touches views.
        subscription = Observable.just(true)
                .delay(getInterval(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        SlidePlayerLayout.this.showSlide(incrementPage());
                        // The counter keeps growing past the slide count and is not wrapped, so in
                        // one-shot mode playback stops once the counter, folded into the slide
                        // range, is back on the starting slide. Otherwise the chain reschedules
                        // itself forever until it is paused or stopped.
                        if (oneShot && (slidesMaxCapacity <= 0 || timePlayed.get() % slidesMaxCapacity
                                == initialSlidePosition % slidesMaxCapacity)) {
                            // With 4 slides starting at 1, the counter goes 2, 3, 4, 5, showing
                            // slides 2, 3, 0 and 1, and stops after 5 % 4 == 1.
                            stop();
                        } else {
                            scheduleNextSlide();
                        }
                    }
                });
    }

    /**
     * Reports paused and cancels the pending step but keeps the counter, so play() resumes from
     * the same slide; onSlidesPaused fires even when nothing was playing.
     */
    public void pause() {
        if (!isEnabled()) {
            return;
        }

        onPlayerPaused();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Only a running show is reported stopped, which also resets the counter to 0; the pending
     * step is disposed either way. Ignored while disabled.
     */
    public void stop() {
        if (!isEnabled()) {
            return;
        }

        if (isPlaying) {
            onPlayerStopped();
        }
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Manual stepping works only while the show is stopped or paused and not loading. If the
     * target slide has no saved file yet, showSlide downloads it, and the cached NEXT makes
     * IndexedMemoryTarget show it when it arrives.
     */
    public void next() {
        if (!isEnabled() || isPlaying) {
            return;
        }

        cacheUserActionNext();
        showSlide(incrementPage());
    }

    /**
     * Same as next() but backwards; decrementPage wraps below 0 to the last slide.
     */
    public void previous() {
        if (!isEnabled() || isPlaying) {
            return;
        }

        cacheUserActionPrevious();
        showSlide(decrementPage());
    }

    /**
     * Returns the base interval, plus waitingTimeBeforeReplay while the counter sits on the
     * starting slide. For example, with interval 250, wait 1000 and 4 slides from slide 1, counter
     * 5 gives 5 % 4 == 1, so the delay is 1250 ms.
     */
    public synchronized long getInterval() {
        long interval = this.interval;

        if (slidesMaxCapacity > 0 && timePlayed.get() % slidesMaxCapacity == initialSlidePosition) {
            interval += waitingTimeBeforeReplay;
        }

        TapLogger.d("SlidePlayerLayout -> getInterval -> interval: " + interval);
        return interval;
    }

    public void setOnSlidesPlayingListener(OnSlidesPlayingListener onSlidesPlayingListener) {
        this.onSlidesPlayingListener = onSlidesPlayingListener;
    }

    public void setOnSlidesLoadingListener(OnSlidesLoadingListener onSlidesLoadingListener) {
        this.onSlidesLoadingListener = onSlidesLoadingListener;
    }

    public void showOverlay() {
        if (indicatorSlideImageView != null) {
            slideOverlayView.setVisibility(VISIBLE);
        }
    }

    /**
     * The play icon is looked up inside overlayView in init, so this only has an effect if the
     * inflated layout provides it.
     */
    public void showPlayOverlay() {
        if (indicatorSlideImageView != null) {
            indicatorSlideImageView.setVisibility(VISIBLE);
        }
    }

    public void hideOverlay() {
        if (indicatorSlideImageView != null) {
            slideOverlayView.setVisibility(GONE);
        }
    }

    public void hidePlayOverlay() {
        if (indicatorSlideImageView != null) {
            indicatorSlideImageView.setVisibility(GONE);
        }
    }

    /**
     * Base delay in milliseconds between timed steps; getInterval reads it each time a step is
     * scheduled, so a change applies from the next step.
     */
    public void setSlidesInterval(long slidesInterval) {
        this.interval = slidesInterval;
    }

    public void enableAutoPlay() {
        this.autoPlay = true;
    }

    public void disableAutoPlay() {
        this.autoPlay = false;
    }

    public void enableOneShot() {
        this.oneShot = true;
    }

    public void disableOneShot() {
        this.oneShot = false;
    }

    /**
     * Jumps to a slide while not playing; positions at or beyond the slide count are ignored.
     * Unlike next() and previous(), it caches no user action, so a slide that is not yet saved is
     * not downloaded.
     */
    public void setSlidePosition(int position) {
        if (timePlayed == null || position >= slidesMaxCapacity || isPlaying) {
            return;
        }
        timePlayed.set(position);
        showSlide(position);
    }

    /**
     * Advances the counter and folds it into the slide range: counter 7 with 4 slides gives 8 % 4
     * = 0. With no slides it returns INVALID_INDEX, which showSlide ignores.
     */
    private long incrementPage() {

        timePlayed.getAndIncrement();
        return slidesMaxCapacity > 0 ? timePlayed.get() % slidesMaxCapacity : INVALID_INDEX;
    }

    public int getSlidesMaxCapacity() {
        return slidesMaxCapacity;
    }

    /**
     * Steps back, wrapping below zero to the last slide: counter 0 with 4 slides becomes 3.
     */
    private long decrementPage() {
        timePlayed.getAndDecrement();
        if (timePlayed.get() < 0) {
            timePlayed.set(slidesMaxCapacity - 1);
        }
        return slidesMaxCapacity > 0 ? timePlayed.get() % slidesMaxCapacity : INVALID_INDEX;
    }

    /**
     * Also reports busy while loading, because the view is disabled then.
     */
    public synchronized boolean isPlaying() {
        return isPlaying || !isEnabled();
    }

    /**
     * Loading is tracked only through the enabled flag, set by notifySlidesLoading and
     * notifySlidesLoaded.
     */
    public synchronized boolean isLoading() {
        return !isEnabled();
    }

    /**
     * Shows a slide from the memory cache or from its saved file, refreshes the neighbours,
     * subtitle and listener, and ends the loading state the first time a slide appears.
     */
    private void showSlide(long pos) {
        if (isDetached()) {
            return;
        }

        // Accepts indexes in range, and also the starting index even when slidesMaxCapacity has
        // been reduced below it after failed downloads.
        if (pos > INVALID_INDEX && (pos < slidesMaxCapacity || pos == initialSlidePosition)) {
            if (slideDiscImages.get(pos) == null) {
                // Without a cached NEXT or PREVIOUS, a slide that is not saved is skipped and the
                // previous image stays on screen.
                if (getCachedUserAction() != USER_ACTION_NONE) {
                    TapLogger.d("SlidePlayerLayout -> showSlide -> downloading image for index: " + pos);
                    // User pressed NEXT or PREVIOUS and the image isn't stored on disc yet:
                    // download it, it is shown once loaded
                    loadImageToDisc(slides, (int) pos);
                }
                return;
            }


            TapLogger.d("SlidePlayerLayout -> showSlide -> cached index: " + pos);
            String subtitle = slideSubtitles.get(pos);
            Bitmap bitmap = slideMemoryImages.get((int)pos);

            // If it's in the cache showing it's faster
            if (bitmap != null) {
                TapLogger.d("SlidePlayerLayout -> showSlide -> showing (from memory) image for index: " + pos);
                slideImageView.setImageBitmap(bitmap);
            } else {
                TapLogger.d("SlidePlayerLayout -> showSlide -> showing (from disc) image for index: " + pos);
                // The current image stays as the placeholder while the file decodes, so no blank
                // frame appears between slides.
                Glide.with(getContext())
                        .load(slideDiscImages.get(pos))
                        .placeholder(slideImageView.getDrawable())
                        .into(slideImageView);
            }

            // Keeps up to nine neighbours on each side decoded for the coming steps.
            preloadBitmap((int) pos);

            slideSubtitleTextView.setText(subtitle);

            if (onSlidesPlayingListener != null) {
                onSlidesPlayingListener.onSlideShown((int) pos, slidesMaxCapacity);
            }

            if (!isEnabled()) {
                // if the first load, consider slides loaded
                notifySlidesLoaded();
            }
        }
    }

    /**
     * Disabling the view is the loading flag: play, pause, stop, next and previous ignore calls
     * until notifySlidesLoaded enables it again.
     */
    private void notifySlidesLoading() {
        setEnabled(false);
        if (onSlidesLoadingListener != null) {
            onSlidesLoadingListener.onSlidesLoading();
        }
    }

    private void notifySlidesLoaded() {
        setEnabled(true);
        if (onSlidesLoadingListener != null) {
            onSlidesLoadingListener.onSlidesLoaded();
        }
    }

    private void onPlayerStartedPlaying() {
        isPlaying = true;
        if (onSlidesPlayingListener != null) {
            onSlidesPlayingListener.onSlidesStartedPlaying();
        }
    }

    private void onPlayerPaused() {
        isPlaying = false;
        if (onSlidesPlayingListener != null) {
            onSlidesPlayingListener.onSlidesPaused();
        }
    }

    /**
     * Resets the counter to 0, not to the starting slide.
     */
    private void onPlayerStopped() {
        timePlayed.set(0);
        isPlaying = false;
        if (onSlidesPlayingListener != null) {
            onSlidesPlayingListener.onSlidesStopped();
        }
    }

    private SimpleTarget<Bitmap> createDownloader(final int index) {
        return new IndexedDiscTarget(index);
    }

    /**
     * Deletes the children before the directory itself, because a non-empty directory cannot be
     * deleted.
     */
    private void deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Creates the folder under the app cache directory when it is missing before returning it.
     */
    private File getCachedImageDir() {
        File cacheDir = new File(getContext().getCacheDir(), "/cachedSlides");

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * A random UUID name keeps files from separate loads from colliding; the empty file is created
     * up front and then written by storeImage.
     */
    private File getImageFile() throws IOException {
        File cachedFile = new File(getCachedImageDir(), UUID.randomUUID().toString() + ".jpg");
        cachedFile.createNewFile();
        return cachedFile;
    }

    /**
     * For each distance from 9 down to 1, picks the slide ahead and the slide behind, wrapping
     * once around the ends, and decodes from its saved file any that is not in memory. With 10
     * slides, current 9 and distance 2: next is 11 - 10 = 1 and previous is 7.
     */
    private void preloadBitmap(int currentSlide) {
        if (isDetached()) {
            return;
        }

        int previous;
        int next;

        for (int i = SLIDE_MEMORY_PAGE_COUNT; i >= 1; i--) {
            next = currentSlide + i;
            if (next >= slidesMaxCapacity) {
                next -= slidesMaxCapacity;
            }

            previous = currentSlide - i;
            if (previous < 0) {
                previous += slidesMaxCapacity;
            }
            // When the distance exceeds the slide count, one wrap is not enough, and previous is
            // clamped to 0.
            if (previous < 0) {
                previous = 0;
            }

            TapLogger.d("SlidePlayerLayout -> preloadBitmap -> " +
                    "previous: " + previous +
                    ", next: " + next +
                    ", current index: " + currentSlide +
                    ", total count: " + slidesMaxCapacity);

            // These targets only fill the cache; passing false keeps them out of the loading
            // count.
            if (slideMemoryImages.get(previous) == null) {
                TapLogger.d("SlidePlayerLayout -> preloadBitmap -> loading previous: " + previous + "...");
                Glide.with(getContext())
                        .asBitmap()
                        .load(slideDiscImages.get(previous))
                        .into(new IndexedMemoryTarget(previous, false));
            }

            if (slideMemoryImages.get(next) == null) {
                TapLogger.d("SlidePlayerLayout -> preloadBitmap -> loading next: " + next + "...");
                Glide.with(getContext())
                        .asBitmap()
                        .load(slideDiscImages.get(next))
                        .into(new IndexedMemoryTarget(next, false));
            }
        }
    }

    /**
     * Counts every requested slide whose loading has ended, whether it succeeded or
     * failed. When the count equals the slide total, loading is treated as finished.
     */
    private void checkLoadingFinished() {
        imagesFinishedDownloading++;

        if (imagesFinishedDownloading == slidesMaxCapacity) {
            if (slidesMaxCapacity > 0) {
                // Decodes the neighbours of the current position before slidesMaxCapacity is
                // replaced below.
                preloadBitmap((int) (timePlayed.get() % slidesMaxCapacity));
            }
            slidesMaxCapacity = slideDiscImages.size(); // in case some images failed to download
            notifySlidesLoaded();

            // At the first completion the slide list is still full, so this branch runs: it marks
            // downloading as done and starts playback unless a NEXT or PREVIOUS is pending.
            if (autoPlay || hasPendingSlides()) {
                clearSlides();
                if (getCachedUserAction() == USER_ACTION_NONE) {
                    // play() now finds no pending slides, so it starts the timed chain.
                    play();
                }
            }
        }
    }

    /**
     * Receives a downloaded bitmap for one slide, saves it as a JPEG on an IO thread, then hands
     * the file to an IndexedMemoryTarget that counts the slide as finished.
     */
    private class IndexedDiscTarget extends SimpleTarget<Bitmap> {

        private final int index;

        IndexedDiscTarget(final int index) {
            TapLogger.d("SlidePlayerLayout -> IndexedDiscTarget -> constructor");

            this.index = index;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            // A failed download still counts toward completion, so loading can end with fewer
            // slides.
            super.onLoadFailed(errorDrawable);

            TapLogger.d("SlidePlayerLayout -> IndexedDiscTarget -> onBitmapFailed");

            if (slidesMaxCapacity > 0) {
                preloadBitmap((int) (timePlayed.get() % slidesMaxCapacity));
            }
            checkLoadingFinished();
        }

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            // Once the host is gone, the bitmap is dropped and nothing is counted.
            if (isDetached()) {
                return;
            }

            TapLogger.d("SlidePlayerLayout -> IndexedDiscTarget -> onBitmapLoaded");

            Observable<File> imageFileObservable = storeFileRx(bitmap);
            imageFileObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            TapLogger.d("SlidePlayerLayout -> IndexedDiscTarget -> onResourceReady -> storeFileRx -> accept -> file saved successfully");

                            // The file is registered before decoding, so showSlide and
                            // preloadBitmap can find it by index.
                            slideDiscImages.put(index, file);
                            // With tryShowOnFinish set to true, this decode counts the slide as
                            // finished and shows it if it is the starting slide or a user step is
                            // pending.
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(slideDiscImages.get(index))
                                    .into(new IndexedMemoryTarget(index, true));

                            if (slidesMaxCapacity > 0) {
                                preloadBitmap((int) (timePlayed.get() % slidesMaxCapacity));
                            }

                            // Progress reports the files saved so far against the slide list size,
                            // and only when no user step is pending.
                            if (getCachedUserAction() == USER_ACTION_NONE && onSlidesLoadingListener != null) {
                                onSlidesLoadingListener.onSlideLoaded(slideDiscImages.size(), slides.size());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            TapLogger.d(throwable, "SlidePlayerLayout -> IndexedDiscTarget -> onResourceReady -> storeFileRx -> onFailed");

                            // A failed save also counts as a finished slide.
                            if (slidesMaxCapacity > 0) {
                                preloadBitmap((int) (timePlayed.get() % slidesMaxCapacity));
                            }
                            checkLoadingFinished();
                        }
                    });
        }

        /**
         * Wraps the blocking save so that subscribeOn can move it to the IO scheduler; a failure
         * reaches the error consumer.
         */
        private Observable<File> storeFileRx(final Bitmap image) {
            return Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    try {
                        File file = storeImage(image);
                        emitter.onNext(file);
                    } catch (Exception fnf) { // just catching any exception
                        emitter.onError(fnf);
                    }
                    emitter.onComplete();
                }
            });
        }

        /**
         * Writes the bitmap as a JPEG at quality 100 into a fresh cache file and returns that
         * file.
         */
        private File storeImage(Bitmap image) throws IOException {
            File file = getImageFile();

            if (file == null) {
                TapLogger.d("Error creating media file, check storage permissions: ");
                return null;
            }
            FileOutputStream fos = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            safeClose(fos);
            return file;
        }

        /**
         * A close failure is only logged, so the file is still returned.
         */
        private void safeClose(OutputStream stream) {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
                TapLogger.d(e, "SlidePlayerLayout -> IndexedDiscTarget -> storeImage -> safeClose -> error");
            }
        }
    }

    /**
     * Decodes a saved slide into the memory cache. Only instances created right after a save
     * (tryShowOnFinish) may show the slide, advance the loading count and clear the pending user
     * step.
     */
    private class IndexedMemoryTarget extends SimpleTarget<Bitmap> {

        private final int index;
        private final boolean tryShowOnFinish;

        IndexedMemoryTarget(final int index, boolean tryShowOnFinish) {
            this.index = index;
            this.tryShowOnFinish = tryShowOnFinish;

            TapLogger.d("SlidePlayerLayout -> IndexedMemoryTarget -> constructor");
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);

            TapLogger.d("SlidePlayerLayout -> IndexedMemoryTarget -> onBitmapFailed");

            if (tryShowOnFinish) {
                checkLoadingFinished();
            }
        }

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            TapLogger.d("SlidePlayerLayout -> IndexedMemoryTarget -> onBitmapLoaded");
            // Cached even when not shown, so the next showSlide for this index skips the disc.
            slideMemoryImages.put(index, bitmap);

            if (tryShowOnFinish) {
                // The starting slide appears as soon as it is decoded; this is the showSlide call
                // that re-enables the view after load().
                if (index == initialSlidePosition) {
                    showSlide(index);
                }
                // A pending NEXT or PREVIOUS shows whichever slide has just finished decoding.
                if (getCachedUserAction() == USER_ACTION_PREVIOUS
                        || getCachedUserAction() == USER_ACTION_NEXT) {
                    showSlide(index);
                }

                checkLoadingFinished();
                // Cleared after counting, so checkLoadingFinished still sees the pending step and
                // does not call play().
                clearCachedUserAction();
            }
        }
    }
}
