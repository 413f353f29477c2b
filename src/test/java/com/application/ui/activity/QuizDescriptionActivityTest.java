/*
 * Tests that insert a quiz's post, training row and two question rows straight into the local
 * providers. They then build the notification intent for broadcast 501 in module 3 and start the
 * description screen with it. The first test checks the shown totals and that start opens the quiz
 * screen with the quiz handed on. The second marks the quiz read and attempted, so start only
 * shows a toast. Preferences are cleared after each test.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.BroadcastContract;
import unnamed.NotificationIntentBuilder;
import unnamed.TrainingContract;
import unnamed.TrainingQuizContract;

/** A quiz notification (type 11) opens the quiz's description, whose start button opens the questions. */
@RunWith(RobolectricTestRunner.class)
public class QuizDescriptionActivityTest {

    @After
    public void signOut() {
        // This clears the user id and token that storedQuizNotification sets.
        ApplicationLoader.getInstance().getPreferences().clearPreferences();
    }

    /** The quiz's post, its training row and its two question rows, as the local database keeps them. */
    private static Intent storedQuizNotification(String attempted, String read) {
        Context context = ApplicationProvider.getApplicationContext();
        // The user id and token are set before any screen is built.
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
        ApplicationLoader.getInstance().getPreferences().setAccessToken("token-1001");
        ContentValues post = new ContentValues();
        post.put("_moduleid", "3");
        post.put("_broadcastid", "501");
        post.put("_type", "Quiz");
        post.put("_title", "Fire safety quiz");
        context.getContentResolver().insert(BroadcastContract.CONTENT_URI, post);
        ContentValues training = new ContentValues();
        training.put("_training_id", "501");
        training.put("_training_title", "Fire safety quiz");
        training.put("_training_desc", "Exits and extinguishers");
        training.put("_training_by", "Safety office");
        // The read flag here and the attempted flag on the question rows together decide whether
        // start opens the quiz.
        training.put("_training_is_read", read);
        context.getContentResolver().insert(TrainingContract.CONTENT_URI, training);
        // There are two question rows worth 2 and 3 points. The screen shows the count 2 and the
        // sum 2 + 3 = 5.
        for (String points : new String[]{"2", "3"}) {
            ContentValues question = new ContentValues();
            question.put("_training_quiz_id", "501");
            question.put("_training_type", "quiz");
            question.put("_training_quiz_attempt", attempted);
            // Each row stores a duration of 300, which the screen shows as 5 MINUTES, that is 300
            // / 60.
            question.put("_training_quiz_duration", "300");
            question.put("_training_quiz_question_points", points);
            context.getContentResolver().insert(TrainingQuizContract.CONTENT_URI, question);
        }
        // The builder is given broadcast 501, module 3, category "training" and type 11.
        return new NotificationIntentBuilder(context, 501, 3, "training", 11).createIntent();
    }

    private static String text(QuizDescriptionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theQuizNotificationShowsTheQuizWhoseStartOpensTheQuestions() {
        Intent notification = storedQuizNotification("false", "false");
        // For this notification type the builder targets the description screen.
        assertEquals(QuizDescriptionActivity.class.getName(), notification.getComponent().getClassName());
        QuizDescriptionActivity activity = Robolectric.buildActivity(QuizDescriptionActivity.class, notification).setup().get();
        assertEquals("Fire safety quiz", text(activity, R.id.tvQuizTitle));
        assertEquals("2", text(activity, R.id.tvQuizQuestion));
        assertEquals("5", text(activity, R.id.tvQuizPoints));
        assertEquals("5", text(activity, R.id.tvQuizDuration));
        assertEquals("MINUTES", text(activity, R.id.tvQuizDurationUnit));

        activity.findViewById(R.id.startBtn).performClick();
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("training", quiz.getStringExtra("category"));
        assertEquals("501", quiz.getStringExtra("id"));
        assertEquals("3", quiz.getStringExtra("moduleId"));
        // The parcelled Universal carries the quiz's broadcast ID.
        assertEquals("501", ((Universal) quiz.getParcelableExtra("universal_object")).getBroadcastID());
        // The description screen finishes itself once it has started the quiz.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReadAndAttemptedQuizIsNotStartedAgain() {
        QuizDescriptionActivity activity = Robolectric.buildActivity(QuizDescriptionActivity.class,
                storedQuizNotification("true", "true")).setup().get();
        activity.findViewById(R.id.startBtn).performClick();
        // This runs what the click posted, so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // ShadowToast records the latest toast, which here is the one-attempt message instead of a
        // started quiz.
        assertEquals(activity.getString(R.string.one_attempt_message), ShadowToast.getTextOfLatestToast());
    }
}
