// A small stand-in for expandablelayout (net.cachapa), which no registry here serves, with only the members this app calls.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height is its content's height times the expansion (0 collapsed, 1 expanded).
 * It starts collapsed; toggle() and collapse() animate the expansion over 300 ms and report every
 * step to the OnExpansionUpdateListener.
 */
public class ExpandableLayout extends FrameLayout {

    public static class State {
        public static final int COLLAPSED = 0;
        public static final int COLLAPSING = 1;
        public static final int EXPANDING = 2;
        public static final int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        /**
         * @param expansionFraction from 0 (collapsed) to 1 (expanded)
         * @param state             one of the {@link State} values
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private static final int DURATION = 300;

    private float expansion;
    private int state = State.COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        // Unlike the library, which reads attributes such as el_expanded and el_duration here,
        // this stub ignores attrs, so the layout always starts collapsed and animates over 300 ms.
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        animateTo(isExpanded() ? 0 : 1);
    }

    public void collapse() {
        if (isExpanded()) {
            animateTo(0);
        }
    }

    private boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    private void animateTo(final int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((float) animation.getAnimatedValue(), target == 0 ? State.COLLAPSING : State.EXPANDING);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setExpansion(target, target == 0 ? State.COLLAPSED : State.EXPANDED);
                }
            }
        });
        state = target == 0 ? State.COLLAPSING : State.EXPANDING;
        animator.start();
    }

    private void setExpansion(float expansion, int state) {
        if (this.expansion == expansion && this.state == state) {
            return;
        }
        this.expansion = expansion;
        this.state = state;
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
