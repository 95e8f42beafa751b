/*
 * Lists the same Active.ResultBean.ListBean entries in the same item_my_active layout as
 * MyActiveAdapter and fills the same six views the same way. It also wires btn_enroll to an
 * OnEnrollListener set through setOnEnrollListener. A tap on the row still goes to the base
 * class's item-click callback, so each row has two separate click targets.
 */
package com.lanvero.bfqsh.components.my.adapter;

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
import com.lanvero.bfqsh.components.blend.model.Active;

/**
 * Events (商聚) I posted, with a button that opens their sign-up list.
 */
public class MyPostActiveAdapter extends SimpleRecAdapter<Active.ResultBean.ListBean, MyPostActiveAdapter.ViewHolder> {

    /**
     * Looked up at click time; while null, the enroll button ignores taps.
     */
    private OnEnrollListener onEnrollListener;

    public MyPostActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Shared with MyActiveAdapter; the holder below also requires btn_enroll in it.
        return R.layout.item_my_active;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Active.ResultBean.ListBean item = data.get(position);
        // Glide replaces any earlier load into this ImageView, so a reused row shows this item's
        // cover.
        Glide.with(context).load(item.getCover()).into(holder.ivPic);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getBeginTime());
        // Null-safe join: province "A" with a null city gives "A", not "Anull".
        holder.tvAddress.setText((item.getProvinceName() == null ? "" : item.getProvinceName()) + (item.getCityName() == null ? "" : item.getCityName()));
        holder.tvStatus.setText(item.getStatus());
        // For example, 12 sign-ups show as "12人报名".
        holder.tvCount.setText(item.getSignUpCount() + "人报名");
        // Set again on each bind, so a recycled holder's button reports this row's item and the
        // position it was bound at.
        holder.btnEnroll.setOnClickListener(v -> {
            if (onEnrollListener != null) {
                onEnrollListener.onEnroll(item, position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public void setOnEnrollListener(OnEnrollListener onEnrollListener) {
        this.onEnrollListener = onEnrollListener;
    }

    public interface OnEnrollListener {
        void onEnroll(Active.ResultBean.ListBean item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.btn_enroll)
        TextView btnEnroll;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
