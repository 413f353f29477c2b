package com.application.ui.activity.post;

import com.application.ui.view.audio_record_dialog.AudioRecordDialogNew;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.PermissionCallback;
import unnamed.PermissionManager;

/**
 * Follow-up handler for the combined microphone-and-storage request.
 */
public class AudioPermissionListener implements PermissionCallback {
    public final NewCaptureActivity activity;

    public AudioPermissionListener(NewCaptureActivity activity) { this.activity = activity; }

    @Override
    public void onResult(ArrayList permanentlyDenied, ArrayList perpetuallyDenied, ArrayList granted, int requestCode) {
        // For REQUEST_AGAIN the dialog offers to ask again for all listed permissions. For OPEN_SETTINGS it
        // leads to the app settings, showing readable names. Any other code opens the recorder, as
        // requestAudioRecord does when the permissions are already held.
        if (requestCode == PermissionManager.REQUEST_AGAIN) {
            AppUtils.showPermissionDialog(activity, false, (String[]) permanentlyDenied.toArray(new String[0]), new AudioPermissionRetryCallback(this, permanentlyDenied));
        } else if (requestCode == PermissionManager.OPEN_SETTINGS) {
            AppUtils.showPermissionDialog(activity, true, (String[]) PermissionManager.getInstance().getPermissionNames(activity, permanentlyDenied).toArray(new String[0]), new AudioPermissionSettingsCallback(this));
        } else {
            activity.audioRecordDialog = AudioRecordDialogNew.Companion.newInstance("Record Audio");
            activity.audioRecordDialog.show(activity.getSupportFragmentManager(), NewCaptureActivity.TAG);
            activity.audioRecordDialog.setPositiveButton("ATTACH", filePath -> onAudioRecorded(filePath));
        }
    }

    private void onAudioRecorded(String filePath) {
        activity.addAttachedFile(filePath);
    }
}
