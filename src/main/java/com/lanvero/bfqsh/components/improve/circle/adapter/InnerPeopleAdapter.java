/*
 * Binds a list of InnerPeople entries, each wrapping a User, to rows showing avatar, nickname,
 * company with a work badge, job title, real-name badges and a follow button. The follow button's
 * label, color and click action are chosen from the user's like type: following and unfollowing go
 * to the host through two listeners, while the user's own row only shows a tip. Tapping a row
 * opens that user's page by unique id. Company, job and badges are hidden when their data is empty
 * or unverified.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeople;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.QMUtil;

public class InnerPeopleAdapter extends SimpleRecAdapter<InnerPeople, InnerPeopleAdapter.ViewHolder> {

    /**
     * Gets the user and row position when the follow button is tapped on a row with like type 2 or
     * 4; it must be set before such a tap.
     */
    private OnCancelFocusListener onCancelFocusListener;

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Gets taps on the follow button for like types 0, -1 and 3; it must be set before such a tap.
     */
    private OnFocusListener onFocusListener;

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public InnerPeopleAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * The six placeholder drawables, indexed by position modulo 6.
     */
    private int[] temps = new int[]{
            R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;

    @NonNull
    @Override
    public InnerPeopleAdapter.ViewHolder newViewHolder(@NonNull View view) {
        return new InnerPeopleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerPeopleAdapter.ViewHolder holder, int position) {
        InnerPeople communityUser = data.get(position);
        // E.g. position 10 gives 10 % 6 = 4, so temp_005 shows while the avatar loads; the field
        // is rewritten on each bind.
        placeholderIndex = position % 6;
        // The avatar loads into a GlideDrawableImageViewTarget wrapping ivPic, with SOURCE disk
        // caching of the original download.
        Glide.with(context)
                .load(communityUser.getUser().getAvatar())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    // Only delegates to the superclass, so the target behaves as the unmodified
                    // one does.
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });

        // These are separate ifs rather than else-if, but each like type matches at most one, so
        // exactly one branch runs for 0, -1, 1, 2, 3 or 4; for any other value none runs, and
        // tvFocus keeps its earlier text and listener.
        if (communityUser.getUser().getLikeType() == 0 || communityUser.getUser().getLikeType() == -1 || communityUser.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> {
                onFocusListener.onFocus(communityUser.getUser(), position);
            });
        } if (communityUser.getUser().getLikeType() == 2) {//已关注
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(communityUser.getUser(), position);
            });
        } if (communityUser.getUser().getLikeType() == 4) {//互相关注
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(communityUser.getUser(), position);
            });
        } if (communityUser.getUser().getLikeType() == 1) {//自己
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // The work badge depends on the company: it shows only when the company is non-empty, and
        // its icon depends on whether workVerify is 2.
        if(!TextUtils.isEmpty(communityUser.getUser().getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(communityUser.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if(communityUser.getUser().getWorkVerify() == 2){
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else{
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else{
            // Both views are hidden explicitly so that a holder recycled from a user with a
            // company does not keep showing them.
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so both hide the job title.
        if(!TextUtils.isEmpty(communityUser.getUser().getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(communityUser.getUser().getPosition());
        }else{
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvName.setText(communityUser.getUser().getNickname());
        // Opens the tapped user's page; the cast requires the adapter's context to be an Activity.
        holder.itemView.setOnClickListener(view -> {
            UserPageActivity.launch((Activity) context, communityUser.getUser().getUniqueId());
        });

        // A verify status of 2 shows both real-name badges, and any other value hides both.
        if (communityUser.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend2;
    }

    public interface OnCancelFocusListener {
        void onCancel(User user, int position);
    }

    public interface OnFocusListener {
        void onFocus(User user, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_work)
        ImageView ivWork;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
