package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/** The question bank's assessment rows (_assessment_ columns): the rows of AssessmentContract, which the assessment screens read. */
public abstract class TrainingLibraryContract implements BaseColumns {
    public static final Uri TRAINING_LIBRARY_CONTENT_URI = AssessmentContract.CONTENT_URI;
}
