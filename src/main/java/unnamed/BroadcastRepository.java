/*
 * Fetches broadcast posts, comments, discussion threads and action statistics from the portal API,
 * and either passes them to screens or stores them through content providers. Most public fetch
 * methods wrap the calling activity in a WeakReference, build an AsyncTask subclass and start it
 * on the thread pool. Each task makes its HTTP request in doInBackground; in onPostExecute on the
 * main thread it drops the result if the activity is destroyed and otherwise calls its listener.
 * The list task saves each returned entry by content type and fires its listener only once every
 * entry is accounted for, while the statistics task parses and updates rows in the background.
 * Bulk comments use plain threads: one call waits for the raw response, the other writes comments
 * and broadcast totals itself. Static state is limited to the instance and lastResponse; lists,
 * counters and flags live on each task.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.application.beans.Actions;
import com.application.beans.Announcement;
import com.application.beans.ApiResponse;
import com.application.beans.Award;
import com.application.beans.BaseBroadcast;
import com.application.beans.BulkComment;
import com.application.beans.CompletionListener;
import com.application.beans.CustomLeaderBoard;
import com.application.beans.DatabaseListener;
import com.application.beans.DiscussionForumCommentCompletionListener;
import com.application.beans.DiscussionForumCompletionListener;
import com.application.beans.DiscussionForumItem;
import com.application.beans.Event;
import com.application.beans.DortevexComment;
import com.application.beans.ProductLibrary;
import com.application.beans.QuizList;
import com.application.beans.Recruitment;
import com.application.beans.ResponseListener;
import com.application.beans.Todo;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BroadcastRepository {
    /**
     * Holds the single instance created by getInstance. It is public and static, so any code can
     * read or replace it, and the constructor refuses to run once it is set.
     */
    public static BroadcastRepository instance = null;
    public static final String TAG = "db";
    /**
     * Shared by every fetchBulkComments call. Each post that returns overwrites it from the worker
     * thread, so it holds the latest response from any caller, not necessarily this one's.
     */
    public static String lastResponse;

    /**
     * Nested static tasks log under this tag by calling getTag().
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * The first call through getInstance passes because instance is still null while the
     * constructor runs. Once instance is set, any further construction throws.
     */
    public BroadcastRepository() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the  single instance of this class");
        }
    }

    // Blocks until the request thread has finished and returns its response
    public static String fetchBulkComments(JsonArray data) {
        List<DortevexComment> dortevexComments = new ArrayList<>();
        // A one-slot array lets the anonymous thread write a result that this method reads after
        // join. A local captured by an inner class must be effectively final, so a plain String
        // could not be assigned there.
        final String[] response = new String[1];

        try {
            ApplicationLoader.getAppContext().getContentResolver();
            // Same endpoint as syncBulkComments, but this method only returns the raw response and
            // writes nothing to the database.
            String url = "https://portal.example/api/comments/bulk/fetch/cloned";

            Thread t1 = new Thread() {
                public void run() {
                    super.run();
                    try {

                        Logger.info(getTag(), url);
                        // The response is kept in this call's own holder and also copied to the
                        // static lastResponse. If the post throws, this call returns null.
                        response[0] = HttpClient2.post(1, url, new JsonArrayWrapper(data.toString()), getTag(), null, null);
                        lastResponse = response[0];
                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            };
            // The join happens after start. Thread.join makes the worker's write to response[0]
            // visible to this thread once join returns.
            t1.start();
            t1.join();

        } catch (Exception e) {
            // An interrupted join ends up here, and whatever this call's holder has is returned.
            Logger.error(TAG, e);
        }

        // Null when the post threw or itself returned null.
        return response[0];

    }

    public static BroadcastRepository getInstance() {
        if (instance == null) {
            instance = new BroadcastRepository();
        }
        return instance;
    }

    /**
     * Posts the request array on a new thread and returns at once without waiting. Results reach
     * the app only through the content provider writes below, and callers get no signal when those
     * finish.
     */
    public static void syncBulkComments(JsonArray data) {

        try {
            Context context = ApplicationLoader.getAppContext();
            ContentResolver contentResolver = context.getContentResolver();
            String url = "https://portal.example/api/comments/bulk/fetch/cloned";
            Thread t2 = new Thread() {
                public void run() {
                    super.run();
                    try {

                        Logger.info(getTag(), url);
                        String response = HttpClient2.post(1, url, new JsonArrayWrapper(data.toString()), getTag(), null, null);
                        JsonObject dataObject = new JsonObject();


                        // An empty or null response, or one that fails to parse as an object,
                        // leaves dataObject empty. The has("data") check below then fails and
                        // nothing is written.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                dataObject = JsonParser.parseString(response).getAsJsonObject();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A JSON null "data" is skipped. Any non-array value throws in
                        // getAsJsonArray and is logged by the outer catch at the end of run.
                        if (dataObject.has("data") && !dataObject.get("data").isJsonNull()) {
                            JsonArray comments = dataObject.get("data").getAsJsonArray();

                            for (int j = 0; j < comments.size(); j++) {
                                BulkComment commentList = new BulkComment();

                                try {
                                    // Each entry fills a BulkComment whose broadcast comments
                                    // arrive as a string, which is parsed again into an array on
                                    // the next line.
                                    commentList.dataSetter(comments.get(j).getAsJsonObject());

                                    JsonArray broadcastComments = JsonParser.parseString(commentList.getBroadcastComments()).getAsJsonArray();

                                    // Each comment is upserted on its own before the broadcast row
                                    // is touched. If a later comment throws, the earlier ones stay
                                    // stored and this entry's broadcast totals are not updated.
                                    for (int h = 0; h < broadcastComments.size(); h++) {
                                        DortevexComment comment = new DortevexComment();
                                        comment.dataSetter(broadcastComments.get(h).getAsJsonObject());

                                        ContentValues commentValues = comment.insertIntoDatabase();
                                        ContentDbManager.getInstance().upsertValues(context, contentResolver, CommentsContract.CONTENT_URI, commentValues, false, "", null);
                                    }

                                    // The broadcast row keyed by module and broadcast id gets the
                                    // comment count and the latest comment. For example, an entry
                                    // with 3 comments stores "3" as _totalbroadcastcomments and a
                                    // one-element array holding the third comment as
                                    // _recentcomment.
                                    ContentValues broadcastValues = new ContentValues();
                                    broadcastValues.put("_moduleid", commentList.getModuleID());
                                    broadcastValues.put("_broadcastid", commentList.getBroadcastID());
                                    broadcastValues.put("_totalbroadcastcomments", String.valueOf(broadcastComments.size()));

                                    // With no comments the count is still written as "0", but
                                    // _recentcomment is left out of the values.
                                    if (broadcastComments.size() > 0) {
                                        JsonArray recentComment = new JsonArray();
                                        recentComment.add(broadcastComments.get(broadcastComments.size() - 1));
                                        broadcastValues.put("_recentcomment", recentComment.toString());
                                    }

                                    ContentDbManager.getInstance().upsertValues(context, contentResolver, BroadcastContract.CONTENT_URI, broadcastValues, false, "", null);

                                } catch (Exception e) {
                                    Logger.error(getTag(), e);
                                }
                            }

                        }

                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            };
            // The thread is started but never joined, so this method returns before the request
            // completes.
            t2.start();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Network work runs on the thread that syncBulkComments starts. The cursor query runs on the
     * caller's thread.
     */
    public static void refreshComment(String moduleid, String broadcastid) {
        try {
            ContentResolver contentResolver = ApplicationLoader.getInstance().getContentResolver();
            // Rows are ordered by entryid descending, so moveToFirst lands on the row with the
            // highest entryid.
            Cursor cursor = contentResolver.query(CommentsContract.CONTENT_URI, null, "moduleid=? AND broadcastid=?", new String[]{moduleid, broadcastid}, "entryid DESC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                cursor.getString(cursor.getColumnIndexOrThrow("createdat"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        try {
            // Builds a one-element request with an empty timestamp. For moduleid "5" and
            // broadcastid "11" the body is [{"ModuleID":"5","BroadcastID":"11","Timestamp":""}].
            JsonArray requestData = new JsonArray();
            JsonObject params = new JsonObject();
            params.addProperty("ModuleID", moduleid);
            params.addProperty("BroadcastID", broadcastid);
            params.addProperty("Timestamp", "");
            requestData.add(params);
            syncBulkComments(requestData);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Runs one arbitrary HTTP request off the main thread and reports the raw body to a
     * ResponseListener on the main thread. The module validity check, made in the background,
     * decides between success and failure.
     */
    public static class ResponseTask extends AsyncTask<String, Integer, String> {
        /**
         * Raw WeakReference to the calling activity. It is cast to Context for the loader and to
         * Activity for the destroyed check.
         */
        public WeakReference ref;
        public int method;
        public String url;
        public String body;
        public boolean showLoader;
        public ResponseListener listener;
        /**
         * Set in doInBackground and read in onPostExecute. AsyncTask orders these two steps, so
         * the value written on the worker thread is seen on the main thread.
         */
        public boolean isValid;
        public String message;
        /**
         * When true, onPostExecute dismisses the shared dialog after notifying the listener.
         * fetchResponse always passes true.
         */
        public boolean finish;

        public ResponseTask(WeakReference activityReference, int method, String url, String body, ResponseListener listener,
                            boolean showLoader, String message, boolean finish) {
            this.ref = activityReference;
            this.method = method;
            this.url = url;
            this.body = body;
            this.listener = listener;
            this.showLoader = showLoader;
            this.message = message;
            this.finish = finish;
        }

        @Override
        public String doInBackground(String... strings) {
            // Validity is decided here on the worker thread, so onPostExecute only branches on the
            // stored flag.
            String responseData = requestData(this.method, this.url, this.body);
            isValid = AppUtils.isModuleValidSafely(responseData);
            return responseData;
        }

        /**
         * Any exception from the client is logged and becomes a null body. That null then goes
         * through isModuleValidSafely and, if rejected, reaches onFailureResponse as null.
         */
        public final String requestData(int method, String url, String body) {
            try {
                return HttpClient2.request(method, url, body, getTag(), "", "", "", false);
            } catch (Exception e) {
                Logger.error(getTag(), e);
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground. If the activity has already been
            // collected, ref.get() yields null and AppUtils.showLoader receives that null.
            if (showLoader) {
                AppUtils.showLoader((Context) ref.get(), message);
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Delivery stops only when the activity is still reachable and destroyed. A
                // cleared reference does not stop delivery, so listeners can run after their
                // activity has gone.
                if (ref != null && ref.get() != null && ((Activity) ref.get()).isDestroyed()) {
                    return;
                }
                if (listener != null) {
                    // isValid is false both for a failed request with a null body and for a body
                    // the validity check rejects; both go to onFailureResponse.
                    if (isValid) {
                        listener.onSuccessResponse(s);
                    } else {
                        listener.onFailureResponse(s);
                    }
                }
                // When finish is set, the dialog is dismissed after the listener runs, on success
                // and failure alike. An exception thrown by the listener skips the dismiss and is
                // only logged.
                if (finish) {
                    AppUtils.dismissDialog();
                }
            } catch (Exception e) {
                Logger.error(getTag(), e);
            }
        }
    }

    /**
     * Uses the same positional argument mapping as fetchListAsync but runs BroadcastDetailTask,
     * which differs only in how it builds the URL.
     */
    public void fetchDetailAsync(Activity activity, final String moduleID, final String broadcastID, final String listType,
                                 final String searchKeyword, final String requestBodyEmployeeId, final boolean didUserEndScrolling,
                                 final String requestedID, final String requestedViewType, final boolean isCalledFromHomeActivity,
                                 final String stringExtra, final CompletionListener completionListener, final boolean checkCache,
                                 boolean retry,
                                 String extra1, String extra2, String extra3) {
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        BroadcastDetailTask task = new BroadcastDetailTask(activityReference, moduleID, broadcastID, listType, searchKeyword, requestBodyEmployeeId, didUserEndScrolling,
                requestedID, requestedViewType, isCalledFromHomeActivity, stringExtra, completionListener, checkCache, retry, extra1, extra2, extra3);
        // The thread pool lets several fetches run in parallel instead of queuing on AsyncTask's
        // serial executor. The three null params are ignored by doInBackground.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
    }

    /**
     * Entry point that forwards with retry false and, through fetchListInternal, empty strings for
     * the three extras.
     */
    public void fetchList(Activity activity, final String moduleID, final String broadcastID, final String listType,
                          final String searchKeyword, final String requestBodyEmployeeId, final boolean didUserEndScrolling,
                          final String requestedID, final String requestedViewType, final boolean isCalledFromHomeActivity,
                          final String stringExtra, final CompletionListener completionListener, final boolean checkCache) {
        fetchListInternal(activity, moduleID, broadcastID, listType, searchKeyword, requestBodyEmployeeId, didUserEndScrolling,
                requestedID, requestedViewType, isCalledFromHomeActivity, stringExtra, completionListener, checkCache, false);
    }

    public void fetchListInternal(Activity activity, final String moduleID, final String broadcastID, final String listType,
                                  final String searchKeyword, final String requestBodyEmployeeId, final boolean didUserEndScrolling,
                                  final String requestedID, final String requestedViewType, final boolean isCalledFromHomeActivity,
                                  final String stringExtra, final CompletionListener completionListener, final boolean checkCache,
                                  boolean retry) {
        fetchListAsync(activity, moduleID, broadcastID, listType, searchKeyword, requestBodyEmployeeId, didUserEndScrolling,
                requestedID, requestedViewType, isCalledFromHomeActivity, stringExtra, completionListener, checkCache, retry,
                "", "", "");
    }

    /**
     * Arguments reach the task by position, not by meaning. listType becomes viewType,
     * requestBodyEmployeeId becomes showPage and didUserEndScrolling becomes isNewer. requestedID
     * and requestedViewType become the newer and older offsets, isCalledFromHomeActivity becomes
     * showLoader, and stringExtra becomes the loader message. Reordering parameters here changes
     * what the task requests.
     */
    public void fetchListAsync(Activity activity, final String moduleID, final String broadcastID, final String listType,
                               final String searchKeyword, final String requestBodyEmployeeId, final boolean didUserEndScrolling,
                               final String requestedID, final String requestedViewType, final boolean isCalledFromHomeActivity,
                               final String stringExtra, final CompletionListener completionListener, final boolean checkCache,
                               boolean retry,
                               String extra1, String extra2, String extra3) {
        // Only a weak reference is kept, so the running task does not keep the activity reachable.
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        BroadcastListTask task = new BroadcastListTask(activityReference, moduleID, broadcastID, listType, searchKeyword, requestBodyEmployeeId, didUserEndScrolling,
                requestedID, requestedViewType, isCalledFromHomeActivity, stringExtra, completionListener, checkCache, retry, extra1, extra2, extra3);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
    }

    /**
     * Fetches one page of broadcasts in the background. On the main thread it then parses the
     * page, saves each entry through a type-specific helper and collects the saved beans as
     * Universal items. The listener is called once all entries are counted, or once with an empty
     * list for an empty or malformed response.
     */
    public static class BroadcastListTask extends AsyncTask<String, Integer, String> {
        public WeakReference ref;
        public String broadcastID;
        public String moduleID;
        /**
         * When true and newerOffset is non-empty, the newer page is requested and resultCode
         * becomes 1003.
         */
        public boolean isNewer;
        public String searchKeyword;
        public String showPage;
        public String newerOffset;
        public String olderOffset;
        /**
         * "0" selects the offset-based request path, and any other value makes the request carry
         * searchKeyword. Empty input falls back to "0" in the constructor.
         */
        public String viewType = "0";
        public CompletionListener completionListener;
        public boolean isValid;
        public boolean hasCache;
        public boolean showLoader;
        public String message;
        /**
         * Passed through to each HttpClient2 paged call.
         */
        public boolean retry = false;
        public String extra1 = "", extra2 = "", extra3 = "";

        /**
         * Reported to the listener as the third argument: 1001 for a first page, 1002 after an
         * older offset is applied and 1003 after a newer one. fetchData sets it on the worker
         * thread before onPostExecute reads it.
         */
        public int resultCode = 1001;

        /**
         * Filled by addBroadcast and replaced by a fresh empty list on the empty and malformed
         * paths. The listener receives this same list object.
         */
        public ArrayList<Universal> universals = new ArrayList<>();

        public BroadcastListTask(WeakReference activityReference, String moduleIDToForward, String broadcastIDToForward, String viewTypeToForward,
                                 String searchKeywordToForward, String showPageToForward, boolean startFetchingNewerDataToForward,
                                 String newerOffsetToForward, String olderOffsetToForward, boolean showLoaderToForward,
                                 String message, CompletionListener completionListenerToForward, boolean checkCacheToForward,
                                 boolean retry,
                                 String extra1, String extra2, String extra3) {

            this.ref = activityReference;
            this.broadcastID = broadcastIDToForward;
            this.moduleID = moduleIDToForward;
            // TextUtils.isEmpty treats null and "" alike, so both become "0". This keeps viewType
            // non-null for equalsIgnoreCase in fetchData.
            this.viewType = TextUtils.isEmpty(viewTypeToForward) ? "0" : viewTypeToForward;
            this.searchKeyword = searchKeywordToForward;
            this.showPage = showPageToForward;
            this.newerOffset = newerOffsetToForward;
            this.olderOffset = olderOffsetToForward;
            this.isNewer = startFetchingNewerDataToForward;
            this.completionListener = completionListenerToForward;
            this.hasCache = checkCacheToForward;
            this.retry = retry;
            this.showLoader = showLoaderToForward;
            this.message = message;
            this.extra1 = extra1;
            this.extra2 = extra2;
            this.extra3 = extra3;

        }

        /**
         * Counts entries that produced no Universal. Together with universals.size() it tells
         * completeWhenAllCounted when every entry has been handled. It is not reset, so one task
         * instance handles one response.
         */
        private int skipped = 0;

        /**
         * Counts one unusable entry, which may complete the task if it was the last one
         * outstanding.
         */
        private void skipBroadcast(int totalSize) {
            skipped++;
            completeWhenAllCounted(totalSize);
        }

        // The listener fires only when the number of added items plus skipped entries equals
        // the size of the response array. Every array entry must therefore reach addBroadcast
        // or skipBroadcast exactly once. For example, five entries with one unknown type
        // complete at 4 added and 1 skipped.
        private void completeWhenAllCounted(int totalSize) {
            if (universals.size() + skipped == totalSize) {
                if (completionListener != null) {
                    Logger.info(getTag(), "completionListener listener detected with list size " + universals.size());
                    completionListener.onCompleteAction(universals, 1000, resultCode, hasCache);
                } else {
                    Logger.info(getTag(), "Null completionListener listener detected");
                }
            }
        }

        /**
         * Copies the shared fields and the fields of the bean's concrete type into a new
         * Universal, appends it and checks for completion. A null bean or an unlisted subtype
         * matches no branch, yet an empty Universal is still appended and counted as added.
         */
        public final void addBroadcast(BaseBroadcast baseBroadcast, int totalSize) {
            Universal universal = new Universal();

            if (baseBroadcast instanceof Award) {
                Award award = (Award) baseBroadcast;
                universal.setCommonProperties(award);
                universal.setAwardReceiverName(award.getAwardReceiverName());
                universal.setAwardReceiverEmployeeID(award.getAwardReceiverEmployeeID());
                universal.setAwardDate(award.getAwardDate());
                universal.setWishCount(award.getWishCount());
                universal.setIsCongratulated(award.getIsCongratulated());
                universal.setIsMessaged(award.getIsMessaged());
            } else if (baseBroadcast instanceof Event) {
                Event event = (Event) baseBroadcast;
                universal.setCommonProperties(event);
                universal.setIsTrainingCall(event.getIsTrainingCall());
                universal.setIsCancelled(event.getIsCancelled());
                universal.setTrainerName(event.getTrainerName());
                universal.setStartDate(event.getStartDate());
                universal.setStartTime(event.getStartTime());
                universal.setEndDate(event.getEndDate());
                universal.setEndTime(event.getEndTime());
                universal.setVenue(event.getVenue());
                universal.setTotalInvited(event.getTotalInvited());
                universal.setTotalGoing(event.getTotalGoing());
                universal.setIsGoing(event.getIsGoing());
                universal.setIsConference(event.getIsConference());
                universal.setLimitedSeats(event.getLimitedSeats());
                universal.setApproverID(event.getApproverID());
            } else if (baseBroadcast instanceof Recruitment) {
                Recruitment recruitment = (Recruitment) baseBroadcast;
                universal.setCommonProperties(recruitment);
                universal.setContactName(recruitment.getContactName());
                universal.setContactEmailAddress(recruitment.getContactEmailAddress());
                universal.setPublicURL(recruitment.getPublicURL());
                universal.setIsSelfApplied(recruitment.getIsSelfApplied());
            } else if (baseBroadcast instanceof Announcement) {
                Announcement announcement = (Announcement) baseBroadcast;
                universal.setCommonProperties(announcement);
                // The comment collection is stored as its string form. getBroadcastComments must
                // return non-null here, or the exception ends this call before the item is
                // counted.
                universal.setBroadcastComments(announcement.getBroadcastComments().toString());
                universal.setTotalBroadcastComments(announcement.getTotalBroadcastComments());
                universal.setRecentComment(announcement.getRecentComment());
            } else if (baseBroadcast instanceof Todo) {
                Todo todo = (Todo) baseBroadcast;
                universal.setCommonProperties(todo);
                universal.setDeadline(todo.getDeadline());
                universal.setIsApproved(todo.getIsApproved());
                universal.setTodoManagerSelection(todo.getTodoManagerSelection());
                universal.setApproverID(todo.getApproverID());
                universal.setApproverName(todo.getApproverName());
                universal.setReporteeRemark(todo.getReporteeRemark());
                universal.setApproverRemark(todo.getApproverRemark());
                universal.setSubmittedBy(todo.getSubmittedBy());
                universal.setSubmittedByEmpID(todo.getSubmittedByEmployeeID());
                universal.setSubModuleID(todo.getSubModuleID());
                universal.setAttachments(todo.getAttachments());
                // Each task info element must be an object with a string TaskName. Only the names
                // are kept, in response order, in the Universal's task info list.
                for (JsonElement task : todo.getTaskInfo()) universal.getmArrayListTaskInfo().add(task.getAsJsonObject().get("TaskName").getAsString());
            } else if (baseBroadcast instanceof QuizList) {
                universal.setCommonProperties((QuizList) baseBroadcast);
            } else if (baseBroadcast instanceof CustomLeaderBoard) {
                CustomLeaderBoard outerApiResponse = (CustomLeaderBoard) baseBroadcast;
                universal.setCommonProperties(outerApiResponse);
                universal.setDataList(outerApiResponse.getDataList());
                universal.setSelfData(outerApiResponse.getSelfData());
                universal.setHeaderTitle1(outerApiResponse.getHeaderTitle1());
                universal.setHeaderTitle2(outerApiResponse.getHeaderTitle2());
                universal.setHeaderTitle3(outerApiResponse.getHeaderTitle3());
                universal.setListType(outerApiResponse.getListType());
            } else if (baseBroadcast instanceof ProductLibrary) {
                ProductLibrary productLibrary = (ProductLibrary) baseBroadcast;
                universal.setCommonProperties(productLibrary);
                universal.setContentText(productLibrary.getContentText());
                universal.setContentAccess(productLibrary.getContentAccess());
                universal.setIsApproved(productLibrary.getApprovalStatus());
            }

            universals.add(universal);
            completeWhenAllCounted(totalSize);
        }

        /**
         * Chooses the endpoint from moduleID and broadcastID, appends at most one offset segment,
         * and sends a method 0 request whose body is the string of a new JsonObject2. For module
         * "5", employee id E and olderOffset "40" with isNewer false, the URL is
         * .../api/broadcast/posts/5/E/40/older and resultCode becomes 1002. Exceptions are logged
         * and yield null.
         */
        public String fetchData() {
            String responseData = null;
            try {
                String url = "";
                boolean fetchNewer = false;
                // With no moduleID, url stays empty and neither offset is appended.
                if (!TextUtils.isEmpty(moduleID)) {
                    if (!TextUtils.isEmpty(moduleID)) {
                        // Modules whose name resolves to QuestionBank use the v4 modules path.
                        // Every other module uses the plain posts path.
                        if (AppUtils.getModuleName(moduleID).equals("QuestionBank")) {
                            url = "https://portal.example/api/v4/broadcast/posts/modules/" + moduleID + "/" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
                        } else {
                            url = "https://portal.example/api/broadcast/posts/" + moduleID + "/" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
                        }
                    }
                    // A broadcast id replaces whichever list URL was chosen above with the
                    // single-broadcast path, and offsets are still appended to it.
                    if (!TextUtils.isEmpty(moduleID) && !TextUtils.isEmpty(broadcastID)) {
                        url = "https://portal.example/api/broadcast/" + moduleID + "/" + broadcastID + "/" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
                    }
                    // The newer offset is used only when isNewer is set and newerOffset is
                    // non-empty. Otherwise a non-empty olderOffset is used; with neither, the
                    // first page is requested and resultCode stays 1001.
                    if (isNewer && !TextUtils.isEmpty(newerOffset)) {
                        url = url + "/" + newerOffset + "/newer";
                        resultCode = 1003;
                        fetchNewer = true;
                    } else if (!TextUtils.isEmpty(olderOffset)) {
                        url += "/" + olderOffset + "/older";
                        resultCode = 1002;
                    }
                }
                // Only the "0" view type with a newer offset uses requestPagedWithExtras, which
                // forwards extra1 to extra3. All other paths leave the extras out.
                if (viewType.equalsIgnoreCase("0")) {
                    if (fetchNewer) {
                        Logger.info(getTag() + "url", url);
                        // An empty showPage is sent as "" in the sixth argument; a non-empty one
                        // is sent in its place.
                        if (TextUtils.isEmpty(showPage)) {
                            responseData = HttpClient2.requestPagedWithExtras(0, url, new JsonObject2().toString(), getTag(), "", "", "", false, retry, extra1, extra2, extra3);
                        } else {
                            responseData = HttpClient2.requestPagedWithExtras(0, url,
                                    new JsonObject2().toString(), getTag(), "", showPage, "", false, retry,
                                    extra1, extra2, extra3);
                        }
                    } else {
                        if (TextUtils.isEmpty(showPage)) {
                            responseData = HttpClient2.requestPaged(0, url, new JsonObject2().toString(), getTag(),
                                    "", "", "", false, retry);
                        } else {
                            responseData = HttpClient2.requestPaged(0, url,
                                    new JsonObject2().toString(), getTag(), "", showPage, "", false, retry);
                        }
                    }
                } else {
                    // Any view type other than "0" passes searchKeyword as the fifth argument and
                    // showPage as given, even when null.
                    responseData = HttpClient2.requestPaged(0, url, new JsonObject2().toString(), getTag(), searchKeyword,
                            showPage, "", false, retry);
                }
            } catch (Exception e) {
                Logger.error(getTag(), e);
            }
            return responseData;
        }

        @Override
        public String doInBackground(String... strings) {
            // Only the request runs on the worker thread. All parsing and saving happen later in
            // onPostExecute.
            return fetchData();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Called on the main thread before the fetch. ref.get() may be null if the activity
            // has been collected.
            if (showLoader) {
                AppUtils.showLoader((Context) ref.get(), message);
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                Logger.info(getTag() + "-TimeStamp", "onPostExecute at :" + System.currentTimeMillis());

                // Same rule as ResponseTask: only a still-reachable, destroyed activity stops
                // delivery, and in that case no callback is made at all.
                if (ref != null && ref.get() != null && ((Activity) ref.get()).isDestroyed()) {
                    return;
                }
                // A missing response or any top-level JSON value other than an object reports an
                // empty list and stops here, before validity is checked.
                JsonElement jsonElement = s == null ? null : JsonParser.parseString(s);
                if (jsonElement == null || !jsonElement.isJsonObject()) {
                    if (completionListener != null) {
                        Logger.info(getTag(), "completionListener listener detected with list size 0 due to malformed JSON");
                        universals = new ArrayList<>();
                        completionListener.onCompleteAction(universals, 1000, resultCode, hasCache);
                    } else {
                        Logger.info(getTag(), "Null completionListener listener detected");
                    }
                    return;
                }
                ApiResponse response = new ApiResponse();
                // The body is parsed a second time here; the non-object case was already excluded
                // above.
                response.dataSetter(JsonParser.parseString(s).getAsJsonObject());
                Logger.info(getTag(), "parseResponseData " + response.getData());
                // An empty data array triggers one empty-list callback here, but execution
                // continues. parseResponseData then loops over nothing, so no second callback
                // comes from the counting path, though the response settings are still saved.
                if (response.getData().equalsIgnoreCase("[]")) {
                    if (completionListener != null) {
                        Logger.info(getTag(), "completionListener listener detected with list size " + universals.size());
                        universals = new ArrayList<>();
                        completionListener.onCompleteAction(universals, 1000, resultCode, hasCache);
                    } else {
                        Logger.info(getTag(), "Null completionListener listener detected");
                    }
                }
                // A JSON object body with non-empty data that fails this check produces no
                // listener call.
                isValid = AppUtils.isModuleValidSafely(s);
                if (isValid) {
                    // This runs on the main thread, so every save helper and content resolver
                    // write for the page happens there too.
                    parseResponseData(s);
                }
            } catch (Exception e) {
                Logger.error(getTag(), e);
                // Only failures whose message mentions MalformedJsonException reach the listener,
                // with an empty list. Any other exception is just logged, and the listener is not
                // called.
                if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("MalformedJsonException")) {
                    if (completionListener != null) {
                        Logger.info(getTag(), "completionListener listener detected with list size 0 due to malformed JSON");
                        universals = new ArrayList<>();
                        completionListener.onCompleteAction(universals, 1000, resultCode, hasCache);
                    } else {
                        Logger.info(getTag(), "Catch Null completionListener listener detected");
                    }
                }
            }
        }

        public final void parseResponseData(String data) {
            try {
                if (AppUtils.isModuleValidSafely(data)) {
                    ApiResponse response = new ApiResponse();
                    response.dataSetter(JsonParser.parseString(data).getAsJsonObject());
                    try {
                        // data is held as a string and parsed again. Anything other than a JSON
                        // array throws and is logged below, with no listener call.
                        JsonArray array = JsonParser.parseString(response.getData()).getAsJsonArray();
                        ContentResolver contentResolver = ApplicationLoader.getAppContext().getContentResolver();

                        // Every entry is given array.size() as the total. Completion therefore
                        // fires on whichever callback brings added plus skipped up to that size,
                        // wherever in the loop it happens.
                        for (int i = 0; i < array.size(); i++) {
                            // A non-object element throws here and ends the loop. Entries not yet
                            // handled are never counted, so the listener is not called.
                            JsonObject object = array.get(i).getAsJsonObject();

                            String type = "";
                            // A missing or JSON null Type leaves type empty, which sends the entry
                            // to skipBroadcast below.
                            if (object.has("Type") && !object.get("Type").isJsonNull()) {
                                type = object.get("Type").getAsString();
                            }

                            if (!TextUtils.isEmpty(type)) {
                                // Each content type id is stored by its own helper
                                int itemType = AppUtils.getContentTypeId(type);
                                // Each type id is routed to the save helper for its bean. 45 and
                                // 13, 36, 49 all go through saveEvent. An id not listed here is
                                // not saved and is counted as skipped.
                                if (itemType == 8
                                        || itemType == 0
                                        || itemType == 1
                                        || itemType == 2
                                        || itemType == 4
                                        || itemType == 3
                                        || itemType == 5
                                        || itemType == 6
                                        || itemType == 9
                                        || itemType == 50) {

                                    // The helper reports the saved bean through this callback.
                                    // Only an Announcement is added; any other object is counted
                                    // as skipped.
                                    ContentSyncHelper.saveAnnouncement(object, contentResolver, new DatabaseListener() {
                                        @Override
                                        public void onCompleteAction(Object object) {
                                            if (object instanceof Announcement) {
                                                addBroadcast((Announcement) object, array.size());
                                            } else {
                                                skipBroadcast(array.size());
                                            }
                                        }
                                    });
                                } else if (itemType == 45) {
                                    ContentSyncHelper.saveEvent(object, contentResolver, new DatabaseListener() {
                                        @Override
                                        public void onCompleteAction(Object object) {
                                            if (object instanceof Event) {
                                                addBroadcast((Event) object, array.size());
                                            } else {
                                                skipBroadcast(array.size());
                                            }
                                        }
                                    });
                                } else if (itemType == 14) {
                                    ContentSyncHelper.saveAward(object, contentResolver, new DatabaseListener() {
                                        @Override
                                        public void onCompleteAction(Object object) {
                                            if (object instanceof Award) {
                                                addBroadcast((Award) object, array.size());
                                            } else {
                                                skipBroadcast(array.size());
                                            }
                                        }
                                    });
                                } else if (itemType == 13 || itemType == 36 || itemType == 49) {
                                    ContentSyncHelper.saveEvent(object, contentResolver, new DatabaseListener() {
                                        @Override
                                        public void onCompleteAction(Object object) {
                                            if (object instanceof Event) {
                                                addBroadcast((Event) object, array.size());
                                            } else {
                                                skipBroadcast(array.size());
                                            }
                                        }
                                    });
                                } else if (itemType == 17) {
                                    ContentSyncHelper.saveRecruitment(object, contentResolver, new DatabaseListener() {
                                        @Override
                                        public void onCompleteAction(Object object) {
                                            if (object instanceof Recruitment) {
                                                addBroadcast((Recruitment) object, array.size());
                                            } else {
                                                skipBroadcast(array.size());
                                            }
                                        }
                                    });
                                } else if (itemType == 10
                                        || itemType == 32
                                        || itemType == 33) {
                                    ContentSyncHelper.saveQuizWithCourseData(object, contentResolver, new DatabaseListener() {
                                        @Override
                                        public void onCompleteAction(Object object) {
                                            if (object instanceof QuizList) {
                                                addBroadcast((QuizList) object, array.size());
                                            } else {
                                                skipBroadcast(array.size());
                                            }
                                        }
                                    });
                                } else if (itemType == 37
                                        || itemType == 39
                                        || itemType == 40) {
                                    // These helpers return the bean synchronously. addBroadcast
                                    // counts the result even when it is null or of another type,
                                    // because it then appends an empty Universal.
                                    addBroadcast(ContentSyncHelper.saveTodo(object, contentResolver), array.size());
                                } else if (itemType == 41) {
                                    addBroadcast(ContentSyncHelper.saveCustomLeaderBoard(object, contentResolver), array.size());
                                } else if (itemType == 42) {
                                    // Sync meta is saved once per product library entry, with the
                                    // same response meta each time, before the last entry's
                                    // addBroadcast tells the listener, which reads it.
                                    ApplicationLoader.getInstance().getAppComponent().setMetaProductLibrary(response.getMeta());
                                    addBroadcast(ContentSyncHelper.saveProductLibrary(object, contentResolver), array.size());
                                } else {
                                    skipBroadcast(array.size());
                                }
                            } else {
                                // An entry with an empty type is counted as skipped without being
                                // saved.
                                skipBroadcast(array.size());
                            }
                        }
                        // Runs only when the loop finishes without throwing. The meta must parse
                        // as a JSON object, or the failure is logged by the catch below.
                        ContentSyncHelper.saveResponseSettings(JsonParser.parseString(response.getMeta()).getAsJsonObject(), moduleID);
                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses all of BroadcastListTask's parsing, counting and callbacks, and overrides only
     * fetchData.
     */
    public static class BroadcastDetailTask extends BroadcastListTask {

        public BroadcastDetailTask(WeakReference activityReference, String moduleIDToForward, String broadcastIDToForward, String viewTypeToForward,
                                   String searchKeywordToForward, String showPageToForward, boolean startFetchingNewerDataToForward,
                                   String newerOffsetToForward, String olderOffsetToForward, boolean showLoaderToForward,
                                   String message, CompletionListener completionListenerToForward, boolean checkCacheToForward,
                                   boolean retry,
                                   String extra1, String extra2, String extra3) {

            super(activityReference, moduleIDToForward, broadcastIDToForward, viewTypeToForward, searchKeywordToForward, showPageToForward,
                    startFetchingNewerDataToForward, newerOffsetToForward, olderOffsetToForward, showLoaderToForward,
                    message, completionListenerToForward, checkCacheToForward, retry, extra1, extra2, extra3);
        }

        @Override
        public String fetchData() {
            String responseData = null;
            try {
                String url = "";
                boolean fetchNewer = false;
                if (!TextUtils.isEmpty(moduleID)) {
                    // Unlike the list task, every module uses the v4 modules path here, with no
                    // check of the module name, and the URL is not logged.
                    url = "https://portal.example/api/v4/broadcast/posts/modules/" + moduleID + "/" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
                    if (!TextUtils.isEmpty(moduleID) && !TextUtils.isEmpty(broadcastID)) {
                        url = "https://portal.example/api/broadcast/" + moduleID + "/" + broadcastID + "/" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
                    }
                    // Offset and resultCode handling match the list task: newer needs isNewer and
                    // a non-empty newerOffset, otherwise a non-empty olderOffset gives 1002.
                    if (isNewer && !TextUtils.isEmpty(newerOffset)) {
                        url = url + "/" + newerOffset + "/newer";
                        resultCode = 1003;
                        fetchNewer = true;
                    } else if (!TextUtils.isEmpty(olderOffset)) {
                        url += "/" + olderOffset + "/older";
                        resultCode = 1002;
                    }
                }
                // Request selection matches the list task, including forwarding the extras only
                // for the "0" view type with a newer offset.
                if (viewType.equalsIgnoreCase("0")) {
                    if (fetchNewer) {
                        if (TextUtils.isEmpty(showPage)) {
                            responseData = HttpClient2.requestPagedWithExtras(0, url, new JsonObject2().toString(), getTag(), "", "", "", false, retry,
                                    extra1, extra2, extra3);
                        } else {
                            responseData = HttpClient2.requestPagedWithExtras(0, url, new JsonObject2().toString(), getTag(), "", showPage, "", false, retry,
                                    extra1, extra2, extra3);
                        }
                    } else {
                        if (TextUtils.isEmpty(showPage)) {
                            responseData = HttpClient2.requestPaged(0, url, new JsonObject2().toString(), getTag(), "", "", "", false, retry);
                        } else {
                            responseData = HttpClient2.requestPaged(0, url, new JsonObject2().toString(), getTag(), "", showPage, "", false, retry);
                        }
                    }
                } else {
                    responseData = HttpClient2.requestPaged(0, url, new JsonObject2().toString(), getTag(), searchKeyword, showPage, "", false, retry);
                }
            } catch (Exception e) {
                Logger.error(getTag(), e);
            }
            return responseData;
        }
    }

    /**
     * Fetches discussion forum threads, or reads a cached copy when there is no network. It parses
     * them into DiscussionForumItem beans on the worker thread and hands the list to the listener
     * on the main thread. resultCode is not reassigned anywhere in this class, so it is always
     * reported as 1001.
     */
    public static class DiscussionForumTask extends AsyncTask<String, Integer, String> {
        public WeakReference ref;
        public String moduleID;
        public boolean isNewer;
        public String newerOffset;
        public String olderOffset;
        public DiscussionForumCompletionListener listener;
        public boolean isValid;
        public boolean hasCache;
        /**
         * Compared case-insensitively with "latest" to choose which cache slot is written and
         * read. Any other value uses the older slot.
         */
        public String listType;
        public String searchKeyword;
        public boolean showLoader;
        public String message;

        public int resultCode = 1001;

        /**
         * Filled only by parseItems. It stays empty when the response is rejected, and that empty
         * list is still sent to the listener.
         */
        public ArrayList<DiscussionForumItem> discussions = new ArrayList<>();

        public DiscussionForumTask(WeakReference activityReference, String moduleIDToForward, String listTypeToForward,
                                   String searchKeyword, boolean startFetchingNewerDataToForward,
                                   String newerOffsetToForward, String olderOffsetToForward, boolean showLoaderToForward,
                                   String message, DiscussionForumCompletionListener completionListenerToForward,
                                   boolean checkCacheToForward) {

            this.ref = activityReference;
            this.moduleID = moduleIDToForward;
            this.newerOffset = newerOffsetToForward;
            this.olderOffset = olderOffsetToForward;
            this.isNewer = startFetchingNewerDataToForward;
            this.listener = completionListenerToForward;
            this.hasCache = checkCacheToForward;
            this.listType = listTypeToForward;
            this.searchKeyword = searchKeyword;
            this.showLoader = showLoaderToForward;
            this.message = message;
        }

        /**
         * Sends a method 1 request with a JSON body rather than URL segments. For listType
         * "latest", module "5" and olderOffset "40", the body is
         * {"ListType":"latest","ModuleID":"5","EmployeeID":<employee
         * id>,"Type":"Older","Offset":"40"}. Parsing happens inside this method, so the returned
         * string only becomes onPostExecute's parameter.
         */
        public String fetchData() {
            String responseData;
            String url = "";
            // With no moduleID the url stays empty, while the body is still built.
            if (!TextUtils.isEmpty(moduleID)) {
                url = "https://portal.example/api/discussion-forum/list";
            }
            Logger.info(getTag(), url);
            JsonObject param = new JsonObject();
            param.addProperty("ListType", listType);
            param.addProperty("ModuleID", moduleID);
            param.addProperty("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            // SearchKeyword is added only when non-empty, so an absent keyword leaves the key out.
            if (!TextUtils.isEmpty(searchKeyword)) {
                param.addProperty("SearchKeyword", searchKeyword);
            }
            // The newer offset is used when isNewer is set and newerOffset is non-empty. Otherwise
            // a non-empty olderOffset is sent, and with neither, no Type or Offset key is sent.
            if (isNewer && !TextUtils.isEmpty(newerOffset)) {
                param.addProperty("Type", "Newer");
                param.addProperty("Offset", newerOffset);
            } else if (!TextUtils.isEmpty(olderOffset)) {
                param.addProperty("Type", "Older");
                param.addProperty("Offset", olderOffset);
            }
            // When online, the raw response is cached for its list type before parsing, unless
            // the request failed. When offline, the cached response for that type is parsed
            // instead. listType must not be null, since equalsIgnoreCase is called on it.
            if (AppUtils.isNetworkConnected()) {
                responseData = requestData(1, url, param.toString());
                if (responseData != null) {
                    if (listType.equalsIgnoreCase("latest")) {
                        ApplicationLoader.getInstance().getAppComponent().saveLatestCache(responseData);
                    } else {
                        ApplicationLoader.getInstance().getAppComponent().saveOlderCache(responseData);
                    }
                }
                // The fresh response is parsed whether or not it was cached; parseItems runs only
                // if the validity check accepts it.
                processResponse(responseData);
            } else {
                if (listType.equalsIgnoreCase("latest")) {
                    responseData = ApplicationLoader.getInstance().getAppComponent().getCachedLatest();
                } else {
                    responseData = ApplicationLoader.getInstance().getAppComponent().getCachedOlder();
                }
                // Offline, the cached body goes through the same validity check and parsing as a
                // fresh one, so cached items reach the listener the same way.
                processResponse(responseData);
            }
            return responseData;
        }

        @Override
        public String doInBackground(String... strings) {
            return fetchData();
        }

        public final String requestData(int method, String url, String body) {
            try {
                return HttpClient2.request(method, url, body, getTag(), "", "", "", false);
            } catch (Exception e) {
                Logger.error(getTag(), e);
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (showLoader) {
                AppUtils.showLoader((Context) ref.get(), message);
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Same destroyed-activity rule as the other tasks. The listener always receives the
            // discussions list, empty or not, with resultCode 1001 and the hasCache flag that was
            // passed in.
            if (ref != null && ref.get() != null && ((Activity) ref.get()).isDestroyed()) {
                return;
            }
            if (listener != null) {
                listener.onCompleteAction(discussions, 1000, resultCode, hasCache);
            }
        }

        /**
         * Appends one DiscussionForumItem per element of the data array, in order. If an element
         * fails, the items already appended are kept and delivered.
         */
        public final void parseItems(String data) {
            try {
                if (AppUtils.isModuleValidSafely(data)) {
                    ApiResponse apiResponse = new ApiResponse();
                    apiResponse.dataSetter(JsonParser.parseString(data).getAsJsonObject());
                    try {
                        JsonArray array = JsonParser.parseString(apiResponse.getData()).getAsJsonArray();
                        for (int i = 0; i < array.size(); i++) {
                            JsonObject item = array.get(i).getAsJsonObject();
                            DiscussionForumItem discussion = new DiscussionForumItem();
                            discussion.dataSetter(item);
                            discussions.add(discussion);
                        }
                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stores the validity flag on the worker thread and parses only bodies that pass the
         * check.
         */
        public final void processResponse(String data) {
            isValid = AppUtils.isModuleValidSafely(data);
            if (isValid) {
                parseItems(data);
            }
        }
    }

    /**
     * Arguments map by position: didUserEndScrolling becomes isNewer, and requestedID and
     * requestedViewType become the newer and older offsets. isCalledFromHomeActivity becomes
     * showLoader, and stringExtra becomes the loader message.
     */
    public void fetchDiscussionForum(Activity activity, final String moduleID,
                                     final String listType,
                                     final String searchKeyword, final boolean didUserEndScrolling,
                                     final String requestedID, final String requestedViewType,
                                     final boolean isCalledFromHomeActivity,
                                     final String stringExtra, final DiscussionForumCompletionListener completionListener, final boolean checkCache) {
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        DiscussionForumTask task = new DiscussionForumTask(activityReference, moduleID,
                listType, searchKeyword, didUserEndScrolling,
                requestedID, requestedViewType, isCalledFromHomeActivity, stringExtra,
                completionListener, checkCache);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
    }

    /**
     * Fetches the replies of one discussion by broadcast and reply id in a single POST. It parses
     * them on the worker thread and sends the resulting list to the listener on the main thread,
     * always with resultCode 1001.
     */
    public static class DiscussionCommentTask extends AsyncTask<String, Integer, String> {
        public WeakReference ref;
        public String broadcastID;
        public String replyID;
        public String extraKey;
        public String extraValue;
        public boolean isNewer;
        public DiscussionForumCommentCompletionListener listener;
        public boolean isValid;
        public boolean hasCache;
        public boolean showLoader;
        public String message;

        public int resultCode = 1001;

        public ArrayList<DortevexComment> comments = new ArrayList<>();

        public DiscussionCommentTask(WeakReference activityReference, String broadcastID,
                                     String replyID, boolean startFetchingNewerDataToForward,
                                     String extraKey, String extraValue, boolean showLoaderToForward,
                                     String message, DiscussionForumCommentCompletionListener listenerToForward,
                                     boolean checkCacheToForward) {

            this.ref = activityReference;
            this.broadcastID = broadcastID;
            this.replyID = replyID;
            this.extraKey = extraKey;
            this.extraValue = extraValue;
            this.isNewer = startFetchingNewerDataToForward;
            this.listener = listenerToForward;
            this.hasCache = checkCacheToForward;
            this.showLoader = showLoaderToForward;
            this.message = message;
        }

        /**
         * For broadcast "11" and reply "3" the body is
         * {"BroadcastID":"11","ReplyID":"3","EmployeeID":<employee id>}. There is no offline cache
         * here, so without a usable response the listener gets an empty list.
         */
        public String fetchData() {
            String responseData;
            String url = "";
            if (!TextUtils.isEmpty(broadcastID)) {
                url = "https://portal.example/api/discussion-forum/reply/bulk/fetch";
            }
            Logger.info(getTag(), url);
            JsonObject param = new JsonObject();
            param.addProperty("BroadcastID", broadcastID);
            param.addProperty("ReplyID", replyID);
            param.addProperty("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            responseData = requestData(1, url, param.toString());
            // Validity and parsing both happen here on the worker thread, before onPostExecute.
            isValid = AppUtils.isModuleValidSafely(responseData);
            if (isValid) {
                parseComments(responseData);
            }
            return responseData;
        }

        @Override
        public String doInBackground(String... strings) {
            return fetchData();
        }

        public final String requestData(int method, String url, String body) {
            try {
                return HttpClient2.request(method, url, body, getTag(), "", "", "", false);
            } catch (Exception e) {
                Logger.error(getTag(), e);
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (showLoader) {
                AppUtils.showLoader((Context) ref.get(), message);
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Same destroyed-activity rule. The listener is called with the comments list even
            // when the request failed and the list is empty.
            if (ref != null && ref.get() != null && ((Activity) ref.get()).isDestroyed()) {
                return;
            }
            if (listener != null) {
                listener.onCompleteAction(comments, 1000, resultCode, hasCache);
            }
        }

        /**
         * Comments appended before a failing element are kept and delivered.
         */
        public final void parseComments(String data) {
            try {
                if (AppUtils.isModuleValidSafely(data)) {
                    ApiResponse apiResponse = new ApiResponse();
                    apiResponse.dataSetter(JsonParser.parseString(data).getAsJsonObject());
                    try {
                        JsonArray array = JsonParser.parseString(apiResponse.getData()).getAsJsonArray();
                        for (int i = 0; i < array.size(); i++) {
                            JsonObject comment = array.get(i).getAsJsonObject();
                            DortevexComment dortevexComment = new DortevexComment();
                            dortevexComment.dataSetter(comment);
                            comments.add(dortevexComment);
                        }
                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Arguments map by position: didUserEndScrolling becomes isNewer, and requestedID and
     * requestedViewType become extraKey and extraValue. isCalledFromHomeActivity becomes
     * showLoader, and stringExtra becomes the loader message.
     */
    public void fetchDiscussionComments(Activity activity, final String broadcastID,
                                        final String replyID,
                                        final boolean didUserEndScrolling,
                                        final String requestedID, final String requestedViewType,
                                        final boolean isCalledFromHomeActivity,
                                        final String stringExtra, final DiscussionForumCommentCompletionListener completionListener, final boolean checkCache) {
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        DiscussionCommentTask task = new DiscussionCommentTask(activityReference, broadcastID,
                replyID, didUserEndScrolling,
                requestedID, requestedViewType, isCalledFromHomeActivity, stringExtra,
                completionListener, checkCache);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
    }

    /**
     * Groups the given items by module id and asks the statistics endpoint for action totals per
     * group. It then writes the returned totals into the matching broadcast rows, all inside
     * doInBackground. onPostExecute adds nothing, so callers see the results only through the
     * stored rows.
     */
    public static class StatisticsTask extends AsyncTask<String, String, String> {
        public BaseFontActivity activity;
        public ArrayList<Universal> universals = new ArrayList<>();
        public ContentResolver contentResolver;
        public boolean isValid;

        /**
         * A non-null list is used as is, so the sort in computeStatistics reorders the caller's
         * list in place. A null list leaves the field's own empty list, and then no request is
         * made.
         */
        public StatisticsTask(BaseFontActivity activityToForward, ArrayList<Universal> universalsToForward) {
            this.activity = activityToForward;
            this.contentResolver = activityToForward.getContentResolver();
            if (universalsToForward != null) {
                this.universals = universalsToForward;
            }
        }

        /**
         * Returns the raw response of the bulk statistics post. It returns null when there is
         * nothing to send or when any step throws.
         */
        public final String computeStatistics() {
            try {
                Collections.sort(universals, new Comparator<Universal>() {
                    @Override
                    public int compare(Universal universalA, Universal universalB) {
                        int compared = 0;
                        try {
                            int moduleIDA = Integer.parseInt(universalA.getModuleID());
                            int moduleIDB = Integer.parseInt(universalB.getModuleID());
                            if (moduleIDA > moduleIDB) {
                                compared = 1;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        return compared;
                    }
                });
                // Maps each module id to its broadcast ids in list order, keeping duplicates. For
                // items (5,11), (5,12) and (7,3) the map is {"5":[11,12],"7":[3]}.
                HashMap<String, ArrayList<String>> statisticsMap = new HashMap<>();
                for (int i = 0; i < universals.size(); i++) {
                    Universal universal = universals.get(i);
                    if (statisticsMap.containsKey(universal.getModuleID())) {
                        ArrayList<String> broadcastIds = statisticsMap.get(universal.getModuleID());
                        if (broadcastIds == null) {
                            broadcastIds = new ArrayList<>();
                        }
                        broadcastIds.add(universal.getBroadcastID());
                        statisticsMap.remove(universal.getModuleID());
                        statisticsMap.put(universal.getModuleID(), broadcastIds);
                    } else {
                        ArrayList<String> broadcastIds = new ArrayList<>();
                        broadcastIds.add(universal.getBroadcastID());
                        statisticsMap.put(universal.getModuleID(), broadcastIds);
                    }
                }
                JsonArrayWrapper array = new JsonArrayWrapper();
                for (Map.Entry<String, ArrayList<String>> entry : statisticsMap.entrySet()) {
                    // The entry is built by string concatenation. Employee and module ids are
                    // quoted, but broadcast and action ids are joined bare into arrays, so they
                    // must be valid JSON tokens such as numbers. Example: module "5" with ids 11
                    // and 12 in a dortevex category gives
                    // {"EmployeeID":"<id>","ShowEmployees":"0","ModuleID":"5","BroadcastID":[11,12],"ActionID":[<read
                    // id>,<like id>]}.
                    String mainObject = "{" +
                            "\"EmployeeID\":" +
                            "\"" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId() + "\"," +
                            "\"ShowEmployees\":" +
                            "\"0\"," +
                            "\"ModuleID\":" +
                            "\"" + entry.getKey() + "\",";
                    ArrayList<String> ids = entry.getValue();
                    String broadcastValue = StringUtils.join(ids.toArray(), ",");
                    String broadcast =
                            "\"BroadcastID\":" +
                                    "[" + broadcastValue + "],";
                    ArrayList<String> actionValues = new ArrayList<>();
                    // The category of the module, matched case-insensitively, decides which action
                    // ids are requested. A category not listed here gets no actions, and its entry
                    // is not sent.
                    String category = AppUtils.getCategoryFromModule(entry.getKey());
                    if (category.equalsIgnoreCase("dortevex")) {
                        actionValues.add(Actions.getInstance().getRead());
                        actionValues.add(Actions.getInstance().getLike());
                    } else if (category.equalsIgnoreCase("TargetedNotification")) {
                        actionValues.add(Actions.getInstance().getRead());
                        actionValues.add(Actions.getInstance().getLike());
                    } else if (category.equalsIgnoreCase("training")) {
                        actionValues.add(Actions.getInstance().getRead());
                        actionValues.add(Actions.getInstance().getLike());
                    } else if (category.equalsIgnoreCase("event")) {
                        actionValues.add(Actions.getInstance().getRead());
                        actionValues.add(Actions.getInstance().getLike());
                        actionValues.add(Actions.getInstance().getAccept());
                        // For event-like categories the canceled action is requested unless its id
                        // equals "1026". The conference and event_conference branches repeat the
                        // same check.
                        if (!Actions.getInstance().getCanceled().equalsIgnoreCase("1026")) {
                            actionValues.add(Actions.getInstance().getCanceled());
                        }
                    } else if (category.equalsIgnoreCase("conference")) {
                        actionValues.add(Actions.getInstance().getRead());
                        actionValues.add(Actions.getInstance().getLike());
                        actionValues.add(Actions.getInstance().getAccept());
                        if (!Actions.getInstance().getCanceled().equalsIgnoreCase("1026")) {
                            actionValues.add(Actions.getInstance().getCanceled());
                        }
                    } else if (category.equalsIgnoreCase("feedback")) {
                        actionValues.add(Actions.getInstance().getRead());
                        actionValues.add(Actions.getInstance().getLike());
                        actionValues.add(Actions.getInstance().getAccept());
                    } else if (category.equalsIgnoreCase("todo")) {
                        actionValues.add(Actions.getInstance().getRead());
                        actionValues.add(Actions.getInstance().getLike());
                        actionValues.add(Actions.getInstance().getAccept());
                        actionValues.add(Actions.getInstance().getTodoApprovalStatus());
                    } else if (category.equalsIgnoreCase("award")) {
                        // Awards request only congratulate and message, not read or like.
                        actionValues.add(Actions.getInstance().getCongratulate());
                        actionValues.add(Actions.getInstance().getMessage());
                    } else if (category.equalsIgnoreCase("event_conference")) {
                        actionValues.add(Actions.getInstance().getRead());
                        actionValues.add(Actions.getInstance().getLike());
                        actionValues.add(Actions.getInstance().getAccept());
                        if (!Actions.getInstance().getCanceled().equalsIgnoreCase("1026")) {
                            actionValues.add(Actions.getInstance().getCanceled());
                        }
                    }
                    // An empty action list joins to an empty string and gives "ActionID":[]. Such
                    // entries are filtered out below.
                    String actionValue = StringUtils.join(actionValues.toArray(), ",");
                    String action =
                            "\"ActionID\":" +
                                    "[" + actionValue + "]}";
                    String object = mainObject + broadcast + action;
                    // An entry is sent only with at least one broadcast id and one action id. The
                    // built string must also parse in the JsonObject2 constructor; otherwise the
                    // exception ends the whole computation and null is returned.
                    if (ids.size() > 0 && actionValues.size() > 0) {
                        JsonObject2 jsonObject = new JsonObject2(object);
                        array.add(jsonObject);
                    }
                }

                // No request is made when every entry was dropped, and null is returned.
                if (array.size() > 0) {
                    // Posted with method 1 and an explicit versioned media type passed to
                    // postJson.
                    return HttpClient2.postJson(1, "https://portal.example/api/statistics/bulk/fetch", array, getTag(), null, null, "application/x.portal-api.v2+json");
                }
            } catch (Exception e) {
                Logger.error(getTag(), e);
            }
            return null;
        }

        @Override
        public String doInBackground(String... params) {
            String hashResponse = computeStatistics();
            // A null from computeStatistics still goes through the check. Rows are written only
            // for a body the check accepts.
            isValid = AppUtils.isModuleValidSafely(hashResponse);
            if (isValid) {
                parseStatistics(hashResponse);
            }
            return hashResponse;
        }

        /**
         * Turns one broadcast's action totals into column values and writes them in a single
         * update on the row matching both ids. Example: actions [{ActionID:<read
         * id>,Total:"7"},{ActionID:<like id>,Total:"2"}] give _viewcount "7" and _likecount "2".
         * An action id that matches none of the listed ids is ignored.
         */
        public final void applyStatistics(String moduleID, String broadcastID, JsonArrayWrapper statisticsArray) {
            try {
                ContentValues values = new ContentValues();
                try {
                    for (int count = 0; count < statisticsArray.size(); count++) {
                        JsonObject2 jsonObject = statisticsArray.getObject(count);
                        // The checks are independent ifs, so an element whose id matches several
                        // action getters fills each matching column.
                        if (jsonObject.getString("ActionID").equalsIgnoreCase(Actions.getInstance().getRead())) {
                            values.put("_viewcount", jsonObject.getString("Total"));
                        }
                        if (jsonObject.getString("ActionID").equalsIgnoreCase(Actions.getInstance().getLike())) {
                            values.put("_likecount", jsonObject.getString("Total"));
                        }
                        if (jsonObject.getString("ActionID").equalsIgnoreCase(Actions.getInstance().getShare())) {
                            values.put("_sharecount", jsonObject.getString("Total"));
                        }
                        if (jsonObject.getString("ActionID").equalsIgnoreCase(Actions.getInstance().getAccept())) {
                            values.put("_totalgoing", jsonObject.getString("Total"));
                        }
                        if (jsonObject.getString("ActionID").equalsIgnoreCase(Actions.getInstance().getCongratulate())) {
                            values.put("_congratulatedcount", jsonObject.getString("Total"));
                        }
                        if (jsonObject.getString("ActionID").equalsIgnoreCase(Actions.getInstance().getWish())) {
                            values.put("_wishcount", jsonObject.getString("Total"));
                        }
                        if (jsonObject.getString("ActionID").equalsIgnoreCase(Actions.getInstance().getCanceled())) {
                            values.put("_iscancelled", jsonObject.getString("Total"));
                        }
                        if (jsonObject.getString("ActionID").equalsIgnoreCase(Actions.getInstance().getTodoApprovalStatus())) {
                            String status = jsonObject.getString("Total");
                            values.put("_isapproved", status);
                            try {
                                if (status.equalsIgnoreCase("2")) {
                                    ContentSyncHelper.updateTodoActionStatus(activity, moduleID, broadcastID, String.valueOf(true));
                                } else if (status.equalsIgnoreCase("3")) {
                                    ContentSyncHelper.updateTodoActionStatus(activity, moduleID, broadcastID, String.valueOf(false));
                                }
                            } catch (Exception e) {
                                Logger.error(getTag(), e);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(getTag(), e);
                }
                // The update runs on the worker thread and touches only rows whose broadcast and
                // module ids both match.
                contentResolver.update(BroadcastContract.CONTENT_URI, values, "_broadcastid=? AND _moduleid=?", new String[]{broadcastID, moduleID});
            } catch (Exception e) {
                Logger.error(getTag(), e);
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Reads the response's "data" array. Each element needs ModuleID, BroadcastID and a
         * non-empty Actions array to be applied. Prefixing with "" turns each id value into its
         * string form. A failing element is logged and the remaining ones continue.
         */
        public final void parseStatistics(String jsonResponse) {
            try {
                JsonObject2 object = new JsonObject2(jsonResponse);
                JsonArrayWrapper dataArray = object.getArray("data");
                for (int count = 0; count < dataArray.size(); ++count) {
                    try {
                        JsonObject2 data = dataArray.getObject(count);
                        String moduleID = "";
                        String broadcastID = "";
                        JsonArrayWrapper statisticsArray = new JsonArrayWrapper();
                        if (data.has("ModuleID")) {
                            moduleID = "" + data.getValue("ModuleID");
                        }
                        if (data.has("BroadcastID")) {
                            broadcastID = "" + data.getValue("BroadcastID");
                        }
                        if (data.has("Actions")) {
                            statisticsArray = data.getArray("Actions");
                        }
                        if (!TextUtils.isEmpty(moduleID) && !TextUtils.isEmpty(broadcastID) && statisticsArray.size() > 0) {
                            applyStatistics(moduleID, broadcastID, statisticsArray);
                        }
                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uses execute(), so this task runs on AsyncTask's default serial executor rather than the
     * thread pool the other fetch methods use. Statistics tasks therefore queue behind other tasks
     * started the same way.
     */
    public void fetchStatistics(BaseFontActivity activity, ArrayList<Universal> universalsToForward) {
        new StatisticsTask(activity, universalsToForward).execute();
    }

    /**
     * Always dismisses the dialog after the listener runs.
     */
    public void fetchResponse(Activity activity, int method, final String url,
                              final String body,
                              final boolean showLoader, final String loaderMessage, final ResponseListener listener) {
        fetchResponseAsync(activity, method, url, body, showLoader, loaderMessage, listener, true);
    }

    /**
     * dismissOnCompleted becomes the task's finish flag. With false, the dialog stays up after the
     * listener runs.
     */
    public void fetchResponseAsync(Activity activity, int method, final String url,
                                   final String body,
                                   final boolean showLoader, final String loaderMessage, final ResponseListener listener, boolean dismissOnCompleted) {
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        ResponseTask task = new ResponseTask(activityReference, method, url, body, listener, showLoader, loaderMessage, dismissOnCompleted);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
    }
}
