package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.Universal;

import java.util.ArrayList;

/**
 * Opens one item of a training course's list, as the course screen does when the item is tapped:
 * the course viewers' "Next" opens the following item with it, and the quiz and assessment
 * screens the first. The item's file type picks the screen; the extras are those the course
 * screen puts (the list, the position, the course, category "training" and the module).
 */
public final class QuizLauncher {

    private final Context context;
    private final Universal universal;
    private final ArrayList<?> courseList;
    private final int position;
    private final String moduleId;

    private QuizLauncher(Context context, Universal universal, ArrayList<?> courseList, int position, String moduleId) {
        this.context = context;
        this.universal = universal;
        this.courseList = courseList;
        this.position = position;
        this.moduleId = moduleId;
    }

    public static QuizLauncher create(Context context, Universal universal, ArrayList<?> courseList, int position, String moduleId) {
        return new QuizLauncher(context, universal, courseList, position, moduleId);
    }

    public static QuizLauncher prepare(Context context, Universal universal, ArrayList<?> courseList, int position, String moduleId) {
        return create(context, universal, courseList, position, moduleId);
    }

    public void launch() {
        start();
    }

    public void execute() {
        start();
    }

    /** Opens the item, and closes the calling viewer, which the item replaces. */
    public void start() {
        if (courseList == null || position < 0 || position >= courseList.size()) return;
        Course item = (Course) courseList.get(position);
        String courseId = universal != null ? universal.getBroadcastID() : "";
        String screen;
        Intent intent = new Intent();
        switch (AppUtils.getContentTypeId(item.getmFileType())) {
            case 0:
                screen = "ImageFullScreenActivityTest";
                ArrayList<FileInfo> files = new ArrayList<>();
                files.add(item.getFieInfo());
                intent.putExtra("object", files);
                break;
            case 1:
                screen = "VideoFullScreenActivity";
                break;
            case 2:
                screen = "AudioFullScreenActivity";
                break;
            case 4:
                screen = "PdfRendererActivity";
                break;
            case 10:
                screen = "FeedbackActivity";
                break;
            case 11:
                screen = "QuizActivity";
                break;
            case 49:
                screen = "FlashCardActivity";
                break;
            default:
                return;
        }
        intent.setClassName(context, "com.application.ui.activity." + screen);
        intent.putExtra("path", item.getmFilePath());
        intent.putExtra("filelink", item.getmFileLink());
        intent.putExtra("filesize", item.getmFileSize());
        intent.putExtra("fileid", item.getmFileID());
        intent.putExtra("time", 0);
        intent.putExtra("ishideseekbar", !item.isRead());
        intent.putExtra("id", courseId);
        @SuppressWarnings("unchecked")
        ArrayList<Course> courses = (ArrayList<Course>) courseList;
        intent.putParcelableArrayListExtra("course", courses);
        intent.putExtra("position", position);
        intent.putExtra("universal_object", universal);
        intent.putExtra("category", "training");
        intent.putExtra("moduleId", moduleId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) ((Activity) context).finish();
    }
}
