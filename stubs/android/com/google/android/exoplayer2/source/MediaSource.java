// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.MediaSource); it is not that library.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

/** Media a player can prepare; it tells the listener its timeline and manifest. */
public interface MediaSource {
    void prepareSource(SourceInfoRefreshListener listener);

    interface SourceInfoRefreshListener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
    }
}
