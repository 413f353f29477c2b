/*
 * Tests the assessment attempt model outside any screen. One test parses a server list with Gson
 * and sorts it with AttemptOrderComparator; the other round-trips an attempt through a Parcel. The
 * plain Application config keeps the app's own application class out of these runs.
 */
package com.application.ui.kotlin.activity.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssessmentAttemptsTest {

    /**
     * Attempt numbers 3, 1 and none, so the ordering must cope with a missing AttemptNumber.
     */
    private static final String ATTEMPTS = "[{\"AttemptID\":7,\"AttemptNumber\":3,\"ScoredPoints\":\"4\"},"
            + "{\"AttemptID\":5,\"AttemptNumber\":1},{\"AttemptID\":9}]";

    @Test
    public void attemptsFromServerSortByNumberWithMissingNumberFirst() {
        List<AssessmentAllAttemptData> attempts = new ArrayList<>(new Gson().<List<AssessmentAllAttemptData>>fromJson(
                ATTEMPTS, new AssessmentAllAttemptListTypeToken().getType()));
        // Expected order after sorting: the attempt with no number (id 9), then number 1 (id 5),
        // then number 3 (id 7), which is recognised by its ScoredPoints "4".
        Collections.sort(attempts, new AttemptOrderComparator());
        assertEquals(Integer.valueOf(9), attempts.get(0).getAttemptID());
        assertEquals(Integer.valueOf(5), attempts.get(1).getAttemptID());
        assertEquals("4", attempts.get(2).getScoredPoints());
    }

    @Test
    public void parcelKeepsMissingNumbersMissing() {
        AssessmentAllAttemptData attempt = new Gson().fromJson(
                "{\"AttemptNumber\":2,\"PassingPoints\":null,\"TimeTaken\":\"30\"}", AssessmentAllAttemptData.class);
        Parcel parcel = Parcel.obtain();
        attempt.writeToParcel(parcel, 0);
        // Rewinds the parcel; reading from the write position would start past the written data.
        parcel.setDataPosition(0);
        AssessmentAllAttemptData read = AssessmentAllAttemptData.CREATOR.createFromParcel(parcel);
        assertEquals(attempt, read);
        // A null field has to come back null, not as 0.
        assertNull(read.getPassingPoints());
    }
}
