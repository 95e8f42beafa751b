// Stand-in for Matisse (com.zhihu.matisse, not served by any reachable registry): the settings of one
// picker request; forResult() opens the picker (ui.MatisseActivity) with them.
package com.zhihu.matisse;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec spec = new SelectionSpec();

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec.mimeTypes = mimeTypes;
    }

    /** Picked items show their pick order instead of a tick. */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value for the picker. */
    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    /** Thumbnail size as a share of a grid cell. */
    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        SelectionSpec.current = spec;
        Intent intent = new Intent(matisse.activity, MatisseActivity.class);
        if (matisse.fragment != null) {
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else {
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The settings the open picker uses. */
    public static final class SelectionSpec {
        static SelectionSpec current = new SelectionSpec();

        public Set<MimeType> mimeTypes = MimeType.allOf();
        public boolean countable;
        public int maxSelectable = 1;
        public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        public float thumbnailScale = 0.5f;
        public ImageEngine imageEngine;

        public static SelectionSpec get() {
            return current;
        }
    }
}
