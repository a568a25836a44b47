// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.DefaultBandwidthMeter); it is not that library.
package com.google.android.exoplayer2.upstream;

/** The default bandwidth meter. */
public final class DefaultBandwidthMeter implements BandwidthMeter {
}
