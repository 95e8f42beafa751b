/*
 * Binds a list of InnerCircle items to rows showing each circle's thumbnail, name, creator, member
 * count and one action button. The button's label, look and click action come from two flags:
 * circles the user created get a manage button, joined ones a disabled-looking label, and the rest
 * a join button. Joining is passed back to the host through two listeners set beforehand, one for
 * circles that need a code and one for those that don't. Row taps reach the base adapter's
 * item-click callback only for created or joined circles.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.InnerCircleManageActivity;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircle;

public class InnerCircleAdapter extends SimpleRecAdapter<InnerCircle, InnerCircleAdapter.ViewHolder> {

    public void setOnCheckCodeListener(OnCheckCodeListener onCheckCodeListener) {
        this.onCheckCodeListener = onCheckCodeListener;
    }

    /**
     * Gets the join-button tap for circles whose isNeedCodeFlag is true; it has no default, so it
     * must be set before such a tap can happen.
     */
    private OnCheckCodeListener onCheckCodeListener;
    public interface OnCheckCodeListener{
        void onCheck(int position,InnerCircle innerCircle);
    }

    public void setOnJoinListener(OnJoinListener onJoinListener) {
        this.onJoinListener = onJoinListener;
    }

    /**
     * Gets the join-button tap for circles that can be joined without a code; it must likewise be
     * set before such a tap.
     */
    private OnJoinListener onJoinListener;
    public interface OnJoinListener{
        void join(int position,InnerCircle innerCircle);
    }

    public InnerCircleAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InnerCircleAdapter.ViewHolder newViewHolder(@NonNull View view) {
        return new InnerCircleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerCircleAdapter.ViewHolder holder, int position) {
        InnerCircle innerCircle = data.get(position);
        // The thumbnail comes from the avatar info, with SOURCE disk caching, which stores only
        // the original download.
        Glide.with(context)
                .load(innerCircle.getAvatarInfo().getThumb())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);
        holder.tvInnerName.setText(innerCircle.getName());
        // A nickname X and member count 12 give "X ·" in tvCreator and " 成员12" in tvNum.
        holder.tvCreator.setText(innerCircle.getUser().getNickname()+" ·");
        holder.tvNum.setText(" 成员"+innerCircle.getMemberCount());
        // Creation takes precedence: isJoinFlag is only checked when isCreateFlag is false.
        if(innerCircle.isCreateFlag()){
            holder.tvBtn.setText("  管理  ");
            holder.tvBtn.setBackgroundResource(R.drawable.shape_inner_manage);
            holder.tvBtn.setTextColor(ContextCompat.getColor(context, R.color.color_location));
            // Every branch sets both the itemView and tvBtn listeners, because recycled holders
            // keep the listeners from their previous row; leaving one out would run that row's
            // action.
            holder.itemView.setOnClickListener(view->{
                getRecItemClick().onItemClick(position,innerCircle,0,holder);
            });
            holder.tvBtn.setOnClickListener(view->{
                // Opens the management screen for this circle's id; the cast requires the
                // adapter's context to be an Activity.
                InnerCircleManageActivity.launch((Activity)context,innerCircle.getId());
            });
        }else{
            if(innerCircle.isJoinFlag()){
                holder.tvBtn.setText("已加入");
                holder.tvBtn.setBackgroundResource(R.drawable.shape_stroke_di);
                holder.tvBtn.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                holder.itemView.setOnClickListener(view->{
                    getRecItemClick().onItemClick(position,innerCircle,0,holder);
                });
                // An empty listener replaces any manage or join action left on a recycled holder,
                // so tapping the joined label does nothing.
                holder.tvBtn.setOnClickListener(view->{
                });
            }else{
                holder.tvBtn.setText("  加入  ");
                holder.tvBtn.setBackgroundResource(R.drawable.shape_stroke_pr);
                holder.tvBtn.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
                // For circles not yet joined, taps on the row itself do nothing; only the button
                // acts.
                holder.itemView.setOnClickListener(view->{
                });
                holder.tvBtn.setOnClickListener(view->{
                    // Circles that need a code go to the code-check listener instead of joining
                    // directly; both listeners receive the position and the circle so the host can
                    // update this row.
                    if(innerCircle.isNeedCodeFlag()){
                        onCheckCodeListener.onCheck(position,innerCircle);
                    }else{
                        onJoinListener.join(position,innerCircle);
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_inner_circle;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_inner_name)
        TextView tvInnerName;
        @BindView(R.id.tv_creator)
        TextView tvCreator;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_btn)
        TextView tvBtn;
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;

        public ViewHolder(View view){
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
