/*
 * Maps content URIs onto the SQLite tables of ApplicationDBHelper: table() validates each URI and
 * picks the table by its first path segment, and query, insert, update and delete then run
 * directly on that table. Query cursors register for change notifications on their URI, and writes
 * that change rows notify it, so loaders reload after an insert, update, delete or clearAllTables
 * call.
 */
package com.application.sqlite.clientapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

/**
 * The app's content provider, content://com.application.sqlite.clientapp.ApplicationDB/TABLE:
 * the first path segment names a table of ApplicationDBHelper. Selections and their arguments
 * pass to SQLite as given; every write notifies the URI's observers (cursor loaders).
 */
public class ApplicationDB extends ContentProvider {
    public static final String AUTHORITY = "com.application.sqlite.clientapp.ApplicationDB";

    private ApplicationDBHelper helper;

    @Override
    public boolean onCreate() {
        // Only constructs the helper; the database file is opened, and created if needed, on the
        // first query or write.
        helper = new ApplicationDBHelper(getContext());
        return true;
    }

    /**
     * Only the first segment counts: .../tbl_file/5 still resolves to tbl_file, and the trailing
     * id does not restrict the rows affected. Any other authority, an empty path or an unmapped
     * name throws IllegalArgumentException.
     */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (!AUTHORITY.equals(uri.getAuthority()) || segments.isEmpty()
                || !ApplicationDBHelper.TABLES.containsKey(segments.get(0))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return segments.get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The selection goes in parentheses, as a query builder's where clause: callers' selections rely on it.
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection == null || selection.isEmpty() ? selection : "(" + selection + ")", selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** "clearAllTables" (AppUtils.clearAllTables, a logout) empties every table. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method name falls through to ContentProvider's default call.
        if (!"clearAllTables".equals(method)) return super.call(method, arg, extras);
        for (String table : ApplicationDBHelper.TABLES.keySet()) {
            helper.getWritableDatabase().delete(table, null, null);
            getContext().getContentResolver().notifyChange(Uri.parse("content://" + AUTHORITY + "/" + table), null);
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, so no change is announced and null is
        // returned; an id of 7 on .../tbl_file yields .../tbl_file/7.
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        // A delete that touches zero rows sends no notification, so observers do not reload for
        // nothing; update follows the same rule.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
