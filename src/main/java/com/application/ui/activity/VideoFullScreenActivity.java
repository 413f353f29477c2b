package com.application.ui.activity;

/**
 * The full-screen video player that the posts, courses, to-dos and feedback screens open. It takes
 * the same extras ("path", "filelink", "filesize", "time", "id", "fileid", "category", "moduleId",
 * "ishideseekbar", "IsRead", "universal_object", "course", "position") and shows the same player
 * as VideoFullScreenActivityTest, which holds the whole screen.
 */
public class VideoFullScreenActivity extends VideoFullScreenActivityTest {
}
