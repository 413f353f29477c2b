/*
 * Runs reads and writes against the app's content provider on AsyncTask background threads and
 * reports back through a CompletionListener. queryItems builds an ItemQueryTask that assembles a
 * parameterized selection for the broadcast table and hands at most ten rows to the listener;
 * upsertValues and updateValues build UpsertTask and UpdateTask, which first look for an existing
 * row by key columns chosen from the target URI. Each task runs onPreExecute, which can show a
 * loader, before doInBackground, and calls the listener from onPostExecute afterwards. The only
 * shared state is the single instance held in a static field; each task carries its own arguments
 * and holds its context through a WeakReference.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.application.beans.CompletionListener;
import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringJoiner;

/**
 * This class acts as an interface for communication with content provider
 *
 */

public class ContentDbManager {
    /**
     * Log tag passed to Logger by every task in this class.
     */
    public static final String TAG = "kh1";

    /**
     * Filled on the first getInstance call and returned by every later one.
     */
    public static ContentDbManager instance = null;

    /**
     * Throws once getInstance has stored an instance; a direct construction before that succeeds
     * but is not stored.
     */
    public ContentDbManager() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the  single instance of this class");
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static ContentDbManager getInstance() {
        if (instance == null) {
            instance = new ContentDbManager();
        }
        return instance;
    }

    /**
     * Same as queryItems, which is already asynchronous; this just forwards every argument.
     */
    public void queryItemsAsync(Activity context, boolean isArchive, String moduleId, String announcementId, String groupId, String[] tagList, String creatorId, String sinceTime, boolean shouldShowProgress, String loaderText, final CompletionListener completionListener) {
        queryItems(
                context,
                isArchive,
                moduleId,
                announcementId,
                groupId,
                tagList,
                creatorId,
                sinceTime,
                shouldShowProgress,
                loaderText,
                completionListener
        );
    }

    /**
     * Wraps the activity in a WeakReference so the running task does not keep a closed screen in
     * memory.
     */
    public void queryItems(Activity context,
                           boolean isArchive,
                           String moduleId,
                           String announcementId,
                           String groupId,
                           String[] tagList,
                           String creatorId,
                           String sinceTime,
                           boolean shouldShowProgress,
                           String loaderText,
                           final CompletionListener completionListener) {

        ItemQueryTask itemQueryTask = new ItemQueryTask(
                new WeakReference<>(context),
                isArchive,
                moduleId,
                announcementId,
                groupId,
                tagList,
                creatorId,
                sinceTime,
                shouldShowProgress,
                loaderText,
                completionListener);

        // THREAD_POOL_EXECUTOR lets several queries run in parallel instead of queueing behind the
        // serial executor that execute() uses; the three nulls become the unused varargs of
        // doInBackground.
        itemQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
    }

    /**
     * Reads a page of broadcast rows for one filter and passes them to the listener from
     * onPostExecute.
     */
    public static class ItemQueryTask extends AsyncTask<String, Void, String> {
        public WeakReference<Activity> context;
        public boolean isArchive;
        public String moduleId;
        public String announcementId;
        public String groupId;
        public String[] tagList;
        public String creatorId;
        public String sinceTime;
        public boolean shouldShowProgress;
        public String loaderText;
        public CompletionListener completionListener;
        /**
         * Starts empty, so the listener receives an empty list when no row matches or the query
         * fails.
         */
        public ArrayList<Universal> itemList = new ArrayList<>();

        public ItemQueryTask(WeakReference<Activity> context,
                             boolean isArchive,
                             String moduleId,
                             String announcementId,
                             String groupId,
                             String[] tagList,
                             String creatorId,
                             String sinceTime,
                             boolean shouldShowProgress,
                             String loaderText,
                             CompletionListener completionListener) {
            this.context = context;
            this.isArchive = isArchive;
            this.moduleId = moduleId;
            this.announcementId = announcementId;
            this.groupId = groupId;
            this.tagList = tagList;
            this.creatorId = creatorId;
            this.sinceTime = sinceTime;
            this.shouldShowProgress = shouldShowProgress;
            this.loaderText = loaderText;
            this.completionListener = completionListener;
        }

