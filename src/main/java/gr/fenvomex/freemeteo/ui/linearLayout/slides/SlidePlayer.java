package gr.fenvomex.freemeteo.ui.linearLayout.slides;

/**
 * Marks a view that plays a list of Slides; SlidePlayerLayout is the one implementation, and its
 * callers use it by its own type.
 */
public interface SlidePlayer {
}
