/*
 * Wraps a previous, a play and a next button and turns their clicks into calls on an optional
 * SlidePlayerControllerListener. The layout implements that interface itself, so onClick and
 * onTouch call its own methods, which forward only when a listener is set. For previous and next,
 * the matching Clicked callback is sent before the move callback; play has a single callback. The
 * play button's look is set from outside through setStatePlaying, setStatePaused and
 * setStateStopped.
 */
package gr.fenvomex.freemeteo.ui.linearLayout.slideControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.ui.imageView.PlayButtonImageView;

public class SlidePlayerControllerLayout extends LinearLayout implements View.OnClickListener, SlidePlayerControllerListener, View.OnTouchListener
{
	// ============================================================================================
	// Members variables
	// ============================================================================================

	private View previousButton;
	private PlayButtonImageView playButton;
	private View nextButton;

	private SlidePlayerControllerListener slidePlayerControllerListener;

	// ============================================================================================
	// Class Constructors
	// ============================================================================================

	public SlidePlayerControllerLayout(Context context)
	{
		super(context);
		init(context);
	}

	public SlidePlayerControllerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public SlidePlayerControllerLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Initializes the view
	 *
	 * @param context
	 */
	private void init(Context context)
	{
		inflate(context, R.layout.layout_slide_player_controls, this);

		previousButton = this.findViewById(R.id.previousButton);
		// The view at this id must be a PlayButtonImageView, because the generic findViewById
		// casts to the field's type.
		playButton = this.findViewById(R.id.playButton);
		nextButton = this.findViewById(R.id.nextButton);

		previousButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	// ============================================================================================
	// Overrides/Implements
	// ============================================================================================

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.previousButton:
			{
				// Swapping these two calls would change the order in which listeners receive them.
				onPreviousClicked();

				onPrevious();
				break;
			}
			case R.id.playButton:
			{
				onPlay();
				break;
			}
			case R.id.nextButton:
			{
				onNextClicked();

				onNext();
				break;
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// LinearLayout does not pass its enabled state down to its children, so each button is set
		// by hand. This needs init to have run, which every constructor does.
		super.setEnabled(enabled);

		playButton.setEnabled(enabled);
		nextButton.setEnabled(enabled);
		previousButton.setEnabled(enabled);
	}

	// ============================================================================================
	// Methods
	// ============================================================================================

	/**
	 * Sets the {@link SlidePlayerControllerListener}
	 *
	 * @param slidePlayerControllerListener
	 */
	public void setSlidePlayerControllerListener(SlidePlayerControllerListener slidePlayerControllerListener)
	{
		// Passing null stops all forwarding, and clicks are then dropped.
		this.slidePlayerControllerListener = slidePlayerControllerListener;
	}

	@Override
	public void onPrevious()
	{
		if(slidePlayerControllerListener!=null)
			slidePlayerControllerListener.onPrevious();
	}

	@Override
	public void onPlay()
	{
		if(slidePlayerControllerListener!=null)
			slidePlayerControllerListener.onPlay();
	}

	@Override
	public void onNext()
	{
		if(slidePlayerControllerListener!=null)
			slidePlayerControllerListener.onNext();
	}

	@Override
	public void onPreviousClicked()
	{
		if(slidePlayerControllerListener!=null)
			slidePlayerControllerListener.onPreviousClicked();
	}

	@Override
	public void onNextClicked()
	{
		if(slidePlayerControllerListener!=null)
			slidePlayerControllerListener.onNextClicked();
	}

	/**
	 * Puts the play button in the playing state
	 */
	public void setStatePlaying()
	{
		// playButton is set in init, so it is null only if the layout lacks that id.
		if(playButton!=null)
			playButton.setStatePlaying();
	}

	/**
	 * Puts the play button in the paused state
	 */
	public void setStatePaused()
	{
		if(playButton!=null)
			playButton.setStatePaused();
	}

	/**
	 * Puts the play button in the stopped state
	 */
	public void setStateStopped()
	{
		if(playButton!=null)
			playButton.setStateStopped();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Handles every motion event it receives the same way, whatever its action, so one gesture
		// of down, moves and up sends several callbacks to the listener.
		switch(view.getId())
		{
			case R.id.previousButton:
			{
				onPreviousClicked();

				onPrevious();
				break;
			}
			case R.id.playButton:
			{
				onPlay();
				break;
			}
			case R.id.nextButton:
			{
				onNextClicked();

				onNext();
				break;
			}
		}

		// Returning true consumes each event, so a view that uses this as its touch listener gets
		// no click from the gesture.
		return true;
	}
}
