// Stand-in for dkplayer (com.dueeeke.videoplayer, not served by any reachable registry): a part of a
// video controller's UI (prepare, complete, error, title, control bar …) that follows the player.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {
    /** Called when the component joins a controller that has a player (or when the player arrives). */
    void attach(ControlWrapper controlWrapper);

    /** The component's view; null when it has none. */
    View getView();

    /** The controller's controls were shown or hidden; {@code anim} may be null. */
    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** A VideoView.STATE_* value. */
    void onPlayStateChanged(int playState);

    /** A VideoView.PLAYER_* value. */
    void onPlayerStateChanged(int playerState);

    /** Called about once a second while playing; in ms. */
    void setProgress(int duration, int position);
}
