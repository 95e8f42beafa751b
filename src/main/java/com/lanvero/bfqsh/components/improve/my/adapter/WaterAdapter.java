/*
 * Lists Water records as item_finace rows and opens WaterDetailActivity for the record that is
 * tapped. Each row shows the pay body, the create time as received, a signed amount and a
 * payment-method label. onBindViewHolder maps the capital status to a sign and the pay type to a
 * label, then sets a click listener on the row. The adapter must be built with an Activity
 * context, because that listener casts it.
 */
package com.lanvero.bfqsh.components.improve.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.my.activity.WaterDetailActivity;
import com.lanvero.bfqsh.components.improve.my.model.Water;

public class WaterAdapter extends SimpleRecAdapter<Water, WaterAdapter.ViewHolder> {
    public WaterAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Water water = data.get(position);
        holder.tvName.setText(water.getPayBody());
        // The create time is shown as the record holds it, with no date formatting.
        holder.tvTime.setText(water.getCreateTime());
        // Capital status 2 is shown as an outflow with a minus sign; any other value is shown with
        // a plus sign.
        if (water.getCapitalStatu() == 2){
            // For example, status 2 with amount 30 reads "- 30", while status 1 with the same
            // amount reads "+ 30".
            holder.tvMoney.setText("- "+ water.getAmount());
        }else {
            holder.tvMoney.setText("+ "+ water.getAmount());
        }
        //支付方式 0微信 1支付宝 2余额 3小程序 4苹果内购 5苹果币 6微信H5 7公众号
        switch (water.getPayType()){
            case 0:
                holder.tvPayWay.setText("微信");
                break;
            case 1:
                holder.tvPayWay.setText("支付宝");
                break;
            case 2:
                holder.tvPayWay.setText("余额");
                break;
            case 3:
                holder.tvPayWay.setText("小程序");
                break;
            case 4:
                holder.tvPayWay.setText("苹果内购");
                break;
            case 5:
                holder.tvPayWay.setText("苹果币");
                break;
            case 6:
                holder.tvPayWay.setText("微信H5");
                break;
            case 7:
                holder.tvPayWay.setText("公众号");
                break;
        }

        // Each bind replaces the row's listener with one that captures this position's record.
        // Casting context to Activity throws ClassCastException on tap if the adapter was built
        // with another kind of context.
        holder.itemView.setOnClickListener(view -> {
            WaterDetailActivity.launch((Activity) context,water);
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_finace;
    }

    /**
     * Field ids here must match the lookups in WaterAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tvPayWay)
        TextView tvPayWay;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
