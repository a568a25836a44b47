// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.trackselection.TrackSelection); it is not that library.
package com.google.android.exoplayer2.trackselection;

/** A selection of tracks. */
public interface TrackSelection {
    /** Makes track selections. */
    interface Factory {
    }
}
