// Stand-in for YouTubePlayerView of the YouTube Android Player API; it is not that library.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows the id of the loaded video as text. initialize always succeeds, reported on the main
 * looper. Videos are treated as live streams: they load but never report a start or a duration.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private class Player implements YouTubePlayer {
        private boolean released;
        private TextView screen;
        private PlayerStateChangeListener stateListener;

        private void check() {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
        }

        @Override
        public void release() {
            if (!released && screen != null) {
                removeView(screen);
            }
            released = true;
        }

        @Override
        public void loadVideo(final String videoId) {
            check();
            if (screen == null) {
                screen = new TextView(getContext());
            }
            if (screen.getParent() == null) {
                addView(screen);
            }
            screen.setText("YouTube video " + videoId);
            final PlayerStateChangeListener listener = stateListener;
            if (listener != null) {
                handler.post(() -> {
                    if (!released) {
                        listener.onLoading();
                        listener.onLoaded(videoId);
                    }
                });
            }
        }

        @Override
        public void pause() {
            check();
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            check();
            stateListener = listener;
        }

        /**
         * Unlike the library, this stub drops the listener, so onPlaying, onPaused and the other
         * playback events never fire.
         */
        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            check();
        }

        /**
         * Unlike the library, this stub ignores the style, and the fullscreen-button setting
         * below: it draws no controls.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
            check();
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            check();
        }

        @Override
        public int getDurationMillis() {
            check();
            return 0;
        }
    }
}
