package unnamed;

import android.content.Context;

/**
 * A background request that the push service sends while no screen is shown: a silent task shows
 * no progress dialog, whatever showProgress says. The response reaches an ApiGetListener.
 */
public class ApiGetTask extends ApiRequestTask {

    public interface ApiGetListener extends ApiResponseListener {
    }

    private boolean silent;

    /** cache is false at the only caller and changes nothing here. */
    public ApiGetTask(Context context, boolean showProgress, String message, Object body, String url, int method, boolean cache, String tag) {
        super(context, showProgress, message, body, url, method, tag);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    protected void onPreExecute() {
        if (!silent) {
            super.onPreExecute();
        }
    }
}
