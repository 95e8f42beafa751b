/*
 * A quantity stepper: it inflates a minus button, an editable number field and a plus button into
 * this LinearLayout, then sizes them from styled attributes. Button clicks step amount within
 * 1..goods_storage, write it to the field and notify mListener at once. Typed edits are watched
 * only while the field has focus; each edit restarts a one-second delay, after which delayRun
 * parses the text into amount and notifies mListener. setAmountNum sets the value from outside,
 * and a filter caps the field at six characters.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.utils.EditTextUtils;
import com.lanvero.bfqsh.utils.ToastUtils;

public class AmountView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "AmountView";
    private Context context;
    /**
     * Buttons keep this at 1 or more, but delayRun stores whatever was typed, and 0 for an empty
     * field.
     */
    private int amount = 1;//购买数量
    /**
     * Upper bound used by the plus button and setAmountNum. Typed input is capped at six
     * characters, so it stays below this default.
     */
    private int goods_storage = 100000000;//库存
    private Button btnDecrease;//減
    private Button btnIncrease;//加
    private EditText etAmount;
    private View inflate;
    private OnAmountChangeListener mListener;
    private TextWatcher textWatcher;
    /**
     * Created on the constructing thread; it runs delayRun there after the debounce delay.
     */
    private Handler handler = new Handler();
    private OnEditClickListener onEditClickListener;

    public View getInflate() {
        return inflate;
    }

    public OnAmountChangeListener getmListener() {
        return mListener;
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below find them.
        inflate = LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // Drops one leading zero, so "05" becomes "5". The replace makes the watcher run
                // again on the new text, which only reschedules delayRun.
                if (editable.toString().length() > 1) {
                    if (str.startsWith("0")) {
                        editable.replace(0, 1, "");
                    }
                }

                // delayRun is a field initializer, so it is already set before the constructor
                // body runs.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //延迟1000ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 1000);
            }
        };
        EditTextUtils.setEditTextInhibitInputSpace(etAmount);
        etAmount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is attached only while focused. A button press made while the field
                // still has focus calls setText first, which schedules delayRun, so the same
                // amount is reported again a second later.
                if (hasFocus) {
                    etAmount.requestFocus();
                    etAmount.addTextChangedListener(textWatcher);
                } else {
                    etAmount.clearFocus();
                    etAmount.removeTextChangedListener(textWatcher);
                }
            }
        });

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = a.getDimensionPixelSize(R.styleable.AmountView_btnWidth, LayoutParams.WRAP_CONTENT);
        // Default is 100 pixels, because getDimensionPixelSize takes its fallback in pixels.
        int tvWidth = a.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 100);
        // The default of 14sp is converted to pixels, the unit setTextSize below applies.
        int tvTextSize = a.getDimensionPixelSize(R.styleable.AmountView_tvTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // 0 means the attribute is unset, and the buttons then keep the text size from the layout.
        int btnTextSize = a.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        a.recycle();


        // One LayoutParams instance is shared by both buttons.
        LinearLayout.LayoutParams btnLP = new LinearLayout.LayoutParams(btnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnLP);
        btnIncrease.setLayoutParams(btnLP);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        LinearLayout.LayoutParams tvLP = new LinearLayout.LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(tvLP);
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }

        // The filter subtracts one, so 7 allows at most 6 characters.
        etAmount.setFilters(new InputFilter[]{new MaxTextLengthFilter(7)});

    }

    public EditText getEtAmount() {
        return etAmount;
    }

    /**
     * Set by the touch listener in setEditEnable. Only xDown and xUp are compared.
     */
    float xDown, xUp, yDown;

    /**
     * Removes the key listener so the field can't be typed into and acts as a tap target. Each
     * call installs a new touch listener in place of the previous one.
     */
    public void setEditEnable(boolean isEnable) {

        etAmount.setClickable(true);
        etAmount.setFocusable(isEnable);
        etAmount.setKeyListener(null);
        etAmount.setOnTouchListener(new OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                touch_flag++;

                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    xDown = arg1.getX();
                    yDown = arg1.getY();
                    Log.v("OnTouchListener", "Down");
                } else if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    xUp = arg1.getX();
                    Log.v("OnTouchListener", "Up");
                    // 左右滑动不处理，只有原地抬起才算点击
                    if (xUp - xDown > 20) {
                    } else if (xUp - xDown < -20) {
                    } else if (onEditClickListener != null) {
                        // Buy screens enable the field without an edit click listener.
                        onEditClickListener.OnEditClick(arg0, arg1);
                    }

                }

                // Returning false lets the EditText still handle the event itself.
                return false;
            }
        });

    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;

    }

    /**
     * Toggles the whole control: grey text and no clicks or focus when disabled. super is not
     * called, so this layout's own clickable flag is unchanged.
     */
    @Override
    public void setClickable(boolean isEnable) {
        if (isEnable) {
            etAmount.setTextColor(ContextCompat.getColor(context, R.color.fontColor));
            btnDecrease.setTextColor(ContextCompat.getColor(context, R.color.seachColor));
            btnIncrease.setTextColor(ContextCompat.getColor(context, R.color.seachColor));
            btnDecrease.setClickable(true);
            btnIncrease.setClickable(true);
            etAmount.setFocusableInTouchMode(true);
            etAmount.setFocusable(true);
            etAmount.setClickable(true);
        } else {
            etAmount.setTextColor(ContextCompat.getColor(context, R.color.lineColor));
            btnDecrease.setTextColor(ContextCompat.getColor(context, R.color.lineColor));
            btnIncrease.setTextColor(ContextCompat.getColor(context, R.color.lineColor));
            btnDecrease.setClickable(false);
            btnIncrease.setClickable(false);
            etAmount.setFocusableInTouchMode(false);
            etAmount.setFocusable(false);
            etAmount.setClickable(false);
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener mListener) {
        this.mListener = mListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        // In both cases, rewriting the held amount also resets any typed text that differs from
        // it. At amount 1, minus shows a toast and puts "1" back in the field.
        switch (v.getId()) {
            case R.id.btnDecrease:
                if (amount > 1) {
                    amount--;
                    etAmount.setText(amount + "");
                } else {
                    ToastUtils.showShort("数量不能再减少了哦~");
                    etAmount.setText(amount + "");
                }

                break;
            case R.id.btnIncrease:
                if (amount < goods_storage) {
                    amount++;
                    etAmount.setText(amount + "");
                } else {
                    ToastUtils.showShort("数量已达到最大值了哦~");
                    etAmount.setText(amount + "");
                }
                break;
            default:
                break;
        }
        // Clearing focus detaches the watcher before the listener is told the new amount.
        etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(AmountView.this, amount);
        }

    }

    /**
     * 设置显示的数值
     */
    public void setAmountNum(int amountNum) {
        // amount is clamped to goods_storage when that is displayed, so getAmount matches the
        // shown text.
        amount = amountNum;
        // Example: with goods_storage 5, setAmountNum(8) stores 5 and shows "5". Values below 1
        // pass through unchanged. Only the in-range path moves the cursor to the end and clears
        // focus.
        if (amount > goods_storage) {
            amount = goods_storage;
            etAmount.setText(goods_storage + "");
        } else {
            etAmount.setText(amount + "");
            etAmount.setSelection(etAmount.getText().length());
            etAmount.clearFocus();
        }

    }

    /**
     * 获取购买数量
     */
    public int getAmount() {
        // After typing, this can lag the field text by up to one second, until delayRun runs.
        return amount;
    }

    /**
     * 获取输入框内容
     */
    public String getEditContent() {
        // Raw field text, independent of amount.
        return etAmount.getText().toString().trim();
    }

    /**
     * 输入框限制为max - 1个字符
     */
    static class MaxTextLengthFilter implements InputFilter {
        private int mMaxLength;

        public MaxTextLengthFilter(int max) {
            mMaxLength = max - 1;

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left once the replaced range dest[dstart, dend) is removed. Example: dest
            // "12345" and typing "789" at the end give keep = 6 - 5 = 1 and charCount = 3, so the
            // toast shows and only "7" is inserted.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            int charCount = end - start;

            if (keep < charCount) {
                ToastUtils.showShort("字符不能超过6个哦");
            }
            // A full field, such as "123456", accepts nothing.
            if (keep <= 0) {

                return "";
            } else if (keep >= charCount) {
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);
            }
        }

    }

    /**
     * 输入停止后读取数量并通知监听器
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // An empty field gives amount 0.
            if (TextUtils.isEmpty(etAmount.getText().toString())) {
                amount = 0;
            } else {
                amount = Integer.parseInt(etAmount.getText().toString());
            }

            // An empty field loses focus, which also detaches the watcher.
            if (!TextUtils.isEmpty(etAmount.getText().toString())) {
                etAmount.setSelection(etAmount.getText().length());
            } else {
                etAmount.clearFocus();
            }

            if (mListener != null) {
                // Passes inflate, while onClick passes the AmountView itself.
                mListener.onAmountChange(AmountView.this.inflate, amount);
            }
        }
    };

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    /**
     * v is the amount field and arg1 its ACTION_UP event.
     */
    public interface OnEditClickListener {
        void OnEditClick(View v, MotionEvent arg1);
    }
}
