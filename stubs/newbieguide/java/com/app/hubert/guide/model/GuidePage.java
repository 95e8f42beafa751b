// Stand-in for NewbieGuide (com.app.hubert.guide, not served by any reachable registry): one page
// of the guide: the views it highlights, each with its hint layout.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<View> highLights = new ArrayList<>();
    public final List<RelativeGuide> guides = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        highLights.add(view);
        guides.add(relativeGuide);
        return this;
    }
}
