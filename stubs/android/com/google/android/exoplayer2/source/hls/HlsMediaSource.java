// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.source.hls.HlsMediaSource); it is not that library.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** An HLS stream. Nothing is downloaded: its manifest, as reported to the player, is the playlist Uri. */
public final class HlsMediaSource implements MediaSource {
    private final Uri uri;

    private HlsMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void prepareSource(SourceInfoRefreshListener listener) {
        listener.onSourceInfoRefreshed(this, new Timeline() {
        }, uri);
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            return this;
        }

        public HlsMediaSource createMediaSource(Uri playlistUri) {
            return new HlsMediaSource(playlistUri);
        }
    }
}
