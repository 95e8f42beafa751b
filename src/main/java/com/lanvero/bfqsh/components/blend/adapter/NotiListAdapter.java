/*
 * Shows notices in a RecyclerView through SimpleRecAdapter, which supplies the data list and the
 * item click callback. Each bind copies the title, body and formatted time of one entry into a
 * reused row and replaces its tap listener.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Noti;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * Binds one association notice into item_noti: title, text and time. A row tap goes to the item
 * click callback (NotiFragment opens the notice).
 */
public class NotiListAdapter extends SimpleRecAdapter<Noti.ResultBean.ListBean, NotiListAdapter.ViewHolder> {

    public NotiListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_noti;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Noti.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getNoticeTitle());
        holder.tvContent.setText(item.getNoticeContent());
        // TimeUtil.getTimeFormatText turns the stored creation time into the text shown.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // A new listener on each bind keeps a recycled row from reporting the notice it showed
        // before. It passes the bound position, the item, tag 0 and the holder.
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
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        /**
         * KnifeKit.bind must run here, before onBindViewHolder reads the fields.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
