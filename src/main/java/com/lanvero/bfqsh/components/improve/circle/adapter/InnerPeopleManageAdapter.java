/*
 * Shows InnerPeople rows with avatar, name, company, position and verification icons, plus a
 * manage control whose taps go to a caller-supplied OnManageListener. onBindViewHolder reads the
 * inherited data list and context, and on each bind it sets the visibility of every optional view
 * so recycled rows carry nothing over. A row tap opens that user's page. A manage tap hands the
 * InnerPeople and its position to the listener, which must be set through setOnManageListener
 * before any tap.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeople;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;

public class InnerPeopleManageAdapter extends SimpleRecAdapter<InnerPeople, InnerPeopleManageAdapter.ViewHolder> {

    /**
     * Six placeholder drawables, indexed by row position modulo six.
     */
    private int temps[] = {R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,};

    private int placeholderIndex = 0;
    public InnerPeopleManageAdapter(Context context) {
        super(context);
    }

    @Override
    public InnerPeopleManageAdapter.ViewHolder newViewHolder(View view) {
        return new InnerPeopleManageAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final InnerPeopleManageAdapter.ViewHolder holder, final int position) {
        final InnerPeople people = data.get(position);

        // Position 12 gives 12 % 6 = 0, which picks temp_001. The divisor has to stay equal to
        // temps.length.
        placeholderIndex = position%6;
        Glide.with(context)
            .load(people.getUser().getAvatar())
            .dontAnimate()
            .skipMemoryCache(false)
            .placeholder(temps[placeholderIndex])
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(new GlideDrawableImageViewTarget(holder.ivPic) {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                    super.onResourceReady(resource, anim);
                }
            });

        // Company text and work badge share one condition, and both are hidden when the company is
        // null or empty.
        if (!TextUtils.isEmpty(people.getUser().getCompany())) { //是否有公司
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(people.getUser().getCompany());
            //判断公司的资质
            holder.ivWork.setVisibility(View.VISIBLE);
            //公司的资质
            if (people.getUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {

            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        //选比喻有没有岗位显示
        if (!TextUtils.isEmpty(people.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(people.getUser().getPosition());
        } else {

            holder.tvJob.setVisibility(View.GONE);
        }

        //名字
        holder.tvName.setText(people.getUser().getNickname());

        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or this tap throws ClassCastException.
        holder.itemView.setOnClickListener(v -> UserPageActivity.launch((Activity) (context), people.getUser().getUniqueId()));

        if (people.getUser().getVerifyStatus() == 2) {//是否实名
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still receives taps. If none has been set, the call throws
        // NullPointerException.
        holder.tvManage.setOnClickListener(v -> {
            onManageListener.onManage(people,position);
        });

    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_manage)
        TextView tvManage;

        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;

        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    private OnManageListener onManageListener;

    public void setOnManageListener(OnManageListener onManageListener) {
        this.onManageListener = onManageListener;
    }

    public interface OnManageListener {
        void onManage(InnerPeople people, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_inner_people_manage;
    }
}
