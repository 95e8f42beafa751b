// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, not served by any reachable registry): one
// emoticon: its text (e.g. "[微笑]", inserted into the edit box) and the drawable shown for it in the
// emoticon pages (0: the text is shown instead).
package sj.keyboard.data;

public class EmoticonEntity {
    private final int iconRes;
    private final String content;

    public EmoticonEntity(int iconRes, String content) {
        this.iconRes = iconRes;
        this.content = content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getContent() {
        return content;
    }
}
