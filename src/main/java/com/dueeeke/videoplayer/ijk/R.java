package com.dueeeke.videoplayer.ijk;

public final class R {
    private R() {}

    public static final class attr {
        public static final int screenScaleType = 2130904033;
        public static final int enableAudioFocus = 2130903337;
        public static final int playerBackgroundColor = 2130903676;
        public static final int looping = 2130903556;

        private attr() {}
    }
    public static final class id {
        public static final int type_16_9 = 2131232886;
        public static final int type_4_3 = 2131232887;
        public static final int type_center_crop = 2131232888;
        public static final int type_default = 2131232890;
        public static final int type_match_parent = 2131232891;
        public static final int type_original = 2131232892;

        private id() {}
    }
    public static final class string {

        public static final int ijkplayer_dummy = 2131689741;

        private string() {}
    }
    public static final class styleable {
        public static final int[] VideoView = { R.attr.enableAudioFocus, R.attr.looping, R.attr.playerBackgroundColor, R.attr.screenScaleType };
        public static final int VideoView_enableAudioFocus = 0;
        public static final int VideoView_looping = 1;
        public static final int VideoView_playerBackgroundColor = 2;
        public static final int VideoView_screenScaleType = 3;

        private styleable() {}
    }
}
