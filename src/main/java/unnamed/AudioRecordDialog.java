package unnamed;

import android.app.DialogFragment;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.application.ui.view.audio_record_dialog.AudioRecordDialogNew;

/**
 * The audio recorder as the screens that use the platform fragment manager open it: a fragment
 * without a view of its own that shows AudioRecordDialogNew, which records, on its activity's
 * support fragment manager, and hands the saved file's path to the attach listener.
 */
public class AudioRecordDialog extends DialogFragment {
    private AudioRecordDialogNew recorder;

    public static AudioRecordDialog newInstance(String title) {
        AudioRecordDialog dialog = new AudioRecordDialog();
        dialog.recorder = AudioRecordDialogNew.Companion.newInstance(title);
        dialog.setShowsDialog(false);
        return dialog;
    }

    /** The recorder shows its own start/pause hint. */
    public void setMessage(String message) {
    }

    public void setHint(String hint) {
        setMessage(hint);
    }

    public void setPrompt(String prompt) {
        setMessage(prompt);
    }

    public void setPositiveButton(String text, AudioRecordDialogNew.OnRecordingSavedListener listener) {
        recorder.setPositiveButton(text, listener);
    }

    public void setActionListener(String text, AudioRecordDialogNew.OnRecordingSavedListener listener) {
        setPositiveButton(text, listener);
    }

    public void setAttachButton(String text, AudioRecordDialogNew.OnRecordingSavedListener listener) {
        setPositiveButton(text, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (recorder != null && getActivity() instanceof FragmentActivity) {
            recorder.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), getTag());
        }
    }

    @Override
    public void dismiss() {
        if (recorder != null && recorder.isAdded()) {
            recorder.dismissAllowingStateLoss();
        }
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }
}
