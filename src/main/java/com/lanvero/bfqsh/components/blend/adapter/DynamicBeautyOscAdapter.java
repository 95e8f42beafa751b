/*
 * Fills one row of a feed list from a Dynamic.ResultBean.ListBean item, with a footer row supplied
 * by the base adapter. onCreateDefaultViewHolder inflates the row layout, and the ViewHolder binds
 * its views through the ViewBinding class. onBindDefaultViewHolder then fills the avatar, name,
 * content, counters, read count and a combined company and position line. A click on the content
 * text either clears the FolderTextView's flag or reports the position to onItemClickListener.
 * Rows are marked non-recyclable, so each bind works on a holder that was not used for another
 * position.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.widget.FolderTextView;

public class DynamicBeautyOscAdapter extends BaseGeneralRecyclerAdapter<Dynamic.ResultBean.ListBean> implements View.OnClickListener {





    public DynamicBeautyOscAdapter(Callback callback) {
        // The list has a footer row and no header row.
        super(callback, MODE_FOOTER);


    }

    /**
     * Six placeholder drawables. One is shown while an avatar loads and is picked by the row
     * position modulo 6.
     */
    private int temps[] = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004
            , R.drawable.temp_005, R.drawable.temp_006};


    /**
     * Shared by every bind and overwritten on each call. It only holds the index for the row being
     * bound at that moment.
     */
    private int placeholderIndex = 0;

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout use the parent's layout params
        // while leaving the attach step to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_dynamic_beauty2, parent, false));
    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder defaultHolder, final Dynamic.ResultBean.ListBean model, final int position) {
        final ViewHolder holder = (ViewHolder) defaultHolder;
        // Stops RecyclerView from reusing this holder for another position. A row therefore never
        // shows stale avatars or text from an earlier item.
        holder.setIsRecyclable(false);
        // Reads the item again from getItems() by position, so position must be a valid index into
        // that list.
        Log.e("seeview", position + ":" + getCount() + ":" + getItems().get(position).getImageIdArr());
        // Position 8 gives 8 % 6 = 2, so row 8 shows temp_003 while its avatar loads.
        placeholderIndex = position % 6;
        // When the item has no user, the avatar and name are not set and keep whatever the
        // inflated layout shows.
        if (!ObjectUtil.isEmpty(model.getUser())) {
            // The placeholder shows until the avatar arrives. DiskCacheStrategy.SOURCE keeps the
            // downloaded original on disk, and dontAnimate drops the fade-in.
            Glide.with(context).load(model.getUser().getAvatar()).placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex])).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivHead) {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                    super.onResourceReady(resource, animation);

                }
            });
            holder.tvName.setText(model.getUser().getNickname());
        }


        holder.tvContent.setText(model.getContent());
        // The position is captured at bind time. Because rows are not recycled, it still matches
        // the item when the click arrives.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderTextView ft = (FolderTextView) v;
                boolean isexclick = ft.isIsexclick();
                Log.e("hjsad", isexclick + "");
                // When the FolderTextView has its isexclick flag set, the tap only resets the flag
                // and is not passed on as an item click.
                if (isexclick) {
                    ft.setIsexclick(false);
                } else {
                    // 点击之后
                    if (onItemClickListener != null) {
                        // Reports the position and the content view's id so the listener can tell
                        // which view in the row was tapped.
                        onItemClickListener.onItemClick(position, v.getId());
                    }
                }

            }
        });
        // Appending an empty string turns each counter into text before it is shown.
        holder.tvPrise.setText(model.getLikeCount() + "");

        holder.tvShare.setText(model.getForward() + "");
        holder.tvComment.setText(model.getCommentCount() + "");
        holder.tvSang.setText(model.getRewardCount() + "");
        //阅读
        holder.tvRead.setText(model.getReadingNumber() + "阅读");

        //用户身份
        holder.ivVip.setVisibility(View.GONE);
        holder.ivReal.setVisibility(View.GONE);


        //公司职位
        StringBuffer sb = new StringBuffer();
        // Builds the line from the item's user only. With no user the buffer stays empty and the
        // line is hidden below.
        if (!ObjectUtil.isEmpty(model.getUser())) {
            if (!TextUtils.isEmpty(model.getUser().getCompany())) {
                sb.append(model.getUser().getCompany());
            }
            if (!TextUtils.isEmpty(model.getUser().getPosition())) {
                // Position is prefixed with "." only when a company precedes it, giving for example
                // "Sales.Manager" or "Manager".
                sb.append((sb.length() > 0 ? "." : "") + model.getUser().getPosition());
            }
        }

        //公司职位
        if (!TextUtils.isEmpty(sb.toString())) {
            // The line is shown only when there is text for it, so an empty company and position
            // leave no blank gap in the row.
            holder.tvCompanyPo.setVisibility(View.VISIBLE);
            holder.tvCompanyPo.setText(sb.toString());
        } else {
            holder.tvCompanyPo.setVisibility(View.GONE);
        }

    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow positions rather than particular items.
        return position;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds the row's views. Its fields are filled by the binding class when KnifeKit.bind runs in
     * the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company_po)
        TextView tvCompanyPo;
        @BindView(R.id.tv_content)
        FolderTextView tvContent;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.rl_share)
        LinearLayout llShare;
        @BindView(R.id.rl_price)
        LinearLayout llPrise;
        @BindView(R.id.rl_comment)
        LinearLayout llComment;
        @BindView(R.id.rl_sang)
        LinearLayout llSang;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
