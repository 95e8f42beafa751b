// Stand-in for FFmpegMediaMetadataRetriever (wseemann.media; its work is native FFmpeg code, which
// cannot run here): a plain stand-in that hands on to android.media.MediaMetadataRetriever, so it
// answers what that can read (null where nothing can be read). A source that cannot be opened is
// reported as IllegalArgumentException, as callers expect.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_ALBUM = "album";
    public static final String METADATA_KEY_ARTIST = "artist";

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) throws IllegalArgumentException {
        try {
            if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String extractMetadata(String key) {
        int androidKey;
        if (METADATA_KEY_ALBUM.equals(key)) {
            androidKey = MediaMetadataRetriever.METADATA_KEY_ALBUM;
        } else if (METADATA_KEY_ARTIST.equals(key)) {
            androidKey = MediaMetadataRetriever.METADATA_KEY_ARTIST;
        } else {
            return null;
        }
        try {
            return retriever.extractMetadata(androidKey);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The frame near {@code timeUs} (microseconds); {@code option} has MediaMetadataRetriever's values. */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        try {
            return retriever.getFrameAtTime(timeUs, option);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
