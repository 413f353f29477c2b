package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.application.R;
import com.application.ui.materialdialog.MaterialDialog;

/**
 * What the screens share: the slide between screens, short messages, the soft keyboard, work on
 * the main thread, and the platform checks that choose how files are shared and picked. The
 * screens call each of these under several names; they are listed by job.
 */
public final class ActivityUtils {

    /** postDelayed without a delay waits this long. */
    static final long DEFAULT_DELAY_MS = 1000L;

    /** The channel of the app's notifications (see NotificationApp). */
    static final String CHANNEL_ID = "my_channel_03";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ActivityUtils() {
    }

    // Screen transitions. Opening a screen slides it in from the right over the one that it
    // leaves; closing one slides it out to the right. The caller starts or finishes the activity
    // itself, just before.

    static void forward(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(R.anim.utils_enter_from_right, R.anim.utils_exit_to_left);
        }
    }

    static void backward(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(R.anim.utils_enter_from_left, R.anim.utils_exit_to_right);
        }
    }

    public static void applyTransition(Activity activity) { forward(activity); }
    public static void applyEnterTransition(Activity activity) { forward(activity); }
    public static void applyOpenTransition(Activity activity) { forward(activity); }
    public static void applyForwardTransition(Activity activity) { forward(activity); }
    public static void applyStartTransition(Activity activity) { forward(activity); }
    public static void applyActivityTransition(Activity activity) { forward(activity); }
    public static void applyEnterAnimation(Activity activity) { forward(activity); }
    public static void applyOpenAnimation(Activity activity) { forward(activity); }
    public static void animateEnter(Activity activity) { forward(activity); }
    public static void animateForward(Activity activity) { forward(activity); }
    public static void animateOpen(Activity activity) { forward(activity); }
    public static void animateTransition(Activity activity) { forward(activity); }
    public static void startTransition(Activity activity) { forward(activity); }
    public static void startAnimation(Activity activity) { forward(activity); }
    public static void openTransition(Activity activity) { forward(activity); }
    public static void overrideTransition(Activity activity) { forward(activity); }
    public static void overridePendingTransition(Activity activity) { forward(activity); }
    public static void afterLaunch(Activity activity) { forward(activity); }
    public static void afterStartActivity(Activity activity) { forward(activity); }
    public static void onActivityLaunched(Activity activity) { forward(activity); }
    public static void onStartActivity(Activity activity) { forward(activity); }
    public static void slideIn(Activity activity) { forward(activity); }

    public static void applyExitTransition(Activity activity) { backward(activity); }
    public static void applyCloseTransition(Activity activity) { backward(activity); }
    public static void applyBackTransition(Activity activity) { backward(activity); }
    public static void applyFinishTransition(Activity activity) { backward(activity); }
    public static void applyDefaultTransition(Activity activity) { backward(activity); }
    public static void applyExitAnimation(Activity activity) { backward(activity); }
    public static void applyCloseAnimation(Activity activity) { backward(activity); }
    public static void animateExit(Activity activity) { backward(activity); }
    public static void animateBackward(Activity activity) { backward(activity); }
    public static void animateClose(Activity activity) { backward(activity); }
    public static void exitTransition(Activity activity) { backward(activity); }
    public static void closeTransition(Activity activity) { backward(activity); }
    public static void closeActivity(Activity activity) { backward(activity); }
    public static void closeScreen(Activity activity) { backward(activity); }
    public static void finishActivity(Activity activity) { backward(activity); }
    public static void finishTransition(Activity activity) { backward(activity); }
    public static void finishAnimation(Activity activity) { backward(activity); }
    public static void finishAndTransition(Activity activity) { backward(activity); }
    public static void finishWithAnimation(Activity activity) { backward(activity); }
    public static void finishWithTransition(Activity activity) { backward(activity); }
    public static void finishToHome(Activity activity) { backward(activity); }
    public static void afterFinish(Activity activity) { backward(activity); }
    public static void onFinish(Activity activity) { backward(activity); }
    public static void slideOut(Activity activity) { backward(activity); }

    // Short messages: a toast, shown on the main thread whatever thread asks. An empty message or
    // a missing context shows nothing.

    static void toast(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnMainThread(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
    }

    public static void showMessage(Context context, CharSequence message) { toast(context, message); }
    public static void showToast(Context context, CharSequence message) { toast(context, message); }
    public static void showAlert(Context context, CharSequence message) { toast(context, message); }
    public static void showError(Context context, CharSequence message) { toast(context, message); }
    public static void showErrorMessage(Context context, CharSequence message) { toast(context, message); }
    public static void showSuccess(Context context, CharSequence message) { toast(context, message); }
    public static void showSuccessMessage(Context context, CharSequence message) { toast(context, message); }
    public static void showNoInternetMessage(Context context, CharSequence message) { toast(context, message); }

    /** Shows the message, then runs then (which may finish the screen: the toast outlives it). */
    public static void showMessageThen(Context context, CharSequence message, Runnable then) {
        toast(context, message);
        if (then != null) {
            then.run();
        }
    }

    /** A dialog with a title, a message and an OK button that closes it. */
    public static void showAlertDialog(Activity activity, CharSequence title, CharSequence message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showErrorDialog(Activity activity, CharSequence message) {
        showAlertDialog(activity, null, message);
    }

    /**
     * Posts the reminder of a live session: a tap opens the session (ViltSessionDetailActivity). Each
     * reminder of a session has its own notification, and a repeated one replaces it.
     */
    public static void showSessionReminderNotification(Context context, String title, String message,
            int sessionId, String moduleId, int reminderIndex) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent()
                .setClassName(context, "com.application.ui.kotlin.activity.vilt_events.ViltSessionDetailActivity")
                .putExtra("SESSION_ID", sessionId)
                .putExtra("moduleId", moduleId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = sessionId * 10 + reminderIndex;
        PendingIntent tap = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon != 0
                ? context.getApplicationInfo().icon : android.R.drawable.ic_popup_reminder;
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build());
    }

    // The soft keyboard. The pager screens hide it each time the page changes, so that a
    // written answer's keyboard doesn't cover the next question.

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void onPageChanged(View pager) { hideKeyboard(pager); }
    public static void setupQuestionPagerView(View pager) { hideKeyboard(pager); }
    public static void refreshPager(View pager) { hideKeyboard(pager); }
    public static void refreshView(View pager) { hideKeyboard(pager); }
    public static void refreshViewPager(View pager) { hideKeyboard(pager); }
    public static void animatePageTransition(View pager) { hideKeyboard(pager); }

    /** Focuses the field and opens the keyboard on it. */
    public static void showKeyboard(View view) {
        show(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** As showKeyboard, but the keyboard stays open until it is closed explicitly. */
    public static void showKeyboardForced(View view) {
        show(view, InputMethodManager.SHOW_FORCED);
    }

    static void show(View view, int flags) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, flags);
        }
    }

    // Work on the main thread, posted after what it is doing now.

    public static void runOnMainThread(Runnable task) {
        MAIN.post(task);
    }

    public static void runOnUiThread(Runnable task) { runOnMainThread(task); }
    public static void postOnMainThread(Runnable task) { runOnMainThread(task); }
    public static void post(Runnable task) { runOnMainThread(task); }

    public static void runDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMs) { runDelayed(task, delayMs); }
    public static void postDelayed(Runnable task, long delayMs) { runDelayed(task, delayMs); }

    public static void postDelayed(Runnable task) {
        runDelayed(task, DEFAULT_DELAY_MS);
    }

    /**
     * Runs task after the work now in hand. Its one caller restyles views, which only the main
     * thread may touch, so it is posted there like runOnMainThread.
     */
    public static void runInBackground(Runnable task) { runOnMainThread(task); }

    // Platform checks. From Android 7 a file is handed to another app through the FileProvider
    // (a file:// Uri is refused).

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isNougatOrAbove() { return isAtLeastNougat(); }
    public static boolean isNougatOrLater() { return isAtLeastNougat(); }
    public static boolean shouldUseFileProvider() { return isAtLeastNougat(); }
    public static boolean useFileProvider() { return isAtLeastNougat(); }
    public static boolean needsFileProvider() { return isAtLeastNougat(); }
    public static boolean isFileProviderRequired() { return isAtLeastNougat(); }
    public static boolean requiresFileProvider() { return isAtLeastNougat(); }
    public static boolean useFileProviderUri() { return isAtLeastNougat(); }
    public static boolean shouldUseContentUri() { return isAtLeastNougat(); }

    /**
     * From Android 10 storage is scoped: a picked file is read through its content Uri (or copied
     * into the app's files) and recordings go to the app's own folder.
     */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean useScopedStorage() { return isScopedStorage(); }
    public static boolean isScopedStorageEnabled() { return isScopedStorage(); }
    public static boolean useAppSpecificStorage() { return isScopedStorage(); }

    /**
     * Before Android 10 the shared storage is read directly: the app's own file manager lists it,
     * with the write permission.
     */
    public static boolean isLegacyStorage() {
        return !isScopedStorage();
    }

    public static boolean useFileManager() { return isLegacyStorage(); }
    public static boolean useInternalFileManager() { return isLegacyStorage(); }
    public static boolean useInAppFileManager() { return isLegacyStorage(); }
    public static boolean isFileManagerEnabled() { return isLegacyStorage(); }

    /**
     * Whether a screen wraps its base context for the app's font (ViewPumpContextWrapper): always,
     * since the font is set up for every screen at start.
     */
    public static boolean shouldWrapLocale() {
        return true;
    }

    public static boolean shouldWrapContext() { return shouldWrapLocale(); }
    public static boolean isLocaleOverrideEnabled() { return shouldWrapLocale(); }
    public static boolean isLocaleOverridden() { return shouldWrapLocale(); }
    public static boolean useCustomLocale() { return shouldWrapLocale(); }

    // Dialogs: a MaterialDialog with one button (the given text, or OK) that the callback answers;
    // not cancelable, so the screen always hears of the choice.

    public static MaterialDialog showDialog(Activity activity, CharSequence message, MaterialDialog.MaterialDialogCallback callback) {
        return showDialog(activity, null, message, activity.getString(android.R.string.ok), callback);
    }

    public static MaterialDialog showDialog(Activity activity, CharSequence title, CharSequence message, CharSequence positiveText, MaterialDialog.MaterialDialogCallback callback) {
        return new MaterialDialog.MaterialDialogBuilder(activity)
                .title(title)
                .content(message)
                .positiveText(positiveText)
                .cancelable(false)
                .callback(callback)
                .show();
    }

    public static MaterialDialog showSuccessDialog(Activity activity, CharSequence message, MaterialDialog.MaterialDialogCallback callback) {
        return showDialog(activity, "Success", message, activity.getString(android.R.string.ok), callback);
    }

    public static MaterialDialog showActionDialog(Activity activity, CharSequence title, CharSequence message, CharSequence positiveText, MaterialDialog.MaterialDialogCallback callback) {
        return showDialog(activity, title, message, positiveText, callback);
    }

    /** True on Android 11 (API 30) and above, where picked files are read through their content URI. */
    public static boolean isAndroid11OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
