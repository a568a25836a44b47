// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.TrackGroupArray); it is not that library.
package com.google.android.exoplayer2.source;

/** The track groups of a source. */
public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    private TrackGroupArray() {
    }
}
