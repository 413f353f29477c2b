package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.application.utils.ApplicationLoader;

/**
 * Refreshes a module's tag list: the user's module list is fetched again and the module's
 * BroadcastTags are written to the module table. The callback gets the module's JSON, or null when
 * the list or the module could not be had.
 */
public final class TagListSync {
    private static final String TAG = TagListSync.class.getSimpleName();

    private TagListSync() {
    }

    public static void fetchTagList(final String moduleId, final AppUtils.ResultCallback callback) {
        try {
            String url = "https://portal.example/api/v2/modules/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
            ApiRequestTask task = new ApiRequestTask(ApplicationLoader.getAppContext(), false, "", null, url, 0, TAG);
            task.setResponseListener(response -> callback.onResult(store(moduleId, response)));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
        } catch (Exception e) {
            Logger.logException(TAG, e);
            callback.onResult(null);
        }
    }

    private static JsonObject2 store(String moduleId, String response) {
        try {
            if (!AppUtils.isModuleValidSafely(response)) return null;
            JsonArrayWrapper modules = new JsonObject2(response).getJsonArray("data");
            for (int i = 0; i < modules.length(); i++) {
                JsonObject2 module = modules.getJsonObject(i);
                if (!moduleId.equals(module.getString("ModuleID"))) continue;
                if (module.has("BroadcastTags")) {
                    ContentValues values = new ContentValues();
                    values.put("_module_broadcast_tags", "" + module.get("BroadcastTags"));
                    ApplicationLoader.getAppContext().getContentResolver().update(ModuleContract.CONTENT_URI, values,
                            "_module_id=?", new String[]{moduleId});
                }
                return module;
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return null;
    }
}
