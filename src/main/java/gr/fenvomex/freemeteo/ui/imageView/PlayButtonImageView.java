/*
 * Image view whose drawable state carries one of three custom states, so a state-list drawable can
 * pick an image for each. Each setter sets its own flag, clears the other two and calls
 * refreshDrawableState, which makes the framework call onCreateDrawableState to merge the matching
 * state. Before any setter runs, all flags are false and no custom state is added.
 */
package gr.fenvomex.freemeteo.ui.imageView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import gr.fenvomex.freemeteo.R;

/**
 * Image view exposing playing, paused and stopped drawable states.
 */
public class PlayButtonImageView extends AppCompatImageView {
	private static final int[] STATE_PLAYING = {R.attr.state_playing};
	private static final int[] STATE_PAUSED = {R.attr.state_paused};
	private static final int[] STATE_STOPPED = {R.attr.state_stopped};
	
	private boolean isPlaying;
	private boolean isPaused;
	private boolean isStopped;
	
	public PlayButtonImageView(Context context) {
		super(context);
	}
	
	public PlayButtonImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PlayButtonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Extra slots are reserved because mergeDrawableStates writes the custom state into free
		// space at the end of this array.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
		
		// The flags are checked in the order playing, paused, stopped; the setters keep at most
		// one of them true.
		if (isPlaying) {
			mergeDrawableStates(drawableState, STATE_PLAYING);
		} else if (isPaused) {
			mergeDrawableStates(drawableState, STATE_PAUSED);
		} else if (isStopped) {
			mergeDrawableStates(drawableState, STATE_STOPPED);
		}
		
		return drawableState;
	}
	
	public boolean isPlaying() {
		return isPlaying;
	}
	
	public boolean isPaused() {
		return isPaused;
	}
	
	public boolean isStopped() {
		return isStopped;
	}
	
	public void setStatePlaying() {
		isPlaying = true;
		isPaused = false;
		isStopped = false;
		refreshDrawableState();
	}
	
	public void setStatePaused() {
		isPaused = true;
		isPlaying = false;
		isStopped = false;
		refreshDrawableState();
	}
	
	public void setStateStopped() {
		isStopped = true;
		isPlaying = false;
		isPaused = false;
		refreshDrawableState();
	}
	
	
}
