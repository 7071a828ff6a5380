package gr.fenvomex.freemeteo.ui.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that can hold back its nested pre-scroll from the parent (the app bar's
 * CoordinatorLayout). While the listener answers true, pre-scroll is not passed up, so the app
 * bar stays as it is while the content scrolls.
 */
public class OnTouchNestedScrollView extends NestedScrollView {

    private OnClampPreScrollOffsetListener onClampPreScrollOffsetListener;

    public OnTouchNestedScrollView(Context context) {
        super(context);
    }

    public OnTouchNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnTouchNestedScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClampPrescrollOffsetListener(OnClampPreScrollOffsetListener onClampPreScrollOffsetListener) {
        this.onClampPreScrollOffsetListener = onClampPreScrollOffsetListener;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        if (onClampPreScrollOffsetListener != null && onClampPreScrollOffsetListener.clampPreScrollOffsetListener()) {
            return false;
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    public interface OnClampPreScrollOffsetListener {
        boolean clampPreScrollOffsetListener();
    }
}
