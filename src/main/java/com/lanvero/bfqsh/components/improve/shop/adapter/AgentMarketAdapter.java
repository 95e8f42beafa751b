/*
 * Lists GoodsItem products with a cover image, name, cost price, profit amount and an agent icon.
 * The icon's image and click action depend on the item's agentFlag. Items already agented show one
 * icon and a tip when clicked. The others show another icon and pass the click to the
 * OnAgentListener set through setOnAgentListener, which must be set before such a click happens. A
 * tap elsewhere on the row goes to the inherited item-click callback.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.content.Context;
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class AgentMarketAdapter extends SimpleRecAdapter<GoodsItem, AgentMarketAdapter.ViewHolder> {
    public interface OnAgentListener{
        void onAgent(GoodsItem item,int position);
    }

    /**
     * Six placeholder drawables, picked by row position, are shown while each cover loads.
     */
    private int [] temps={R.drawable.temp_001,R.drawable.temp_002,R.drawable.temp_003,R.drawable.temp_004,R.drawable.temp_005,R.drawable.temp_006};
    /**
     * Overwritten on every bind and read straight away, so it holds no state between rows.
     */
    private int tempIndex=0;
    @Override
    public int getLayoutId() {
        return R.layout.item_goods_agent;
    }

    public void setOnAgentListener(OnAgentListener onAgentListener) {
        this.onAgentListener = onAgentListener;
    }

    private OnAgentListener onAgentListener;


    public AgentMarketAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final GoodsItem vm = data.get(position);
        // Cycles through the placeholders by position. For example, position 7 gives 7 % 6 = 1,
        // which selects temp_002.
        tempIndex=position%6;
        Glide.with(context).load(vm.getCoverImageInfo().getThumb()).placeholder(ContextCompat.getDrawable(context,temps[tempIndex])).dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic);

        holder.tvName.setText(vm.getName());
        // Concatenating with an empty string turns the profit value into text before it is set.
        holder.tvProfitPrice.setText(""+vm.getProfitMoney());
        holder.tvCostPrice.setText(vm.getCostPrice());
        if(vm.isAgentFlag()){
            holder.ivAgent.setImageResource(R.mipmap.icon_agent_ok);
            // Both branches set a new click listener, so a reused holder never keeps the action
            // from an item it showed before.
            holder.ivAgent.setOnClickListener(view -> {
                QMUtil.showMsg(context,"已代理过该商品",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }else {
            holder.ivAgent.setImageResource(R.mipmap.icon_agent_not);
            holder.ivAgent.setOnClickListener(view -> {
                // Hands back the bound item and position so the listener can act on that product.
                onAgentListener.onAgent(vm,position);
            });
        }
        holder.itemView.setOnClickListener(view -> getRecItemClick().onItemClick(position, vm, 0, holder));

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_cost_price)
        TextView tvCostPrice;
        @BindView(R.id.tv_profit_price)
        TextView tvProfitPrice;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_agent)
        ImageView ivAgent;

        public ViewHolder(View rootView) {
            super(rootView);
            KnifeKit.bind(this, rootView);
        }
    }

}
