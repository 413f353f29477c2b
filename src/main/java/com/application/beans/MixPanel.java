package com.application.beans;

import java.util.Arrays;

import unnamed.Logger;

/**
 * Stand-in for the app's analytics client (an analytics service, not rebuilt here): each event
 * the screens report is only written to the log.
 */
public class MixPanel {
    private static final String TAG = "MixPanel";
    private static final MixPanel INSTANCE = new MixPanel();

    public static MixPanel getInstance() {
        return INSTANCE;
    }

    /** An action with its details (search text, tag, file, duration, attempts, title, module, ...), in the callers' order. */
    public void actionPerformed(String action, Object... details) {
        Logger.debug(TAG, "action " + action + " " + Arrays.toString(details));
    }

    public void screenVisited(String screen, String tagName, String pageTitle, String from) {
        Logger.debug(TAG, "screen " + screen + " " + tagName + " " + pageTitle + " " + from);
    }

    public void screenVisitedDetails(Object moduleId, BaseBroadcast broadcast, Object from) {
        Logger.debug(TAG, "details " + moduleId + " " + (broadcast == null ? null : broadcast.getBroadcastID()) + " " + from);
    }

    public void broadcast_click_event(String title, String module) {
        Logger.debug(TAG, "broadcast click " + title + " " + module);
    }

    public void file_click_event(String fileType, String module, String title, String action) {
        Logger.debug(TAG, "file click " + fileType + " " + module + " " + title + " " + action);
    }

    public void logIn_event() {
        Logger.debug(TAG, "log in");
    }

    public void logout_event() {
        Logger.debug(TAG, "log out");
    }

    public void module_Open_event(String module) {
        Logger.debug(TAG, "module open " + module);
    }

    public void quizFeedBackAttemptedEvent(String module, String title, String action) {
        Logger.debug(TAG, "quiz/feedback " + module + " " + title + " " + action);
    }

    public void tagSelectEvent(String module, String tagName) {
        Logger.debug(TAG, "tag " + module + " " + tagName);
    }
}
