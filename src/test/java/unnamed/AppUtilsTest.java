/*
 * Pins down AppUtils helpers under a plain Application. It covers how server JSON replies are
 * judged by status code and how counts, ordinals, durations and dates are formatted. It also
 * covers which numeric codes content types and file paths map to, and where downloads are saved.
 * Each test feeds fixed inputs and compares exact outputs, so a change to a format or a code table
 * fails here.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    @Test
    public void serverResponsesAreJudgedByTheirStatusCode() {
        assertTrue(AppUtils.isModuleValidSafely("{\"statusCode\":200,\"message\":\"Saved\"}"));
        // The status code is accepted as a number or a string, and under the key status_code as
        // well; 400, text that is not JSON, and null are refused.
        assertTrue(AppUtils.isModuleValidSafely("{\"statusCode\":\"201\"}"));
        assertFalse(AppUtils.isModuleValidSafely("{\"statusCode\":400}"));
        assertTrue(AppUtils.isModuleValidSafely("{\"success\":true,\"status_code\":200,\"data\":[]}"));
        assertFalse(AppUtils.isModuleValidSafely("not json"));
        assertFalse(AppUtils.isModuleValidSafely(null));
        // 400 counts here as success-or-bad-request, even though isModuleValidSafely refuses it.
        assertTrue(AppUtils.isSuccessOrBadRequest("{\"statusCode\":400}"));
        assertTrue(AppUtils.isStatus401("{\"statusCode\":401}"));
        assertEquals("Saved", AppUtils.extractMessageSafe("{\"statusCode\":200,\"message\":\"Saved\"}"));
        // A reply that is not JSON gives an empty message rather than an exception.
        assertEquals("", AppUtils.extractMessageSafe("<html>"));
    }

    @Test
    public void countsAreCompactedFromAThousandAndThenNoLongerCounted() {
        assertEquals("999", AppUtils.formatCompactNumber("999"));
        // 1234 becomes 1.2K with one decimal, while 3000000 drops the zero decimal and becomes 3M.
        assertEquals("1.2K", AppUtils.formatCompactNumber("1234"));
        assertEquals("3M", AppUtils.formatCompactNumber("3000000"));
        assertTrue(AppUtils.containsUnitSuffix(AppUtils.formatCompactNumber("1500")));
        assertFalse(AppUtils.containsUnitSuffix("15"));
        // The second value is subtracted from the first, and a negative result such as 5 minus 9
        // comes back as 0.
        assertEquals("3", AppUtils.parseTimeDifference("10", "7"));
        assertEquals("0", AppUtils.parseTimeDifference("5", "9"));
        assertEquals("11th", AppUtils.getOrdinalSuffix(11));
        assertEquals("22nd", AppUtils.getOrdinalSuffix(22));
    }

    @Test
    public void contentTypesMapToTheCodesTheScreensSwitchOn() {
        assertEquals(0, AppUtils.getContentTypeId("image"));
        assertEquals(4, AppUtils.getContentTypeId("PDF"));
        assertEquals(6, AppUtils.getFileTypeCode("/sdcard/report.xlsx"));
        assertEquals(32, AppUtils.getContentTypeId("Course"));
        assertEquals(13, AppUtils.getContentTypeId("Event Conference"));
        // Unknown names give -1, while getFileTypeCode picks a code from a path's extension.
        assertEquals(-1, AppUtils.getContentTypeId("unknown"));
    }

    @Test
    public void durationsAndDatesAreFormattedForDisplay() {
        // Under an hour the clock is zero-padded mm:ss, so 65000 ms shows as 01:05. From an hour
        // up the hours are not padded, so 3661000 ms shows as 1:01:01, unlike formatSecondsHms,
        // which pads them.
        assertEquals("01:05", AppUtils.formatMillisAsClock(65000));
        assertEquals("1:01:01", AppUtils.formatMillisAsClock(3661000));
        assertEquals("01:00:05", AppUtils.formatSecondsHms(3605));
        assertEquals("5 Mins", AppUtils.formatDuration(300));
        assertEquals("02:05 PM", AppUtils.convertTimeToUser("14:05:00"));
        assertEquals("05-03-2024", AppUtils.convertDateToUser("2024-03-05"));
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 10, 30, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Parsing uses the default time zone, matching the Calendar built just above with its
        // milliseconds cleared.
        assertEquals(c.getTimeInMillis(), AppUtils.parseDateTimeToMillis("2024-03-05 10:30:00"));
        assertEquals("Today", AppUtils.getRelativeDateLabel(System.currentTimeMillis()));
        assertEquals("Yesterday", AppUtils.getRelativeDateLabel(System.currentTimeMillis() - 86400000L));
        assertTrue(AppUtils.isExpired("yyyy-MM-dd HH:mm:ss", "2000-01-01 00:00:00"));
    }

    @Test
    public void downloadsGoToAFolderPerTypeWithThumbnailsApart() {
        // getLastPathSegment drops the query string to leave guide.pdf, and type code 4 selects
        // the PDF folder.
        String path = AppUtils.buildDownloadPath(4, false, AppUtils.getLastPathSegment("https://app.example/f/guide.pdf?x=1"));
        assertTrue(path.endsWith("/App/PDF/guide.pdf"));
        assertTrue(AppUtils.buildDownloadPath(0, true, "icon.png").endsWith("/App/Images/.thumbnails/icon.png"));
    }

    @Test
    public void integrityCheckIsNeverSkipped() {
        assertFalse(AppUtils.shouldSkipIntegrityCheck());
    }
}
