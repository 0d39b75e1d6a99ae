/*
 * Full-screen YouTube playback screen with its own controls, started with a video id and a start
 * time in milliseconds as intent extras. Once the player initializes it cues the video, and when
 * loading finishes it seeks to that start time and plays. Play/pause, 15-second skip buttons and a
 * percent-based seek bar drive the player. While playing, a runnable reposted on a Handler
 * refreshes the time label and seek bar and records the last position. Pressing back sends that
 * position and the video id to CustomPlayerControlActivity as "time_back" and "video_id".
 */
package com.privavel.mytv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class FullCustomPlayerControlActivity extends YouTubeBaseActivity  implements YouTubePlayer.OnInitializedListener,
        View.OnClickListener{
    /**
     * Null until onInitializationSuccess runs, which is why every control handler checks it first.
     */
    private YouTubePlayer mPlayer;
    public String VIDEO_ID = "IRsbRBu30T0";
    public static final String API_KEY = "YOUR_API_KEY";
    private View mPlayButtonLayout;
    private TextView mPlayTimeTextView;
    private SeekBar mSeekBar;
    private Handler mHandler = null;
    private static final String TAG = "FullCustomPlayerControlActivity";
    /**
     * Zero turns off the auto-pause check in displayCurrentTime; any other value pauses playback
     * once the position reaches it.
     */
    int stopVideoTime = 0;
    ImageButton btnPlay;
    int setTimeMilisec = 0;
    /**
     * Last position seen by displayCurrentTime, handed back to the previous screen on back press.
     */
    int timeLast = 0;
    /**
     * Set in onLoaded; onBackPressed compares against it to tell whether the video was played to
     * its end.
     */
    int timeLastDuration = 0;
    int per;

    ImageView img_btn_forward,img_btn_backward;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_custom_player_full);

        try {
            // If there are no extras the call below throws, the catch swallows it, and VIDEO_ID
            // keeps its field default; a missing key or the text "null" gives an empty id instead.
            Bundle extras = getIntent().getExtras();
            VIDEO_ID = extras.getString("video_id");
            if(VIDEO_ID == null || VIDEO_ID.equals("null")){
                VIDEO_ID = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Bundle extras = getIntent().getExtras();
            // A missing "time" key yields 0, so playback then starts at the beginning; this sits
            // in its own try so a failure here does not undo the id read above.
            setTimeMilisec = extras.getInt("time");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initializing video player with developer key
        try {
            YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view1);
            youTubePlayerView.initialize(API_KEY, this);
            mPlayButtonLayout = findViewById(R.id.video_control1);
            View btnFullScreen = findViewById(R.id.full_screen1);

            btnFullScreen.setOnClickListener(this);
            btnPlay = findViewById(R.id.play_video1);
            btnPlay.setOnClickListener(this);
            img_btn_forward = findViewById(R.id.img_btn_forward);
            img_btn_forward.setOnClickListener(this);

            img_btn_backward = findViewById(R.id.img_btn_backward);
            img_btn_backward.setOnClickListener(this);

            mPlayTimeTextView = findViewById(R.id.play_time1);
            mSeekBar = findViewById(R.id.video_seekbar1);
            mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);
            mHandler = new Handler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Cues only for a fresh player; a restored player already holds its video. Cueing loads
        // without playing, and onLoaded then seeks and starts playback.
        if (null == player) return;
        try {
            mPlayer = player;
            displayCurrentTime();
            if (!wasRestored) {
                //Start buffering
                player.cueVideo(VIDEO_ID);
            }
            // CHROMELESS removes YouTube's own controls, so the custom control layout is made
            // visible in their place.
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
            mPlayButtonLayout.setVisibility(View.VISIBLE);
            player.setPlayerStateChangeListener(mPlayerStateChangeListener);
            player.setPlaybackEventListener(mPlaybackEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.full_screen1:
                if(mPlayer!=null) {
                    mPlayer.setFullscreen(true);
                    if (mPlayer != null) {
                        mPlayer.play();
                    }
                }
                break;

            case R.id.img_btn_backward:
                if(mPlayer!=null) {
                    // Moves 15000 ms back from the current position and resumes playing even if
                    // the player was paused.
                    mPlayer.seekToMillis(mPlayer.getCurrentTimeMillis() - 15000);
                    mPlayer.play();
                }
                break;

            case R.id.img_btn_forward:

                if(mPlayer!=null) {
                    mPlayer.seekToMillis(mPlayer.getCurrentTimeMillis() + 15000);
                    mPlayer.play();
                }
                break;


            case R.id.play_video1:

                // Toggles playback and swaps the button icon to show the action the next tap will
                // take.
                if(mPlayer!=null && !mPlayer.isPlaying()) {
                    mPlayer.play();
                    btnPlay.setImageDrawable( getResources().getDrawable(R.drawable.ic_pause));
                }
                else if(mPlayer!=null && mPlayer.isPlaying())
                {
                    mPlayer.pause();
                    btnPlay.setImageDrawable( getResources().getDrawable(R.drawable.ic_play));
                }
                break;
        }
    }

    YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onPaused() {
            // Stops the 100 ms refresh loop so it does not keep running while nothing changes.
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onPlaying() {
            try {
                // Starts the refresh loop; the immediate displayCurrentTime call updates the label
                // without waiting for the first tick.
                mHandler.postDelayed(runnable, 100);
                displayCurrentTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
            mHandler.postDelayed(runnable, 100);
        }

        @Override
        public void onStopped() {
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onBuffering(boolean isBuffering) {
        }
    };

    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }

        @Override
        public void onLoaded(String videoId) {
            try {
                // Applies the start time from the intent only after loading, then stores the
                // duration that onBackPressed uses to spot a finished video.
                mPlayer.seekToMillis(setTimeMilisec);
                mPlayer.play();
                timeLastDuration = mPlayer.getDurationMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onVideoStarted() {
            try {
                displayCurrentTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (null == mPlayer)
                return;
            // Progress is in percent of the video duration
            long step = mPlayer.getDurationMillis() / 100;
            // The cast binds to step before the multiply. Example: a 300000 ms video gives step
            // 3000, so progress 40 seeks to 120000 ms.
            mPlayer.seekToMillis((int) step * seekBar.getProgress());
        }
    };


    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                displayCurrentTime();
                // This re-posts itself every 100 ms to keep the time label and seek bar current.
                // The loop ends only when onPaused, onStopped or onDestroy removes the callback.
                mHandler.postDelayed(this, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void displayCurrentTime() {
        if (null == mPlayer) return;
        try {
            // Reads the current position, formats it, and stores it in timeLast; formatTime also
            // moves the seek bar as a side effect.
            if (stopVideoTime != 0 && mPlayer.getCurrentTimeMillis() >= stopVideoTime) {
                mPlayer.pause();
            }
            String formattedTime = formatTime(mPlayer.getCurrentTimeMillis());
            mPlayTimeTextView.setText(formattedTime);
            timeLast = mPlayer.getCurrentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a position to "H:MM:SS", with "00:" as the hour part when under an hour, and sets
     * the seek bar to the percent played. Example: duration 200000 gives per 2000, so millis 50000
     * sets progress 25; 3725000 ms gives 3725 s, 62 min, 1 h and returns "1:02:05", while 65000
     * returns "00:01:05".
     */
    private String formatTime(int millis) {
        String output = "";
        per = mPlayer.getDurationMillis() / 100;
        // At or below one percent of the duration the seek bar is left where it is.
        if (millis > per) {
            int seekProgress = millis / per;
            mSeekBar.setProgress(seekProgress);
        }
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        output += (hours == 0) ? "00:" : hours + ":";
        output += String.format("%02d:%02d", minutes % 60, seconds % 60);
        return output;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback ends the self-reposting runnable so it stops touching views after
        // the activity is gone.
        if (mHandler != null) mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // A position at or past the stored duration means the video finished, so the previous
        // screen is told to restart from 0.
        if(timeLast >= timeLastDuration)
            timeLast = 0;

        Intent i = new Intent(FullCustomPlayerControlActivity.this, CustomPlayerControlActivity.class);
        i.putExtra("time_back", timeLast);
        i.putExtra("video_id", VIDEO_ID);
        startActivity(i);
        finish();
    }
}
