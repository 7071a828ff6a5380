/*
 * Detects the soft keyboard opening from a shrinking measured height, and closing from a Back
 * press or a call to onTrigger, and reports each change once to one listener. isKeyboardShown is
 * the shared flag that stops repeated callbacks. The listener is called without a null check, so
 * it must be set before the first measure pass or Back press.
 */
package gr.fenvomex.freemeteo.ui.linearLayout.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SoftKeyboardHandledLinearLayout extends LinearLayout
{
	// ============================================================================================
	// Inner Classes
	// ============================================================================================

	public interface SoftKeyboardVisibilityChangeListener
	{
		public void onSoftKeyboardShow();

		public void onSoftKeyboardHide();
	}

	// ============================================================================================
	// Members variables
	// ============================================================================================

	private boolean isKeyboardShown;
	private SoftKeyboardVisibilityChangeListener listener;

	// ============================================================================================
	// Class Constructors
	// ============================================================================================

	public SoftKeyboardHandledLinearLayout(Context context)
	{
		super(context);
	}

	public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	// ============================================================================================
	// Overrides/Implements
	// ============================================================================================

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event)
	{
		// Checked before the input method sees the key, because the keyboard would otherwise
		// consume Back to close itself. Both the down and up events match, and the flag keeps the
		// hide callback to one call.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if(isKeyboardShown)
			{
				isKeyboardShown = false;
				listener.onSoftKeyboardHide();
			}
		}

		// The event is never consumed here, so Back still reaches the keyboard and the rest of the
		// hierarchy.
		return super.dispatchKeyEventPreIme(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		final int proposedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		// getHeight is the size from the last layout, so it is 0 before the first one and the
		// first pass never reports a keyboard. For example, 1800 laid out against 1000 proposed
		// reports it shown, while a height that grows again does not clear the flag.
		final int actualHeight = getHeight();

		// A shrinking height means the soft keyboard took part of the screen
		if(actualHeight > proposedHeight)
		{
			if(!isKeyboardShown)
			{
				isKeyboardShown = true;
				listener.onSoftKeyboardShow();
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// ============================================================================================
	// Methods
	// ============================================================================================

	public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener)
	{
		this.listener = listener;
	}

	public void onTrigger()
	{
		if(isKeyboardShown)
		{
			isKeyboardShown = false;
			listener.onSoftKeyboardHide();
		}

		invalidate();
	}
}
