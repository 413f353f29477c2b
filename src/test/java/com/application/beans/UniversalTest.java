/*
 * Checks three behaviours of Universal. It must survive as a Parcelable Intent extra. An award
 * saved twice through the content resolver must leave one broadcast row with the later values,
 * readable by both Universal readers. isContentExpired must treat missing, zero, future and past
 * expiry times as the assertions expect.
 */
package com.application.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcel;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import unnamed.BroadcastContract;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until utils/ApplicationLoader compiles
public class UniversalTest {

    @Test
    public void universalObjectExtraSurvivesTheParcel() {
        Universal universal = new Universal("12", "345");
        universal.setTitle("Quiz");
        universal.setIsRead(true);
        universal.setAttemptLimit("3");
        universal.setIsMessaged(true);
        universal.setRandom(true);
        universal.setDataList("[1]");
        Intent intent = new Intent().putExtra("universal_object", universal);
        Parcel parcel = Parcel.obtain();
        // Writing the whole Intent and rebuilding it from the same Parcel forces the extra through
        // Universal's own write and read code, not just a reference copy.
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel; without this the read would start after the written data.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // Bundles unparcel with the class loader they are given, and Universal's class must be
        // findable through it to be rebuilt.
        read.setExtrasClassLoader(Universal.class.getClassLoader());
        Universal copy = read.getParcelableExtra("universal_object");
        parcel.recycle();

        assertEquals("12", copy.getModuleID());
        assertEquals("345", copy.getBroadcastID());
        assertEquals("Quiz", copy.getTitle());
        assertTrue(copy.getIsRead());
        assertEquals("3", copy.getAttemptLimit());
        assertTrue(copy.getIsMessaged());
        assertTrue(copy.isRandom());
        assertEquals("[1]", copy.getDataList());
    }

    @Test
    public void savedAwardIsStoredOnceAndReadBackWithItsFlags() {
        ContentResolver resolver = ApplicationProvider.<Application>getApplicationContext().getContentResolver();
        JsonObject json = JsonParser.parseString("{\"ModuleID\":\"7\",\"BroadcastID\":\"70\",\"Title\":\"Old\","
                + "\"UnixTimestamp\":\"1700000000\",\"IsMessaged\":true,\"IsCongratulated\":false,\"AwardDate\":\"2024-01-02\"}").getAsJsonObject();
        Award award = new Award();
        award.dataSetter(json);
        // The first save has Title "Old". The second save below changes only the title and passes
        // a callback, which must run and must not add a second row.
        award.saveValuesIntoDatabase(resolver);
        json.addProperty("Title", "Award");
        award.dataSetter(json);
        boolean[] told = {false};
        award.saveValuesIntoDatabase(resolver, (list, first, second, flag) -> told[0] = true);

        Cursor cursor = resolver.query(BroadcastContract.CONTENT_URI, null, "_broadcastid=?", new String[]{"70"}, null);
        ArrayList<Universal> list = Universal.retrieveFromDatabase(cursor);
        // Rewinds to before the first row, so the second reader walks the cursor from the start
        // whatever position the first reader left it at.
        cursor.moveToPosition(-1);
        ArrayList<Universal> ids = Universal.retrieveBroadcastListIdsFromDB(cursor);
        cursor.close();

        assertTrue(told[0]);
        assertEquals(1, list.size());
        assertEquals("Award", list.get(0).getTitle());
        assertEquals("2024-01-02", list.get(0).getAwardDate());
        assertTrue(list.get(0).getIsMessaged());
        assertFalse(list.get(0).getIsCongratulated());
        assertEquals("70", ids.get(0).getBroadcastID());
        assertEquals("1700000000", ids.get(0).getUnixTimestamp());
    }

    @Test
    public void contentExpiresOnlyWhenItsTimeHasPassed() {
        Universal universal = new Universal();
        assertFalse(universal.isContentExpired());
        universal.setContentExpiry("0");
        assertFalse(universal.isContentExpired());
        // Expiry is in epoch milliseconds. Now plus 60 000 is a minute ahead and is not expired;
        // now minus 60 000 is a minute behind and is.
        universal.setContentExpiry(String.valueOf(System.currentTimeMillis() + 60_000));
        assertFalse(universal.isContentExpired());
        universal.setContentExpiry(String.valueOf(System.currentTimeMillis() - 60_000));
        assertTrue(universal.isContentExpired());
    }
}
