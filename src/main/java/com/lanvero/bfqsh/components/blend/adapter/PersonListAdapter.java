package com.lanvero.bfqsh.components.blend.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

public class PersonListAdapter extends SimpleRecAdapter<User, PersonListAdapter.ViewHolder> {

    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    /**
     * Six placeholder drawables, cycled by row position so that neighbouring rows show different
     * placeholders while their avatars load.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Keeps only the index chosen by the latest bind; each bind overwrites it before reading it.
     */
    private int placeholderIndex = 0;

    public PersonListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        User user = data.get(position);
        // Position modulo six: row 0 gets temp_001, row 5 gets temp_006, row 6 wraps back to
        // temp_001 and row 13 gets temp_002.
        placeholderIndex = position % temps.length;
        // The original download is cached on disk and the memory cache stays on, and dontAnimate
        // shows the image without a crossfade. The target subclass only defers to the default
        // behaviour, which sets the drawable into ivPic.
        Glide.with(context)
                .load(user.getAvatar())
                .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });

        holder.tvName.setText(user.getNickname());
        // Company and the work icon share one check, so both show only when company is non-empty.
        // The icon is icon_zhiwu when workVerify is 2 and icon_wzwrz for any other value.
        if (!TextUtils.isEmpty(user.getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(user.getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (user.getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            // Rows are recycled, so every hidden case sets GONE explicitly; otherwise views made
            // visible for an earlier user would stay on screen.
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(user.getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(user.getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        if (!ObjectUtil.isEmpty(user.getProvinceName())) {
            holder.tvAddr.setVisibility(View.VISIBLE);
            holder.tvAddr.setText(user.getProvinceName());
        } else {
            holder.tvAddr.setVisibility(View.GONE);
        }


        // The lambda captures this bind's user, so a tap opens the page for the uniqueId of the
        // user now shown. context is cast to Activity, so the adapter must be built with an
        // Activity context.
        holder.itemView.setOnClickListener(view -> {
            UserPageActivity.launch((Activity) context, user.getUniqueId());
        });

        // Like types 0, -1 and 3 show the follow label in the primary colour and pass the user and
        // the bound position to onFocusListener.
        if (user.getLikeType() == 0 || user.getLikeType() == -1 || user.getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> {
                onFocusListener.onFocus(user, position);
            });
        }

        // Types 2 and 4 both show grey text and send taps to onCancelFocusListener. They differ
        // only in the label: already following for 2, mutual follow for 4.
        if (user.getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(user, position);
            });
        }
        if (user.getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(user, position);
            });
        }

        // Type 1 shows the follow label in grey, and a tap only pops a QMUI info tip saying you
        // cannot follow yourself; neither listener is called.
        if (user.getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        if (user.isVip()) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }

        // Both real-name icons show together only when verifyStatus is 2; any other status hides
        // both.
        if (user.getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
    }


    /**
     * Inflates one item_label_s chip, writes the label into tv_label, tags the chip with the same
     * label string and appends it to the given flexbox.
     */
    private void addFlexBox(String label, FlexboxLayout flexboxLayout) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label_s, null);
        TextView tvLabel = view.findViewById(R.id.tv_label);
        tvLabel.setText(label);
        view.setTag(label);
        flexboxLayout.addView(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Called with the tapped user and the position captured when the row was bound.
     */
    public interface OnFocusListener {
        void onFocus(User user, int pos);
    }

    public interface OnCancelFocusListener {
        void onCancel(User user, int pos);
    }

    /**
     * Each setter replaces any earlier listener. The click lambdas read the field at tap time, so
     * a listener set after binding still takes effect.
     */
    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    @Override
    public int getLayoutId() {
        // The row layout must contain every id that the ViewHolder binds.
        return R.layout.item_person_list;
    }
}
