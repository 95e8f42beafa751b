/*
 * RecyclerView adapter over String items that inflates item_doctor_answer rows and binds each
 * holder's views with KnifeKit. onBindViewHolder only records a placeholder index from the
 * position. setClickableSpan is a separate helper that turns a whole string into one clickable
 * span, drawn blue without underline, whose click shows a short toast with the given user's
 * nickname.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.home.model.ArticleComment;

public class DoctorAnswerAdapter extends SimpleRecAdapter<String, DoctorAnswerAdapter.ViewHolder> {

    public DoctorAnswerAdapter(Context context) {
        super(context);
    }

    /**
     * Six drawables, matched by the position % 6 index so the index always stays from 0 to 5.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    private int placeholderIndex = 0;

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For example, position 13 gives 13 % 6 = 1.
        placeholderIndex = position % 6;
    }

    public SpannableString setClickableSpan(String content, final ArticleComment.UserBean bean) {
        SpannableString spannableString =
                new SpannableString(content);
        // The span runs from 0 to the full length; SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at
        // either edge is not covered.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // context comes from the base class, and bean is captured when the span is made,
                // so each span shows the nickname it was built with.
                Toast.makeText(context, bean.getNickname(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The 0xFF alpha byte makes the link color fully opaque.
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_doctor_answer;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
