package com.lanvero.bfqsh.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvero.bfqsh.R;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;
import sj.keyboard.widget.FuncLayout;

/**
 * Tool bar under a post editor: location and "visible outside the circle" options, the face,
 * photo, video and link buttons, and below them the emoticon panel (mLyKvml) that the face button
 * opens in place of the soft keyboard. The screen wires the photo, video, link and location
 * buttons; emoticon taps go to the EmoticonClickListener of the adapter given to setAdapter.
 */
public class EmoticonsKeyBoard extends LinearLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener {

    public static final int FUNC_TYPE_EMOTION = -1;

    public ImageView mBtnFace;
    public ImageView mBtnPhoto;
    public ImageView mBtnVideo;
    public ImageView mBtnLink;
    public LinearLayout llLocation;
    public ImageView ivLocation;
    public TextView tvLocation;
    public LinearLayout llCheck;
    public CheckBox checkBox;
    public LinearLayout llGx;
    public FuncLayout mLyKvml;
    /**
     * Set by the screen when the edit box's back key already closed the panel, so that this one
     * back key is not handled again.
     */
    public boolean mDispatchKeyEventPreImeLock = false;

    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    private EditText mEtChat;

    public EmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public EmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_emoticons_keyboard, this, true);
        mBtnFace = findViewById(R.id.btn_face);
        mBtnPhoto = findViewById(R.id.btn_photo);
        mBtnVideo = findViewById(R.id.btn_video);
        mBtnLink = findViewById(R.id.btn_link);
        llLocation = findViewById(R.id.ll_location);
        ivLocation = findViewById(R.id.iv_location);
        tvLocation = findViewById(R.id.tv_location);
        llCheck = findViewById(R.id.ll_check);
        checkBox = findViewById(R.id.check_box);
        llGx = findViewById(R.id.ll_gx);
        mLyKvml = findViewById(R.id.ly_kvml);

        View funcView = inflater.inflate(R.layout.widget_emoticons_func, mLyKvml, false);
        mEmoticonsFuncView = funcView.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = funcView.findViewById(R.id.view_eiv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, funcView);

        mBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                mLyKvml.toggleFuncView(FUNC_TYPE_EMOTION);
            }
        });
    }

    /**
     * The edit box the emoticons are for; when it gets the focus back the panel closes.
     */
    public void setEdt(EditText editText) {
        this.mEtChat = editText;
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLyKvml.hideAllFuncView();
                }
            }
        });
    }

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (pageSetAdapter != null) {
            mEmoticonsFuncView.setAdapter(pageSetAdapter);
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    /**
     * Closes the soft keyboard and the emoticon panel.
     */
    public void reset() {
        hideSoftInput();
        mLyKvml.hideAllFuncView();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtChat != null ? mEtChat.getWindowToken() : getWindowToken(), 0);
        }
    }

    public ImageView getmBtnLink() {
        return mBtnLink;
    }

    public ImageView getmBtnPhoto() {
        return mBtnPhoto;
    }

    public ImageView getmBtnVideo() {
        return mBtnVideo;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }
            if (mLyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }
}
