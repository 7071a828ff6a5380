/*
 * LinearLayout that shows and hides the child at index expandablePosition by animating its height,
 * vertical translation and alpha, and can rotate an indicator view between two angles read from
 * XML. Until expand, collapse or expandNonAnimated marks the layout toggled, onMeasure forces that
 * child's height to zero. toggle chooses its direction from isExpanded, which animated runs update
 * only when they end and the non-animated variants set at once. An AnimationUpdateListener
 * receives the progress ratio on each frame.
 */
package gr.fenvomex.freemeteo.ui.linearLayout.expandable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.gridLayout.GridListLayout;

public class ExpandableLinearLayout extends LinearLayout {

	public interface AnimationUpdateListener {

		void onAnimationUpdate(float ratio);

	}

	/**
	 * Index 1 is the second child, so the first child is never resized by this class.
	 */
	private static final int DEFAULT_EXPANDABLE_POSITION = 1;

	private int expandablePosition = DEFAULT_EXPANDABLE_POSITION;

	private boolean defaultExpanded = false;
	/**
	 * Read from XML; when nonzero, the indicator is looked up among descendants before the first
	 * draw.
	 */
	private int expandIndicatorId;
	private View expandIndicatorView;
	private float expandedRotation;
	private float collapsedRotation;

	private boolean isExpanded;
	/**
	 * Stays false until expand, collapse or expandNonAnimated runs; while false, shouldAnimate
	 * returns false and onMeasure zeroes the child's height.
	 */
	private boolean isToggled = false;

	private AnimationUpdateListener animationUpdateListener;

	/**
	 * Filled by ExpandableLinearLayout_ViewBinding; expand makes the grid inside the child visible
	 * only when this field is set.
	 */
	@BindView(R.id.neighbouringAreasLinerListView)
	ExpandableLinearLayout gridLayoutList;

	public ExpandableLinearLayout(Context context) {
		super(context);
		init(context, null);
	}

