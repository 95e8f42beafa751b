/*
 * Wraps a MediaPlayer that plays one clip at a time. startPlay builds a fresh player, prepares it
 * asynchronously and starts it once prepared. Completion, errors and a repeated startPlay all end
 * in stopPlay, which releases the player and clears the playing flag. Both paths share mPlayer and
 * mIsPlaying. The listener hears of a start only after preparation has been queued, and of a stop
 * only if a start was reported.
 */
package com.lanvero.bfqsh.widget;

import android.media.MediaPlayer;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays a recorded voice clip (file path or URL) with MediaPlayer; a second start while playing
 * stops it. OnPlayListener hears when playing starts and stops.
 */
public class RecordButtonUtil {

    private String mAudioPath;
    private MediaPlayer mPlayer;
    private boolean mIsPlaying;
    private OnPlayListener listener;

    public void setAudioPath(String path) {
        this.mAudioPath = path;
    }

    /**
     * Sets the clip and shows its length in seconds, e.g. 4".
     */
    public void setAudioPath(String path, TextView secondView, int seconds) {
        this.mAudioPath = path;
        if (secondView != null) {
            secondView.setText(seconds + "\"");
        }
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void startPlay() {
        startPlay(mAudioPath, null);
    }

    /**
     * Plays the clip at audioPath; when secondView is given it shows the clip's length once known.
     */
    public void startPlay(String audioPath, final TextView secondView) {
        // The same call acts as a toggle: while a clip is playing it only stops, even if audioPath
        // names a different clip.
        if (mIsPlaying) {
            stopPlay();
            return;
        }
        if (audioPath == null || audioPath.isEmpty()) {
            return;
        }
        mAudioPath = audioPath;
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(audioPath);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // getDuration is in milliseconds and integer division drops the remainder, so
                    // 4700 shows 4".
                    if (secondView != null && mp.getDuration() > 0) {
                        secondView.setText(mp.getDuration() / 1000 + "\"");
                    }
                    mp.start();
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlay();
                    // Returning true marks the error as handled, so MediaPlayer does not follow it
                    // with onCompletion.
                    return true;
                }
            });
            mPlayer.prepareAsync();
            // The flag is set as soon as preparation is queued, before any sound plays, so a
            // second startPlay during preparation also stops.
            mIsPlaying = true;
            if (listener != null) {
                listener.starPlay();
            }
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            try {
                // stop throws IllegalStateException when the player is not yet prepared or
                // started, for example while still preparing; release still follows.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mPlayer.release();
            mPlayer = null;
        }
        if (mIsPlaying) {
            mIsPlaying = false;
            if (listener != null) {
                listener.stopPlay();
            }
        }
    }

    public interface OnPlayListener {
        void stopPlay();

        void starPlay();
    }
}
