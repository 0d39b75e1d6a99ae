/*
 * Plays one video in a chromeless embedded YouTube player with custom controls: play/pause, a
 * percentage seek bar, 15-second back and forward jumps, a full-screen rotation toggle, a chat
 * launcher and a download button. onCreate reads the video id, resume position, title, description
 * and optional "h:m:s" start and stop times from the intent extras. Once the player initializes,
 * its state and playback listeners drive a Handler runnable that refreshes the time label and seek
 * bar every 100 ms and pauses playback when the stop time is reached. Orientation is stored in
 * preferences as "h" or "v" under CURRENT_ORIENTATION and copied to LAST_ORIENTATION, and the jump
 * to the start time happens only when both are "v". Downloading extracts stream URLs, offers one
 * button per qualifying format in a dialog, and enqueues the chosen stream with DownloadManager
 * while a worker thread reports progress.
 */
package com.privavel.mytv;

import Healper.ApplicationPreferences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import youtubeExtractor.VideoMeta;
import youtubeExtractor.YouTubeExtractor;
import youtubeExtractor.YtFile;

/**
 * Acts as the player's initialization listener and as the click listener for the play,
 * full-screen, back and forward buttons, which onClick tells apart by view id.
 */
public class CustomPlayerControlActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, View.OnClickListener {
    private static final String TAG = CustomPlayerControlActivity.class.getSimpleName();
    /**
     * Set to "" when the "video_id" extra is missing or is the literal text "null". If the intent
     * has no extras at all, the lookup throws, the exception is caught, and the field stays null,
     * so checks test for both null and "".
     */
    public String VIDEO_ID = null;
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    private YouTubePlayer mPlayer;
    private View mPlayButtonLayout;
    private TextView mPlayTimeTextView;
    private SeekBar mSeekBar;
    ImageButton btnFullScreen;
    ImageButton btnPlay;
    private TextView txt_user_name_video;
    ImageView img_chat, img_btn_backwd, img_btn_forwd, img_download_vdo;
    /**
     * Both start and stop times use "0" to mean no bound, and otherwise "h:m:s". They are parsed
     * by splitting on ':', so exactly three numeric parts are needed; for example "0:02:30" gives
     * 0 + 120000 + 30000 = 150000 ms.
     */
    String startVideoTime = "0";
    String stopVideoTime = "0";
    /**
     * The stop time converted to milliseconds in onCreate. It stays 0 when there is no stop time,
     * or when parsing fails, and 0 turns off the auto-pause in displayCurrentTime.
     */
    int stopVideoTimeInt = 0;
    /**
     * Resume position from the "time_back" extra. getInt yields 0 for an absent key, so 0 also
     * means start normally.
     */
    int setTimeMilisec = 0;
    String video_title = "";
    String video_desc = "";
    View seekbar_cover;
    FrameLayout fr_prg;
    String isOrientationChanged = "0";
    TextView txt_prg;
    /**
     * One percent of the video duration in milliseconds, recomputed on every formatTime call and
     * used to map positions onto the seek bar.
     */
    int per;
    ProgressDialog progressDialog;

    SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Treats seek bar progress as a percentage of the duration. For a 200000 ms video the
            // step is 2000 ms, so releasing the thumb at 25 seeks to 50000 ms. Integer division
            // drops any remainder below 100 ms.
            long duration_step = mPlayer.getDurationMillis() / 100;
            mPlayer.seekToMillis((int) duration_step * seekBar.getProgress());
        }
    };

    private Handler mHandler = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The orientation is read before setContentView because requestWindowFeature must run
            // before content is set, otherwise it throws.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape is the full-screen mode: the title bar is removed and the window
                // covers the status bar.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ApplicationPreferences.setValue("CURRENT_ORIENTATION", "h", this);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ApplicationPreferences.setValue("CURRENT_ORIENTATION", "v", this);
            }
            // A new opening, not a recreation after rotation, has no earlier orientation of its
            // own: the one an earlier video was left in must not block the seek to the start.
            if (savedInstanceState == null) {
                ApplicationPreferences.setValue("LAST_ORIENTATION", ApplicationPreferences.getValue("CURRENT_ORIENTATION", "v", this), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_custom_player);
        try {
            // FLAG_SECURE keeps the window out of screenshots and shows it blank on non-secure
            // displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            VIDEO_ID = getIntent().getExtras().getString("video_id");
            if (VIDEO_ID == null || VIDEO_ID.equals("null")) {
                VIDEO_ID = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            setTimeMilisec = getIntent().getExtras().getInt("time_back");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            video_title = getIntent().getExtras().getString("video_title", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            video_desc = getIntent().getExtras().getString("video_desc", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getString without a default returns null for an absent key, so both values are
            // normalized to the "0" sentinel below.
            startVideoTime = getIntent().getExtras().getString("start_time");
            stopVideoTime = getIntent().getExtras().getString("stop_time");
            if (startVideoTime == null) {
                startVideoTime = "0";
            }
            if (stopVideoTime == null) {
                stopVideoTime = "0";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            YouTubePlayerView playerView = findViewById(R.id.youtube_player_view);
            // Initialization reports back through onInitializationSuccess or
            // onInitializationFailure. Until then mPlayer is null, which is why every control
            // handler checks it first.
            playerView.initialize(API_KEY, this);
            // Returning false leaves each touch unconsumed, so the player view's own touch
            // handling still runs.
            playerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            mPlayButtonLayout = findViewById(R.id.video_control);

            btnPlay = findViewById(R.id.play_video);
            btnFullScreen = findViewById(R.id.full_screen);
            img_btn_backwd = findViewById(R.id.img_btn_backwd);
            img_btn_forwd = findViewById(R.id.img_btn_forwd);
            img_download_vdo = findViewById(R.id.img_download_vdo);
            fr_prg = findViewById(R.id.fr_prg);
            txt_prg = findViewById(R.id.txt_prg);
            img_download_vdo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A watch URL is built from the id so that ytURL's pattern check accepts
                        // it.
                        if (VIDEO_ID == null || VIDEO_ID.equalsIgnoreCase("")) {
                            Toast.makeText(CustomPlayerControlActivity.this, "Video id not", Toast.LENGTH_SHORT).show();
                        } else {
                            ytURL("https://www.youtube.com/watch?v=" + VIDEO_ID);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                WebView webView = findViewById(R.id.txt_video_desc);
                // The description is rendered as HTML, which lets markup in the extra show as
                // formatted text.
                webView.loadData(video_desc, "text/html", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TextView textView = findViewById(R.id.txt_video_title);
                textView.setText(video_title);
            } catch (Exception e) {
                e.printStackTrace();
            }
            seekbar_cover = findViewById(R.id.view);
            btnPlay.setOnClickListener(this);
            btnFullScreen.setOnClickListener(this);
            img_btn_backwd.setOnClickListener(this);
            img_btn_forwd.setOnClickListener(this);
            txt_user_name_video = findViewById(R.id.txt_user_name_video);
            mPlayTimeTextView = findViewById(R.id.play_time);
            mSeekBar = findViewById(R.id.video_seekbar);
            mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);
            img_chat = findViewById(R.id.img_chat_video);

            img_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chat SDK is configured again on every tap. The user's name, email and
                    // mobile are copied from preferences into the chat user, with "-" as last name
                    // and "91" as the phone country code, before the conversation screen opens.
                    FreshchatConfig freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
                    Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
                    FreshchatUser user = Freshchat.getInstance(getApplicationContext()).getUser();
                    user.setFirstName(ApplicationPreferences.getValue("user_name", "", CustomPlayerControlActivity.this))
                            .setLastName("-")
                            .setEmail(ApplicationPreferences.getValue("user_email", "", CustomPlayerControlActivity.this))
                            .setPhone("91", ApplicationPreferences.getValue("user_mobile", "", CustomPlayerControlActivity.this));
                    Freshchat.getInstance(getApplicationContext()).setUser(user);
                    Freshchat.showConversations(CustomPlayerControlActivity.this);
                }
            });
            txt_user_name_video.setText("Welcome, " + ApplicationPreferences.getValue("user_name", "", this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // When a stop time exists, the cover view is shown and made clickable; its empty
            // listener absorbs taps that would otherwise reach views beneath it. Full screen is
            // also disabled, so the bounded clip can only play in the current orientation.
            if (stopVideoTime != null) {
                if (!stopVideoTime.equals("0")) {
                    // For example "1:05:10" gives 3600000 + 300000 + 10000 = 3910000 ms. A value
                    // without three parts throws before the cover is shown, and the catch below
                    // leaves stopVideoTimeInt at 0.
                    int hours = Integer.parseInt(stopVideoTime.split(":")[0]) * 60 * 60 * 1000;
                    int minutes = Integer.parseInt(stopVideoTime.split(":")[1]) * 60 * 1000;
                    int seconds = Integer.parseInt(stopVideoTime.split(":")[2]) * 1000;
                    try {
                        seekbar_cover.setVisibility(View.VISIBLE);
                        seekbar_cover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    btnFullScreen.setEnabled(false);
                    stopVideoTimeInt = hours + minutes + seconds;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Handler binds to the main thread's looper, so the refresh runnable runs on the UI
        // thread and may touch views directly.
        mHandler = new Handler();

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        if (null == youTubePlayer) return;
        try {

        // mPlayer has to be set before displayCurrentTime, which returns at once while it is null.
        this.mPlayer = youTubePlayer;

        displayCurrentTime();

        // A restored player still holds its video, so cueing happens only on a fresh start.
        // cueVideo loads without playing, and playback is started later in onLoaded.
        if (!wasRestored) {
            youTubePlayer.cueVideo(VIDEO_ID);
        }
        // CHROMELESS removes the player's built-in controls, leaving the custom control layout
        // shown next as the only way to control playback.
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
            mPlayButtonLayout.setVisibility(View.VISIBLE);
            youTubePlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);
            youTubePlayer.setPlaybackEventListener(mPlaybackEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A back jump moves 15 s (−19000 + 4000), and only when the position is more than 16 s
            // (19000 − 3000) past the start time, so it lands at least 1 s after the start. For
            // example, with start "0:01:00" (60000 ms) and the position at 80000 ms, which is
            // above 76000, it seeks to 65000. With only a stop time set, neither branch matches
            // and the button does nothing.
            case R.id.img_btn_backwd:
                if (mPlayer != null) {
                    try {
                        if (!startVideoTime.equals("0")) {
                            int hours = Integer.parseInt(startVideoTime.split(":")[0]) * 60 * 60 * 1000;
                            int minutes = Integer.parseInt(startVideoTime.split(":")[1]) * 60 * 1000;
                            int seconds = Integer.parseInt(startVideoTime.split(":")[2]) * 1000;
                            if (mPlayer.getCurrentTimeMillis() > hours + minutes + seconds + 19000 - 3000) {
                                mPlayer.seekToMillis(mPlayer.getCurrentTimeMillis() - 19000 + 4000);
                                mPlayer.play();
                            }
                        } else if (startVideoTime.equals("0") && stopVideoTime.equals("0")) {

                            if (mPlayer.getCurrentTimeMillis() > 19000 - 3000) {
                                mPlayer.seekToMillis(mPlayer.getCurrentTimeMillis() - 19000 + 4000);
                                mPlayer.play();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // A forward jump moves 15 s, only when the stop time lies more than 18 s ahead, so it
            // lands at least 3 s before the stop. For example, with the stop at 150000 ms and the
            // position at 130000 ms, 150000 > 148000, so it seeks to 145000. Without bounds it
            // jumps while more than 16 s of the video remain. With only a start time set, neither
            // branch matches.
            case R.id.img_btn_forwd:
                if (mPlayer != null) {
                    try {
                        if (stopVideoTime != null && !stopVideoTime.equals("0")) {
                            int hours = Integer.parseInt(stopVideoTime.split(":")[0]) * 60 * 60 * 1000;
                            int minutes = Integer.parseInt(stopVideoTime.split(":")[1]) * 60 * 1000;
                            int seconds = Integer.parseInt(stopVideoTime.split(":")[2]) * 1000;
                            if (hours + minutes + seconds > mPlayer.getCurrentTimeMillis() + 18000 && mPlayer.getCurrentTimeMillis() < mPlayer.getDurationMillis()) {
                                mPlayer.seekToMillis(mPlayer.getCurrentTimeMillis() + 15000);
                                mPlayer.play();
                            }
                        } else if (startVideoTime.equals("0") && stopVideoTime.equals("0")) {
                            if (mPlayer.getDurationMillis() - 16000 > mPlayer.getCurrentTimeMillis()) {
                                mPlayer.seekToMillis(mPlayer.getCurrentTimeMillis() + 15000);
                                mPlayer.play();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.play_video:
                // Toggles playback from the player's own isPlaying state and swaps the icon to
                // show the next action.
                if (mPlayer != null && !mPlayer.isPlaying()) {
                    mPlayer.play();
                    btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                } else if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                    btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                }
                break;
            // Pauses and requests the opposite orientation. onPause then copies the old
            // orientation into LAST_ORIENTATION and onCreate records the new one, so
            // onVideoStarted does not jump back to the start time after a rotation.
            case R.id.full_screen:
                if (mPlayer != null) {
                    mPlayer.pause();
                    if (mPlayer.getCurrentTimeMillis() < mPlayer.getDurationMillis()) {
                        int time = mPlayer.getCurrentTimeMillis();
                    }
                    int orientation = getResources().getConfiguration().orientation;
                    switch (orientation) {
                        case Configuration.ORIENTATION_PORTRAIT:
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            break;
                        case Configuration.ORIENTATION_LANDSCAPE:
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Once the position reaches stopVideoTimeInt, playback is paused and the play and full-screen
     * buttons are disabled, so the clip cannot be resumed past its stop time. The label is
     * refreshed in either case.
     */
    private void displayCurrentTime() {
        if (null == mPlayer) return;
        try {
            if (stopVideoTimeInt != 0) {

                if (mPlayer.getCurrentTimeMillis() >= stopVideoTimeInt) {
                    mPlayer.pause();
                    btnPlay.setEnabled(false);
                    btnFullScreen.setEnabled(false);
                }
            }
            String formattedTime = formatTime(mPlayer.getCurrentTimeMillis());
            mPlayTimeTextView.setText(formattedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also moves the seek bar as a side effect. With a 200000 ms duration, per is 2000 and 50000
     * ms sets progress 25; positions not above per leave the bar unchanged. The text is built as
     * follows: 3725000 ms gives 3725 s, 62 min and 1 h, so "1:02:05". A zero hour prints as "00:",
     * so 65000 ms gives "00:01:05".
     */
    private String formatTime(int millis) {
        per = (mPlayer.getDurationMillis() / 100);
        if (millis > per) {
            int setper = millis / per;
            mSeekBar.setProgress(setper);
        }
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        String strHours = hours == 0 ? "00:" : hours + ":";
        return strHours + String.format("%02d:%02d", minutes % 60, seconds % 60);
    }

    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String videoId) {
            // With a resume position, the player seeks there and toggles play. The play call in
            // the next block then runs in every case, so a loaded video ends up playing with the
            // pause icon unless one of the calls throws.
            try {
                if (setTimeMilisec != 0) {
                    mPlayer.seekToMillis(setTimeMilisec);
                    if (mPlayer != null && !mPlayer.isPlaying()) {
                        mPlayer.play();
                        btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                    } else if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                        btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    }
                    displayCurrentTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mPlayer.play();
                btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdStarted() {
            // Shown whenever an ad starts, as a plain notice to the user.
            Toast.makeText(CustomPlayerControlActivity.this, "ads", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVideoStarted() {
            try {
                displayCurrentTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The jump to the start time happens only with a start time set and both stored
                // orientations "v". That holds on a fresh portrait launch, because onCreate copies
                // CURRENT into LAST, but not after any rotation.
                if (!startVideoTime.equals("0") && ApplicationPreferences.getValue("LAST_ORIENTATION", "v", CustomPlayerControlActivity.this).equals("v") && ApplicationPreferences.getValue("CURRENT_ORIENTATION", "v", CustomPlayerControlActivity.this).equals("v")) {
                    try {
                        // For example, start "0:00:45" seeks to 45000 ms. A malformed value
                        // throws, is caught, and playback continues from wherever it is.
                        int hours = Integer.parseInt(startVideoTime.split(":")[0]) * 60 * 60 * 1000;
                        int minutes = Integer.parseInt(startVideoTime.split(":")[1]) * 60 * 1000;
                        int seconds = Integer.parseInt(startVideoTime.split(":")[2]) * 1000;
                        isOrientationChanged = "1";
                        mPlayer.seekToMillis(hours + minutes + seconds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    };

    // Refreshes the play time every 100 ms while the video runs
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                displayCurrentTime();
                // The runnable reposts itself every 100 ms until onPaused, onStopped or onDestroy
                // removes it.
                mHandler.postDelayed(this, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            try {
                // Starting playback starts the 100 ms refresh loop, and the label is updated at
                // once rather than after the first delay.
                mHandler.postDelayed(runnable, 100);
                displayCurrentTime();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPaused() {
            // removeCallbacks drops every pending post of the runnable, which stops the loop until
            // the next onPlaying or onSeekTo.
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onStopped() {
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onBuffering(boolean isBuffering) {

        }

        @Override
        public void onSeekTo(int newPositionMillis) {
            // A seek posts the runnable again, so the label and bar catch up with the new
            // position.
            mHandler.postDelayed(runnable, 100);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Copying CURRENT into LAST here means that, after a rotation recreates the activity, LAST
        // holds the orientation from before the rotation. onVideoStarted uses this to skip the
        // start-time jump.
        ApplicationPreferences.setValue("LAST_ORIENTATION", ApplicationPreferences.getValue("CURRENT_ORIENTATION", "v", CustomPlayerControlActivity.this), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh loop so the runnable no longer reaches a destroyed activity's player
        // and views.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Only short links and watch URLs are accepted. The loading dialog shown here stays up until
     * onExtractionComplete dismisses it.
     */
    private void ytURL(String ytUrl) {

        if (ytUrl != null) {
            if (ytUrl.contains("://youtu.be/") || ytUrl.contains("youtube.com/watch?v=")) {
                progressDialog = new ProgressDialog(CustomPlayerControlActivity.this);
                progressDialog.setMessage("Its loading....");
                progressDialog.show();
                getYoutubeDownloadUrl(ytUrl);

            } else {
                Toast.makeText(this, "err", Toast.LENGTH_LONG).show();
            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getYoutubeDownloadUrl(String youtubeLink) {
        // The anonymous extractor subclass holds a reference to this activity, which is the leak
        // warning the annotation silences. Its results arrive in onExtractionComplete.
        new YouTubeExtractor(this) {


            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, final VideoMeta vMeta) {
                try {
                    final Dialog dialog_status = new Dialog(CustomPlayerControlActivity.this);
                    dialog_status.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_status.setCancelable(true);
                    Window window = dialog_status.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog_status.setContentView(R.layout.dialog_cust);
                    LinearLayout response_lin = dialog_status.findViewById(R.id.response_lin);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            response_lin.setElevation(12);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    WindowManager wm = (WindowManager) CustomPlayerControlActivity.this.getSystemService(WINDOW_SERVICE);
//noinspection ConstantConditions
                    Display display = wm.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    int width = metrics.widthPixels;
                    // The format list is laid out as wide as the screen minus the _20sdp
                    // dimension, with height wrapping its buttons.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width - (int) getResources().getDimension(R.dimen._20sdp), ViewGroup.LayoutParams.WRAP_CONTENT);
                    response_lin.setLayoutParams(lp);
                    // The loading dialog is dismissed before the null check, so it closes even
                    // when extraction produced nothing. In that case the method returns without
                    // showing the format dialog.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (ytFiles == null) {
                        return;
                    }

                    for (int i = 0, itag; i < ytFiles.size(); i++) {
                        itag = ytFiles.keyAt(i);
                        final YtFile ytFile = ytFiles.get(itag);


                        // Keeps formats with height −1, which are labeled as audio, and video of
                        // at least 360p. Labels read like "720p dash" or "Audio 128 kbit/s".
                        if (ytFile.getFormat().getHeight() == -1 || ytFile.getFormat().getHeight() >= 360) {
                            final String videoTitle = vMeta.getTitle();
                            int height = ytFile.getFormat().getHeight();
                            String videoQuality = height == -1 ? "Audio " + ytFile.getFormat().getAudioBitrate() + " kbit/s" : height + "p";
                            String button_name = videoQuality + (ytFile.getFormat().isDashContainer() ? " dash" : "");
                            final Button btnView = new Button(CustomPlayerControlActivity.this);
                            btnView.setBackgroundColor(CustomPlayerControlActivity.this.getResources().getColor(R.color.colorPrimary));
                            btnView.setTextColor(CustomPlayerControlActivity.this.getResources().getColor(R.color.white));
                            btnView.setText(button_name);

                            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            buttonLayoutParams.setMargins(30, 7, 30, 7);
                            btnView.setLayoutParams(buttonLayoutParams);
                            btnView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    String filename;
                                    // The title is cut to its first 55 characters before the
                                    // format's extension is added. Characters not allowed in file
                                    // names are then stripped, so the title "A/B: Test" with "mp4"
                                    // becomes "AB Test.mp4".
                                    if (videoTitle.length() > 55) {
                                        filename = videoTitle.substring(0, 55) + "." + ytFile.getFormat().getExt();
                                    } else {
                                        filename = videoTitle + "." + ytFile.getFormat().getExt();
                                    }
                                    filename = filename.replaceAll("[\\\\><\"|*?%:#/]", "");
                                    // The dialog is closed only after the download has been handed
                                    // to downloadFromUrl.
                                    downloadFromUrl(ytFile.getUrl(), videoTitle, filename);
                                    try {
                                        dialog_status.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            response_lin.addView(btnView);
                        }

                    }
                    dialog_status.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.extract(youtubeLink, true, false);
    }

    /**
     * Enqueues the stream with the system DownloadManager, which shows a notification and lets the
     * media scanner index the file. A worker thread then mirrors the download's progress into the
     * on-screen bar.
     */
    private void downloadFromUrl(final String youtubeDownloadUrl, String videoTitle, String filename) {
        Uri downloadUri = Uri.parse(youtubeDownloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setTitle(videoTitle);

        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        try {
            new DatabaseHelper(this, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is saved in the app's external files directory, under the directory type named
        // by DatabaseHelper.DB_PATH.
        request.setDestinationInExternalFilesDir(this, DatabaseHelper.DB_PATH, filename);
        final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the only link between this request and the polling thread's queries.
        final long downloadId = manager.enqueue(request);
        final ProgressBar mProgressBar = findViewById(R.id.progressBar1);
        // The progress frame replaces the download button until progress reaches 100.
        fr_prg.setVisibility(View.VISIBLE);
        img_download_vdo.setVisibility(View.GONE);
//to get the status of downloading
        new Thread(new Runnable() {

            @Override
            public void run() {
                boolean downloading = true;

                // Polls DownloadManager in a tight loop with no delay until the status is
                // successful or failed, or the download is removed (its row is gone).
                while (downloading) {

                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);
                    final Cursor cursor = manager.query(q);
                    // An empty cursor means the download no longer exists, so polling ends.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        break;
                    }
                    final int bytes_downloaded = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    final int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        downloading = false;
                    }

                    // For example, 2500000 of 10000000 bytes gives 25.0. While the total is still
                    // unknown, DownloadManager reports −1, which gives a negative value that the >
                    // 0 check keeps off the label.
                    final double dl_progress = (bytes_downloaded * 100d) / bytes_total;

                    // The loop runs on a worker thread, so view updates are posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            mProgressBar.setProgress((int) dl_progress);
                            if ((int) dl_progress > 0) {
                                txt_prg.setText((int) dl_progress + "%");
                            }
                            // This is the only place the progress frame is hidden and the download
                            // button shown again.
                            if (mProgressBar.getProgress() == 100) {
                                txt_prg.setText(100+"%");
                                fr_prg.setVisibility(View.GONE);
                                img_download_vdo.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Each pass opens a new cursor, and closing it here releases that cursor
                    // before the next query.
                    cursor.close();

                }

            }
        }).start();
    }
}
