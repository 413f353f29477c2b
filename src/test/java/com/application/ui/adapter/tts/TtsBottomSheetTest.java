/*
 * Shows the reading sheet on a bare AppCompatActivity and drives Robolectric's shadow
 * text-to-speech engine by calling its init listener with SUCCESS. The first test waits for the
 * sheet's duration estimate, then checks the timer text. It also checks that the start button
 * toggles between speaking, with the wave running, and stopping the engine. The second test uses
 * an empty text, waits out the loading dialog, and checks that start speaks nothing.
 */
package com.application.ui.adapter.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TtsBottomSheetTest {

    /**
     * The sheet's text, which the first test expects to be spoken unchanged.
     */
    private static final String POST = "The quarterly results are out and the team met every target this year";

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void thePostIsTranslatedTimedAndReadAloud() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        TtsBottomSheet sheet = TtsBottomSheet.Companion.newInstance(POST);
        sheet.show(activity.getSupportFragmentManager(), "tts");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow never calls the init listener itself, so the test reports the engine ready
        // here.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the loading dialog is drawn
        assertEquals(View.VISIBLE, sheet.getGetBinding().ttsStartBtn.getVisibility());
        // Polls up to 100 times, with 50 ms of real time and a looper drain each round, until the
        // duration is set; it reads 0 until then.
        for (int i = 0; i < 100 && sheet.getDurationMs() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 13 words at 130 a minute: six seconds.
        assertEquals(6000, sheet.getDurationMs());
        // Elapsed time over total: 6000 ms is shown as 00:06, with nothing played yet.
        assertEquals("00:00 / 00:06", sheet.getGetBinding().ttsTimer.getText().toString());

        sheet.getGetBinding().ttsStartBtn.performClick();
        assertEquals(POST, engine.getLastSpokenText());
        assertTrue(sheet.getSpeaking());
        assertTrue(sheet.getGetBinding().ttsWave.isWaving());

        // A second tap on the same button stops the engine and the wave.
        sheet.getGetBinding().ttsStartBtn.performClick();
        assertTrue(engine.isStopped());
        assertTrue(!sheet.getGetBinding().ttsWave.isWaving());
    }

    @Test
    public void anEmptyTextIsNotRead() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        TtsBottomSheet sheet = TtsBottomSheet.Companion.newInstance("");
        sheet.show(activity.getSupportFragmentManager(), "tts");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The translation of the empty text comes back (refused, so the text stays) and closes the
        // loading dialog before the test ends, so no dialog of this test is closed during the next.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        sheet.getGetBinding().ttsStartBtn.performClick();
        // null means speak was never called on the engine.
        assertEquals(null, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
