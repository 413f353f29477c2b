/*
 * Checks that a survey question's video opens in the full-screen player, and what that player then
 * does. A helper builds a one-question smiley survey carrying a video file and opens it in the new
 * feedback screen the way the feed's card does. It then taps the media image and returns the
 * intent that screen started. One test plays that intent to completion against media registered
 * with Robolectric's media player shadow; the other taps the player's orientation button and reads
 * the system's user-rotation setting.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A survey question's video opens in the full-screen player (VideoFullScreenActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackQuestionVideoTest {

    /** Taps the video of the survey's smiley question, as the feed's feedback card opens the survey, and gives the player's intent. */
    private static Intent surveyVideo() {
        // The question is read from JSON with single-quoted names, which Gson's lenient parser
        // accepts; its FileInfo entry of type "Video" is what the test relies on for a media image
        // to tap.
        QuizQuestion question = new QuizQuestion(); // a smiley question of the survey, with a video, as the server sends it
        question.setBroadcastID("601");
        question.setModuleID("4");
        question.dataSetter(JsonParser.parseString("{'FeedbackID': '6013', 'Title': 'How did the video make you feel?',"
                + " 'Type': {'Name': 'Smileys', 'Element': 'smileys'}, 'FileInfo': [{'FileID': '812', 'Type': 'Video', 'Size': '1',"
                + " 'RemoteURL': 'https://portal.example/files/clip.mp4'}]}").getAsJsonObject());
        question.setQuestionType("Feedback");
        ArrayList<QuizQuestion> questions = new ArrayList<>();
        questions.add(question);
        Universal survey = new Universal();
        survey.setBroadcastID("601");
        survey.setModuleID("4");
        survey.setTitle("Induction feedback");
        // An attempt count of "0" against a limit of "1" describes a survey not yet taken.
        survey.setAttemptLimit("1");
        survey.setAttemptCount("0");
        survey.setmArrayListQuestions(questions);
        survey.setFeedbacksCount("1");
        // As the feed's feedback card opens the survey.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FeedbackActivityNewUI.class)
                .putExtra("category", "feedback_module").putExtra("moduleId", "4").putExtra("id", "601")
                .putExtra("universal_object", survey);
        // setup() brings the screen to resume and the idle runs posted work, so the media image is
        // in place before the tap.
        FeedbackActivityNewUI feedback = Robolectric.buildActivity(FeedbackActivityNewUI.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.mediaImage).performClick();

        // Takes the earliest activity start the feedback screen recorded and removes it from the
        // shadow's queue; this is null if nothing was started.
        return shadowOf(feedback).getNextStartedActivity();
    }

    @Test
    public void aSmileyQuestionsVideoPlaysFullScreen() {
        Intent player = surveyVideo();
        // The started intent must name the full-screen player class.
        assertEquals(VideoFullScreenActivityTest.class.getName(), player.getComponent().getClassName());
        String link = "https://portal.example/files/clip.mp4";
        // The link is registered with 3000 ms of play and 0 ms to prepare, so the shadow player
        // can open it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApplicationProvider.getApplicationContext(), Uri.parse(link)),
                new ShadowMediaPlayer.MediaInfo(3000, 0)); // the device's player knows only this file
        VideoFullScreenActivityTest screen = Robolectric.buildActivity(VideoFullScreenActivityTest.class, player).setup().get();
        // Four seconds of idling, one more than the registered 3000 ms, lets the shadow player
        // finish and the screen set its completion flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(screen.isCompleted);
    }

    /** Turning the survey's video to landscape leaves the device's own rotation setting upright. */
    @Test
    public void aSurveyVideoTurnedToLandscapeLeavesTheDeviceRotationUpright() {
        // The player is built straight from the helper's intent without registering media, since
        // only the orientation button is used here.
        VideoFullScreenActivityTest screen = Robolectric.buildActivity(VideoFullScreenActivityTest.class, surveyVideo()).setup().get();
        screen.findViewById(R.id.orientationButton).performClick();
        // The setting is read with ROTATION_0 as its default, so the check passes both when the
        // value was never written and when it was written as upright.
        assertEquals(Surface.ROTATION_0, Settings.System.getInt(screen.getContentResolver(), Settings.System.USER_ROTATION, Surface.ROTATION_0));
    }
}
