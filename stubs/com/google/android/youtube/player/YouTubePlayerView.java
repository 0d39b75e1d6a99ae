// Stand-in for the YouTube Android Player API's YouTubePlayerView: a view whose player keeps the cued video, its
// position and playing state, advances time while playing and calls the listeners as the real one does.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    /** Every video lasts ten minutes here. */
    public static final int DURATION_MILLIS = 10 * 60 * 1000;
    final Handler main = new Handler(Looper.getMainLooper());
    Player player;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        player = new Player();
        Bundle saved = null;
        if (getContext() instanceof YouTubeBaseActivity) {
            ((YouTubeBaseActivity) getContext()).playerView = this;
            saved = ((YouTubeBaseActivity) getContext()).restored;
        }
        final Bundle state = saved != null && saved.getString("video") != null ? saved : null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (state != null) {
                    player.video = state.getString("video");
                    player.position = state.getInt("position");
                    player.started = true;
                }
                listener.onInitializationSuccess(YouTubePlayerView.this, player, state != null);
                if (state != null && state.getBoolean("playing")) {
                    player.play();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (player != null && player.video != null) {
            canvas.drawText("YouTube " + player.video, 24, getHeight() / 2f, paint);
        }
    }

    class Player implements YouTubePlayer {
        String video;
        int position;
        boolean playing;
        boolean started;
        long since;
        PlayerStyle style = PlayerStyle.DEFAULT;
        PlayerStateChangeListener stateListener;
        PlaybackEventListener playbackListener;
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                position = DURATION_MILLIS;
                playing = false;
                if (playbackListener != null) playbackListener.onStopped();
                if (stateListener != null) stateListener.onVideoEnded();
            }
        };

        @Override
        public void cueVideo(String videoId) {
            load(videoId, false);
        }

        @Override
        public void loadVideo(String videoId) {
            load(videoId, true);
        }

        private void load(final String videoId, final boolean autoplay) {
            release();
            video = videoId;
            position = 0;
            started = false;
            invalidate();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) stateListener.onLoading();
                    if (stateListener != null) stateListener.onLoaded(videoId);
                    if (autoplay) play();
                }
            });
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void seekToMillis(final int millis) {
            position = Math.max(0, Math.min(millis, DURATION_MILLIS));
            since = SystemClock.uptimeMillis();
            if (playing) {
                main.removeCallbacks(end);
                main.postDelayed(end, DURATION_MILLIS - position);
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) playbackListener.onSeekTo(millis);
                }
            });
        }

        @Override
        public void play() {
            if (video == null || playing) return;
            if (position >= DURATION_MILLIS) position = 0;
            playing = true;
            since = SystemClock.uptimeMillis();
            main.postDelayed(end, DURATION_MILLIS - position);
            final boolean first = !started;
            started = true;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) playbackListener.onPlaying();
                    if (first && stateListener != null) stateListener.onVideoStarted();
                }
            });
        }

        @Override
        public void pause() {
            if (!playing) return;
            position = getCurrentTimeMillis();
            playing = false;
            main.removeCallbacks(end);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) playbackListener.onPaused();
                }
            });
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            return playing ? (int) Math.min(DURATION_MILLIS, position + SystemClock.uptimeMillis() - since) : position;
        }

        @Override
        public int getDurationMillis() {
            return video == null ? 0 : DURATION_MILLIS;
        }

        /** As the real player does by default, full screen turns the activity to landscape. */
        @Override
        public void setFullscreen(boolean fullscreen) {
            ((Activity) getContext()).setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        Bundle save() {
            Bundle state = new Bundle();
            state.putString("video", video);
            state.putInt("position", getCurrentTimeMillis());
            state.putBoolean("playing", playing);
            return state;
        }

        void release() {
            if (playing) position = getCurrentTimeMillis();
            playing = false;
            main.removeCallbacks(end);
        }
    }
}
