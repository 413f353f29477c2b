/*
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity (a Google service that the
 * registry does not serve): the activity that hosts a YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
