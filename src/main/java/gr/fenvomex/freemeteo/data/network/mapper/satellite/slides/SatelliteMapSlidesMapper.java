/*
 * Converts a parsed live satellite map response into a LiveSatelliteMap. It copies the metadata,
 * reduces the selected regions to ids, hands slide conversion to SatelliteImageMapper, and turns
 * an optional error object into a flag plus a code and message. Unlike the meteorological map
 * mapper, it returns null when the response itself is null.
 */
package gr.fenvomex.freemeteo.data.network.mapper.satellite.slides;

import gr.fenvomex.freemeteo.data.network.mapper.base.satellite.SatelliteImageMapper;
import gr.fenvomex.freemeteo.data.network.parser.satellite.slides.SatelliteMapResponseParser;
import gr.fenvomex.freemeteo.domain.entity.satellite.slides.LiveSatelliteMap;

public class SatelliteMapSlidesMapper {
    public static LiveSatelliteMap transform(SatelliteMapResponseParser satelliteMapFilterResponseParser) {
        LiveSatelliteMap liveSatelliteMap = null;

        if (satelliteMapFilterResponseParser != null) {
            liveSatelliteMap = new LiveSatelliteMap();
            liveSatelliteMap.setLocationName(satelliteMapFilterResponseParser.getLocationName());
            liveSatelliteMap.setLastUpdate(satelliteMapFilterResponseParser.getUpdateDate());
            // The region ids are read through getSelectedRegionId on the region objects and fall
            // back to null when the object is missing.
            liveSatelliteMap.setSelectedRegionId(satelliteMapFilterResponseParser.getSelectedRegion() != null ?
                    satelliteMapFilterResponseParser.getSelectedRegion().getSelectedRegionId() : null);
            liveSatelliteMap.setSelectedExtraRegionId(satelliteMapFilterResponseParser.getSelectedExtraRegionPerType() != null ?
                        satelliteMapFilterResponseParser.getSelectedExtraRegionPerType().getSelectedRegionId() : null);

            liveSatelliteMap.setUrlId(satelliteMapFilterResponseParser.getUrlId());
            liveSatelliteMap.setCopyright(satelliteMapFilterResponseParser.getCopyright());
            liveSatelliteMap.setApproximateDate(satelliteMapFilterResponseParser.getApproximateDate());

            liveSatelliteMap.setSlides(SatelliteImageMapper.transform(satelliteMapFilterResponseParser.getSlides()));

            // The error flag is written on both branches. When there is no error object, only the
            // flag is set, and the code and message are left as they were.
            if(satelliteMapFilterResponseParser.getError() != null) {
                liveSatelliteMap.setError(true);
                liveSatelliteMap.setErrorCode(satelliteMapFilterResponseParser.getError().getCode());
                liveSatelliteMap.setErrorMessage(satelliteMapFilterResponseParser.getError().getMessage());
            } else {
                liveSatelliteMap.setError(false);
            }
        }
        return liveSatelliteMap;
    }
}
