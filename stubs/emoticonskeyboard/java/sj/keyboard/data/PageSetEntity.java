// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, not served by any reachable registry): one set of
// emoticons (EmojiBean or EmoticonEntity items), cut into pages of a 7 x 3 grid whose last cell is
// the delete key; taps go to the set's EmoticonClickListener with its action type.
package sj.keyboard.data;

import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

public class PageSetEntity {
    public static final int COLUMNS = 7, ROWS = 3, PER_PAGE = COLUMNS * ROWS - 1;
    private final List<?> emoticons;
    private final int actionType;
    private final EmoticonClickListener listener;

    public PageSetEntity(List<?> emoticons, int actionType, EmoticonClickListener listener) {
        this.emoticons = emoticons;
        this.actionType = actionType;
        this.listener = listener;
    }

    public int getPageCount() {
        return Math.max(1, (emoticons.size() + PER_PAGE - 1) / PER_PAGE);
    }

    /** The emoticons of page {@code page} (at most PER_PAGE). */
    public List<?> getPage(int page) {
        int from = page * PER_PAGE;
        return emoticons.subList(Math.min(from, emoticons.size()), Math.min(from + PER_PAGE, emoticons.size()));
    }

    public int getActionType() {
        return actionType;
    }

    public EmoticonClickListener getListener() {
        return listener;
    }
}
