// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.SimpleExoPlayer); it is not that library.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Decodes nothing: prepare goes through STATE_BUFFERING to STATE_READY, reporting the source's
 * timeline and manifest on the way; it plays while ready and play-when-ready. stop goes back to
 * STATE_IDLE; after release nothing more is reported.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private boolean released;
    private int state = STATE_IDLE;
    /** Bumped by every prepare, stop and release, so a preparation that was overtaken reports nothing. */
    private int generation;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        final int prepared = ++generation;
        setState(STATE_BUFFERING);
        mediaSource.prepareSource((source, timeline, manifest) -> handler.post(() -> {
            if (prepared == generation && !released) {
                for (EventListener listener : listeners) {
                    listener.onTimelineChanged(timeline, manifest, TIMELINE_CHANGE_REASON_PREPARED);
                }
                setState(STATE_READY);
            }
        }));
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            report();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void stop() {
        generation++;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        generation++;
        released = true;
        listeners.clear();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            report();
        }
    }

    private void report() {
        final boolean reportedPlayWhenReady = playWhenReady;
        final int reportedState = state;
        handler.post(() -> {
            if (!released) {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(reportedPlayWhenReady, reportedState);
                }
            }
        });
    }
}
