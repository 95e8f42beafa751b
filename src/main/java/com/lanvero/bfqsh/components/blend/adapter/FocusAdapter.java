/*
 * Fills each row from the inherited data list, choosing text and visibility from several record
 * fields. Identity decides between nickname and real name, company and position toggle their
 * views, type selects one of three follow labels, and verifyStatus toggles both real-name badges
 * together. Every branch sets the views it touches on both sides, so recycled holders carry
 * nothing over. Row taps go with the record to the base adapter's item click callback.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Friends;

/**
 * Binds the people someone follows into item_friend2 rows (twin of FansAdapter): avatar, name,
 * company, job, real-name badges and the follow state. A row tap goes to the item click callback.
 */
public class FocusAdapter extends SimpleRecAdapter<Friends.ResultBean.ListBean, FocusAdapter.ViewHolder> {

    /**
     * Placeholder chosen at position % 6.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public FocusAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend2;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Friends.ResultBean.ListBean item = data.get(position);
        Glide.with(context).load(item.getAvatar()).placeholder(temps[position % 6]).dontAnimate().into(holder.ivPic);
        // The nickname is the default; the next check may overwrite it.
        holder.tvName.setText(item.getNickname());
        // Identity ids 3, 4 and 6 with a non-empty real name show that name instead. For example,
        // identity 4 with a name shows the name, while identity 5 keeps the nickname.
        if ((item.getIdentityId() == 3 || item.getIdentityId() == 4 || item.getIdentityId() == 6) && !TextUtils.isEmpty(item.getName())) {
            holder.tvName.setText(item.getName());
        }
        if (!TextUtils.isEmpty(item.getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            // The work badge shows whenever a company is present; workVerify 2 selects icon_zhiwu,
            // and any other value selects icon_wzwrz.
            holder.ivWork.setImageResource(item.getWorkVerify() == 2 ? R.mipmap.icon_zhiwu : R.mipmap.icon_wzwrz);
        } else {
            holder.tvCompany.setVisibility(View.GONE);
            holder.ivWork.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        // Types 2 and 4 share the disabled colour and differ only in label; every other type shows
        // the follow prompt in the primary colour.
        if (item.getType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        } else if (item.getType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        } else {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // One visibility value drives both badges, so they always show or hide together; only
        // verifyStatus 2 shows them.
        int real = item.getVerifyStatus() == 2 ? View.VISIBLE : View.GONE;
        holder.ivReal.setVisibility(real);
        holder.ivReal1.setVisibility(real);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Declared as QMUIRadiusImageView to match the type the binding looks up.
         */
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
