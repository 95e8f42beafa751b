/*
 * Shows Mibi records as item_mibi rows, each with content text, a formatted creation time and a
 * signed coin amount. Each row's holder binds three text views, and onBindViewHolder fills them
 * from the record at the given position in data.
 */
package com.lanvero.bfqsh.components.improve.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.Mibi;
import com.lanvero.bfqsh.utils.TimeUtil;

public class MibiAdapter extends SimpleRecAdapter<Mibi, MibiAdapter.ViewHolder> {
    public MibiAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Mibi mibi = data.get(position);
        holder.tvName.setText(mibi.getContent());
        // The time uses the same 24-hour, seconds-included pattern as the distribution lists.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(mibi.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        // Type 0 gets a minus sign and every other type gets a plus. So coinNum 5 with type 0
        // reads "- 5蜜币", and with type 1 it reads "+ 5蜜币".
        if (mibi.getType() == 0){
            holder.tvMoney.setText("- "+ mibi.getCoinNum()+"蜜币");
        }else {
            holder.tvMoney.setText("+ "+ mibi.getCoinNum()+"蜜币");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mibi;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
