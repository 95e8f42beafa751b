/*
 * Shows a list of Member rows with avatar, name, company, position, verification icons and a check
 * box, and a tap toggles the member's checked flag. Row views come from item_inner_people_add
 * through ViewHolder. onBindViewHolder reads the inherited data list and context, and on each bind
 * it sets the visibility of every optional view. The checked state is stored on the Member objects
 * rather than in the adapter, so it survives recycling and can be read back from the data list.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.lanvero.bfqsh.components.improve.model.Member;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;

public class InnerPeopleAddAdapter extends SimpleRecAdapter<Member, InnerPeopleAddAdapter.ViewHolder> {

    /**
     * Six placeholder drawables, chosen by row position so neighbouring rows show different
     * placeholders while their avatars load.
     */
    private int temps[] = {R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,};

    /**
     * Overwritten on every bind, so it only holds the index used by the most recent bind.
     */
    private int placeholderIndex = 0;


    public InnerPeopleAddAdapter(Context context) {
        super(context);
    }

    @Override
    public InnerPeopleAddAdapter.ViewHolder newViewHolder(View view) {
        return new InnerPeopleAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InnerPeopleAddAdapter.ViewHolder holder, final int position) {
        final Member member = data.get(position);

        // Cycles through the six placeholders: position 7 gives 7 % 6 = 1, which picks temp_002.
        // The modulus must match temps.length or the array index goes out of range.
        placeholderIndex = position % 6;
        Glide.with(context)
            .load(member.getUser().getAvatar())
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

        // Both branches set visibility because a recycled holder may still show the company and
        // badge of the member it last displayed.
        if (!TextUtils.isEmpty(member.getUser().getCompany())) { //是否有公司
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(member.getUser().getCompany());
            //判断公司的资质
            holder.ivWork.setVisibility(View.VISIBLE);
            //公司的资质
            if (member.getUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {

            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        //选比喻有没有岗位显示
        if (!TextUtils.isEmpty(member.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(member.getUser().getPosition());
        } else {

            holder.tvJob.setVisibility(View.GONE);
        }

        //名字
        holder.tvName.setText(member.getUser().getNickname());

        holder.itemView.setOnClickListener(v -> UserPageActivity.launch((Activity) (context), member.getUser().getUniqueId()));

        // Both real-name icons are shown or hidden together, depending on whether the verify
        // status is exactly 2.
        if (member.getUser().getVerifyStatus() == 2) {//是否实名
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The box is set from the member's flag in both cases, so a recycled row does not keep the
        // previous member's tick.
        if (member.isChecked()){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }

        // A tap flips the member's flag and calls notifyItemChanged so this row is rebound and the
        // check box is redrawn from the new value. The position used is the one captured when the
        // row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (member.isChecked()){
                member.setChecked(false);
            }else {
                member.setChecked(true);
            }
            notifyItemChanged(position);
        });

    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.check)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    private OnManageListener onManageListener;

    public void setOnManageListener(OnManageListener onManageListener) {
        this.onManageListener = onManageListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_inner_people_add;
    }
    public interface OnManageListener {
        void onManage(InnerPeople people, int position);
    }
}
