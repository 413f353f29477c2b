package com.application.beans;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.Logger;

/**
 * One home-screen banner as the server's banner list gives it (EntryID, Title, BannerType,
 * BannerURL, LinkType "Internal" or "External", Link: a module id or a web address, Priority);
 * the banner table keeps the JSON itself.
 */
public class Banner {
    private static final String TAG = Banner.class.getSimpleName();
    private JSONObject json = new JSONObject();

    public void dataSetter(JSONObject json) {
        this.json = json;
    }

    public ContentValues insertIntoDatabase() {
        ContentValues values = new ContentValues();
        values.put("_entryid", json.optString("EntryID"));
        values.put("_json", json.toString());
        values.put("_priority", json.optInt("Priority"));
        values.put("_tag", "banner");
        values.put("_timeStamp", System.currentTimeMillis());
        return values;
    }

    /** The banners of the cursor's rows, in the cursor's order. */
    public ArrayList<Banner> retrieveFromDatabase(Cursor cursor) {
        ArrayList<Banner> banners = new ArrayList<>();
        if (cursor == null || !cursor.moveToFirst()) return banners;
        do {
            try {
                Banner banner = new Banner();
                banner.dataSetter(new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("_json"))));
                banners.add(banner);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        } while (cursor.moveToNext());
        return banners;
    }

    public String getmTitle() {
        return json.optString("Title");
    }

    public String getmBannerType() {
        return json.optString("BannerType");
    }

    public String getmBannerURL() {
        return json.optString("BannerURL");
    }

    /** Where the banner image is kept on the device. */
    public String getmBannerURLPath() {
        return AppUtils.buildDownloadPath(0, false, AppUtils.getLastPathSegment(getmBannerURL()));
    }

    public String getmLinkType() {
        return json.optString("LinkType");
    }

    public String getmLink() {
        return json.optString("Link");
    }
}
