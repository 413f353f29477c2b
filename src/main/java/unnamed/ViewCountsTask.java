/*
 * Posts the broadcast's category and id on a background thread, reads the two counts out of the
 * reply's data object, and passes them to one listener on the main thread. The listener lives in a
 * single field that each of the five setters overwrites, and it is read only in onPostExecute, so
 * it may be set at any point before the task finishes. Any failure yields an array of two nulls
 * rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Records one view of a broadcast with the backend, off the main thread, and hands the broadcast's
 * view count and seen count (distinct viewers) back on the main thread; both are null when the
 * request fails.
 */
public class ViewCountsTask extends AsyncTask<String, Void, String[]> {

    public static final String URL = "https://portal.example/api/broadcast/view-counts";

    public interface OnCountsListener {
        void onCounts(String viewCount, String seenCount);
    }

    /**
     * Callers implement one of these names; the task calls onCounts, and each name that is not
     * overridden hands on to the next.
     */
    public interface ViewCountsListener extends OnCountsListener {
        /**
         * Calls walk down the defaults in declaration order: if an implementer overrides only
         * onCountsFetched, onCounts reaches it in four hops, and the later names are then never
         * called unless that override calls them.
         */
        @Override
        default void onCounts(String viewCount, String seenCount) {
            onCountsReceived(viewCount, seenCount);
        }

        default void onCountsReceived(String viewCount, String seenCount) {
            onCountsLoaded(viewCount, seenCount);
        }

        default void onCountsLoaded(String viewCount, String seenCount) {
            onViewCountsReceived(viewCount, seenCount);
        }

        default void onViewCountsReceived(String viewCount, String seenCount) {
            onCountsFetched(viewCount, seenCount);
        }

        default void onCountsFetched(String viewCount, String seenCount) {
            onCountsResult(viewCount, seenCount);
        }

        default void onCountsResult(String viewCount, String seenCount) {
            onViewCountsLoaded(viewCount, seenCount);
        }

        default void onViewCountsLoaded(String viewCount, String seenCount) {
        }
    }

    private final Context context;
    private final String broadcastId;
    private final String category;
    private final String tag;
    /**
     * While this is null the counts are dropped on delivery; because each setter overwrites it,
     * only the last listener set receives the result.
     */
    private OnCountsListener listener;

    public ViewCountsTask(Context context, String broadcastId, String category, String tag) {
        this.context = context;
        this.broadcastId = broadcastId;
        this.category = category;
        this.tag = tag;
    }

    public void setListener(OnCountsListener listener) {
        this.listener = listener;
    }

    public void setViewCountsListener(OnCountsListener listener) {
        this.listener = listener;
    }

    public void setOnCountsListener(OnCountsListener listener) {
        this.listener = listener;
    }

    public void setCallback(OnCountsListener listener) {
        this.listener = listener;
    }

    public void setResultListener(OnCountsListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] doInBackground(String... params) {
        // The params given to execute are never read; the request is built only from the
        // constructor's fields.
        try {
            JsonObject2 body = new JsonObject2().putString("category", category).putString("id", broadcastId);
            JsonObject2 data = new JsonObject2(HttpClient2.request(1, URL, body, tag, null, null)).getObject("data");
            return new String[]{data.getRawString("ViewCount"), data.getRawString("SeenCount")};
        } catch (Exception e) {
            Log.e(tag, "view count failed for " + broadcastId, e);
            // Two null slots let onPostExecute still index both, so the listener sees a failure as
            // null counts.
            return new String[2];
        }
    }

    @Override
    protected void onPostExecute(String[] counts) {
        if (listener != null) {
            listener.onCounts(counts[0], counts[1]);
        }
    }
}
