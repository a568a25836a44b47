// Stand-in for ExoPlayer 2.9's PlayerView (com.google.android.exoplayer2.ui.PlayerView); it is not that library.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/**
 * Shows, as text, the stream its player plays and whether it plays, under the controls of the
 * layout exo_playback_control_view, whose exo_play and exo_pause views start and pause the player.
 */
public class PlayerView extends FrameLayout {
    private final TextView screen;
    private final View playButton;
    private final View pauseButton;
    private Player player;
    private Object stream;
    private final Player.EventListener listener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            stream = manifest;
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_IDLE) {
                stream = null;
            }
            show(playWhenReady, playbackState);
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        addView(screen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutInflater.from(context).inflate(R.layout.exo_playback_control_view, this);
        playButton = findViewById(R.id.exo_play);
        pauseButton = findViewById(R.id.exo_pause);
        playButton.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        });
        pauseButton.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        });
        show(false, Player.STATE_IDLE);
    }

    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        stream = null;
        if (player != null) {
            player.addListener(listener);
            show(player.getPlayWhenReady(), player.getPlaybackState());
        } else {
            show(false, Player.STATE_IDLE);
        }
    }

    private void show(boolean playWhenReady, int playbackState) {
        String state;
        if (playbackState == Player.STATE_BUFFERING) {
            state = "Loading";
        } else if (playbackState == Player.STATE_READY) {
            state = playWhenReady ? "Playing" : "Paused";
        } else if (playbackState == Player.STATE_ENDED) {
            state = "Ended";
        } else {
            state = "";
        }
        screen.setText(stream == null ? state : state + " " + stream);
        // Unlike the library, this stub shows the pause button whenever play-when-ready is set,
        // even in STATE_IDLE or STATE_ENDED; the library's control view shows pause only while the
        // state is neither idle nor ended.
        playButton.setVisibility(playWhenReady ? GONE : VISIBLE);
        pauseButton.setVisibility(playWhenReady ? VISIBLE : GONE);
    }
}
