/*
 * Renders ask records from the inherited data list as RecyclerView rows and sets up two click
 * paths. The delete text calls the OnDeleteListener, and a tap on the whole row calls the base
 * class's item click callback. Two pieces of state are set from outside before binding: ower
 * decides whether the delete text shows, and the listener receives deletes. Placeholder avatars
 * rotate through six drawables by position.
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
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.utils.ObjectUtil;

/**
 * Binds one 商询 ask into item_ask: asker avatar, title, reward ("免费" when 0), answer count and
 * status (1 进行中, 2 已结束). The owner's lists (setOwer(true)) also show a delete button that calls
 * the OnDeleteListener.
 */
public class AskAdapter extends SimpleRecAdapter<Ask.ResultBean.ListBean, AskAdapter.ViewHolder> {

    /**
     * Six placeholder drawables picked by position % 6, so position 6 reuses the first; the
     * modulus must match the array length.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    /**
     * When true, the delete text shows on every row. It is read at bind time, so changing it takes
     * effect only after visible rows are rebound.
     */
    private boolean ower = false;
    /**
     * May stay null, and then a delete tap does nothing.
     */
    private OnDeleteListener onDeleteListener;

    public AskAdapter(Context context) {
        super(context);
    }

    public void setOwer(boolean ower) {
        this.ower = ower;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ask;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Ask.ResultBean.ListBean item = data.get(position);
        // Without a user there is no Glide call for this row, and the image view keeps whatever it
        // last showed.
        if (!ObjectUtil.isEmpty(item.getTrUser())) {
            Glide.with(context).load(item.getTrUser().getAvatar()).placeholder(temps[position % 6]).dontAnimate().into(holder.ivPic);
        }
        holder.tvTitle.setText(item.getConsultationTitle());
        // The empty check runs first, so parseDouble never sees null or empty. A value that parses
        // to zero also shows 免费. Otherwise the raw string is shown, e.g. "50" gives "悬赏 50元". A
        // non-empty, non-numeric string makes parseDouble throw.
        if (ObjectUtil.isEmpty(item.getRewardMoney()) || Double.parseDouble(item.getRewardMoney()) == 0) {
            holder.tvMoney.setText("免费");
        } else {
            holder.tvMoney.setText("悬赏 " + item.getRewardMoney() + "元");
        }
        holder.askCount.setText(item.getAnswerCount() + "个回答");
        // Only status 2 counts as ended; any other value, not just 1, shows 进行中.
        holder.tvStatus.setText(item.getConsultationStatu() == 2 ? "已结束" : "进行中");
        holder.tvDelete.setVisibility(ower ? View.VISIBLE : View.GONE);
        // The listener gets the position captured at bind time, not a position looked up when the
        // tap happens.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(item, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // Passes 0 as the third argument for every row tap.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete(Ask.ResultBean.ListBean item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.ask_count)
        TextView askCount;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
