/*
 * Checks how CabinBO stores and merges cabins parsed by JsonBO, on the real greenDAO classes and
 * Robolectric's SQLite. Cabins are built from JSON text, written through CabinBO, and the session
 * cache is cleared before reading, so the assertions see what the rows hold rather than objects
 * still in memory.
 */
package com.dorrarix.chalupyachaty.BO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrarix.AppContext;
import com.dorrarix.chalupyachaty.AppTestSupport;
import com.dorrarix.chalupyachaty.data.db.Cabin;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CabinBO on the real greenDAO classes and Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class CabinBOTest extends AppTestSupport {

    /**
     * Takes triples of id, name and region, and puts a comma before every object but the first:
     * cabins("1", "Stará", "04") yields
     * {"data":[{"id":"1","name":"Stará","region":"04","type":3}]}. An argument count that isn't a
     * multiple of 3 throws ArrayIndexOutOfBoundsException.
     */
    private static ArrayList<Cabin> cabins(String... idNameRegion) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < idNameRegion.length; i += 3) {
            json.append(i == 0 ? "" : ",").append(String.format("{\"id\":\"%s\",\"name\":\"%s\",\"region\":\"%s\",\"type\":3}",
                    idNameRegion[i], idNameRegion[i + 1], idNameRegion[i + 2]));
        }
        return JsonBO.getCabinsObj(json.append("]}").toString());
    }

    /** Later reads come from the database, not from the session's cached objects. */
    private static void forgetCached() {
        // Clearing the session empties its identity cache, so the next get loads a new Cabin from
        // the row.
        DBSessionManager.getSession(AppContext.getContext()).clear();
    }

    @Test
    public void insertOrUpdateKeepsStoredFavouriteAndInsertsNewCabins() {
        CabinBO.insertInTx(cabins("1", "Stará", "04", "2", "Druhá", "04"));
        // Cabins are keyed by the hash code of their server id, so "1" is looked up as 49.
        Cabin stored = CabinBO.get("1".hashCode());
        stored.setIsFavorite(true);
        CabinBO.update(stored);

        // Cabin 1 comes back renamed, cabin 3 is new and cabin 2 is missing from this import, so
        // the expected count is 3, not 2.
        CabinBO.insertOrUpdateInTx(cabins("1", "Nová", "04", "3", "Třetí", "01"));
        forgetCached();

        assertEquals(3, CabinBO.getCount());
        Cabin updated = CabinBO.get("1".hashCode());
        assertEquals("Nová", updated.getName());
        // The favourite flag set locally survives the import even though the incoming cabin has it
        // false.
        assertTrue(updated.getIsFavorite());
        assertFalse(CabinBO.get("3".hashCode()).getIsFavorite());
        assertEquals(1, CabinBO.getFavorites().size());
        // Cabins 1 and 2 both carry region 04; cabin 3 alone has 01.
        assertEquals(2, CabinBO.getAll("04").size());
        assertEquals("Třetí", CabinBO.getAll("01").get(0).getName());
    }

    @Test
    public void storedCabinKeepsEmptyTextsAndMinusOneAndLosesNaN() {
        // The offline parser turns the null email into "" and the missing sauna into -1, and keeps
        // bath as 2.
        CabinBO.insertInTx(JsonBO.getOfflineCabinsObj("{\"data\":[{\"id\":\"5\",\"name\":\"Pět\",\"email\":null,\"bath\":2}]}"));
        forgetCached();
        Cabin cabin = CabinBO.get("5".hashCode());
        assertEquals("Pět", cabin.getName());
        assertEquals("", cabin.getEmail());
        assertEquals(Integer.valueOf(2), cabin.getBath());
        assertEquals(Integer.valueOf(-1), cabin.getSauna());
        // The missing latitude parses as NaN, SQLite stores the NaN as NULL, and it reads back as
        // null.
        assertNull(cabin.getLatitude());
        assertNull(cabin.getImageMd5());
        assertFalse(cabin.getIsFavorite());
    }
}
