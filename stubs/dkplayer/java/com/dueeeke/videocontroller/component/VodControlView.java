// Stand-in for dkplayer's controller module (com.dueeeke.videocontroller, not served by any reachable
// registry): the bottom control bar of a video on demand, shown with the controls while a video is
// playing or paused: play/pause, position, seek bar (usable once the duration is known), duration and
// full screen.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

public class VodControlView extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;
    private final LinearLayout bar;
    private final ImageView play;
    private final TextView current;
    private final SeekBar seekBar;
    private final TextView total;
    private final TextView fullScreen;
    private int playState = VideoView.STATE_IDLE;

    public VodControlView(Context context) {
        this(context, null);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);
        bar.setPadding(padding, padding, padding, padding);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        play.setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        });
        bar.addView(play);
        current = time(context);
        bar.addView(current);
        seekBar = new SeekBar(context);
        seekBar.setEnabled(false);
        // This stub seeks on every move of the thumb made by the user. dkplayer's control view
        // only updates the time text while dragging and seeks once, in onStopTrackingTouch.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && controlWrapper != null) {
                    controlWrapper.seekTo(progress);
                    current.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        total = time(context);
        bar.addView(total);
        fullScreen = time(context);
        fullScreen.setText("全屏");
        fullScreen.setPadding(padding, 0, 0, 0);
        fullScreen.setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.toggleFullScreen();
            }
        });
        bar.addView(fullScreen);
    }

    private static TextView time(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setText(format(0));
        return text;
    }

    private static String format(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        bar.setVisibility(isVisible && isActive() ? VISIBLE : GONE);
    }

    private boolean isActive() {
        return playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED
                || playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_BUFFERED;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        this.playState = playState;
        play.setImageResource(playState == VideoView.STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        if (!isActive()) {
            bar.setVisibility(GONE);
        } else if (controlWrapper != null && controlWrapper.isShowing()) {
            bar.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreen.setText(playerState == VideoView.PLAYER_FULL_SCREEN ? "退出全屏" : "全屏");
    }

    @Override
    public void setProgress(int duration, int position) {
        seekBar.setEnabled(duration > 0);
        if (duration > 0) {
            // The bar's max here is the duration in ms, so its progress is a position in ms.
            // dkplayer keeps the bar's own max and scales the position to it.
            seekBar.setMax(duration);
            seekBar.setProgress(position);
        }
        current.setText(format(position));
        total.setText(format(duration));
    }
}