        /**
         * Runs on the main thread before doInBackground, so the loader shows before the query
         * starts.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (shouldShowProgress) {
                AppUtils.showLoader(context.get(), loaderText);
            }
        }

        @Override
        public String doInBackground(String... strings) {
            StringBuilder selectionString = new StringBuilder();
            ArrayList<String> selectionArgs = new ArrayList<>();
            // The string check also rejects an array holding one empty string, since
            // Arrays.toString of that array is "[]" just like an empty array.
            boolean useTagFilter = tagList != null && tagList.length > 0 && !Arrays.toString(tagList).equalsIgnoreCase("[]");

            Cursor cursor = null;
            try {
                // Only the first filter that applies is used, in the order tags, group, module
                // with announcement, then module alone; with none of them the query is limited
                // only by the clauses added below.
                if (useTagFilter) {
                    // Use tag filtering
                    String columnName = isArchive ? "_archivetagid" : "_tagid";
                    // The joiner yields one placeholder per tag, for example "(?,?,?)" for three
                    // tags, and each tag goes into the argument list, so no tag text is written
                    // into the SQL.
                    StringJoiner tagJoiner = new StringJoiner(",", "(", ")");
                    for (String tag : tagList) {
                        tagJoiner.add("?");
                        selectionArgs.add(tag);
                    }
                    selectionString.append(columnName).append(" IN ").append(tagJoiner.toString());
                } else if (!TextUtils.isEmpty(groupId)) {
                    // Use groupId filtering
                    selectionString.append("_groupid").append(" = ?");
                    selectionArgs.add(groupId);
                } else if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(announcementId)) {
                    // Use moduleId and announcementId filtering
                    selectionString.append("_moduleid").append(" = ?")
                            .append(" AND ").append("_broadcastid").append(" = ?");
                    selectionArgs.add(moduleId);
                    selectionArgs.add(announcementId);
                } else if (!TextUtils.isEmpty(moduleId)) {
                    // Use moduleId filtering
                    selectionString.append("_moduleid").append(" = ?");
                    selectionArgs.add(moduleId);
                }

                // Add isArchive filter first
                appendCondition(selectionString, "_isarchived = ?");
                // Always appended, so the selection is never empty; for example tags {"a","b"},
                // not archived and sinceTime "500" give "_tagid IN (?,?) AND _isarchived = ? AND
                // _unixtimestamp < ? AND (_contentexpiry > ? OR _contentexpiry = 0)" with
                // arguments [a, b, 0, 500, now].
                selectionArgs.add(isArchive ? "1" : "0");

                // Then add sinceTime filter
                if (!TextUtils.isEmpty(sinceTime)) {
                    // A strict less-than loads only rows older than sinceTime, so the row carrying
                    // exactly that timestamp is not returned again.
                    appendCondition(selectionString, "_unixtimestamp < ?");
                    selectionArgs.add(sinceTime);
                }

                long now = System.currentTimeMillis();
                // Drops rows whose expiry lies in the past, measured in milliseconds like
                // System.currentTimeMillis; an expiry of 0 means the row is kept.
                appendCondition(selectionString, "(_contentexpiry > ? OR _contentexpiry = 0)");
                selectionArgs.add(String.valueOf(now));

                String query = selectionString.toString();
                String[] argsArray = selectionArgs.toArray(new String[0]);

                Logger.debug(TAG, "Executing Query: " + query);
                Logger.debug(TAG, "With Args: " + Arrays.toString(argsArray));

                // If the activity has already been collected the query is skipped and the listener
                // later gets the empty list.
                if (!TextUtils.isEmpty(query) && context.get() != null) {
                    // The sort string also carries the LIMIT, so each call returns at most 10
                    // rows, highest priority first and newest first within a priority.
                    cursor = context.get().getContentResolver().query(
                            BroadcastContract.CONTENT_URI,
                            null,
                            query,
                            argsArray,
                            "_priority DESC, _unixtimestamp DESC LIMIT 10"
                    );

                    // The list is replaced only when rows came back; otherwise it stays empty.
                    if (cursor != null && cursor.getCount() > 0) {
                        itemList = Universal.retrieveFromDatabase(cursor);
                    }
                }
            } catch (Exception e) {
                // Errors are only logged; onPostExecute still notifies the listener with whatever
                // list is held.
                Logger.error(TAG, e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            // The result travels through the itemList field, not this return value.
            return null;
        }


        /**
         * Prefixes " AND " only when the builder already has text, so the first clause has no
         * leading joiner.
         */
        public final void appendCondition(StringBuilder selectionString, String condition) {
            if (selectionString.length() > 0) {
                selectionString.append(" AND ");
            }
            selectionString.append(condition);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Skips the callback only when the activity still exists and is destroyed; if the
            // reference was already cleared the callback still runs.
            if (context != null && context.get() != null && context.get().isDestroyed()) {
                return;
            }
            if (completionListener != null) {
                // Passes 3000 and then 3002 when sinceTime is empty or 3003 when it is set, with
                // the final flag true only when sinceTime is empty.
                completionListener.onCompleteAction(
                        itemList,
                        3000,
                        TextUtils.isEmpty(sinceTime) ? 3002 : 3003,
                        TextUtils.isEmpty(sinceTime)
                );
            }
        }
    }


