// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (why initialising a player failed).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
