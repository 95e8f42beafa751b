/*
 * Binds each SkillComment list item into a row. The reviewer's avatar and nickname come from the
 * nested from-user object; the text and time come straight from the item. A row tap goes to the
 * base adapter's item-click callback.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.SkillComment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Reviews of someone's skill or service: reviewer, text and time.
 */
public class SkillCommentsAdapter extends SimpleRecAdapter<SkillComment.ResultBean.ListBean, SkillCommentsAdapter.ViewHolder> {

    public SkillCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_skill_comment;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SkillComment.ResultBean.ListBean item = data.get(position);
        // The from-user object can be null. Both branches set the avatar and the name, so a
        // recycled row never keeps the previous reviewer.
        if (item.getFromUser() != null) {
            Glide.with(context).load(item.getFromUser().getAvatar()).into(holder.ivPic);
            holder.tvName.setText(item.getFromUser().getNickname());
        } else {
            // Loading a null model makes Glide cancel any pending load into ivPic and clear it.
            // The cast selects the String overload of load.
            Glide.with(context).load((String) null).into(holder.ivPic);
            holder.tvName.setText("");
        }
        holder.tvContent.setText(item.getContent());
        // createTime is shown as given, without TimeUtil formatting.
        holder.tvTime.setText(item.getCreateTime());
        // position and item are captured at bind time and passed along with 0 and the holder.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
