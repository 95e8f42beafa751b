// Stand-in for dkplayer (com.dueeeke.videoplayer, not served by any reachable registry): what a video
// controller may do with the player (VideoView implements it).
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    void start();

    void pause();

    /** In ms; 0 while unknown. */
    long getDuration();

    /** In ms. */
    long getCurrentPosition();

    void seekTo(long position);

    boolean isPlaying();

    /** Plays again from the start ({@code resetPosition}) or from where it stopped. */
    void replay(boolean resetPosition);

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    /** {width, height} in px; 0 while unknown. */
    int[] getVideoSize();
}
