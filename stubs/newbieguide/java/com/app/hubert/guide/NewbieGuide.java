// Stand-in for NewbieGuide (com.app.hubert.guide, not served by any reachable registry): entry point
// of a guide (pages of highlighted views with a hint layout) laid over an activity.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
