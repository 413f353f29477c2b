package unnamed;

import android.text.TextUtils;

import com.application.beans.Course;

import java.util.Locale;

/**
 * One page of a flash-card set: the card's course row, with the card layout that its flash-card
 * type (the file type the course screens put on the row) picks: 10 text, 11 image, 12 video,
 * 13 video with text, 14 image with text.
 */
public class FlashCardItem {
    private Course course;

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getTitle() {
        return course.getmName();
    }

    /** The card's text, as HTML. */
    public String getHTML() {
        return course.getmDesc();
    }

    /** The card layout: a type name such as "Image", "Video Banner Text" or "image_text". */
    public int getType() {
        String type = course.getmFileType();
        if (TextUtils.isEmpty(type)) {
            return 10;
        }
        String key = type.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "").replace("banner", "");
        switch (key) {
            case "image":
                return 11;
            case "video":
                return 12;
            case "videotext":
                return 13;
            case "imagetext":
                return 14;
            default:
                return 10;
        }
    }
}
