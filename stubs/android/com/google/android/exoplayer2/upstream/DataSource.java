// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.upstream.DataSource); it is not that library.
package com.google.android.exoplayer2.upstream;

/** A source of media data. */
public interface DataSource {
    /** Makes data sources. */
    interface Factory {
    }
}
