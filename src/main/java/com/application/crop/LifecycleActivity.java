/*
 * Base activity that relays its create, start, stop and destroy callbacks to registered listeners,
 * each after the superclass call and in registration order. Duplicate registrations are ignored. A
 * listener added after onCreate has run never receives onActivityCreated.
 */
package com.application.crop;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A simple abstract implementation of an activity that allows various classes to subscribe to the activity's lifecycle
 * callbacks
 */

public abstract class LifecycleActivity extends Activity {
    /**
     * Callbacks must not add or remove listeners while they are being dispatched, because the
     * for-each loops iterate this list and would throw ConcurrentModificationException.
     */
    public final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    public void addListener(LifecycleListener listener) {
        // contains compares with equals, so equal listeners are registered only once.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A subclass must add listeners before calling super.onCreate for them to receive this
        // callback.
        for (LifecycleListener listener : listeners) {
            listener.onActivityCreated(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (LifecycleListener listener : listeners) {
            listener.onActivityDestroyed(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        for (LifecycleListener listener : listeners) {
            listener.onActivityStarted(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        for (LifecycleListener listener : listeners) {
            listener.onActivityStopped(this);
        }
    }

    public interface LifecycleListener {
        void onActivityCreated(LifecycleActivity activity);

        void onActivityDestroyed(LifecycleActivity activity);

        void onActivityStarted(LifecycleActivity activity);

        void onActivityStopped(LifecycleActivity activity);
    }

    /**
     * Only onActivityCreated is stubbed, so subclasses still implement the other three callbacks.
     */
    public static abstract class LifecycleAdapter implements LifecycleListener {
        @Override
        public void onActivityCreated(LifecycleActivity activity) {
        }
    }
}
