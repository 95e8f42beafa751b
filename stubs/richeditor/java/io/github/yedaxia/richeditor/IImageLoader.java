// Stand-in for richeditor (io.github.yedaxia.richeditor, not served by any reachable registry): loads
// an image the editor shows into its ImageView (the caller's image library does the loading).
package io.github.yedaxia.richeditor;

import android.net.Uri;
import android.widget.ImageView;

public interface IImageLoader {
    void loadIntoImageView(ImageView imageView, Uri uri);
}
