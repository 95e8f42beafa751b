/*
 * Shows group members in a RecyclerView, one row per GroupPeople with avatar, name, level, join
 * time and first company and position. The base SimpleRecAdapter supplies the data list, the
 * context and the row layout from getLayoutId, and newViewHolder wraps each inflated row in a
 * ViewHolder. onBindViewHolder sets every row field on each bind, resetting the ones that may not
 * apply, because holders are reused across rows. Tapping delete reports the member and position to
 * the listener from setOnDeleteListener, and a member with several companies gets a tappable
 * company area that opens a dialog listing them all.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.GroupPeople;
import com.lanvero.bfqsh.components.home.adapter.CompanylistAdapter;

public class PrivateMemberAdapter extends SimpleRecAdapter<GroupPeople, PrivateMemberAdapter.ViewHolder> {
    /**
     * Six placeholder avatars; a row uses the one at position % 6, so neighbouring rows get
     * different placeholders while the real avatar loads.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private OnDeleteListener onDeleteListener;

    public PrivateMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public PrivateMemberAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    private int placeholderIndex = 0;

    @Override
    public void onBindViewHolder(PrivateMemberAdapter.ViewHolder holder, final int position) {
        final GroupPeople item = data.get(position);
        // For example, position 7 gives 7 % 6 = 1, which selects temp_002.
        placeholderIndex = position % 6;
        // Glide shows the placeholder and then the avatar with no fade animation, keeping memory
        // caching on and storing the original download in the disk cache.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        holder.tvName.setText(item.getUser().getName());
        holder.tvtag.setText(item.getLevelName());
        holder.tvTime.setText(item.getJoinTissueTime());
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item and position are captured when the row is bound, so the listener receives
                // the values from that bind.
                onDeleteListener.onDelete(item, position);
            }
        });
        // Only the first company and position are shown inline, and the job is prefixed with a
        // separator so that it reads after the company name.
        if(item.getUser().getCompanyPositionList()!=null && item.getUser().getCompanyPositionList().size()>0){
            holder.tvCompany.setText(item.getUser().getCompanyPositionList().get(0).getCompany());
            holder.tvJob.setText(" | " + item.getUser().getCompanyPositionList().get(0).getPosition());
            // With two or more companies, the more icon appears and the company area opens a
            // cancelable dialog whose vertical list shows every company through
            // CompanylistAdapter.
            if (item.getUser().getCompanyPositionList().size()>1){
                holder.ivMore.setVisibility(View.VISIBLE);
                holder.llCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        CompanylistAdapter companylistAdapter = new CompanylistAdapter(context, item.getUser().getCompanyPositionList());
                        recyclerView.setAdapter(companylistAdapter);
                        AlertDialog.Builder dialog2 = new AlertDialog.Builder(context);
                        dialog2.setView(view).setCancelable(true);
                        dialog2.create().show();
                    }
                });
            }else {
                // A single company needs no dialog, so the icon is hidden and any listener left
                // from a previously bound row is removed.
                holder.ivMore.setVisibility(View.GONE);
                holder.llCompany.setOnClickListener(null);
            }
        }else {
            // Without companies, the text, icon and listener are all reset; otherwise a reused
            // holder would still show the last member's company.
            holder.tvCompany.setText("");
            holder.tvJob.setText("");
            holder.ivMore.setVisibility(View.GONE);
            holder.llCompany.setOnClickListener(null);
        }
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        public void onDelete(GroupPeople people, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_private_member;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tag)
        TextView tvtag;
        @BindView(R.id.btn_delete)
        TextView btn_delete;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.ll_company)
        LinearLayout llCompany;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