    // The announcement screens name these three calls differently.

    public void fetchBroadcasts(Activity context, boolean isArchive, String moduleId, String announcementId, String groupId, String[] tagList, String creatorId, String sinceTime, boolean shouldShowProgress, String loaderText, final CompletionListener completionListener) {
        // Same as queryItems with the same arguments.
        queryItems(context, isArchive, moduleId, announcementId, groupId, tagList, creatorId, sinceTime, shouldShowProgress, loaderText, completionListener);
    }

    public void upsert(Context context, ContentResolver contentResolver, Uri uri, ContentValues contentValues, boolean shouldShowProgress, String loaderText, final CompletionListener completionListener) {
        // Same as upsertValues with the same arguments.
        upsertValues(context, contentResolver, uri, contentValues, shouldShowProgress, loaderText, completionListener);
    }

    public void updateContent(Context context, ContentResolver contentResolver, Uri uri, ContentValues contentValues, boolean shouldShowProgress, String loaderText, final CompletionListener completionListener) {
        // Same as updateValues with the same arguments.
        updateValues(context, contentResolver, uri, contentValues, shouldShowProgress, loaderText, completionListener);
    }

    /**
     * Updates a matching row or inserts a new one, chosen in UpsertTask by the URI.
     */
    public void upsertValues(Context context, ContentResolver contentResolver,
                             Uri uri, ContentValues contentValues,
                             boolean shouldShowProgress,
                             String loaderText,
                             final CompletionListener completionListener) {
        UpsertTask upsertTask = new UpsertTask(new WeakReference<>(context),
                contentResolver,
                uri,
                contentValues,
                shouldShowProgress,
                loaderText,
                completionListener);

        // execute() uses AsyncTask's default serial executor, so upserts queue one after another
        // rather than running in parallel.
        upsertTask.execute();
    }


    /**
     * Looks for an existing row by key columns that depend on the target URI, updates it if found
     * and inserts otherwise.
     */
    public static class UpsertTask extends AsyncTask<String, Void, String> {
        public WeakReference<Context> context;
        public ContentResolver contentResolver;
        public Uri uri;
        public ContentValues contentValues;
        public boolean shouldShowProgress;
        public String loaderText;
        public CompletionListener completionListener;

        public UpsertTask(WeakReference<Context> context, ContentResolver contentResolver,
                          Uri uri, ContentValues contentValues,
                          boolean shouldShowProgress, String loaderText, final CompletionListener completionListener) {
            this.context = context;
            this.contentResolver = contentResolver;
            this.uri = uri;
            this.contentValues = contentValues;
            this.shouldShowProgress = shouldShowProgress;
            this.loaderText = loaderText;
            this.completionListener = completionListener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (shouldShowProgress) {
                // Falls back to the bundled loading string when no loader text is given.
                AppUtils.showLoader(context.get(), TextUtils.isEmpty(loaderText) ? ApplicationLoader.getAppContext().getString(R.string.push_messages_loading_msg_db) : loaderText);
            }
        }

