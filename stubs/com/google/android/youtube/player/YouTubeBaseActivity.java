// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: keeps its player's state across recreation.
package com.google.android.youtube.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Saves the player's video, position and playing flag across recreation, and releases the player
 * on destroy.
 */
public class YouTubeBaseActivity extends Activity {
    static final String STATE = "YouTubeBaseActivity.player";
    Bundle restored;
    YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState == null ? null : savedInstanceState.getBundle(STATE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (playerView != null && playerView.player != null) {
            outState.putBundle(STATE, playerView.player.save());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null && playerView.player != null) {
            playerView.player.release();
        }
    }
}
