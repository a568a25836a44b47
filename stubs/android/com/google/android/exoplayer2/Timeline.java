// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.Timeline); it is not that library.
package com.google.android.exoplayer2;

/** The structure of the media being played. */
public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
    };
}
