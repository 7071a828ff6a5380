package gr.fenvomex.freemeteo.ui.linearLayout.slides;

/**
 * One frame of a SlidePlayerLayout: the address of its image and the text shown under it.
 */
public interface Slide {

    String getImage();

    String getSubtitle();
}
