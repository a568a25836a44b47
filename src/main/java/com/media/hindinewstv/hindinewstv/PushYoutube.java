/*
 * Plays one YouTube video whose id arrives in the launching intent's "video" extra, after logging
 * a "PushClick" analytics event. onCreate sets up the layout, analytics and orientation, then
 * starts player setup with Constant.developer_key. The library then calls back either
 * onInitializationSuccess or onInitializationFailure on this activity. On success the two listener
 * fields are attached and the video is loaded unless the player was restored. Back closes this
 * screen and opens MainActivity.
 */
package com.media.hindinewstv.hindinewstv;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class PushYoutube extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    YouTubePlayerView youTubePlayerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_youtube);

        System.gc();

        // permitAll lifts every StrictMode thread check on the calling thread, the main thread
        // here, so disk or network work on it is not flagged.
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle=new Bundle();
        // Every key in the bundle carries the same "PushClick" text except the item id, which is
        // fixed to "3".
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,"3");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "PushClick");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "PushClick");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "PushClick");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "PushClick");

        firebaseAnalytics.logEvent("PushClick", bundle);
        // Full sensor lets the screen follow the device into any of the four rotations.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        youTubePlayerView=findViewById(R.id.youtube_view);
        // Setup finishes later, so the player can only be used inside onInitializationSuccess and
        // never in the rest of onCreate.
        youTubePlayerView.initialize(Constant.developer_key, this);
        youTubePlayerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

    }

    /**
     * Both listeners have empty bodies, so once attached they react to no playback or state event.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBuffering(boolean b) {
        }

        @Override
        public void onSeekTo(int i) {
        }
    };

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String videoId) {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
        }
    };

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    // The failure result is not read, so every failure reason shows this same message.
    Toast.makeText(this,"Failured to Initialize!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);

        // wasRestored is true when the player was restored from saved state and resumes its
        // video. Loading again would restart playback, so the extra is loaded only on a fresh
        // start.
        if(!wasRestored){
            // A missing extra gives a null id, and it is passed to loadVideo unchanged.
            String videoId= getIntent().getStringExtra("video");
            youTubePlayer.loadVideo(videoId);
        }

        // The fullscreen button is hidden; the sensor orientation set in onCreate handles rotation
        // instead.
        youTubePlayer.setShowFullscreenButton(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity rather than to whichever screen lay beneath this one.
        finish();
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
    }
}
