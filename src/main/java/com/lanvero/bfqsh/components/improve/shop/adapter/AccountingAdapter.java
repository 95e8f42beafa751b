/*
 * Binds Accounting records into rows that show the product name, a formatted creation time, a
 * price prefixed with ¥, a cover thumbnail and a status text. The status does not come from each
 * item. One adapter-wide flag, switched by setAccount, picks one of two texts for every row, and
 * switching it rebinds all rows. Row taps go to the item-click callback inherited from
 * SimpleRecAdapter.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.model.Accounting;
import com.lanvero.bfqsh.utils.TimeUtil;

public class AccountingAdapter extends SimpleRecAdapter<Accounting, AccountingAdapter.ViewHolder> {
    /**
     * Starts false, so rows show the second status text until setAccount(true) is called.
     */
    private boolean isAccount=false;

    @Override
    public int getLayoutId() {
        return R.layout.item_order_account;
    }

    public AccountingAdapter(Context ctx) {
        super(ctx);
    }

    public void setAccount(boolean account) {
        isAccount = account;
        // A full refresh is needed because the flag changes the status text of every row, not just
        // one.
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Accounting vm = data.get(position);
        holder.tvName.setText(vm.getProductName());
        // createTime is parsed with Long.valueOf, so a value that is not a number throws
        // NumberFormatException during binding.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(vm.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
        holder.tvMoney.setText("¥" + vm.getPrice());

        // Loads the thumbnail at 500x500 with every disk-cache level kept, and without the fade
        // animation.
        Glide.with(context)
                .load(vm.getProductCoverInfo().getThumb())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(500,500)
                .into(holder.ivPic);
        if(isAccount){
            holder.tvStatus.setText("已结算");
        }else {
            holder.tvStatus.setText("未结算");
        }
        // Passes the bound position and item with tag 0; the listener is set again on each bind
        // because holders are reused.
        holder.itemView.setOnClickListener(view -> getRecItemClick().onItemClick(position, vm, 0, holder));

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvName;
        @BindView(R.id.tv_all_price)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ViewHolder(View rootView) {
            super(rootView);
            KnifeKit.bind(this, rootView);
        }
    }

}
