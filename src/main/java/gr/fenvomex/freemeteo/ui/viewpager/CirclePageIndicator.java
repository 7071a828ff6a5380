/*
 * Reads the adapter's page count and the pager's current item on every draw, so it keeps no page
 * state of its own; onPageSelected only asks for a redraw. Nothing shows until setViewPager is
 * called, and a second call moves the listener from the old pager to the new one.
 */
package gr.fenvomex.freemeteo.ui.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager: one per page, the current page's dot filled, the others drawn
 * translucent. It follows the pager's page changes once setViewPager has been called.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels: at density 2.0 the radius is 6 px, each dot 12 px wide and the dot
        // centres 18 px apart.
        radius = 3 * getResources().getDisplayMetrics().density;
        // Alpha 0x80 makes the other dots roughly half transparent white.
        pagePaint.setColor(0x80FFFFFF);
        selectedPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One dot's diameter plus vertical padding, e.g. 12 + 0 + 0 = 12 px at density 2;
        // resolveSize uses the parent's exact size or caps the height at its limit.
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or no adapter yet there are no pages to count, so nothing is drawn.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float gap = radius * 3;
        // Centres the row: with 4 pages, a gap of 18 and a width of 200 the row spans 54, so the
        // first centre is at 73.
        float startX = (getWidth() - (count - 1) * gap) / 2f;
        // Dot centres sit one radius below the top padding, matching the height measured above.
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, y, radius,
                    i == viewPager.getCurrentItem() ? selectedPaint : pagePaint);
        }
    }

    /**
     * Scroll progress is ignored, so the filled dot jumps to the new page on selection instead of
     * sliding.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
