/*
 * Application subclass that sets up process-wide state when the process starts and applies a
 * screenshot policy to every activity. In onCreate it publishes the static context, main-thread
 * handler and instance, creates the encryption master key, network settings and preferences, and
 * then runs the startup tasks in a fixed order. The preferences object is read through
 * getInstance(), so it must exist before those tasks run. Afterwards, process foreground and
 * background events report 1 or 0 to BroadcastStatsReporter when the preferences allow it.
 * Activity callbacks set or clear FLAG_SECURE on each activity's window.
 */
package com.application.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.security.crypto.MasterKeys;

import com.application.worker.DeleteData;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.lifecycle.LifecycleObserver;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import androidx.multidex.MultiDex;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import java.io.InputStream;
import okhttp3.OkHttpClient;
import unnamed.HttpClient2;
import io.github.inflationx.viewpump.ViewPump;
import unnamed.Logger;
import unnamed.NetworkSettings;
import unnamed.NetworkUtils;

public class ApplicationLoader extends Application implements LifecycleObserver,Application.ActivityLifecycleCallbacks {
    public static ApplicationLoader instance;
    /**
     * Written once in onCreate; volatile so other threads see the value once it is assigned. It is
     * null before onCreate runs.
     */
    public static volatile Context appContext;
    /**
     * Handler bound to the main looper, so any thread can post work to the UI thread through it.
     */
    public static volatile Handler mainHandler;
    public static final String LOG_TAG = "ApplicationLoader";
    /**
     * Holds the key alias that MasterKeys.getOrCreate returned in onCreate.
     */
    public String masterKey;
    public NetworkSettings settings;
    public Activity currentActivity;
    public AppPreferences appComponent;
    public AtomicInteger startedCount = new AtomicInteger();

    public ApplicationLoader() {

    }

    public static Context getAppContext() {

        return appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * Returns null until onCreate has assigned instance, so callers that chain getAppComponent()
     * on the result would throw before then.
     */
    public static synchronized ApplicationLoader getInstance() {
        return instance;
    }

    public static ApplicationLoader getApplication() {
        return instance;
    }

    /**
     * Installs a ViewPump interceptor so inflated views get the default font from the assets path,
     * unless the font attribute given by the resource id selects another one. Must run before any
     * layout is inflated for the font to apply.
     */
    public static void initFonts() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/rubik_regular.ttf")
                        .setFontAttrId(2130969310)
                        .build()))
                .build());
    }

    /**
     * Failures are only logged so that the rest of startup continues.
     */
    public static void clearStaleData() {
        try {
            DeleteData.startDataDeletion();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Depends on instance and appComponent being set. In onCreate it is called after both are
     * assigned; otherwise the chain would throw and the exception would only be logged.
     */
    public static void recordStartTime() {

        try {
            ApplicationLoader.getInstance()
                    .getAppComponent()
                    .setLastAppOpenTimeStamp(System.currentTimeMillis());
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Called by ProcessLifecycleOwner when the app's last visible activity stops, so 0 marks the
     * whole app going to the background rather than a single screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        if (ApplicationLoader.getInstance()
                .getAppComponent()
                .isUserActiveStatsReportAllowed()) {
            BroadcastStatsReporter.report(0);
        }

        Logger.log("YourApplication", "YourApplication is in background");
    }

    /**
     * Called when the first activity of the process becomes visible. The value 1 pairs with the 0
     * sent from onAppBackgrounded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {

        if (ApplicationLoader.getInstance()
                .getAppComponent()
                .isUserActiveStatsReportAllowed()) {
            BroadcastStatsReporter.report(1);
        }
    }


    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, right after the base context is attached, so the
        // secondary dex files load before any other application code needs them.
        MultiDex.install(this);
    }


    public AppPreferences getAppComponent() {
        return appComponent;
    }

    public AppPreferences getPreferences() {
        return appComponent;
    }

    /**
     * Both Glide and Picasso are given the same OkHttp client, which carries the backend
     * interceptor.
     */
    public void initImageLoader() {
        try {
            // Initialize ImageLoader with configuration: its loads go out as the app's other requests do.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HttpClient2.BACKEND_INTERCEPTOR).build();
            // Replaces Glide's loader for GlideUrl so that every URL load goes through the shared
            // client.
            Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
            // Picasso.setSingletonInstance throws if a singleton already exists; the catch logs
            // that case and startup goes on.
            Picasso.setSingletonInstance(new Picasso.Builder(instance.getApplicationContext())
                    .downloader(new OkHttp3Downloader(client)).build());
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    public boolean canUseNetwork() {
        // Returns true if either the settings allow network use or a connection is available.
        // Throws if settings is still null, that is, before onCreate.
        return settings.isNetworkAllowed() || NetworkUtils.isNetworkAvailable(appContext);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {


    }

    /**
     * If the preferences enable developer screenshot mode, the secure flag is cleared; otherwise
     * it is set. A null instance or preferences object is caught and logged, and the window is
     * left as it was.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Logger.log(LOG_TAG, "onActivityResumed");

        try {
            if (getInstance().getAppComponent().isDevScreenShotEnableMode()) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                // Prevent screenshots
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Applied even in developer screenshot mode; in that mode onActivityResumed clears it
        // again when the activity comes back.
        Logger.log(LOG_TAG, "onActivityPaused");

        // Prevent screenshots
         activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {


    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {


    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {


    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Registers for process-wide ON_START and ON_STOP. The handlers call getInstance(),
            // which is assigned a few lines below; the events are delivered after onCreate
            // returns.
            ProcessLifecycleOwner.get()
                    .getLifecycle()
                    .addObserver(this);

            registerActivityLifecycleCallbacks(this);
            appContext = getApplicationContext();
            mainHandler = new Handler(appContext.getMainLooper());
            instance = this;

            // Part of the guarded block; if it throws, appComponent is still null, and the catch
            // rethrows.
            masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

            settings = new NetworkSettings(appContext);
            // Created before the startup tasks below because recordStartTime and the stats check
            // read it through getInstance().
            appComponent = new AppPreferences(this);

            initFonts();


            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            AppUtils.refreshTokenIfStale(LOG_TAG);
            clearStaleData();
            recordStartTime();
            initImageLoader();

            // Sends the foreground value once at process start, separately from the ON_START
            // report.
            if (ApplicationLoader.getInstance()
                    .getAppComponent()
                    .isUserActiveStatsReportAllowed()) {
                BroadcastStatsReporter.report(1);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
            // A failure after appComponent exists is only logged and the app keeps running. A
            // failure before that point crashes the process, since later code cannot work without
            // preferences.
            if (appComponent == null) {
                throw new RuntimeException(e);
            }
        }

    }


}
