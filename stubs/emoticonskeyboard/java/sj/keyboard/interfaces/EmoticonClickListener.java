// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, not served by any reachable registry): a tap in an
// emoticon page: the item (EmojiBean or EmoticonEntity; null for the delete key), the page set's
// action type, and whether it was the delete key.
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
