/*
 * Hands the API key to the player view in onCreate. The player calls back asynchronously with
 * success or failure, and only a fresh player is told to load VIDEO_ID.
 */
package com.privavel.mytv;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

// Plays the video whose YouTube id comes in the "id" extra (router page 15), with YouTube's own controls.
public class YouTubePlayerFragmentActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Stays empty when the intent carries no extras, since getExtras then returns null and the
     * catch keeps this default.
     */
    String VIDEO_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        try {
            VIDEO_ID = getIntent().getExtras().getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        YouTubePlayerView playerView = findViewById(R.id.youtube_player_fragment_view);
        // The outcome arrives through this activity's two OnInitializedListener methods below.
        playerView.initialize(API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player already holds the video and its position.
        if (!wasRestored) {
            youTubePlayer.loadVideo(VIDEO_ID);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }
}