	public ExpandableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLinearLayout, 0, 0);
			try {
				// Attributes are read by styleable index: 1 is the indicator id, 0 the collapsed
				// rotation and 2 the expanded rotation, each defaulting to zero.
				this.expandIndicatorId = a.getResourceId(1, 0);
				this.collapsedRotation = a.getFloat(0, 0f);
				this.expandedRotation = a.getFloat(2, 0f);
			} finally {
				a.recycle();
			}
		}

		if (expandIndicatorId != 0) {
			// Children are not yet added during construction, so the indicator lookup waits for
			// the first pre-draw pass and then removes itself.
			getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					expandIndicatorView = getExpandIndicator();
					updateExpandIndicatorRotation();
					if (getViewTreeObserver().isAlive()) {
						getViewTreeObserver().removeOnPreDrawListener(this);
					}
					// Returning false cancels this frame's draw, so the next frame is drawn with
					// the indicator already rotated.
					return false;
				}
			});
		}
	}

	// Keeps the expandable child at zero height until it is first toggled
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!defaultExpanded && !isToggled) {
			View expandedView = getExpandedView();
			if (expandedView != null) {
				ViewGroup.LayoutParams params = expandedView.getLayoutParams();
				params.height = 0;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	public void expand() {
		isToggled = true;
		View expandedView = getExpandedView();

		if (shouldAnimate()) {
			GridListLayout areasList = expandedView.findViewById(R.id.neighbouringAreasLinerListView);
			//check if the grid list is contained in the layout
			if (gridLayoutList != null)
				areasList.setVisibility(VISIBLE);
			// Measures at this layout's width with an unbounded height to get the full content
			// height.
			expandedView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// For a child that measures 240 pixels, the height rises from 0 to 240 while the child
			// slides from -240 to 0 and fades in.
			animate(expandedView, 0, expandedView.getMeasuredHeight());
		}
	}

	public void collapse() {
		isToggled = true;
		View expandedView = getExpandedView();
		if (shouldAnimate() && expandedView != null) {
			int matchParentMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
			expandedView.measure(LinearLayout.LayoutParams.MATCH_PARENT, matchParentMeasureSpec);
			animate(expandedView, expandedView.getMeasuredHeight(), 0);
		}
	}

	public void expandNonAnimated() {
		if (expandIndicatorView != null) {
			expandIndicatorView.setRotation(expandedRotation);
		}
		View expandedView = getExpandedView();
		if (expandedView != null) {
			expandedView.measure(LinearLayout.LayoutParams.MATCH_PARENT, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED));
			expandedView.setTranslationY(0);
			// Sets the height directly, with no animation, and marks the view as toggled so
			// onMeasure keeps the height.
			isToggled = true;
			expandedView.getLayoutParams().height = expandedView.getMeasuredHeight();
			expandedView.setAlpha(1f);
		}
		isExpanded = true;
	}

	public void collapseNonAnimated() {
		if (expandIndicatorView != null) {
			expandIndicatorView.setRotation(collapsedRotation);
		}
		View expandedView = getExpandedView();
		if (expandedView != null) {
			expandedView.measure(LinearLayout.LayoutParams.MATCH_PARENT, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED));
			// Moves the child up by its full height and hides it, matching where an animated
			// collapse ends.
			expandedView.setTranslationY(-expandedView.getMeasuredHeight());
			expandedView.getLayoutParams().height = 0;
			expandedView.setAlpha(0f);
		}
		isExpanded = false;
	}

	/**
	 * A toggle made while an animation runs sees the state from before that animation, since
	 * isExpanded changes only when it ends.
	 */
	public void toggle() {
		if (isExpanded) {
			collapse();
		} else {
			expand();
		}
	}

	private View getExpandedView() {
		return getChildAt(expandablePosition);
	}

	private boolean shouldAnimate() {
		return (getExpandedView() != null && isToggled);
	}

	private void animate(final View expanded, final int from, final int to) {
		// Growing from 0 to 200 slides from -200 to 0; shrinking from 200 to 0 slides from 0 to
		// -200, so the child is always one full height above when hidden.
		final boolean isGrowing = from < to;
		float fromY = isGrowing ? -to : to;
		float toY = isGrowing ? from : -from;

		float fromA = isGrowing ? 0f : 1f;
		float toA = isGrowing ? 1f : 0f;

		ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
		valueAnimator.setDuration(300);
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				Integer value = (Integer) valueAnimator.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = expanded.getLayoutParams();
				// Dividing by the nonzero endpoint makes the ratio rise 0 to 1 when growing and
				// fall 1 to 0 when shrinking; value 100 of a 200-pixel expand gives 0.5, so the
				// indicator sits midway between the two rotations.
				float ratio = value / (float) Math.abs(from != 0 ? from : to);

				// Update interested parties
				if (animationUpdateListener != null) {
					animationUpdateListener.onAnimationUpdate(ratio);
				}

				// Update the expand indicator rotation
				if (expandIndicatorView != null) {
					expandIndicatorView.setRotation(ratio * (expandedRotation - collapsedRotation) + collapsedRotation);
				}

				// Update the layout height
				layoutParams.height = value;
				expanded.requestLayout();
			}
		});

		ObjectAnimator yAnim = ObjectAnimator.ofFloat(getExpandedView(), View.TRANSLATION_Y, fromY, toY);
		ObjectAnimator aAnim = ObjectAnimator.ofFloat(getExpandedView(), View.ALPHA, fromA, toA);

		AnimatorSet set = new AnimatorSet();
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// The direction of the finished run becomes the new state that toggle reads next.
				isExpanded = isGrowing;
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		set.play(valueAnimator).with(yAnim).with(aAnim);
		set.start();
	}

	/**
	 * Replaces any indicator found from XML and applies the rotation for the current isExpanded at
	 * once.
	 */
	public void setExpandIndicator(View view) {
		this.expandIndicatorView = view;
		updateExpandIndicatorRotation();
	}

	private void updateExpandIndicatorRotation() {
		if (expandIndicatorView != null) {
			expandIndicatorView.setRotation(isExpanded ? expandedRotation : collapsedRotation);
			expandIndicatorView.requestLayout();
		}
	}

	private View getExpandIndicator() {
		return findViewById(expandIndicatorId);
	}

	public void setAnimationUpdateListener(AnimationUpdateListener animationUpdateListener) {
		this.animationUpdateListener = animationUpdateListener;
	}

}
