/*
 * Base class that stores the LifecycleFragment given to its constructor and offers empty hooks
 * that subclasses override: f and i take a Bundle, g, h, j and k take nothing, plus dump and
 * onActivityResult. getActivity reads the activity back through the stored fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.zzd;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LifecycleCallback {
    public final LifecycleFragment b;

    public LifecycleCallback(LifecycleFragment fragment) {
        this.b = fragment;
    }

    /**
     * Tries the FragmentActivity case first, then a plain Activity, and throws
     * IllegalArgumentException when the helper is neither. d wraps a bare Activity in a helper and
     * calls this method.
     */
    public static LifecycleFragment c(ActivityLifecycleHelper activityLifecycleHelper) {
        if (activityLifecycleHelper.isFragmentActivity()) {
            return zzd.q(activityLifecycleHelper.asFragmentActivity());
        } else if (activityLifecycleHelper.isActivity()) {
            return FragmentUtils.getFragment(activityLifecycleHelper.asActivity());
        } else {
            throw new IllegalArgumentException("Can't get fragment for unexpected activity.");
        }
    }

    public static LifecycleFragment d(Activity activity) {
        return c(new ActivityLifecycleHelper(activity));
    }

    public void f(Bundle bundle) {
    }

    public void g() {
    }

    public void h() {
    }

    public void i(Bundle bundle) {
    }

    public void j() {
    }

    public void k() {
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public Activity getActivity() {
        Activity activity = this.b.h();
        Preconditions.l(activity);
        return activity;
    }



}
