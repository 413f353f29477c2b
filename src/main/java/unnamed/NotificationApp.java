/*
 * Turns push data into posted system notifications and tells the running app about them.
 * onNotificationReceived is the entry point: when a preview image URL is given, PreviewImageTask
 * downloads the bitmap in the background and then calls showNotification, otherwise
 * showNotification is called directly. showNotification picks the tap target by the read state of
 * the linked broadcast, fills default title and message, applies an expiry timeout, sets up the
 * notification channel, posts, logs analytics and then calls broadcastNotification, which informs
 * in-app screens when the app is on top and calls updateAppVisibility to flag a launch from
 * background. State lives in a lazily created singleton that works through ApplicationLoader's
 * context instead of its own.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.ui.service.FCMNotificationService;
import com.application.utils.ApplicationLoader;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class NotificationApp extends Application {
    /**
     * PreviewImageTask logs under this same tag through getTag.
     */
    public static final String TAG = "gp5";
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    public static volatile NotificationApp instance;

    public NotificationManager notificationManager = null;
    public AudioManager audioManager;
    public boolean notificationsEnabled = true;

    public int priority = NotificationCompat.PRIORITY_HIGH;
    public int defaultFlags = 0;

    public static String getTag() {
        return TAG;
    }

    /**
     * Lazily creates the singleton with new and a lock on FCMNotificationService.class. Because it
     * is not created by the framework, everything below goes through ApplicationLoader.appContext.
     */
    public static NotificationApp getInstance() {
        NotificationApp localInstance = instance;
        if (localInstance == null) {
            synchronized (FCMNotificationService.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new NotificationApp();
                }
            }
        }
        return localInstance;
    }

    public NotificationApp() {
        // Runs the loader's onCreate first when the shared context is not set yet, so the
        // getSystemService calls below have a context.
        if (ApplicationLoader.appContext == null) {
            ApplicationLoader.getInstance().onCreate();
        }
        notificationManager = (NotificationManager) ApplicationLoader.appContext.getSystemService(NOTIFICATION_SERVICE);
        notificationsEnabled = ApplicationLoader.getInstance().getAppComponent().isNotificationsEnabled();
        
        // If this lookup fails the error is logged and audioManager stays null.
        try {
            audioManager = (AudioManager) ApplicationLoader.appContext.getSystemService(AUDIO_SERVICE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Cancel all previous showed notifications.
     */
    public void cancelAll() {
        try {
            notificationManager.cancelAll();
        } catch (Exception e) {
            Logger.error("tmessages", e);
        }
    }

    /**
     * Removes only the notification posted under the fixed id 434.
     */
    public void cancelDefaultNotification() {
        try {
            notificationManager.cancel(434);
        } catch (Exception e) {
            Logger.error("tmessages", e);
        }
    }

    /**
     * id must be decimal integer text matching the mId a notification was posted with; a
     * NumberFormatException is caught and logged like any other failure.
     */
    public void cancelNotification(String id) {
        try {
            notificationManager.cancel(Integer.parseInt(id));
        } catch (Exception e) {
            Logger.error("tmessages", e);
        }
    }

    /**
     * mId serves as both the notification id and the PendingIntent request code, so each id gets
     * its own tap intent and reposting the same id replaces the earlier notification. Every
     * failure is caught and logged, which means nothing is posted.
     */
    public final void showNotification(final int mId, final int mModuleId, final String mCategory, final int mType, String mTitle, String mMessage, Bitmap previewImage) {
        try {
            Logger.debug(TAG, "Reached 1");

            if (ApplicationLoader.appContext == null) {
                ApplicationLoader.getInstance().onCreate();
            }

            // The returned array is indexed from 0 to 4 below, so it must hold at least five
            // entries.
            String[] broadcastLinkDetails = ContentSyncHelper.getBroadcastLinkDetails(ApplicationLoader.appContext,
                    String.valueOf(mModuleId),
                    String.valueOf(mId),
                    mCategory);

            Intent intent = null;

            // An unread linked broadcast opens BroadcastRecyclerActivity with its link details; a
            // read one gets its intent from NotificationIntentBuilder.
            if (!ContentSyncHelper.buildDependentBroadcastId(ApplicationLoader.appContext, broadcastLinkDetails[0]).getRead()) {
                intent = new Intent(ApplicationLoader.appContext, BroadcastRecyclerActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("category", mTitle);
                intent.putExtra("moduleId", broadcastLinkDetails[1]);
                intent.putExtra("groupId", broadcastLinkDetails[2]);
                intent.putExtra("TagID", broadcastLinkDetails[3]);
                intent.putExtra("groupType", broadcastLinkDetails[4]);
            } else {
                NotificationIntentBuilder notificationPendingIntent = new NotificationIntentBuilder(ApplicationLoader.appContext, mId, mModuleId, mCategory, mType);
                intent = notificationPendingIntent.createIntent();
            }
            // NEW_TASK is required because the activity is started from a non-activity context;
            // CLEAR_TASK replaces whatever task already exists.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Logger.debug(TAG, " Notification ID -> " + mId);
            // UPDATE_CURRENT refreshes the extras of an earlier PendingIntent with the same
            // request code, ONE_SHOT lets it fire once, and IMMUTABLE is required when targeting
            // Android 12 and later.
            PendingIntent pIntent = PendingIntent.getActivity(ApplicationLoader.appContext, mId, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Logger.debug(TAG, "Reached 2");

            // Check if the intent has title in it
            if (TextUtils.isEmpty(mTitle)) {
                // The intent's title extra is consulted only when the caller passed no title;
                // otherwise the fallback is the app name followed by " Notification!".
                if (intent.hasExtra("title")) {
                    mTitle = intent.getStringExtra("title");
                } else {
                    mTitle = ApplicationLoader.appContext.getString(R.string.app_name) + " Notification!";
                }
            }

            // Check if the intent has message in it
            if (TextUtils.isEmpty(mMessage)) {
                if (intent.hasExtra("message")) {
                    mMessage = intent.getStringExtra("message");
                } else {
                    mMessage = "";
                }
            }

            // For the TargetedNotification category or type 50 the body is always blanked, even if
            // one was given. A null category throws here and is caught by the outer handler, so
            // nothing is posted.
            if (mCategory.equalsIgnoreCase("TargetedNotification") || mType == 50) {
                mMessage = "";
            }

            Logger.debug(TAG, "Reached 3");

            BitmapFactory.decodeResource(ApplicationLoader.appContext.getResources(), R.drawable.logo);
            // Sound URI for the raw ring resource in this package; it is used by the builder and
            // by the channel created below.
            Uri sound = Uri.parse("android.resource://" + ApplicationLoader.appContext.getPackageName() + "/" + R.raw.ring);

            // create notification builder
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ApplicationLoader.appContext, "my_channel_03");

            // The builder's sound only applies below Android O; from O on, the channel's sound
            // governs.
            notificationBuilder.setSound(sound);
            notificationBuilder.setContentTitle(mTitle)
                    .setAutoCancel(true)
                    .setPriority(priority)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentIntent(pIntent);

            try {
                notificationBuilder.setGroup("message").setGroupSummary(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            notificationBuilder.setColor(ApplicationLoader.appContext.getResources().getColor(R.color.colorPrimary));
            Logger.debug(TAG, "Reached 4");

            notificationBuilder.setContentText(mMessage);
            notificationBuilder.setTicker(mTitle);
            // When a preview image arrives, BigPictureStyle replaces this BigTextStyle because the
            // builder keeps one style.
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(mMessage));

            if (previewImage != null) {
                try {
                    notificationBuilder.setLargeIcon(previewImage);
                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(previewImage));
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }

            try {
                // contentExpiry "0" means no expiry; any other value is read as epoch
                // milliseconds. For example, an expiry 60,000 ms from now sets a 60-second
                // timeout, while an expiry already past returns early, skipping the post, the
                // analytics and the in-app broadcast. A parse or cast failure is caught, and the
                // notification is posted without a timeout.
                if (intent.hasExtra("universal_object")) {
                    // Most categories put the Universal itself; the quiz category puts it as JSON.
                    Object universalExtra = intent.getExtras().get("universal_object");
                    Gson gson = new Gson();
                    // A value that is neither a Universal nor a String fails the cast and lands in
                    // the catch below.
                    Universal universalObject = universalExtra instanceof Universal ? (Universal) universalExtra
                            : gson.fromJson((String) universalExtra, Universal.class);

                    if (!universalObject.getContentExpiry().equalsIgnoreCase("0")) {
                        long remainToExpire = Long.parseLong(universalObject.getContentExpiry()) - new Date().getTime();
                        if (remainToExpire <= 0) {
                            return;
                        }

                        notificationBuilder.setTimeoutAfter(remainToExpire);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Notification notification = notificationBuilder.build();

            // The constructor's lookup may have left this null, so it is fetched again before use.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) ApplicationLoader.appContext
                        .getSystemService(NOTIFICATION_SERVICE);
            }

            // From Android O on, the older my_channel_01 is removed and my_channel_03 is created.
            // Creating an existing channel id does not change its sound or importance, so those
            // settings are fixed by the first creation on a device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager.getNotificationChannel("my_channel_01") != null) {
                    notificationManager.deleteNotificationChannel("my_channel_01");
                }

                notificationBuilder.setChannelId("my_channel_03");

                AudioAttributes audioAttrib = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                NotificationChannel channel = new NotificationChannel("my_channel_03", ApplicationLoader.appContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(sound, audioAttrib);
                channel.enableLights(true);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }

            // Posting under an existing mId replaces the notification already shown with that id.
            notificationManager.notify(mId, notification);

            Logger.debug(TAG, "Reached 5");

            try {
                // An analytics failure is logged separately so it cannot stop the steps after it.
                if (MixPanel.getInstance() != null)
                    MixPanel.getInstance().actionPerformed(mId + " - " + mTitle + " - FCM Displayed", null, null, null, "", null, null, null, null, null, null, null,
                            mId + " - " + mTitle + " - FCM Displayed", AppUtils.getModuleKey(String.valueOf(mModuleId)), null);
            } catch(Exception ex) {
                Logger.error(TAG, ex);
            }

            // Runs only after a successful post; the expiry early return skips this and the token
            // steps.
            broadcastNotification(mCategory, mId);
            AppUtils.prepare(ApplicationLoader.appContext);
            AppUtils.refreshTokenIfStale(TAG);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    public final void broadcastNotification(String category, int id) {
        try {
            ActivityManager activityManager = (ActivityManager) ApplicationLoader.getAppContext().getSystemService(ApplicationLoader.getAppContext().ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            // Index 0 is the top task; an empty list throws here and is caught below.
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            String currentPackageName = componentInfo.getPackageName();

            // When this package is on top, a broadcast carrying category and id is sent, and
            // "dortevex" sets the feed refresh flag while "training" or "QuestionBank" set the
            // training one. Otherwise both refresh flags are cleared and nothing is broadcast.
            if (currentPackageName.equalsIgnoreCase(ApplicationLoader.getAppContext().getResources().getString(R.string.package_name))) {
                Intent intent = new Intent("com.application.utils.NotificationsController");
                intent.putExtra("category", category);
                intent.putExtra("id", id);

                if (category.equalsIgnoreCase("dortevex")) {
                    ApplicationLoader.getInstance().getAppComponent().setRefreshFeedWithNewDataAvail(true);
                } else if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                    ApplicationLoader.getInstance().getAppComponent().setRefreshTrainingWithNewDataAvail(true);
                }

                ApplicationLoader.getAppContext().getApplicationContext().sendBroadcast(intent);
            } else {
                ApplicationLoader.getInstance().getAppComponent().setRefreshFeedWithNewDataAvail(false);
                ApplicationLoader.getInstance().getAppComponent().setRefreshTrainingWithNewDataAvail(false);
            }

            updateAppVisibility();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Looks through up to 100 running tasks for any top activity in this package. If none is
     * found, the app is marked as launched from background and its background timestamp is
     * backdated by 15 minutes (60000 * 15 = 900,000 ms).
     */
    public final void updateAppVisibility() {
        try {
            Context context = ApplicationLoader.getAppContext();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(ApplicationLoader.getAppContext().ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(100);
            boolean found = false;

            for (int i = 0; i < taskInfo.size(); i++) {
                ComponentName componentInfo = taskInfo.get(i).topActivity;
                String currentPackageName = componentInfo.getPackageName();

                if (currentPackageName.equalsIgnoreCase(ApplicationLoader.getAppContext().getResources().getString(R.string.package_name))) {
                    found = true;
                }
            }

            if (!found) {
                ApplicationLoader.getInstance().getAppComponent().setAppLaunchFromBackground(true);
                ApplicationLoader.getInstance().getAppComponent().setAppInBackgroundTimeStamp(System.currentTimeMillis() - (60000 * 15));
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * The "New Notification Received" broadcast is sent right away, so in the image case it goes
     * out before the download finishes and the notification is posted.
     */
    public void onNotificationReceived(int id, int moduleId, String category, int type, String title, String message, String previewImage) {
        try {
            Logger.debug(TAG, "mId : " + id + " mModuleId : " + moduleId + " mCategory : " + category + " mType : " + type + " mTitle : " + title + " mMessage : " + message + " previewImage:" + previewImage);
            
            if(!TextUtils.isEmpty(previewImage)) {
                // The empty parameter array is not read; doInBackground uses the URL stored in the
                // task.
                new PreviewImageTask(id, moduleId, category, type, title, message, previewImage).execute(new String[0]);
            } else {
                showNotification(id, moduleId, category, type, title, message, null);
            }
            AppUtils.sendNotificationBroadcast(ApplicationLoader.getAppContext(), "New Notification Received");
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Static bridge that lets PreviewImageTask call showNotification on the instance it belongs
     * to.
     */
    public static void displayNotification(NotificationApp notificationApp, int id, int moduleId, String category, int type, String title, String message, Bitmap previewImageBitmap) {
        notificationApp.showNotification(id, moduleId, category, type, title, message, previewImageBitmap);
    }

    /**
     * Inner, not static, so it keeps a reference to its NotificationApp and holds every argument
     * showNotification needs until the download ends.
     */
    public class PreviewImageTask extends AsyncTask<String, Void, Bitmap> {
        public String previewImage;
        public int notificationId;
        public String title;
        public int moduleId;
        public String category;
        public int type;
        public String message;

        public PreviewImageTask(int notificationId, int moduleId, String category, int type, String title, String message, String previewImage) {
            this.notificationId = notificationId;
            this.moduleId = moduleId;
            this.category = category;
            this.type = type;
            this.title = title;
            this.message = message;
            this.previewImage = previewImage;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            try {
                URL url = new URL(previewImage);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(input);
                    }
                } finally {
                    connection.disconnect();
                }

            } catch (MalformedURLException e) {
                Logger.error(NotificationApp.getTag(), e);

            } catch (Exception e) {
                Logger.error(NotificationApp.getTag(), e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            NotificationApp.displayNotification(NotificationApp.this, notificationId, moduleId, category, type, title, message, bitmap);
        }
    }
}
