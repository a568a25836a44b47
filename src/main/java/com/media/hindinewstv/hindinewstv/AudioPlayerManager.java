package com.media.hindinewstv.hindinewstv;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * The one radio player of the app. Every screen gets the same instance, so a station started on
 * the FM screens can be paused, resumed or stopped from any other screen.
 */
public class AudioPlayerManager {

    private static AudioPlayerManager mInstance;
    private final Context context;
    private SimpleExoPlayer player;

    private AudioPlayerManager(Context context) {
        // The application context is kept, so the shared player never holds on to a screen.
        this.context = context.getApplicationContext();
    }

    public static AudioPlayerManager getSharedInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AudioPlayerManager(context);
        }
        return mInstance;
    }

    /**
     * Stops whatever plays and starts the station at url. Playback begins on its own once the
     * stream is ready.
     */
    public void playStation(String url) {
        stopPlayer();
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exoplayer2example"), new DefaultBandwidthMeter());
        player.prepare(new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url)));
        player.setPlayWhenReady(true);
    }

    public void stopPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }
}