        @Override
        public String doInBackground(String... strings) {
            boolean shouldInsert = false;
            Cursor cursor = null;

            try {
                // compareTo needs an exact URI match, so a URI with an extra path segment matches
                // no branch here and falls through to a plain insert.
                if (uri.compareTo(BroadcastContract.CONTENT_URI) == 0) {
                    // A key missing from contentValues stays "", which TextUtils.isEmpty treats as
                    // absent.
                    String moduleId = "";
                    String announcementId = "";
                    if (contentValues.containsKey("_moduleid")) {
                        moduleId = contentValues.getAsString("_moduleid");
                    }
                    if (contentValues.containsKey("_broadcastid")) {
                        announcementId = contentValues.getAsString("_broadcastid");
                    }
                    // With both ids the row is matched on the pair and inserted when nothing
                    // matches.
                    if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(announcementId)) {
                        cursor = contentResolver.query(uri, null, "_moduleid=? AND _broadcastid=?", new String[]{moduleId, announcementId}, null);
                        if (cursor == null || cursor.getCount() <= 0) {
                            shouldInsert = true;
                        } else {
                            contentResolver.update(uri, contentValues, "_moduleid=? AND _broadcastid=? ", new String[]{moduleId, announcementId});
                        }
                    } else if (!TextUtils.isEmpty(moduleId)) {
                        // With only a module id an existing row is updated, but shouldInsert stays
                        // false, so when nothing matches no row is written at all.
                        cursor = contentResolver.query(uri, null, "_moduleid=?", new String[]{moduleId}, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            contentResolver.update(uri, contentValues, "_moduleid=? ", new String[]{moduleId});
                        }
                    } else {
                        // With neither id there is nothing to match on, so the values are always
                        // inserted.
                        shouldInsert = true;
                    }
                } else if (uri.compareTo(FileContract.CONTENT_URI) == 0) {
                    String fileId = "";
                    if (contentValues.containsKey("_fileid")) {
                        fileId = contentValues.getAsString("_fileid");
                    }
                    // A missing _fileid is queried as "", so an insert happens unless a row with
                    // an empty file id already exists.
                    cursor = contentResolver.query(uri, null, "_fileid=?", new String[]{fileId}, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        contentResolver.update(uri, contentValues, "_fileid=? ", new String[]{fileId});
                    } else {
                        shouldInsert = true;
                    }
                } else if (uri.compareTo(CommentsContract.CONTENT_URI) == 0) {
                    String entryId = "";
                    if (contentValues.containsKey("entryid")) {
                        entryId = contentValues.getAsString("entryid");
                    }
                    // This table's key column is entryid with no leading underscore, unlike the
                    // other tables here.
                    cursor = contentResolver.query(uri, null, "entryid=?", new String[]{entryId}, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        contentResolver.update(uri, contentValues, "entryid=? ", new String[]{entryId});
                    } else {
                        shouldInsert = true;
                    }
                } else if (uri.compareTo(QuestionContract.CONTENT_URI) == 0) {
                    String moduleId = "";
                    String announcementId = "";
                    String questionId = "";
                    String questionType = "";
                    if (contentValues.containsKey("_moduleid")) {
                        moduleId = contentValues.getAsString("_moduleid");
                    }
                    if (contentValues.containsKey("_broadcastid")) {
                        announcementId = contentValues.getAsString("_broadcastid");
                    }
                    if (contentValues.containsKey("_questionid")) {
                        questionId = contentValues.getAsString("_questionid");
                    }
                    if (contentValues.containsKey("_questiontype")) {
                        questionType = contentValues.getAsString("_questiontype");
                    }
                    // A question is matched on module, broadcast and question id when all three
                    // are present.
                    if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(announcementId)
                            && !TextUtils.isEmpty(questionId)) {
                        cursor = contentResolver.query(uri, null, "_moduleid=? AND _broadcastid=? AND _questionid=?",
                                new String[]{moduleId, announcementId, questionId}, null);
                        if (cursor == null || cursor.getCount() <= 0) {
                            shouldInsert = true;
                        } else {
                            contentResolver.update(uri, contentValues, "_moduleid=? AND _broadcastid=? AND _questionid=? ", new String[]{moduleId, announcementId, questionId});
                        }
                    } else if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(announcementId)
                            && !TextUtils.isEmpty(questionType)) {
                        cursor = contentResolver.query(uri, null, "_moduleid=? AND _broadcastid=? AND _questiontype=?",
                                new String[]{moduleId, announcementId, questionType}, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            contentResolver.update(uri, contentValues, "_moduleid=? AND _broadcastid=? AND _questiontype=? ", new String[]{moduleId, announcementId, questionType});
                        } else {
                            shouldInsert = true;
                        }
                    } else {
                        // Too few keys to match on, so a new row is inserted.
                        shouldInsert = true;
                    }
                } else if (uri.compareTo(TodoContract.CONTENT_URI) == 0) {
                    String todoId = "";
                    String announcementId = "";
                    if (contentValues.containsKey("_taskid")) {
                        todoId = contentValues.getAsString("_taskid");
                    }
                    if (contentValues.containsKey("_broadcastid")) {
                        announcementId = contentValues.getAsString("_broadcastid");
                    }
                    cursor = contentResolver.query(uri, null, "_taskid=? AND _broadcastid=?",
                            new String[]{todoId, announcementId}, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        contentResolver.update(uri, contentValues, "_taskid=? AND _broadcastid=? ",
                                new String[]{todoId, announcementId});
                    } else {
                        shouldInsert = true;
                    }
                } else if (uri.compareTo(EntryContract.CONTENT_URI) == 0) {
                    String ldProfileId = "";
                    if (contentValues.containsKey("_entryid")) {
                        ldProfileId = contentValues.getAsString("_entryid");
                    }
                    // Entry rows are matched on _entryid alone.
                    cursor = contentResolver.query(uri, null, "_entryid=?",
                            new String[]{ldProfileId}, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        contentResolver.update(uri, contentValues, "_entryid=? ",
                                new String[]{ldProfileId});
                    } else {
                        shouldInsert = true;
                    }
                } else {
                    // Any other URI is inserted without looking for an existing row.
                    shouldInsert = true;
                }

