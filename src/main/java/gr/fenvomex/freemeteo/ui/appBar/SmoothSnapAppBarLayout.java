package gr.fenvomex.freemeteo.ui.appBar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A {@link AppBarLayout} implementation that provides
 * functionality for smoothly snapping <b>down</b> to its children.
 * <p>
 * When smoothly snapping down Intermediate drag states will not trigger
 * snapTarget call.
 */

public class SmoothSnapAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    /**
     * The offset percentage of {@link SmoothSnapAppBarLayout} relative to total scroll range.
     * <p>
     * {@link #appBarOffsetPercentage} takes values in range from {@code 0.0} to {@code 1.0}
     * {@code 0.0} means appbar is fully expanded and {@code 1.0} means that it is fully collapsed.
     * As expansion decreases its value is moving towards {@code 1.0}.
     */
    private float appBarOffsetPercentage = 0f;

    /**
     * The offset of {@link SmoothSnapAppBarLayout} relative to total scroll range.
     */
    private int verticalOffset = 0;

    /**
     * The instance of {@link OnCustomExpandEvaluator} that is called to determine wether
     * an expand transaction should be started or not
     */
    private OnCustomExpandEvaluator onCustomExpandEvaluator;

    /**
     * The {@link Handler} instance needed to execute the smooth snap transaction
     */
    private Handler handler;

    /**
     * The {@link Runnable} implementation that triggers the smooth snap transaction
     */
    private Runnable runnable;

    public SmoothSnapAppBarLayout(Context context) {
        super(context);
        init();
    }

    public SmoothSnapAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Registers itself for offset callbacks and installs a default evaluator that snaps to
     * expanded below 45% collapse and never ignores.
     */
    private void init() {
        addOnOffsetChangedListener(this);
        onCustomExpandEvaluator = new OnCustomExpandEvaluator() {
            /**
             * Determines if smooth snap down should occur when scrolling stops.
             * In case of true then a smooth transaction to full expand is triggered
             * otherwise a smooth transaction to full collapse is triggered
             * @param appbar The instance of the application's appbar
             * @return true if an expanding transaction should be started, false if a collapsing transaction
             */
            @Override
            public boolean shouldExpand(SmoothSnapAppBarLayout appbar) {
                return appBarOffsetPercentage < 0.45f;
            }

            /**
             * Indicates that the default implementation of {@link #shouldExpand(SmoothSnapAppBarLayout)}
             * should be ignored.
             * In <b>ignoring</b> the default implementation, smooth animation won't run.
             * @param appbar The instance of the application's appbar
             * @return true if the default implementation of {@link #shouldExpand(SmoothSnapAppBarLayout)} should be ignored, false otherwise
             */
            @Override
            public boolean shouldIgnore(SmoothSnapAppBarLayout appbar) {
                return false;
            }
        };
    }

    /**
     * Keeps the offset as a positive pixel count and its share of the scroll range. For example,
     * an offset of -90 with a range of 200 gives 0.45. A zero scroll range gives a NaN or Infinity
     * percentage. Each change cancels the pending snap and, while the bar is between its end
     * states, schedules a new one 95 ms later. The snap therefore only runs once offsets stop
     * arriving for that long. Nothing is scheduled until enableSmoothSnap has created the handler.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = Math.abs(verticalOffset);
        this.appBarOffsetPercentage = (float) this.verticalOffset / this.getTotalScrollRange();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            if (!isAppBarFullyExpanded() && !isAppBarFullyCollapsed()) {
                handler.postDelayed(runnable, 95);
            }
        }
    }

    /**
     * Sets the {@link SmoothSnapAppBarLayout} expanded or collapsed without smooth transaction
     *
     * @param expanded true if {@link SmoothSnapAppBarLayout} should become expanded or false if it
     *                 should become collapsed
     */
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
    }

    /**
     * Checks if {@link SmoothSnapAppBarLayout} is fully expanded
     *
     * @return true if {@link SmoothSnapAppBarLayout} is fully expanded
     */
    public boolean isAppBarFullyExpanded() {
        return verticalOffset == 0;
    }

    /**
     * Checks if {@link SmoothSnapAppBarLayout} is fully collapsed
     *
     * @return true if {@link SmoothSnapAppBarLayout} is fully collapsed
     */
    public boolean isAppBarFullyCollapsed() {
        return verticalOffset == getTotalScrollRange();
    }

    /**
     * Return the value of {@link #appBarOffsetPercentage}
     *
     * @return the value of {@link #appBarOffsetPercentage}
     * @see #appBarOffsetPercentage for more info
     */
    public float getAppBarOffsetPercentage() {
        return appBarOffsetPercentage;
    }

    /**
     * Return the value of {@link #verticalOffset}
     *
     * @return the value of {@link #verticalOffset}
     * @see #verticalOffset for more info
     */
    public int getVerticalOffset() {
        return verticalOffset;
    }

    /**
     * Starts a smooth transaction either automatically handled by this class based off a default
     * implementation of {@link OnCustomExpandEvaluator} or based on a custom implementation
     * set using {@link #setOnCustomExpandEvaluator(OnCustomExpandEvaluator)}.
     */
    public void collapseOrExpand() {
        // A custom evaluator may veto the snap entirely.
        if (onCustomExpandEvaluator.shouldIgnore(this)) {
            return;
        }
        this.setExpanded(onCustomExpandEvaluator.shouldExpand(this));

    }

    /**
     * Enables an evaluation of the current scroll offset after the offset stops changing. If conditions are
     * met, a smooth transaction will be handled by this class based off a default implementation of
     * {@link OnCustomExpandEvaluator} or based on a custom implementation set using
     * {@link #setOnCustomExpandEvaluator(OnCustomExpandEvaluator)}.
     */
    public void enableSmoothSnap() {
        // Must be called for the automatic snap to happen. The Handler binds to the calling
        // thread's Looper, so this should be called on the UI thread. Calling it again replaces
        // the runnable, and an already posted old one can then no longer be removed.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                // Re-checks the state at run time because the bar may have reached an end state
                // after the runnable was posted.
                handler.removeCallbacks(runnable);
                if (onCustomExpandEvaluator.shouldIgnore(SmoothSnapAppBarLayout.this)) {
                    return;
                }
                if (isAppBarFullyExpanded() || isAppBarFullyCollapsed()) {
                    return;
                }
                if (onCustomExpandEvaluator.shouldExpand(SmoothSnapAppBarLayout.this)) {
                    setExpanded(true);
                } else {
                    setExpanded(false);
                }
            }
        };
    }

    /**
     * Uses the same 45% threshold as the default evaluator, but ignores any custom evaluator.
     */
    public boolean shouldExpand() {
        return appBarOffsetPercentage < 0.45f;
    }

    /**
     * Sets an implementation of {@link OnCustomExpandEvaluator} that should be responsible for determining
     * when a smooth transaction should be started and if it should be an expand or a collapse transaction
     *
     * @param onCustomExpandEvaluator The preferred {@link OnCustomExpandEvaluator} class instance
     */
    public void setOnCustomExpandEvaluator(OnCustomExpandEvaluator onCustomExpandEvaluator) {
        // Null is ignored, so an evaluator is always present.
        if (onCustomExpandEvaluator != null) {
            this.onCustomExpandEvaluator = onCustomExpandEvaluator;
        }
    }

    /**
     * An interface dedicated to determine when a smooth transaction should be started and if it
     * should be an expand or a collapse transaction
     */
    public interface OnCustomExpandEvaluator {

        /**
         * Determines if smooth snap down should occur when scrolling stops.
         * In case of true then a smooth transaction to full expand is triggered
         * otherwise a smooth transaction to full collapse is triggered
         * @param appbar The instance of the application's appbar
         * @return true if an expanding transaction should be started, false if a collapsing transaction
         */
        boolean shouldExpand(SmoothSnapAppBarLayout appbar);

        /**
         * Indicates that the default implementation of {@link #shouldExpand(SmoothSnapAppBarLayout)}
         * should be ignored.
         * In <b>ignoring</b> the default implementation, smooth animation won't run.
         * @param appbar The instance of the application's appbar
         * @return true if the default implementation of {@link #shouldExpand(SmoothSnapAppBarLayout)} should be ignored, false otherwise
         */
        boolean shouldIgnore(SmoothSnapAppBarLayout appbar);
    }

}
