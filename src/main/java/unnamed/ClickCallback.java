package unnamed;

import android.view.View;

/**
 * A click listener that a data binding installs on a view: each click is handed to the binding
 * with the id that the binding gave this callback, so one binding can tell its callbacks apart.
 */
public final class ClickCallback implements View.OnClickListener {

    final Listener mListener;

    final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
