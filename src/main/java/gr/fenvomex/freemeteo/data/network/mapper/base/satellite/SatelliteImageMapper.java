/*
 * Maps parsed satellite images, singly or as a list, into SatelliteImage domain objects that hold
 * a date and an image. The list overload hands each element to the single-item overload.
 */
package gr.fenvomex.freemeteo.data.network.mapper.base.satellite;

import gr.fenvomex.freemeteo.data.network.parser.base.image.SatelliteImageParser;
import gr.fenvomex.freemeteo.domain.entity.base.satellite.SatelliteImage;

import java.util.ArrayList;
import java.util.List;

public class SatelliteImageMapper {

    public static List<SatelliteImage> transform(List<SatelliteImageParser> satelliteImages){
        List<SatelliteImage> mappingResult =null;

        // A null list yields null, while an empty list yields an empty ArrayList.
        if(satelliteImages!=null){
            mappingResult =new ArrayList<>();
            for(SatelliteImageParser weatherImage:satelliteImages){
                // Null elements stay as null entries, so the output keeps the input's size and
                // order; for example, [a, null] maps to [A, null].
                mappingResult.add(transform(weatherImage));
            }
        }

        return mappingResult;
    }

    public static SatelliteImage transform(SatelliteImageParser satelliteImage){

        SatelliteImage domainSatelliteImage=null;

        if(satelliteImage!=null){
            domainSatelliteImage=new SatelliteImage();

            domainSatelliteImage.setDate(satelliteImage.getDate());
            domainSatelliteImage.setImage(satelliteImage.getImage());
        }

        return domainSatelliteImage;
    }
}
