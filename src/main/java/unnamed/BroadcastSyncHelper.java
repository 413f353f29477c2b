package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.application.beans.FcmTuple;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Applies the server's "meta" lists to the stored broadcasts: DeletedBroadcasts removes rows,
 * CancelledEvents marks event rows cancelled (_iscancelled = 1). An entry is a broadcast id, or an
 * object with BroadcastID and, when given, ModuleID.
 */
public final class BroadcastSyncHelper {

    private BroadcastSyncHelper() {
    }

    public static void deleteBroadcasts(Context context, JsonArray broadcasts) {
        for (JsonElement entry : broadcasts) {
            String[] selection = selection(entry);
            if (selection != null) {
                context.getContentResolver().delete(BroadcastContract.CONTENT_URI, selection[0], args(selection));
            }
        }
    }

    public static void markEventsCancelled(Context context, JsonArray events) {
        ContentValues values = new ContentValues();
        values.put("_iscancelled", "1");
        for (JsonElement entry : events) {
            String[] selection = selection(entry);
            if (selection != null) {
                context.getContentResolver().update(BroadcastContract.CONTENT_URI, values, selection[0], args(selection));
            }
        }
    }

    public static void removeDeletedBroadcasts(Context context, JsonArray broadcasts) {
        deleteBroadcasts(context, broadcasts);
    }

    public static void deleteCancelledEvents(Context context, JsonArray events) {
        markEventsCancelled(context, events);
    }

    public static void cancelEvents(Context context, JsonArray events) {
        markEventsCancelled(context, events);
    }

    public static void removeCancelledEvents(Context context, JsonArray events) {
        markEventsCancelled(context, events);
    }

    /**
     * A "remote-wipe-content" push: removes the stored broadcast of the message (its module and
     * broadcast ids) from the local database.
     */
    public static void wipeTrackedContent(FcmTuple tuple) {
        ApplicationLoader.getAppContext().getContentResolver().delete(BroadcastContract.CONTENT_URI,
                "_moduleid=? AND _broadcastid=?", new String[]{tuple.getModuleID(), tuple.getBroadcastID()});
    }

    /** The where clause first, then its arguments; null for an entry without a broadcast id. */
    private static String[] selection(JsonElement entry) {
        if (entry.isJsonPrimitive()) {
            return new String[]{"_broadcastid=?", entry.getAsString()};
        }
        if (!entry.isJsonObject()) {
            return null;
        }
        JsonObject object = entry.getAsJsonObject();
        if (!object.has("BroadcastID") || object.get("BroadcastID").isJsonNull()) {
            return null;
        }
        String broadcastId = object.get("BroadcastID").getAsString();
        if (object.has("ModuleID") && !object.get("ModuleID").isJsonNull()) {
            return new String[]{"_moduleid=? AND _broadcastid=?", object.get("ModuleID").getAsString(), broadcastId};
        }
        return new String[]{"_broadcastid=?", broadcastId};
    }

    private static String[] args(String[] selection) {
        String[] args = new String[selection.length - 1];
        System.arraycopy(selection, 1, args, 0, args.length);
        return args;
    }
}
