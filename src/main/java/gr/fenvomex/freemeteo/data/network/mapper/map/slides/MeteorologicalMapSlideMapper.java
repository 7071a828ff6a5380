/*
 * Builds the domain MeteorologicalMap from a parsed meteorological map response. Scalar metadata
 * is copied directly, the selected region objects are reduced to their ids, and each parsed slide
 * becomes a MeteorologicalMapSlide through the private overload. The public transform calls the
 * private one once per slide, so the slides keep the order they had in the response.
 */
package gr.fenvomex.freemeteo.data.network.mapper.map.slides;

import gr.fenvomex.freemeteo.data.network.parser.base.slider.SlideParser;
import gr.fenvomex.freemeteo.data.network.parser.map.slides.MeteorologicalMapResponseParser;
import gr.fenvomex.freemeteo.domain.entity.map.slides.MeteorologicalMap;
import gr.fenvomex.freemeteo.domain.entity.map.slides.MeteorologicalMapSlide;

import java.util.ArrayList;
import java.util.List;

public class MeteorologicalMapSlideMapper {
    /**
     * Never returns null; with a null response the map comes back with none of its fields set.
     */
    public static MeteorologicalMap transform(MeteorologicalMapResponseParser meteorologicalMapResponseParser) {
        MeteorologicalMap meteorologicalMap = new MeteorologicalMap();

        if (meteorologicalMapResponseParser != null) {
            meteorologicalMap.setLocationName(meteorologicalMapResponseParser.getLocationName());
            meteorologicalMap.setLastUpdate(meteorologicalMapResponseParser.getUpdateDate());
            // An absent selected region becomes a null id rather than an exception; the same guard
            // applies to the extra region per type below.
            meteorologicalMap.setSelectedRegionId(meteorologicalMapResponseParser.getSelectedRegion() != null ?
                    meteorologicalMapResponseParser.getSelectedRegion().getId() : null);
            meteorologicalMap.setSelectedExtraRegionId(meteorologicalMapResponseParser.getSelectedExtraRegionPerType() != null ?
                    meteorologicalMapResponseParser.getSelectedExtraRegionPerType().getId() : null);

            List<SlideParser> slideList = meteorologicalMapResponseParser.getSlides();
            // A null slide list leaves the slides unset. A null entry inside the list is kept as a
            // null slide, because the overload returns null for it.
            if (slideList != null) {
                List<MeteorologicalMapSlide> meteorologicalMapSlideList = new ArrayList<>();
                for (SlideParser slideParser : slideList) {
                    meteorologicalMapSlideList.add(transform(slideParser));
                }
                meteorologicalMap.setSlides(meteorologicalMapSlideList);
            }
        }
        return meteorologicalMap;
    }

    /**
     * Returns null for a null slide; otherwise it copies the three date forms and the image.
     */
    private static MeteorologicalMapSlide transform(SlideParser slidesParser) {
        MeteorologicalMapSlide meteorologicalMapSlide = null;

        if (slidesParser != null) {
            meteorologicalMapSlide = new MeteorologicalMapSlide();
            meteorologicalMapSlide.setDate(slidesParser.getDate());
            meteorologicalMapSlide.setMobileDate(slidesParser.getMobileDate());
            meteorologicalMapSlide.setShortDate(slidesParser.getShortDate());
            meteorologicalMapSlide.setImage(slidesParser.getImage());
        }
        return meteorologicalMapSlide;
    }
}
