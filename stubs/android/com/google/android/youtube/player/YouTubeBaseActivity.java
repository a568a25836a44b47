// Stand-in for YouTubeBaseActivity of the YouTube Android Player API; it is not that library.
package com.google.android.youtube.player;

import android.app.Activity;

/** The activity a YouTubePlayerView lives in. */
public class YouTubeBaseActivity extends Activity {
}
