package unnamed;

/**
 * The course screens' progress baseline, kept for the life of the process: the progress and quiz
 * percentage seen when a course screen first loads, whether that first load has happened, and
 * whether a later load saw them change (so that the new progress is sent to the server). The course
 * screens name the first load "firstLoad" or "initialLoad" and the change "changed" or
 * "progressChanged": each pair is one value.
 */
public class ProgressPreferences {
    private static final ProgressPreferences INSTANCE = new ProgressPreferences();

    private String progress = "0";
    private String quizPercentage = "0";
    private boolean firstLoad = true;
    private boolean changed;

    public static ProgressPreferences getInstance() {
        return INSTANCE;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getQuizPercentage() {
        return quizPercentage;
    }

    public void setQuizPercentage(String quizPercentage) {
        this.quizPercentage = quizPercentage;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public boolean isInitialLoad() {
        return firstLoad;
    }

    public void setInitialLoad(boolean initialLoad) {
        this.firstLoad = initialLoad;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isProgressChanged() {
        return changed;
    }

    public void setProgressChanged(boolean progressChanged) {
        this.changed = progressChanged;
    }
}
