/*
 * Singleton face manager for QMUI that recognizes only bracketed tokens listed in DefLtbEmoticons;
 * every emoji and SoftBank check answers false or 0, and no special-bounds drawable is given.
 */
package com.lanvero.bfqsh.widget.emoji;

import android.graphics.drawable.Drawable;

import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager;

/**
 * Emoticons of the app for QMUI's QQFace views: a "[微笑]"-style token is drawn with the drawable
 * that DefLtbEmoticons gives it. No system-emoji or special-bounds drawables.
 */
public class QDQQFaceManager implements IQMUIQQFaceManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final QDQQFaceManager INSTANCE = new QDQQFaceManager();

    public static QDQQFaceManager getInstance() {
        return INSTANCE;
    }

    private QDQQFaceManager() {
    }

    @Override
    public boolean maybeSoftBankEmoji(char c) {
        return false;
    }

    @Override
    public int getSoftbankEmojiResource(char c) {
        return 0;
    }

    @Override
    public boolean maybeEmoji(int codePoint) {
        return false;
    }

    @Override
    public int getEmojiResource(int codePoint) {
        return 0;
    }

    @Override
    public int getDoubleUnicodeEmoji(int currentCodePoint, int nextCodePoint) {
        return 0;
    }

    @Override
    public int getQQfaceResource(CharSequence text) {
        if (text == null) {
            return 0;
        }
        // The lookup needs the exact token string, brackets included; null text and unknown tokens
        // both yield 0.
        Integer res = DefLtbEmoticons.sLtbEmoticonHashMap.get(text.toString());
        return res == null ? 0 : res;
    }

    @Override
    public Drawable getSpecialBoundsDrawable(CharSequence text) {
        return null;
    }

    @Override
    public int getSpecialDrawableMaxHeight() {
        return 0;
    }
}
