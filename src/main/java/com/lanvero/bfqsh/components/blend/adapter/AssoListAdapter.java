/*
 * Binds association records from the inherited data list into rows. It loads the cover through
 * Glide with a position-based placeholder, fills the text fields and picks the fee label from a
 * string flag. The only interaction is a row tap, which is forwarded with the record to the base
 * adapter's item click callback when one is set.
 */
package com.lanvero.bfqsh.components.blend.adapter;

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
import com.lanvero.bfqsh.components.blend.model.Association;

/**
 * Binds one 商会 association into item_asso: cover, name, trade, member count, introduction and the
 * entry fee ("免费加入" unless isPay is "1"). A row tap goes to the item click callback.
 */
public class AssoListAdapter extends SimpleRecAdapter<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder> {

    /**
     * Placeholder chosen at position % 6, e.g. position 8 gives index 2, which is temp_003.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public AssoListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_asso;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Association.ResultBean.ListBean item = data.get(position);
        Glide.with(context).load(item.getTissueCoverPhoto()).placeholder(temps[position % 6]).dontAnimate().into(holder.ivCover);
        holder.tvName.setText(item.getTissueName());
        holder.tvTrade.setText(item.getTradeName());
        // The count is appended as it is, so 12 shows "12人".
        holder.tvCount.setText(item.getPersonCount() + "人");
        holder.tvIntro.setText(item.getTissueIntroduction());
        // Only the exact string "1" means paid; null, "0" or anything else shows 免费加入. Calling
        // equals on the literal avoids a null dereference. A cost of 99 shows "¥99元加入".
        if ("1".equals(item.getIsPay())) {
            holder.tvMoney.setText("¥" + item.getTissueJoinCost() + "元加入");
        } else {
            holder.tvMoney.setText("免费加入");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // The third argument is always 0.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_trade)
        TextView tvTrade;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
