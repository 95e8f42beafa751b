/*
 * Fills review rows from GoodsEvaluateList.Evaluate items. onBindViewHolder resets every view on
 * each bind: name and avatar, score, text, date and picture. This way a recycled row keeps nothing
 * from the review it showed before. Each ViewHolder binds its fields through KnifeKit when it is
 * constructed.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsEvaluateList;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * A product's reviews: who, the score, the text and the first picture.
 */
public class GoodsEvaluateAdapter extends SimpleRecAdapter<GoodsEvaluateList.Evaluate, GoodsEvaluateAdapter.ViewHolder> {

    public GoodsEvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_evaluate;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsEvaluateList.Evaluate item = data.get(position);
        // When the user is present, the nickname and avatar come from it, and the avatar uses the
        // c10 colour as its placeholder.
        if (item.getUser() != null) {
            holder.tvName.setText(item.getUser().getNickname());
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.c10).into(holder.ivHead);
        } else {
            // A review without a user still clears the name and loads a null avatar, so the avatar
            // a recycled holder showed earlier does not linger.
            holder.tvName.setText("");
            Glide.with(context).load((String) null).placeholder(R.color.c10).into(holder.ivHead);
        }
        // The score is appended as given, so a score of 5 shows as "5分".
        holder.tvScore.setText(item.getScore() + "分");
        holder.tvContent.setText(item.getContent());
        // TimeUtil.timeStamp2Date turns createTime into date-only text with the "yyyy-MM-dd"
        // pattern.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(item.getCreateTime(), "yyyy-MM-dd"));
        // Only the first picture's thumbnail is shown. A null or empty picture list hides the
        // view, so it takes no space in the row.
        if (item.getImagesInfo() != null && item.getImagesInfo().size() > 0) {
            holder.ivPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getImagesInfo().get(0).getThumb()).placeholder(R.color.c10).into(holder.ivPic);
        } else {
            holder.ivPic.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
