/*
 * Pins down JsonBO's parsing fallbacks: missing or null text becomes "", missing, null or
 * non-numeric whole numbers become -1, non-numeric coordinates become NaN, and ids are hash codes
 * of the server strings. It also checks that malformed or keyless JSON gives an empty list rather
 * than an exception, and how the competition flag and question are read.
 */
package com.dorrarix.chalupyachaty.BO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrarix.chalupyachaty.data.db.Cabin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonBOTest {

    /**
     * One cabin object mixing numbers given as strings, nulls and non-numeric text, followed by
     * the bare number 7, which is not a cabin object.
     */
    private static final String CABIN = "{\"data\":[{\"id\":\"1\",\"region\":\"01\",\"country\":null,\"type\":\"3\","
            + "\"name\":\"Chata Annullata\",\"email\":null,\"latitude\":\"abc\",\"people_capacity\":null,\"sauna\":\"x\","
            + "\"garden_big\":\"1\",\"image_md5\":\"ff\"}, 7]}";

    @Test
    public void cabinFieldsFallBackToEmptyTextMinusOneAndNaN() {
        Cabin cabin = JsonBO.getCabinsObj(CABIN).get(0);
        // The list holds one cabin: the trailing 7 is skipped, not turned into a Cabin or an
        // error.
        assertEquals(1, JsonBO.getCabinsObj(CABIN).size());
        // The id is "1".hashCode(), which is 49.
        assertEquals(Long.valueOf("1".hashCode()), cabin.getId());
        assertEquals("Chata Annullata", cabin.getName());
        // The region id is "01".hashCode(): '0' is 48 and '1' is 49, so 48 * 31 + 49 = 1537, while
        // the text "01" itself is kept as the server region id.
        assertEquals(Long.valueOf(1537), cabin.getRegionId());
        assertEquals("01", cabin.getServerRegionId());
        // A null country and the absent phone both come out as "".
        assertEquals("", cabin.getServerCountyId());
        assertEquals("", cabin.getEmail());
        assertEquals("", cabin.getPhone());
        // type arrives as the string "3" and is read as the number 3.
        assertEquals(Integer.valueOf(3), cabin.getType());
        // "abc" gives a NaN latitude, and the absent longitude is NaN too.
        assertTrue(cabin.getLatitude().isNaN());
        assertTrue(cabin.getLongitude().isNaN());
        // A null people_capacity, the text "x" for sauna and an absent bath all fall back to -1.
        assertEquals(Integer.valueOf(-1), cabin.getPeopleCapacity());
        assertEquals(Integer.valueOf(-1), cabin.getSauna());
        assertEquals(Integer.valueOf(-1), cabin.getBath());
        assertEquals(Integer.valueOf(1), cabin.getGardenBig());
        assertEquals("ff", cabin.getImageMd5());
        assertFalse(cabin.getIsFavorite());

        // The offline parser never sets imageMd5, so it stays null even though the JSON has "ff".
        assertNull(JsonBO.getOfflineCabinsObj(CABIN).get(0).getImageMd5());
    }

    @Test
    public void malformedOrMissingDataGivesNoCabins() {
        // The JSON here is cut off before its closing brackets; the result is an empty list, not
        // an exception.
        assertTrue(JsonBO.getCabinsObj("{\"data\":[{\"id\":\"1\"}").isEmpty());
        // Without a "data" key there are no cabins, even though the array holds one.
        assertTrue(JsonBO.getOfflineCabinsObj("{\"cabins\":[{\"id\":\"1\"}]}").isEmpty());
    }

    @Test
    public void contestIsActiveOnlyAboveZeroAndQuestionDefaultsToEmpty() {
        // The string "2" counts as active; 0, null and text that isn't JSON all count as inactive.
        assertTrue(JsonBO.isCompetitionActive("{\"isCompetitionActive\":\"2\"}"));
        assertFalse(JsonBO.isCompetitionActive("{\"isCompetitionActive\":0}"));
        assertFalse(JsonBO.isCompetitionActive("{\"isCompetitionActive\":null}"));
        assertFalse(JsonBO.isCompetitionActive("not json"));
        assertEquals("Kde?", JsonBO.getQuestion("{\"question\":\"Kde?\"}"));
        // A null question reads as "", while text that isn't JSON gives null.
        assertEquals("", JsonBO.getQuestion("{\"question\":null}"));
        assertNull(JsonBO.getQuestion("not json"));
    }
}
