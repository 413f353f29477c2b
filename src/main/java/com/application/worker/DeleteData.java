/*
 * Fetches from the portal the records deleted server-side for the current user and removes their
 * local copies: broadcasts, cancelled events and comment rows. startDataDeletion returns at once
 * and does the work on a new thread, so separate calls can overlap. Each of the three categories
 * is handled in its own try block, so a failure in one does not stop the others or the final
 * markSynced. markSynced is skipped when there is no user code, when the response fails the
 * AppUtils check, or when an exception escapes the outer try.
 */
package com.application.worker;

import android.os.Handler;
import android.text.TextUtils;

import com.application.utils.ApplicationLoader;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import unnamed.AppUtils;
import unnamed.BroadcastSyncHelper;
import unnamed.CommentsContract;
import unnamed.HttpClient2;
import unnamed.JsonObject2;
import unnamed.Logger;

public abstract class DeleteData {

    public static final String TAG = DeleteData.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    public static Handler handler = new Handler();

    /**
     * Each call starts a new thread and nothing joins it, so the caller never sees the outcome.
     */
    public static final void startDataDeletion() {
        Logger.log(TAG, "startDeleteDataProcess()");
        try {
            Thread deleteThread = new Thread() {
                public void run() {
                    super.run();
                    String strUserCode = ApplicationLoader.getInstance().getAppComponent().getUserCode();
                    // Without a user code no request is made.
                    if (!TextUtils.isEmpty(strUserCode)) {
                        String strAuDeleteData = "https://portal.example/api/deleted-data/" + strUserCode;
                        String strDeleteData = HttpClient2.request(0,
                                strAuDeleteData,
                                new JsonObject().toString(),
                                getTag(), "", "", "", false);

                        // Only a response that passes this check is parsed and marked as synced.
                        if (AppUtils.isModuleValidSafely(strDeleteData)) {

                            try {
                                JsonObject2 jsonObject = new JsonObject2(strDeleteData);

                                jsonObject = jsonObject.getJsonObject("data");

                                try {
                                    // Appending "" turns both a missing value and a JSON null into
                                    // the string "null", so null arrays are skipped rather than
                                    // passed on.
                                    if (jsonObject.has("DeletedBroadcasts") && !(jsonObject.get("DeletedBroadcasts") + "").equals("null")) {

                                        // The array is converted to a Gson JsonArray by re-parsing
                                        // its text, because BroadcastSyncHelper takes Gson types.
                                        JsonArray jsonArray = JsonParser.parseString(jsonObject.getJsonArray("DeletedBroadcasts").toString()).getAsJsonArray();
                                        BroadcastSyncHelper.deleteBroadcasts(ApplicationLoader.getAppContext(), jsonArray);

                                    }
                                } catch (Exception e) {
                                    Logger.logException(getTag(), e);
                                }

                                try {
                                    if (jsonObject.has("CancelledEvents") && !(jsonObject.get("CancelledEvents") + "").equals("null")) {

                                        JsonArray jsonArray = JsonParser.parseString(jsonObject.getJsonArray("CancelledEvents").toString()).getAsJsonArray();
                                        BroadcastSyncHelper.cancelEvents(ApplicationLoader.getAppContext(), jsonArray);

                                    }
                                } catch (Exception e) {
                                    Logger.logException(getTag(), e);
                                }

                                try {
                                    if (jsonObject.has("DeletedCommentEntryIDs")) {

                                        String strDeletedEntryIDs = jsonObject.get("DeletedCommentEntryIDs") + "";
                                        if (!strDeletedEntryIDs.equals("null")) {

                                            Type listType = new TypeToken<ArrayList<String>>() {
                                            }.getType();

                                            // The value is a JSON array of string ids, for example
                                            // ["a","b"], parsed into a list.
                                            ArrayList<String> list = new Gson().fromJson(strDeletedEntryIDs, listType);

                                            // bind the ids as arguments instead of splicing them into the selection
                                            String[] entryIds = list == null ? new String[0] : list.toArray(new String[0]);
                                            // There is one placeholder per id: three ids give
                                            // ?,?,? and the selection becomes entryid IN (?,?,?).
                                            String placeholders = StringUtils.repeat("?", ",", entryIds.length);
                                            // The ids are passed as selection arguments, so their
                                            // content is bound as values and not read as SQL.
                                            ApplicationLoader.getInstance().getContentResolver().delete(CommentsContract.CONTENT_URI, "entryid IN (" + placeholders + ")", entryIds);
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.logException(getTag(), e);
                                }

                                // Runs even when a category above threw, because each category has
                                // its own catch.
                                ApplicationLoader.getInstance().getAppComponent().markSynced("deleted-data");
                            } catch (Exception e) {
                                Logger.logException(getTag(), e);
                            }
                        }
                    }
                }
            };
            deleteThread.start();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

}
