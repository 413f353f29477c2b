package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_training_quiz in the app's content provider (ApplicationDB). */
public abstract class TrainingQuizContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_training_quiz");
    public static final Uri TRAINING_QUIZ_CONTENT_URI = CONTENT_URI;
    public static final Uri uri = CONTENT_URI;
}
