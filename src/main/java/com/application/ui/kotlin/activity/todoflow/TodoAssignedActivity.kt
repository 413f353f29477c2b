package com.application.ui.kotlin.activity.todoflow

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.application.utils.ApplicationLoader
import unnamed.PermissionListener
import unnamed.PermissionManager
import java.util.ArrayList

// ✅ Requests the first permission with the video capture launcher
private class OpenFirstItemCallback(
    private val activity: TodoAssignedActivity,
    private val fileNames: ArrayList<String>
) : PermissionListener {
    /**
     * fileNames must hold at least one entry. Only the first is requested, through the video
     * capture launcher.
     */
    override fun onGranted() {
        PermissionManager.getInstance().requestPermission(
            activity,
            fileNames[0],
            activity.getVideoCapturePermissionLauncher()
        )
    }

    /**
     * Denial is ignored and no request is made.
     */
    override fun onDenied() {
    }
}

// ✅ Opens the app's settings screen
private class OpenAppSettingsCallback(
    private val activity: TodoAssignedActivity
) : PermissionListener {
    override fun onGranted() {
        // Opens this app's details page in system settings, where the user can change permissions
        // by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a package: URI from the app's own package name.
        intent.setData(
            Uri.fromParts("package", ApplicationLoader.getAppContext().packageName, null)
        )
        activity.startActivity(intent)
    }

    override fun onDenied() {
    }
}

// ✅ Requests all permissions of the list with the multi-permission launcher
private class SendAllItemsCallback(
    private val activity: TodoAssignedActivity,
    private val fileNames: ArrayList<String>
) : PermissionListener {
    /**
     * Passes the whole list in one request, so unlike the single-item callbacks it has no index
     * precondition.
     */
    override fun onGranted() {
        PermissionManager.getInstance().requestPermissions(
            activity,
            fileNames,
            activity.getMultiPermissionLauncher()
        )
    }

    override fun onDenied() {
    }
}

// ✅ Opens the app's settings screen
private class OpenAppSettingsFallbackCallback(
    private val activity: TodoAssignedActivity
) : PermissionListener {
    /**
     * Opens the same settings screen as OpenAppSettingsCallback.
     */
    override fun onGranted() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(
            Uri.fromParts("package", ApplicationLoader.getAppContext().packageName, null)
        )
        activity.startActivity(intent)
    }

    override fun onDenied() {
    }
}

// ✅ Requests the first permission with the camera launcher
private class SendFirstItemCallback(
    private val activity: TodoAssignedActivity,
    private val fileNames: ArrayList<String>
) : PermissionListener {
    /**
     * Needs a non-empty fileNames. Later entries are not requested.
     */
    override fun onGranted() {
        PermissionManager.getInstance().requestPermission(
            activity,
            fileNames[0],
            activity.getCameraPermissionLauncher()
        )
    }

    override fun onDenied() {
    }
}

// ✅ Opens the app's settings screen
private class OpenAppSettingsRetryCallback(
    private val activity: TodoAssignedActivity
) : PermissionListener {
    override fun onGranted() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(
            Uri.fromParts("package", ApplicationLoader.getAppContext().packageName, null)
        )
        activity.startActivity(intent)
    }

    override fun onDenied() {
    }
}

// ✅ Requests the first permission with the file permission launcher
private class DownloadFirstItemCallback(
    private val activity: TodoAssignedActivity,
    private val fileNames: ArrayList<String>
) : PermissionListener {
    /**
     * Same precondition: fileNames[0] throws on an empty list.
     */
    override fun onGranted() {
        PermissionManager.getInstance().requestPermission(
            activity,
            fileNames[0],
            activity.getFilePermissionLauncher()
        )
    }

    override fun onDenied() {
    }
}

// ✅ Opens the app's settings screen
private class OpenAppSettingsDeniedCallback(
    private val activity: TodoAssignedActivity
) : PermissionListener {
    /**
     * Does nothing on denial. Only onGranted opens settings.
     */
    override fun onDenied() {
    }

    override fun onGranted() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(
            Uri.fromParts("package", ApplicationLoader.getAppContext().packageName, null)
        )
        activity.startActivity(intent)
    }
}
