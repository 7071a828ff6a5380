/*
 * Saves two location rows through the ActiveAndroid model, then finds, updates and deletes one of
 * them with Select queries. Each step reads back through a fresh Select, so every assertion checks
 * what the database holds, not what the Java object in hand holds.
 */
package gr.fenvomex.freemeteo.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;

import gr.fenvomex.freemeteo.data.database.table.ForecastLocationTable;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForecastLocationTableTest {

    @Before
    public void initDatabase() {
        // ActiveAndroid must be initialised with the application before any model is saved or
        // queried, so this runs before every test.
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void favouriteRowIsFoundByTheFavouritesQueryUpdatedInPlaceAndDeleted() {
        // A non-favourite row is saved first so the favourites query has a row to leave out; with
        // it, the query must return exactly one row.
        new ForecastLocationTable.Builder().pointId(7L).name("Other").searchResult(true).timestamp(1L).build().save();
        new ForecastLocationTable.Builder().pointId(42L).name("Athens").country("Greece").favorite(true).timestamp(2L).build().save();

        // The repository's own favourites query: a boolean column compared with the text "1".
        List<ForecastLocationTable> favourites = new Select().from(ForecastLocationTable.class)
                .where(ForecastLocationTable.COLUMN_NAME_FAVORITE + " = ?", "1")
                .orderBy(ForecastLocationTable.COLUMN_TIMESTAMP + " DESC").execute();
        assertEquals(1, favourites.size());
        ForecastLocationTable athens = favourites.get(0);
        assertEquals("Athens", athens.getName());
        assertEquals("Greece", athens.getCountry());
        assertTrue(athens.isFavorite());
        assertFalse(athens.isSearchResult());

        // The repository's lookup by point id passes a long; saving a loaded row updates it.
        athens.setFavorite(false);
        athens.save();
        ForecastLocationTable byPointId = new Select().from(ForecastLocationTable.class)
                .where(ForecastLocationTable.COLUMN_POINT_ID + " = ?", 42L).executeSingle();
        assertEquals(athens.getId(), byPointId.getId());
        assertFalse(byPointId.isFavorite());
        // Still two rows after the save, so saving a loaded row updated it rather than inserting a
        // copy.
        assertEquals(2, new Select().from(ForecastLocationTable.class).execute().size());

        // After the delete, the same point id lookup gives null, which is what executeSingle
        // returns when no row matches.
        byPointId.delete();
        assertNull(new Select().from(ForecastLocationTable.class)
                .where(ForecastLocationTable.COLUMN_POINT_ID + " = ?", 42L).executeSingle());
    }
}
