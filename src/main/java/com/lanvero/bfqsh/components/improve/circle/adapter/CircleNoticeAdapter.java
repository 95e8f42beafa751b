/*
 * Lists circle notices as rows with the poster's name, the notice text, the update time and an
 * optional first image. SimpleRecAdapter supplies the data list and the item-click callback. The
 * subclass gives the row layout and fills each row in onBindViewHolder. Taps on the row or on its
 * text both go to that callback with the notice and its position, so the callback must be set
 * before a tap.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNotice;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.squareup.picasso.Picasso;

public class CircleNoticeAdapter extends SimpleRecAdapter<CircleNotice, CircleNoticeAdapter.ViewHolder> {

    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    private int placeholderIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_notice;
    }

    @Override
    public CircleNoticeAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public CircleNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        placeholderIndex = position % 6;
        CircleNotice notice = data.get(position);
        holder.tvContent.setText(notice.getNotifyContent());
        // The nickname is set first and then replaced by the user's name when that is non-empty,
        // so the name takes priority.
        holder.tvName.setText(notice.getUser().getNickname());
        if (!TextUtils.isEmpty(notice.getUser().getName())) {
            holder.tvName.setText(notice.getUser().getName());
        }
        // The update time is turned into a long with Long.valueOf and shown in the form
        // year-month-day hour:minute:second.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(notice.getUpdateTime()), "yyyy-MM-dd HH:mm:ss"));
        // The image view shows only when the list is non-empty, and then displays the thumbnail of
        // the first image; a null or empty list hides it.
        if (!ObjectUtil.isEmpty(notice.getImageList())) {
            if (notice.getImageList().size() > 0) {
                holder.ivPic.setVisibility(View.VISIBLE);
                Picasso.get().load(notice.getImageList().get(0).getThumb()).into(holder.ivPic);
            } else {
                holder.ivPic.setVisibility(View.GONE);
            }
        } else {
            holder.ivPic.setVisibility(View.GONE);

        }
        // Taps on the row and on the content text reach the same callback with tag 0 and the
        // position captured at bind time.
        holder.itemView.setOnClickListener((v -> {
            getRecItemClick().onItemClick(position, notice, 0, holder);
        }));
        holder.tvContent.setOnClickListener(((v -> {
            getRecItemClick().onItemClick(position, notice, 0, holder);
        })));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        QMUILinkTextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
