package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** Rows of the table tbl_quiz_question in the app's content provider (ApplicationDB). */
public abstract class QuizQuestionContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_quiz_question");
    public static final Uri uri = CONTENT_URI;
}
