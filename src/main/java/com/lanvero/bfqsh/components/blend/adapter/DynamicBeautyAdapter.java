/*
 * RecyclerView adapter for a feed of Dynamic list items, each shown in an item_dynamic_beauty row
 * with avatar and nickname, folding content text, like, share, comment and reward counts, a read
 * count and a photo grid. onBindViewHolder fills each row from the inherited data list and
 * context. Taps on the row, or on content text that is not in its expanded-click state, go to the
 * base class's item-click callback; taps on the prise container go to the listener set through
 * setOnDynamicPriseListener. Each holder's view fields are filled by KnifeKit.bind when
 * newViewHolder creates it.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.widget.FolderTextView;
import com.lanvero.bfqsh.widget.ikninephotoview.IKNinePhotoView;

public class DynamicBeautyAdapter extends SimpleRecAdapter<Dynamic.ResultBean.ListBean, DynamicBeautyAdapter.ViewHolder> {

    private OnDynamicPriseListener onDynamicPriseListener;
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    /**
     * Receives the tapped row's item and its adapter position.
     */
    public interface OnDynamicPriseListener {
        void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position);
    }


    public interface OnCancelFocusListener {
        void onCancel(Dynamic.ResultBean.ListBean item, int position);
    }

    public interface OnFocusListener {
        void onFocus(Dynamic.ResultBean.ListBean item, int position);
    }

    public DynamicBeautyAdapter(Context context) {
        super(context);
    }

    /**
     * Six avatar placeholders, picked with position % 6 so the index stays from 0 to 5.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    private int placeholderIndex = 0;

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A holder that is not recyclable is not given to another position, so the listeners
        // below, which capture this row's position and item, stay with the row they were made for.
        holder.setIsRecyclable(false);
        final Dynamic.ResultBean.ListBean item = data.get(position);

        // Position 8 gives placeholder index 2, so that row shows temp_003 as its avatar placeholder.
        placeholderIndex = position % 6;

        // Avatar and nickname are set only when ObjectUtil finds a user; otherwise those views
        // keep what the layout gives them.
        if (!ObjectUtil.isEmpty(item.getUser())) {
            // The placeholder chosen above shows until the avatar loads, and the onResourceReady
            // override only calls super.
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex])).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivHead) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }


            });
            holder.tvName.setText(item.getUser().getNickname());
        }
        holder.tvContent.setText(item.getContent());

        // If the FolderTextView reports isIsexclick as true, the tap only resets that flag;
        // otherwise it goes to the same item-click callback as the whole row, with 0 as the third
        // argument.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FolderTextView folderTextView = (FolderTextView) view;
                boolean exclick = folderTextView.isIsexclick();
                Log.e("hjsad", exclick+"");
                if(exclick){
                    folderTextView.setIsexclick(false);
                }else{
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });

        // Appending to an empty string turns each count into text, because setText with an int
        // would be read as a string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvShare.setText(item.getForward() + "");
        holder.tvComment.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.llPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so setOnDynamicPriseListener must have been
                // called before a prise container can be tapped.
                onDynamicPriseListener.onDynamicPrise(item, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        // The read count is followed by a fixed suffix label.
        holder.tvRead.setText(item.getReadingNumber() + "阅读");
        // The vip and real badges are hidden on every row.
        holder.ivVip.setVisibility(View.GONE);
        holder.ivReal.setVisibility(View.GONE);

        // Rows without an image id array stop here, after text and listeners are set, so their
        // photo grid gets no adapter.
        if (item.getImageIdArr() == null) return;

        if (holder != null) {
            // Each bind builds a new NinepicAdapter over this item's image ids.
            NinepicAdapter ninepicAdapter = new NinepicAdapter(context, item.getImageIdArr());
            holder.ninePhotoView.setAdapter(ninepicAdapter);
        }
    }

    /**
     * Replaces any earlier listener; rows bound before this call still read the field when tapped,
     * so they use the new one.
     */
    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        this.onDynamicPriseListener = onDynamicPriseListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_beauty;
    }

    /**
     * Fields are package-private so the binding class in this package can assign and clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;

        @BindView(R.id.ll_info)
        LinearLayout llInfo;

        @BindView(R.id.ninePhotoView)
        IKNinePhotoView ninePhotoView;

        @BindView(R.id.tv_name)
        TextView tvName;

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

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
