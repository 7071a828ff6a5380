/*
 * Slide entry for map frames that stores an image string and a subtitle exactly as given and
 * returns them through the Slide interface getters.
 */
package gr.fenvomex.freemeteo.model.frame;

import gr.fenvomex.freemeteo.ui.linearLayout.slides.Slide;

public class MapFrameImageModel implements Slide{

    private String image;
    private String subtitle;

    public MapFrameImageModel(String image, String subtitle){
        this.image = image;
        this.subtitle = subtitle;
    }

    @Override
    public String getImage(){
        return image;
    }

    @Override
    public String getSubtitle(){
        return subtitle;
    }
}
