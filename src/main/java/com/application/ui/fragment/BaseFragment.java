/*
 * Base for fragments, giving each one an optional close callback, a white ripple over a black
 * background for any view, and access checks that let everything through when the stored
 * preferences grant full access.
 */
package com.application.ui.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.application.ui.view.MaterialRippleLayout;
import com.application.utils.ApplicationLoader;

/**
 * Base class for fragments
 */
public abstract class BaseFragment extends Fragment {

    public FragmentCallback callback = null;

    public void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    public void applyRippleEffect(View view) {
        MaterialRippleLayout.on(view)
                .rippleColor(Color.parseColor("#ffffff"))
                .rippleAlpha(0.2f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleBackground(Color.parseColor("#000000"))
                .create();
    }

    /**
     * Without full access the result is the inverse of the flag: false gives true and true gives
     * false.
     */
    public final boolean checkAccess(final boolean isAuthorize) {
        if (ApplicationLoader.getInstance().getPreferences().hasFullAccess()) return true;
        return !isAuthorize;
    }

    public final boolean canAccess(final boolean isAuthorize) {
        return checkAccess(isAuthorize);
    }

    /** The same, for a flag kept as text ("true"/"false"), such as FileInfo's read flag. */
    public final boolean canAccess(final String isAuthorize) {
        // Boolean.parseBoolean yields true only for "true" in any case, so null or any other text
        // counts as not requiring authorization.
        return checkAccess(Boolean.parseBoolean(isAuthorize));
    }



    public interface FragmentCallback {
        void onFragmentClosed(Fragment frag);
    }

}
