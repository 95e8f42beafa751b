/*
 * Renders dynamic posts for a circle: each row's text content has every web address turned into a
 * touchable span that opens an in-app web page, and is then drawn by a QQ-face view that also
 * renders emoji codes. Rows whose type is 1 show an extra icon. Tapping a row reports position,
 * item, 0 and holder through the base adapter's item-click callback.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;

import java.util.regex.Matcher;

public class DynamicCircleTopAdapter extends SimpleRecAdapter<DynamicMultiple, DynamicCircleTopAdapter.ViewHolder> {


    public DynamicCircleTopAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    ClipboardManager myClipboard;
    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

        DynamicMultiple item = data.get(i);

        final String text = item.getContent();

        SpannableStringBuilder style = new SpannableStringBuilder(text);

        // 将内容中的网址变为可点击的链接
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        // Each URL match gets its own span from start to end; the anonymous span captures that
        // match's text, so a tap opens that exact address. SPAN_INCLUSIVE_EXCLUSIVE extends the
        // span to text inserted at its start but not at its end.
        while (matcher.find()) {
            final String group = matcher.group();
            // Normal and pressed text colours are both color_location and both background colours
            // are white, so a press does not visibly change the link.
            style.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    // The cast requires the adapter's context to be an Activity; any other context
                    // throws ClassCastException on tap.
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Set before setText so the text is compiled with this emoji manager; line spacing is 2dp
        // converted to pixels for the device.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(style);

        holder.itemView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(i, item, 0, holder);
        });
        // Both branches set visibility because recycled rows keep their previous state.
        if (item.getType() == 1){
            holder.ivIcon.setVisibility(View.VISIBLE);
        }else {
            holder.ivIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_dynamic_top;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }
}
