/*
 * Shows a list of Friends.ResultBean.ListBean users, one row each, using the item_friend2 layout.
 * The base SimpleRecAdapter supplies the data list and the context, and it builds holders through
 * newViewHolder. onBindViewHolder fills the avatar, company with a work badge, job, display name,
 * follow label and verification icons, and it forwards row taps to getRecItemClick. Holders are
 * recycled normally, so each branch that shows a view has a matching branch that hides it.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Friends;

public class FansAdapter extends SimpleRecAdapter<Friends.ResultBean.ListBean,FansAdapter
        .ViewHolder> {

    public FansAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder newViewHolder(View view) {

        // The ViewHolder constructor binds its fields, so the returned holder is ready for
        // onBindViewHolder.
        return new ViewHolder(view);
    }

    /**
     * Six placeholder drawables, chosen in turn by row position modulo 6.
     */
    private int temps[] = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004
            , R.drawable.temp_005, R.drawable.temp_006};

    /**
     * Shared across binds and rewritten on each call. It is only meaningful during the current
     * bind.
     */
    private int placeholderIndex = 0;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Friends.ResultBean.ListBean item = data.get(position);
        placeholderIndex = position % 6;
        // Loads the avatar into ivPic. The placeholder is passed as a resource id, so row 7 (7 % 6
        // = 1) shows temp_002 while loading.
        Glide.with(context).load(item.getAvatar()).dontAnimate().skipMemoryCache(false).placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivPic) {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                super.onResourceReady(resource, animation);

            }
        });
        // Company text and work badge appear together. workVerify 2 selects icon_zhiwu, and any
        // other value selects icon_wzwrz.
        if (!TextUtils.isEmpty(item.getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);

            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);

            }

        } else {
            // Both views are hidden again so a recycled row does not keep the company from a
            // previous item.
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);

        }


        // The nickname is shown by default. For identityId 3, 4 or 6 with a non-empty name, the
        // name replaces it.
        holder.tvName.setText(item.getNickname());
        if ((item.getIdentityId() == 3 || item.getIdentityId() == 4 || item.getIdentityId() == 6) && !TextUtils.isEmpty(item.getName())) {
            holder.tvName.setText(item.getName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads getRecItemClick() at click time and passes the tapped item
                // with action code 0.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        //关注的类型

        if (item.getType() == 0 || item.getType() == -1 || item.getType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

        }
        if (item.getType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

        }
        if (item.getType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

        }

        // verifyStatus 2 shows both verification icons. Every other status hides both.
        if (item.getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        // The base adapter inflates this layout for each new row before newViewHolder wraps it.
        return R.layout.item_friend2;
    }


    /**
     * Field names match the binding class, which assigns them when KnifeKit.bind runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_job)
        TextView tvJob;


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
