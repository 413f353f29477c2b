/*
 * Parses course detail responses with a Gson that uses CourseDetailDataDeserializer for the data
 * field, and checks both shapes that field can take: an object read into the course's fields, and
 * an empty array read as null.
 */
package com.application.ui.kotlin.activity.custom_course.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData;
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/** The course detail answer's data: an object is the course, an empty array (no course) is null. */
public class CourseDetailDataDeserializerTest {

    /**
     * Only CourseDetailData has the custom adapter; the response's message and status code go
     * through Gson's default reflection.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(CourseDetailData.class, new CourseDetailDataDeserializer())
            .create();

    @Test
    public void courseObjectIsReadAndEmptyArrayGivesNoCourse() {
        CourseDetailResponse found = gson.fromJson(
                "{\"message\":\"ok\",\"status_code\":200,\"data\":{\"BroadcastID\":7,\"Title\":\"Safety\"}}",
                CourseDetailResponse.class);
        assertEquals(7, found.getData().getBroadcastID());
        assertEquals("Safety", found.getData().getTitle());

        // The status code is still 200 here; only the empty array in data signals that there is no
        // course.
        CourseDetailResponse none = gson.fromJson(
                "{\"message\":\"expired\",\"status_code\":200,\"data\":[]}", CourseDetailResponse.class);
        assertNull(none.getData());
    }
}
