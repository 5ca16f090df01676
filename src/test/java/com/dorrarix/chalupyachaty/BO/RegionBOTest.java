/*
 * Checks two static lookups without building any screen. RegionBO turns region ids into the names
 * used in headers, and FileNameCleaner turns raw names and picture URLs into cache file names.
 */
package com.dorrarix.chalupyachaty.BO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrarix.utils.FileNameCleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Region names for headers, and the cache file names of pictures. */
@RunWith(RobolectricTestRunner.class)
public class RegionBOTest {

    @Test
    public void regionNameIsFirstMatchOfExactIdElseEmpty() {
        assertEquals("Beskydy", RegionBO.getRegionName("04"));
        assertEquals("České Švýcarsko", RegionBO.getRegionName(RegionBO.ID_CESKE_SVYCARSKO));
        assertEquals("Severní Morava a Slezsko", RegionBO.getRegionName(RegionBO.ID_SEVERNI_MORAVA_A_SLEZSKO));
        assertEquals("Víkendy", RegionBO.getRegionName(RegionBO.ID_WEEKENDS));
        // Ids match as exact strings, so "4" misses "04" and, like null, gets an empty string
        // rather than null.
        assertEquals("", RegionBO.getRegionName("4"));
        assertEquals("", RegionBO.getRegionName(null));
    }

    @Test
    public void fileNamesAreDecodedAndLoseIllegalCharacters() {
        assertEquals("a bcdefghij", FileNameCleaner.cleanFileName("a%20b:c*?d/e\\f[g]|h<i>\"j\t"));
        assertEquals("50%", FileNameCleaner.cleanFileName("50%"));
        // The host is dropped, and the path and query are decoded and lose their slashes and
        // question mark: dir/img one.jpg?x=1 becomes dirimg one.jpgx=1.
        assertEquals("dirimg one.jpgx=1", FileNameCleaner.getFileNameFromUrl("http://host.example/dir/img%20one.jpg?x=1"));
        assertNull(FileNameCleaner.getFileNameFromUrl("no url"));
    }
}
