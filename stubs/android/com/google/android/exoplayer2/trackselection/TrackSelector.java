// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.trackselection.TrackSelector); it is not that library.
package com.google.android.exoplayer2.trackselection;

/** Chooses the tracks a player renders. */
public abstract class TrackSelector {
}
