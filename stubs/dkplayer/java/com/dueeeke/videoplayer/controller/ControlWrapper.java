// Stand-in for dkplayer (com.dueeeke.videoplayer, not served by any reachable registry): what a control
// component may do: the player's controls and the controller's show/hide.
package com.dueeeke.videoplayer.controller;

public class ControlWrapper implements MediaPlayerControl {
    private final MediaPlayerControl player;
    private final BaseVideoController controller;

    public ControlWrapper(MediaPlayerControl player, BaseVideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void replay(boolean resetPosition) {
        player.replay(resetPosition);
    }

    @Override
    public void startFullScreen() {
        player.startFullScreen();
    }

    @Override
    public void stopFullScreen() {
        player.stopFullScreen();
    }

    @Override
    public boolean isFullScreen() {
        return player.isFullScreen();
    }

    @Override
    public int[] getVideoSize() {
        return player.getVideoSize();
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * dkplayer's toggleFullScreen takes an Activity and also sets its requested orientation to
     * landscape or portrait. This one only switches the player's mode.
     */
    public void toggleFullScreen() {
        if (isFullScreen()) {
            stopFullScreen();
        } else {
            startFullScreen();
        }
    }

    public boolean isShowing() {
        return controller.isShowing();
    }

    public void show() {
        controller.show();
    }

    public void hide() {
        controller.hide();
    }

    public void toggleShowState() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }
}
