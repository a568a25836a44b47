// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.ExoPlaybackException); it is not that library.
package com.google.android.exoplayer2;

/** A playback failure. The stand-in player never fails. */
public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
