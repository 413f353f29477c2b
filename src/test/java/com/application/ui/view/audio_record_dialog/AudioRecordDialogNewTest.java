/*
 * Opens AudioRecordDialogNew in a bare activity, taps record, waits past the start beep, and taps
 * send. It then checks that the path handed to the positive-button callback is a WAV file with a
 * RIFF/WAVE header whose chunk size matches the file length. Looper time drives the beep, while
 * real time passes for the recording itself.
 */
package com.application.ui.view.audio_record_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordDialogNewTest {

    @Test
    public void recordingAfterTheBeepIsSavedAsWavAndHandedToTheScreenThatAsked() throws Exception {
        // Every media source reports a 100 ms duration with no preparation delay, so the beep ends
        // within the looper time advanced below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // A one-element array, so the lambda can store the path it is handed.
        String[] saved = new String[1];
        AudioRecordDialogNew recorder = AudioRecordDialogNew.Companion.newInstance("Voice note");
        recorder.setPositiveButton("Attach", path -> saved[0] = path);
        recorder.show(activity.getSupportFragmentManager(), "record");
        // Idles so the dialog fragment creates its dialog and views before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = recorder.getDialog();
        assertEquals("Tap to start and pause recording", ((TextView) dialog.findViewById(R.id.statusText)).getText().toString());

        dialog.findViewById(R.id.recordButton).performClick();
        // 300 ms of looper time covers the 100 ms beep, after which the status reads "Recording".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Recording", ((TextView) dialog.findViewById(R.id.statusText)).getText().toString());
        // Real time, not looper time, passes while recording.
        Thread.sleep(200);

        dialog.findViewById(R.id.sendAudioButton).performClick();
        assertNotNull(saved[0]);
        File wav = new File(saved[0]);
        byte[] header = new byte[12];
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            in.readFully(header);
            // Bytes 4–7 hold the RIFF chunk size in little-endian order. readInt reads big-endian,
            // reverseBytes swaps the order, and the mask reads it unsigned. It must equal the file
            // length minus the 8 bytes of "RIFF" and the size field, for example 1044 − 8 = 1036.
            assertEquals(wav.length() - 8, Integer.reverseBytes(readInt(header, 4)) & 0xffffffffL);
        }
        assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(header, 8, 4, "US-ASCII"));
        // Either the fragment has been removed or its dialog is no longer showing.
        assertTrue(!recorder.isAdded() || !dialog.isShowing());
    }

    /**
     * Big-endian: byte at is the most significant.
     */
    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }
}
