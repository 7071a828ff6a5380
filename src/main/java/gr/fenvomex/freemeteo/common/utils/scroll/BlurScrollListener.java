/*
 * Callback receiving horizontal scroll as an alpha value, plus vertical and app-bar offsets.
 */
package gr.fenvomex.freemeteo.common.utils.scroll;

public interface BlurScrollListener {
    void onScrolledHorizontally(float alpha);

    void onScrolledVertically(int verticalOffset);

    void onAppBarOffsetScrolling(int offset);
}
