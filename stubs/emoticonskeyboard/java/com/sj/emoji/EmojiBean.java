// Stand-in for XhsEmoticonsKeyboard's emoji bean (com.sj.emoji, not served by any reachable
// registry): one emoji, shown as its text in the emoticon pages and inserted as that text.
package com.sj.emoji;

public class EmojiBean {
    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
