/*
 * Binds Friends.ResultBean.ListBean entries to rows of item_friend2, filling avatar, shown name,
 * company, job, follow label and badges from each entry. SimpleRecAdapter supplies the data list,
 * context and inflation through getLayoutId and newViewHolder, and onBindViewHolder does all
 * per-row work. A row tap goes to the item-click callback, and a tap on the follow label goes to
 * the OnCancleListener, which must be set before such a tap.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Friends;

public class FriendsAdapter extends SimpleRecAdapter<Friends.ResultBean.ListBean,FriendsAdapter.ViewHolder> {
    /**
     * Placeholder avatars cycled by row position, so neighbouring rows show different images while
     * loading.
     */
    private int[] temps=new int[]{
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,
    };
    /**
     * Holds only the last computed index and is overwritten on every bind.
     */
    private int placeholderIndex=0;

    public FriendsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Friends.ResultBean.ListBean item=data.get(position);
        // The modulus matches the six entries of temps. For example, row 13 gives 13 % 6 = 1, so
        // temp_002 shows until the avatar arrives.
        placeholderIndex=position%6;
        // The disk cache keeps the downloaded source image, and the anonymous target passes the
        // result straight to the default ImageView handling.
        Glide.with(context)
                .load(item.getAvatar())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic){
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // Types 0, -1 and 3 get the prompt in the primary color, and types 2 and 4 get their
        // labels in the disabled color. Any other type sets no text here.
        if (item.getType()==0||item.getType()==-1||item.getType()==3){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        }
        if (item.getType()==2){
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
        }
        if (item.getType()==4){
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
        }

        // The company text and work badge are shown or hidden together. The badge is icon_zhiwu
        // only when workVerify is 2, and icon_wzwrz otherwise.
        if (!TextUtils.isEmpty(item.getCompany())){
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getWorkVerify()==2){
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getPosition())){
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getPosition());
        }else {
            holder.tvJob.setVisibility(View.GONE);
        }

        //身份显示真实姓名

        holder.tvName.setText(item.getNickname());
        // The nickname is the default. For identity 3, 4 or 6 a non-empty name replaces it, so
        // identity 4 with an empty name still shows the nickname.
        if(item.getIdentityId()==3||item.getIdentityId()==4||item.getIdentityId()==6){
            if(!TextUtils.isEmpty(item.getName())) {
                holder.tvName.setText(item.getName());
            }
        }

        // Listeners are rebuilt on each bind so they capture this row's item and position. Click
        // kind 0 is passed to the item-click callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position,item,0,holder);
            }
        });

        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancleListener.onCancel(item,position);
            }
        });
        // Both badges follow verifyStatus together, and only the value 2 shows them.
        if (item.getVerifyStatus()==2){//真人实名
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend2;
    }

    /**
     * A single listener serves all rows, and each call to the setter replaces it.
     */
    private OnCancleListener onCancleListener;
    public void setOnCancleListener(OnCancleListener onCancleListener) {
        this.onCancleListener = onCancleListener;
    }

    public interface OnCancleListener{
        void onCancel(Friends.ResultBean.ListBean item,int position);
    }
}
