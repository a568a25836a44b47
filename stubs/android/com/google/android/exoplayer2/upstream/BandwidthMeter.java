// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.BandwidthMeter); it is not that library.
package com.google.android.exoplayer2.upstream;

/** Estimates the available bandwidth. */
public interface BandwidthMeter {
}
