package com.lanvero.bfqsh.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on a "send code" button: disabled and showing the seconds left ("59s") until it ends, then
 * enabled again reading "重新获取". The context is the screen the button is on.
 */
public class TimeCountUtil extends CountDownTimer {
    private final TextView button;

    public TimeCountUtil(Context context, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
