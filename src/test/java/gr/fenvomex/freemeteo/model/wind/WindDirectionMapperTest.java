/*
 * Checks that WindDirectionMapper maps a condition to a mipmap resource that really loads, and
 * maps null to no icon.
 */
package gr.fenvomex.freemeteo.model.wind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import gr.fenvomex.freemeteo.R;
import gr.fenvomex.freemeteo.domain.entity.wind.WindDirectionCondition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindDirectionMapperTest {

    @Test
    public void severeNorthWindGetsTheRedArrowThatLoads() {
        // Level 2 with direction n gives the red north arrow.
        int icon = WindDirectionMapper.getIcon(new WindDirectionCondition(2, "n"));
        assertEquals(R.mipmap.ic_wind_direction_red_north, icon);
        // Loading the drawable proves the id points at a resource present in the build.
        assertNotNull(RuntimeEnvironment.getApplication().getDrawable(icon));
    }

    @Test
    public void unknownConditionGetsNoIcon() {
        // 0 is the value that names no resource.
        assertEquals(0, WindDirectionMapper.getIcon(null));
    }
}
