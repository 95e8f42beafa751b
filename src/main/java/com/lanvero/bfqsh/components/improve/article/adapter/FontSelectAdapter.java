/*
 * Lists four fixed formatting options and reports taps to the base adapter's item-click callback.
 * Each option is a Font holding a label, a selected flag and a javascript: command string. The
 * selected flag only changes the label colour. Nothing here sets the flag, so it has to change
 * elsewhere, with the list refreshed, for the highlight to move.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.model.Font;

public class FontSelectAdapter extends SimpleRecAdapter<Font, FontSelectAdapter.ViewHolder> {

    public FontSelectAdapter(Context context) {
        super(context);
        // All four entries start unselected, and their order here is the row order.
        addElement(new Font("标题", false, "javascript:ZSSEditor.setHeading('h4')"));
        addElement(new Font("引用", false, "javascript:ZSSEditor.setBlockquote()"));
        addElement(new Font("加粗", false, "javascript:ZSSEditor.setBold()"));
        addElement(new Font("斜体", false, "javascript:ZSSEditor.setItalic()"));
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Font item = data.get(position);

        holder.tvTagName.setText(item.getFontName());

        // Both branches set a colour because a recycled row keeps the colour it had for its
        // previous item.
        if (item.isSelect()) {
            holder.tvTagName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.tvTagName.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        }

        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_font_select;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_block_name)
        TextView tvTagName;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
