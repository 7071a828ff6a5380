package gr.fenvomex.freemeteo.ui.linearLayout.slideControls;

/**
 * Receives presses from the slide player controls; the Clicked variants fire first, then the
 * navigation ones.
 */
public interface SlidePlayerControllerListener
{
	/**
	 * Called when the Previous button is tapped, after {@link #onPreviousClicked()}
	 */
	public void onPrevious();

	/**
	 * Called when the Play button is tapped
	 */
	public void onPlay();

	/**
	 * Called when the Next button is tapped, after {@link #onNextClicked()}
	 */
	public void onNext();

	/**
	 * Called when the Previous button is tapped
	 */
	public void onPreviousClicked();

	/**
	 * Called when the Next button is tapped
	 */
	public void onNextClicked();
}
