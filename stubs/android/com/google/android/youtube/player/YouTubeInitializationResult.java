// Stand-in for YouTubeInitializationResult of the YouTube Android Player API; it is not that library.
package com.google.android.youtube.player;

/** Why a player could (not) be initialised. */
public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, DEVELOPER_KEY_INVALID, NETWORK_ERROR, INTERNAL_ERROR
}