                // The lookup cursor is closed before the insert so it is not held open across the
                // write; the finally block covers the paths where an exception skips this.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (shouldInsert) {
                    contentResolver.insert(uri, contentValues);
                }
            } catch (Exception e) {
                // Errors are only logged; onPostExecute still runs and reports to the listener.
                Logger.error(TAG, e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (completionListener != null) {
                // Always reports an empty list with 4000 and 4001 and false, whether or not the
                // write succeeded.
                completionListener.onCompleteAction(new ArrayList<>(), 4000, 4001, false);
            }
        }
    }

    /**
     * Updates existing broadcast rows only, through UpdateTask; nothing is inserted.
     */
    public void updateValues(Context context, ContentResolver contentResolver,
                             Uri uri, ContentValues contentValues,
                             boolean shouldShowProgress,
                             String loaderText,
                             final CompletionListener completionListener) {
        UpdateTask updateTask = new UpdateTask(new WeakReference<>(context),
                contentResolver,
                uri,
                contentValues,
                shouldShowProgress,
                loaderText,
                completionListener);

        updateTask.execute();
    }

    /**
     * Same key lookup as UpsertTask for the broadcast table, but it only updates: no row is
     * inserted when nothing matches, and any other URI is left untouched.
     */
    public static class UpdateTask extends AsyncTask<String, Void, String> {
        public WeakReference<Context> context;
        public ContentResolver contentResolver;
        public Uri uri;
        public ContentValues contentValues;
        public boolean shouldShowProgress;
        public String loaderText;
        public CompletionListener completionListener;

        public UpdateTask(WeakReference<Context> context, ContentResolver contentResolver,
                          Uri uri, ContentValues contentValues,
                          boolean shouldShowProgress, String loaderText, final CompletionListener completionListener) {
            this.context = context;
            this.contentResolver = contentResolver;
            this.uri = uri;
            this.contentValues = contentValues;
            this.shouldShowProgress = shouldShowProgress;
            this.loaderText = loaderText;
            this.completionListener = completionListener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (shouldShowProgress) {
                AppUtils.showLoader(context.get(), TextUtils.isEmpty(loaderText) ? ApplicationLoader.getAppContext().getString(R.string.push_messages_loading_msg_db) : loaderText);
            }
        }

        @Override
        public String doInBackground(String... strings) {
            Cursor cursor = null;

            try {
                if (uri.compareTo(BroadcastContract.CONTENT_URI) == 0) {
                    String moduleId = "";
                    String announcementId = "";
                    if (contentValues.containsKey("_moduleid")) {
                        moduleId = contentValues.getAsString("_moduleid");
                    }
                    if (contentValues.containsKey("_broadcastid")) {
                        announcementId = contentValues.getAsString("_broadcastid");
                    }
                    // Both ids match on the pair; with only a module id, every row with that
                    // module is updated.
                    if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(announcementId)) {
                        cursor = contentResolver.query(uri, null, "_moduleid=? AND _broadcastid=?", new String[]{moduleId, announcementId}, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            contentResolver.update(uri, contentValues, "_moduleid=? AND _broadcastid=? ", new String[]{moduleId, announcementId});
                        }
                    } else if (!TextUtils.isEmpty(moduleId)) {
                        cursor = contentResolver.query(uri, null, "_moduleid=?", new String[]{moduleId}, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            contentResolver.update(uri, contentValues, "_moduleid=? ", new String[]{moduleId});
                        }
                    }
                }

                // Closed early here so the cursor is released right away; the finally block
                // handles the exception path.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (completionListener != null) {
                // Reports the same fixed values as UpsertTask, again regardless of the outcome.
                completionListener.onCompleteAction(new ArrayList<>(), 4000, 4001, false);
            }
        }
    }

}
