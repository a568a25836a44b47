// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.trackselection.TrackSelectionArray); it is not that library.
package com.google.android.exoplayer2.trackselection;

/** The selected tracks, one entry per renderer. */
public final class TrackSelectionArray {
    public final int length;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        length = trackSelections.length;
    }
}
