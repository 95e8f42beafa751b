/*
 * Swaps the soft keyboard and an emoji panel beneath an EditText while keeping the content view
 * above them from jumping. Each switch runs lock, change, then delayed unlock: lockContentHeight
 * pins contentView to its current pixel height with weight 0, the panel or keyboard changes, and
 * 200 ms later the weight goes back to 1. Tapping the face button toggles the panel, and releasing
 * a touch on the EditText while the panel is up closes it and opens the keyboard. The panel is
 * sized from the stored keyboard height, and the optional listener hears each real show or hide.
 * Locking only acts when contentView sits in a LinearLayout.
 */
package com.lanvero.bfqsh.widget.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches between the soft keyboard and the emoticon panel under an input. The face button
 * toggles the panel; touching the input brings the keyboard back. While switching, the content
 * above keeps its height so the screen does not jump. The last keyboard height is kept in
 * sharedPreferences ("SoftKeyboardHeight") by the screens.
 */
public class EmojiKeyboard {

    /**
     * Name of the app-private preferences file that holds the keyboard height.
     */
    private static final String SHARE_PREFERENCE_NAME = "EmojiKeyboard";
    /**
     * Key read by showEmojiPanel; nothing in this class writes it, so the panel keeps its layout
     * height until a positive value is stored elsewhere.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "SoftKeyboardHeight";
    /**
     * Milliseconds between a switch and restoring the content view's weight.
     */
    private static final long UNLOCK_DELAY = 200;

    /**
     * Public, so a screen can read or store the keyboard height in the same preferences file this
     * class reads.
     */
    public SharedPreferences sharedPreferences;

    private final Activity activity;
    private final InputMethodManager inputMethodManager;
    private final EditText editText;
    private final View emojiPanel;
    private final View contentView;
    private OnEmojiPanelVisibilityChangeListener listener;

    public EmojiKeyboard(Activity activity, EditText editText, View emojiPanel, View faceButton, View contentView) {
        this.activity = activity;
        this.editText = editText;
        this.emojiPanel = emojiPanel;
        this.contentView = contentView;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.sharedPreferences = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The EditText takes focus first, so later keyboard calls have a focused target.
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on the release of a touch and only while the panel is up; with the panel
                // hidden the touch is left entirely to the EditText.
                if (event.getAction() == MotionEvent.ACTION_UP && isEmojiPanelShown()) {
                    lockContentHeight();
                    hideEmojiPanel(true);
                    unlockContentHeightDelayed();
                }
                // Returning false lets the EditText still handle the touch, so the cursor moves
                // and focus changes as usual.
                return false;
            }
        });
        faceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmojiPanelShown()) {
                    lockContentHeight();
                    hideEmojiPanel(true);
                    unlockContentHeightDelayed();
                } else {
                    lockContentHeight();
                    showEmojiPanel();
                    unlockContentHeightDelayed();
                }
            }
        });
    }

    public void setEmoticonPanelVisibilityChangeListener(OnEmojiPanelVisibilityChangeListener listener) {
        this.listener = listener;
    }

    public boolean isEmojiPanelShown() {
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    private void showEmojiPanel() {
        // 0 is the default when no height was stored; in that case the panel keeps its own layout
        // height.
        int height = sharedPreferences.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 0);
        if (height > 0 && emojiPanel.getLayoutParams() != null) {
            emojiPanel.getLayoutParams().height = height;
        }
        // The keyboard is hidden before the panel appears so the two never share the screen.
        hideSoftInput();
        emojiPanel.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onShowEmojiPanel();
        }
    }

    private void hideEmojiPanel(boolean showSoftInput) {
        // Only a visible panel is hidden and reported, so repeated calls send no duplicate
        // onHideEmojiPanel.
        if (emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
            if (listener != null) {
                listener.onHideEmojiPanel();
            }
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    private void lockContentHeight() {
        if (contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            // Current on-screen height in pixels; the weight of 0 below makes LinearLayout honour
            // this value instead of sharing out space.
            params.height = contentView.getHeight();
            params.weight = 0.0F;
            contentView.setLayoutParams(params);
        }
    }

    private void unlockContentHeightDelayed() {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                    // Weight 1 gives the view its share of free space again; the height stays at
                    // the locked pixel value.
                    params.weight = 1.0F;
                    contentView.setLayoutParams(params);
                }
            }
        }, UNLOCK_DELAY);
    }

    private void showSoftInput() {
        editText.requestFocus();
        // Showing is deferred to a later message on the view's thread so the focus request above
        // has taken effect.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }

    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public interface OnEmojiPanelVisibilityChangeListener {
        void onShowEmojiPanel();

        void onHideEmojiPanel();
    }
}
