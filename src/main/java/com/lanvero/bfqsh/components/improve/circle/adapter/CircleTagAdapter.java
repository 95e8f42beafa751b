/*
 * Lists circle tags, each showing a name, an optional level label and delete, edit and level
 * buttons. A tapped button passes its row's CircleTag and position to one of three listeners set
 * through the setters; each must be set before its button is clicked, because the handlers call it
 * directly. The level label turns the tag's sort value into Chinese numerals through
 * int2chineseNum.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTag;

public class CircleTagAdapter extends SimpleRecAdapter<CircleTag, CircleTagAdapter.ViewHolder> {

    private OnTagEditListener onTagEditListener;
    private OnTagLevelListener onTagLevelListener;
    private OnTagDeleteListener onTagDeleteListener;

    public CircleTagAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        CircleTag item = data.get(i);
        holder.tvTagName.setText(item.getTagName());
        holder.ivDelete.setOnClickListener((View v) ->{
            onTagDeleteListener.onTagDelete(item,i);
        });
        // A sort of 0 means no level, so the label is hidden; rows are recycled, so both branches
        // set visibility explicitly.
        if (item.getSort() == 0){
            holder.tvTagLa.setVisibility(View.GONE);
        }else {
            holder.tvTagLa.setVisibility(View.VISIBLE);
            // For example, sort 3 becomes the label 三级.
            holder.tvTagLa.setText(int2chineseNum(item.getSort()) + "级");
        }
        holder.ivEdt.setOnClickListener((View v) ->{
            onTagEditListener.onEdit(item,i);
        });
        holder.ivLevel.setOnClickListener((View v) ->{
            onTagLevelListener.onLevel(item,i);
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_tag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag_name)
        TextView tvTagName;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_tag_la)
        TextView tvTagLa;
        @BindView(R.id.iv_edt)
        ImageView ivEdt;
        @BindView(R.id.iv_level)
        ImageView ivLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public interface OnTagDeleteListener {
        void onTagDelete(CircleTag tag, int position);
    }
    public interface OnTagEditListener {
        void onEdit(CircleTag tag, int position);
    }
    public interface OnTagLevelListener {
        void onLevel(CircleTag tag, int position);
    }


    // 阿拉伯数字转中文数字
    public static String int2chineseNum(int num) {
        // Digits 0 to 9 and place units from ones up to thousands of 亿; cellChinese has twelve
        // entries, enough for the ten digits of the largest int.
        String[] partChinese = {"零","一","二","三","四","五","六","七","八","九"};
        String[] cellChinese = {"","十","百","千","万","十","百","千","亿","十","百","千"};
        String result = "";
        // Builds the string from the lowest digit up, prepending digit plus place unit: 105 yields
        // 五, then 零十五, then 一百零十五. Zero or negative input skips the loop and leaves an empty
        // string.
        for(int i = 0; num > 0; i++){
            int partNum = num % 10;
            result = partChinese[partNum]+cellChinese[i] + result;
            num = num / 10;
        }
        // Cleanup drops the unit after each zero, collapses zero runs, removes zeros before 万 and
        // 亿 and strips a trailing zero: 一百零十五 becomes 一百零五, and 10, built as 一十零, becomes 一十.
        return result
                .replaceAll("零[千百十]", "零")
                .replaceAll("零+万", "万")
                .replaceAll("零+亿", "亿")
                .replaceAll("亿万", "亿零")
                .replaceAll("零+", "零")
                .replaceAll("零$", "");
    }

    public void setOnTagEditListener(OnTagEditListener onTagEditListener) {
        this.onTagEditListener = onTagEditListener;
    }

    public void setOnTagLevelListener(OnTagLevelListener onTagLevelListener) {
        this.onTagLevelListener = onTagLevelListener;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener onTagDeleteListener) {
        this.onTagDeleteListener = onTagDeleteListener;
    }
}
