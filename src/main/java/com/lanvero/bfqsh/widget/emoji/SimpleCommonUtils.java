package com.lanvero.bfqsh.widget.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * The app's emoticons (DefLtbEmoticons) for the XhsEmoticonsKeyboard parts: the emoticon pages,
 * the delete key, and drawing "[微笑]"-style tokens as images inside an edit box.
 */
public class SimpleCommonUtils {

    /**
     * Action type of the app's text emoticons (the token goes into the text).
     */
    public static final int EMOTICON_CLICK_TEXT = 1;
    /**
     * Action type of big-image emoticons (sent as pictures; the app has no such set).
     */
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;

    private static final Pattern TOKEN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * One page set with every emoticon of DefLtbEmoticons, in drawable order; taps go to listener
     * with EMOTICON_CLICK_TEXT.
     */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(DefLtbEmoticons.sLtbEmoticonHashMap.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                int byRes = a.getValue().compareTo(b.getValue());
                return byRes != 0 ? byRes : a.getKey().compareTo(b.getKey());
            }
        });
        List<EmoticonEntity> emoticons = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : entries) {
            emoticons.add(new EmoticonEntity(entry.getValue(), entry.getKey()));
        }
        PageSetAdapter adapter = new PageSetAdapter();
        adapter.add(new PageSetEntity(emoticons, EMOTICON_CLICK_TEXT, listener));
        return adapter;
    }

    /**
     * The delete key: removes the emoticon token or the character before the cursor (or the
     * selection).
     */
    public static void delClick(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            return;
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        int from = start - 1;
        if (text.charAt(start - 1) == ']') {
            int open = text.toString().lastIndexOf('[', start - 1);
            if (open >= 0 && DefLtbEmoticons.sLtbEmoticonHashMap.containsKey(text.subSequence(open, start).toString())) {
                from = open;
            }
        } else if (start >= 2 && Character.isLowSurrogate(text.charAt(start - 1))
                && Character.isHighSurrogate(text.charAt(start - 2))) {
            from = start - 2;
        }
        text.delete(from, start);
    }

    /**
     * Draws the emoticon tokens in the edit box as their images, now and after every change.
     */
    public static void initEmoticonsEditText(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showEmoticons(editText, s);
            }
        });
        showEmoticons(editText, editText.getText());
    }

    private static void showEmoticons(EditText editText, Editable text) {
        if (text == null) {
            return;
        }
        int size = (int) (editText.getTextSize() * 1.2f);
        Matcher m = TOKEN.matcher(text);
        while (m.find()) {
            Integer res = DefLtbEmoticons.sLtbEmoticonHashMap.get(m.group());
            if (res == null || text.getSpans(m.start(), m.end(), ImageSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), res);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
