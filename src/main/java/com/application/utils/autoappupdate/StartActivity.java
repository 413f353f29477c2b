/*
 * Activity that runs an in-app APK update. It shows an update dialog or a download dialog, based
 * on intent extras or saved state. After confirmation it obtains permission to install unknown
 * apps, downloads the APK and hands it to the system installer. Three result launchers chain the
 * steps: the permission screen before download, the permission screen after download, and the
 * installer. When the installer returns, a local close broadcast reaches responseReceiver, which
 * finishes the activity. The dismissing flag lets dialog dismiss listeners tell a dismissal done
 * by the code from one done by the user.
 */
package com.application.utils.autoappupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.application.R;
import java.io.File;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import com.application.ui.activity.BaseActivity;
import androidx.activity.result.ActivityResult;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public class StartActivity extends BaseActivity {

    /**
     * Set to "downloading" once a download starts with permission granted. It is saved and
     * restored, and while non-empty onCreate shows no dialog.
     */
    public String installActionValue;
    /**
     * Path of the downloaded APK, saved and restored so the permission callback can still install
     * it after the activity is recreated.
     */
    public String installApkPath;
    public boolean newUpdate = false;
    /**
     * Set before each dismissal done by the code, so the download dialog's dismiss listener shows
     * the install dialog only when the user closed it.
     */
    public boolean dismissing = false;
    /**
     * 0 means the update dialog was shown, 1 the download dialog; the install dialog's back button
     * reopens the matching one.
     */
    public int dialogMode = 1;
    public BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // A broadcast with no action throws here; the exception is caught and only logged.
                if (intent.getAction()
                        .equals("in.dortevex.moblib.intallaction.close")) {
                    Logger.log("StartActivity", "Received install broadcast");
                    finish();
                }
            } catch (Exception e) {
                Logger.logException("StartActivity", e);
            }
        }
    };
    public PackageInstaller packageInstaller;
    public UpdateDialog updateDialog;
    public VersionDialog downloadDialog;
    public LocalBroadcastManager localBroadcastManager;
    public String updateMessage;
    public String downloadLink;

    public String appVersion;
    public boolean optionalUpdate;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. The result code is ignored, and the permission is checked again
     * instead.
     */
    public ActivityResultLauncher storeInstallPermissionLauncher = registerForActivityResult(
            new StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult result) {
                    if (canInstallUnknownApps()) {
                        Logger.log("StartActivity", "Ok result");
                        installLogic(installApkPath);
                    } else {
                        finish();
                    }
                }
            });

    public ActivityResultLauncher unknownSourcesLauncher = registerForActivityResult(new StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // Reached when the permission screen opened before any download returns; the
                    // download starts only if the permission is now granted.
                    if (canInstallUnknownApps()) {
                        downloadApk(StartActivity.this, downloadLink);
                    } else {
                        finish();
                    }
                }
            });

    public ActivityResultLauncher installLauncher = registerForActivityResult(new StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Whatever the installer returns, the close broadcast goes to
                    // responseReceiver, which finishes this activity.
                    Logger.log(StartActivity.class.getSimpleName(), "" + result.getData());

                    try {
                        Intent closeIntent = new Intent("in.dortevex.moblib.intallaction.close");
                        localBroadcastManager.sendBroadcast(closeIntent);
                    } catch (Exception e) {
                        Logger.logException("StartActivity", e);

                    }
                }
            });


    public final boolean canInstallUnknownApps() {

        // From Android O the check is per app through canRequestPackageInstalls. Older releases
        // read the global unknown-sources setting, where 1 means allowed; a read failure counts as
        // not allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getPackageManager().canRequestPackageInstalls();
        } else {

            try {
                return Settings.Secure.getInt(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) == 1;
            } catch (Exception e) {
                Logger.logException("StartActivity", e);

                return false;
            }
        }
    }

    /**
     * Runs the download on the shared thread pool; the result comes to onDownloadComplete as a
     * file, or as null with an error message.
     */
    public void downloadApk(Context context, String downloadLink) {

        com.application.utils.autoappupdate.ApkDownloadTask task = new com.application.utils.autoappupdate.ApkDownloadTask(context, true, "", downloadLink, "StartActivity");

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
        task.setDownloadListener((downLoadedApk, errorMessage) -> onDownloadComplete(context, downLoadedApk, errorMessage));
    }

    /**
     * Each field changes only if its extra is present, so missing extras leave the defaults: false
     * for the flags and null for the strings.
     */
    public final void readIntentExtras(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("NewUpdate")) {

                newUpdate = intent.getBooleanExtra("NewUpdate", false);
            }
            if (intent.hasExtra("Message")) {

                updateMessage = intent.getStringExtra("Message");
            }
            if (intent.hasExtra("IsOptional")) {

                optionalUpdate = intent.getBooleanExtra("IsOptional", false);
            }
            if (intent.hasExtra("download_url")) {

                downloadLink = intent.getStringExtra("download_url");
            }
            if (intent.hasExtra("Version")) {

                appVersion = intent.getStringExtra("Version");
            }
        }
    }

    /**
     * An empty path, for example one lost before state was restored, falls back to a fixed APK
     * file name in the app's external files directory.
     */
    public int installLogic(String uri) {

        if (TextUtils.isEmpty(uri)) {
            uri = getExternalFilesDir(null) + File.separator + "Dortevex.apk";

            Logger.log("StartActivity", "Invalid apk path");
        }

        launchInstaller(uri);
        return 0;
    }

    /**
     * The read-URI grant lets the installer open the file behind the URI; any failure is logged
     * and the activity stays open.
     */
    public final void launchInstaller(String uri) {

        try {
            File uriFile = new File(uri);

            Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            installIntent.setData(AppUtils.getFileUri(this, uriFile));
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            installLauncher.launch(installIntent);
        } catch (Exception e) {
            Logger.logException("StartActivity", e);
        }
    }

    public final void onDownloadComplete(Context context, File downLoadedApk, String errorMessage) {

        // Example: a null file with errorMessage null shows the toast text "null", because "" +
        // null is "null".
        if (downLoadedApk != null) {
            installApkPath = downLoadedApk.getPath();
            Logger.log("StartActivity", "installActionPath " + installApkPath);

            if (!canInstallUnknownApps()) {

                try {
                    Logger.log("StartActivity", "Unknown Permission not given");

                    Intent unknownPackgeIntent = null;

                    // On Android O and later the screen is the per-app unknown-sources page for
                    // this package; older versions open the general settings screen without
                    // package data.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        unknownPackgeIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);


                    } else {
                        unknownPackgeIntent = new Intent(Settings.ACTION_SETTINGS);

                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        unknownPackgeIntent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                    }

                    // The activity waits here; storeInstallPermissionLauncher installs
                    // installApkPath if permission was granted, or finishes otherwise.
                    storeInstallPermissionLauncher.launch(unknownPackgeIntent);
                    return;

                } catch (Exception e) {
                    Logger.logException("StartActivity", e);
                    return;
                }
            }

            Logger.log("StartActivity", "Unknown Permission given");

            int result = installLogic(installApkPath);

            if (result == -1) {
                finish();
            }


        } else {
            Toast.makeText(context, "" + errorMessage, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * dismissing is set before dismiss so the download dialog's listener does not open the install
     * dialog. Without permission, the user is sent to settings, and unknownSourcesLauncher starts
     * the download on return.
     */
    public final void onDownloadConfirmed(String downloadLink) {

        if (canInstallUnknownApps()) {
            dismissing = true;
            downloadDialog.dismiss();
            installActionValue = "downloading";

            downloadApk(this, downloadLink);
        } else {
            try {
                dismissing = true;
                downloadDialog.dismiss();

                Logger.log("StartActivity", "Unknown Permission not given");

                Intent unknownPackgeIntent = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    unknownPackgeIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);


                } else {
                    unknownPackgeIntent = new Intent(Settings.ACTION_SETTINGS);

                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    unknownPackgeIntent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                }

                unknownSourcesLauncher.launch(unknownPackgeIntent);

            } catch (Exception e) {
                Logger.logException("StartActivity", e);
            }
        }
    }

    /**
     * Same flow as onDownloadConfirmed, but for the update dialog, which has no dismiss listener
     * of its own.
     */
    public final void onUpdateConfirmed(String downloadLink) {

        if (canInstallUnknownApps()) {
            dismissing = true;
            updateDialog.dismiss();
            installActionValue = "downloading";

            downloadApk(this, downloadLink);
        } else {
            try {
                dismissing = true;
                updateDialog.dismiss();

                Logger.log("StartActivity", "Unknown Permission not given");
                Intent unknownPackgeIntent = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    unknownPackgeIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);


                } else {
                    unknownPackgeIntent = new Intent(Settings.ACTION_SETTINGS);

                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    unknownPackgeIntent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                }

                unknownSourcesLauncher.launch(unknownPackgeIntent);

            } catch (Exception e) {
                Logger.logException("StartActivity", e);
            }
        }
    }

    /**
     * Reached only for optional updates, the one case where the update dialog is cancelable.
     */
    public final void onUpdateCancelled(final DialogInterface dialog) {
        finish();
    }

    /**
     * Shown when the user closes the download dialog. Close ends the activity, and back reopens
     * the dialog chosen by dialogMode. The dialog itself cannot be cancelled.
     */
    public final void showInstallDialog() {

        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_install, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();

        dialog.setView(dialogView);
        dialogView.findViewById(R.id.install_dialog_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        finish();
                    }
                });
        dialogView.findViewById(R.id.install_dialog_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (dialogMode == 0) {
                            updateDialog.show();
                        } else {
                            downloadDialog.show();
                        }
                    }
                });
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Not cancelable with back, but a touch outside cancels it; that fires the dismiss listener
     * with dismissing still false, which opens the install dialog.
     */
    public final void showDownloadDialog(String downloadLink, String appVersion) {
        downloadDialog = new VersionDialog(StartActivity.this, appVersion);
        downloadDialog.setListener(() -> onDownloadConfirmed(downloadLink));

        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!dismissing) {
                    showInstallDialog();
                }
            }
        });
        downloadDialog.show();
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(true);
    }

    public final void showUpdateAvailableDialog(String updateMessage, boolean isOptional, String downloadLink, String version) {
        try {
            String message = "We made our application better than a previous one. Please update the application.";

            // The built-in message is used whenever the supplied one is null or empty.
            if (!TextUtils.isEmpty(updateMessage)) {

                message = updateMessage;
            }

            updateDialog = new UpdateDialog(this, "A New Update is Available!", message, version);
            updateDialog.setListener(() -> onUpdateConfirmed(downloadLink));
            updateDialog.show();
            // A mandatory update cannot be cancelled by back or an outside touch; an optional one
            // finishes the activity when cancelled.
            if (!isOptional) {
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
            } else {
                updateDialog.setCancelable(true);
                updateDialog.setOnCancelListener(dialog -> onUpdateCancelled(dialog));
            }

        } catch (Exception e) {
            Logger.logException("StartActivity", e);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Intent intent = getIntent();
        packageInstaller = StartActivity.this.getPackageManager()
                .getPackageInstaller();

        // Extras are read first and saved state afterwards, so on recreation the saved values win.
        readIntentExtras(intent);

        if (savedInstanceState != null) {

            installActionValue = savedInstanceState.getString("install-action-value");
            installApkPath = savedInstanceState.getString("install-action-path");
            newUpdate = savedInstanceState.getBoolean("install-action-updateFlg");
            optionalUpdate = savedInstanceState.getBoolean("install-action-updateOption");
            updateMessage = savedInstanceState.getString("install-action-updateMessage");
            downloadLink = savedInstanceState.getString("install-action-appDownloadLink");
            appVersion = savedInstanceState.getString("install-action-appVersion");

        }

        // A non-empty installActionValue means a download was already under way before recreation,
        // so neither dialog is shown again.
        if (TextUtils.isEmpty(installActionValue)) {
            if (newUpdate) {
                dialogMode = 0;
                showUpdateAvailableDialog(updateMessage, optionalUpdate, downloadLink, appVersion);
            } else {
                dialogMode = 1;
                showDownloadDialog(downloadLink, appVersion);
            }
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("in.dortevex.moblib.intallaction.close");
        // Registered here and unregistered in onDestroy; the installer result path depends on it
        // to finish the activity.
        localBroadcastManager.registerReceiver(responseReceiver, intentFilter);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    // The update dialog is dismissed only for optional updates, but the activity
                    // finishes in every case.
                    if (optionalUpdate) {
                        if (updateDialog != null) {
                            dismissing = true;
                            updateDialog.dismiss();
                        }
                    }
                    if (downloadDialog != null) {

                        dismissing = true;
                        downloadDialog.dismiss();
                    }

                } catch (Exception e) {
                    Logger.logException("StartActivity", e);
                }

                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(responseReceiver);
    }

    /**
     * Runs after onCreate and reads the same two keys onCreate already restored.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        installActionValue = savedInstanceState.getString("install-action-value");
        installApkPath = savedInstanceState.getString("install-action-path");

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate and onRestoreInstanceState.
        outState.putString("install-action-value", installActionValue);
        outState.putString("install-action-path", installApkPath);
        outState.putBoolean("install-action-updateFlg", newUpdate);
        outState.putString("install-action-updateMessage", updateMessage);
        outState.putBoolean("install-action-updateOption", optionalUpdate);
        outState.putString("install-action-appDownloadLink", downloadLink);
        outState.putString("install-action-appVersion", appVersion);
        super.onSaveInstanceState(outState);
    }

}
