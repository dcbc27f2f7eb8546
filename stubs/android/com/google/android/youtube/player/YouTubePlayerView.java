// Stand-in for the YouTube Android Player API's view (not served by any registry here). No video
// is fetched or drawn: the view is a black frame, and its player plays a video of DURATION_MILLIS
// on the main looper's clock, keeping the state (video, playing, position) and calling the
// listeners as a player would: a loaded video starts on the next turn of the main looper.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public static final int DURATION_MILLIS = 60_000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The developer key is ignored and initialization always succeeds with wasRestored
                // false, whereas the real view can report failures such as DEVELOPER_KEY_INVALID
                // or SERVICE_MISSING.
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private YouTubePlayer.PlayerStateChangeListener stateListener;
        private YouTubePlayer.PlaybackEventListener playbackListener;
        private String videoId;
        private boolean playing;
        private int position;
        private long startedAt;

        private final Runnable end = new Runnable() {
            @Override
            public void run() {
                position = DURATION_MILLIS;
                playing = false;
                if (playbackListener != null) playbackListener.onStopped();
                if (stateListener != null) stateListener.onVideoEnded();
            }
        };

        @Override
        public void loadVideo(String videoId) {
            loadVideo(videoId, 0);
        }

        private final Runnable start = new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onLoading();
                    stateListener.onLoaded(videoId);
                    stateListener.onVideoStarted();
                }
                play();
            }
        };

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            handler.removeCallbacks(end);
            handler.removeCallbacks(start);
            this.videoId = videoId;
            playing = false;
            position = Math.max(0, Math.min(timeMillis, DURATION_MILLIS));
            handler.post(start);
        }

        /**
         * Empty body: the style is ignored here, while the real player changes which controls it
         * shows.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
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
        public int getCurrentTimeMillis() {
            if (!playing) return position;
            return (int) Math.min(DURATION_MILLIS, position + SystemClock.uptimeMillis() - startedAt);
        }

        @Override
        public int getDurationMillis() {
            return videoId == null ? 0 : DURATION_MILLIS;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void play() {
            if (videoId == null || playing) return;
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(end, DURATION_MILLIS - position);
            if (playbackListener != null) playbackListener.onPlaying();
        }

        @Override
        public void pause() {
            if (!playing) return;
            position = getCurrentTimeMillis();
            playing = false;
            handler.removeCallbacks(end);
            if (playbackListener != null) playbackListener.onPaused();
        }

        @Override
        public void seekToMillis(int millis) {
            position = Math.max(0, Math.min(millis, DURATION_MILLIS));
            if (playing) {
                startedAt = SystemClock.uptimeMillis();
                handler.removeCallbacks(end);
                handler.postDelayed(end, DURATION_MILLIS - position);
            }
            if (playbackListener != null) playbackListener.onSeekTo(position);
        }

        @Override
        public void release() {
            handler.removeCallbacks(end);
            handler.removeCallbacks(start);
            playing = false;
            stateListener = null;
            playbackListener = null;
        }
    }
}
