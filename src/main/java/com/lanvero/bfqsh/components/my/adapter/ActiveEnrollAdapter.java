/*
 * Binds each enrollment record to a list row showing name, company, phone, job and email, plus the
 * nested user's nickname and avatar and the record's creation time. The avatar loads through
 * Glide, with one of six placeholder drawables picked from the row position. Rows use the
 * item_active_eroll layout, and each holder's views are bound by KnifeKit when it is created.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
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
import com.lanvero.bfqsh.components.my.model.Enroll;

public class ActiveEnrollAdapter extends SimpleRecAdapter<Enroll.ResultBean.ListBean, ActiveEnrollAdapter.ViewHolder> {

    /**
     * Six placeholder drawables; the index into this array is always position modulo six, so it
     * stays in range.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Shared by all binds and overwritten on each one; it only carries the index into the Glide
     * call just below.
     */
    private int placeholderIndex = 0;

    public ActiveEnrollAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {



        // data is the list held by the base adapter, indexed by the position the RecyclerView asks
        // for.
        final Enroll.ResultBean.ListBean item = data.get(position);

        holder.tvName.setText(item.getName());
        holder.tvCompany.setText(item.getCompany());
        holder.tvTel.setText(item.getPhone());
        // Nickname and avatar come from the nested user object, so each record must carry one.
        holder.tvNickName.setText(item.getUser().getNickname());
        holder.tvTime.setText(item.getCreateTime());
        // Concatenating with an empty string turns any email value, including null, into text.
        holder.tvEmail.setText(item.getEmail()+"");
        holder.tvJob.setText(item.getPosition());

        // placeholder avatar cycles through the six templates by position
        placeholderIndex = position % 6;
        // For example, position 7 gives 7 % 6 = 1 and shows temp_002 until the avatar arrives; the
        // source is cached on disk, and the target override only calls super.
        Glide.with(context)
                .load(item.getUser().getAvatar())

                .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                .into(new GlideDrawableImageViewTarget(holder.ivAvatar) {
                    @Override
                    public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_active_eroll;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buy_user_name)
        TextView tvName;
        @BindView(R.id.buy_user_tel)
        TextView tvTel;

        @BindView(R.id.buy_company)
        TextView tvCompany;
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.buy_job)
        TextView tvJob;
        @BindView(R.id.buy_user_email)
        TextView tvEmail;

        /**
         * Binding in the constructor sets every view before onBindViewHolder uses the holder.
         */
        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
