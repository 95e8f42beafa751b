package com.lanvero.bfqsh.widget.record;

import android.media.MediaMetadataRetriever;

/**
 * Facts about recorded audio files.
 */
public class AudioPlaybackManager {

    /**
     * Length of the audio file in milliseconds, or 0 when it cannot be read (no file, empty
     * recording).
     */
    public static int getDuration(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
