/*
 * Circle list adapter built on the app's BaseRecyclerAdapter, overriding its default-row create
 * and bind hooks. Rows inflate item_circle. Binding loads the circle thumbnail through Glide into
 * a GlideDrawableImageViewTarget, using a placeholder chosen by position. It fills in the name,
 * description, price and member count, and shows the member's role as a tag where the other circle
 * adapter shows an official badge. This class sets no click listener on rows.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;

public class CircleItemSpAdapter extends BaseRecyclerAdapter<CircleItem> {


    /**
     * Placeholder drawables cycled by row position while thumbnails load; the modulus in
     * onBindDefaultViewHolder must stay equal to this length.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Used only within one bind call; no value is carried from one row to the next.
     */
    private int placeholderIndex = 0;



    /**
     * mode is the base class's header/footer mode (MODE_*). onCreateDefaultViewHolder always
     * inflates item_circle, so that layout must contain tv_tag.
     */
    public CircleItemSpAdapter(Context context, int mode) {
        super(context, mode);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the parent's layout params
        // without adding the view, so RecyclerView can attach it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CircleItem item, int position) {
        // The cast holds because onCreateDefaultViewHolder returns this adapter's ViewHolder for
        // default rows.
        ViewHolder viewHolder = (ViewHolder) holder;

        // Position 8 gives 8 % 6 = 2, so temp_003 is the placeholder; position 6 wraps back to
        // temp_001.
        placeholderIndex = position % 6;
        Glide.with(context)
                .load(item.getCirclePhoto().getThumb())
                .placeholder(temps[placeholderIndex])
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(viewHolder.ivPic){

                    // Only defers to the parent target, so the loaded drawable is set on ivPic
                    // exactly as the plain target would set it.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);


                    }
                });

        viewHolder.tvCircleName.setText(item.getCircleName());
        viewHolder.tvCircleInfo.setText(item.getCircleInfo());
        // A paid circle shows its cost with a per-year suffix, e.g. cost 50 gives "50元/年";
        // otherwise the free label.
        if(item.isPayFlag())
            viewHolder.tvCircleCost.setText(item.getCost()+"元/年");
        else
            viewHolder.tvCircleCost.setText("免费");
        viewHolder.tvCircleMember.setText("|成员"+item.getUserCount());
        // A null or empty role hides the tag; because both branches set visibility, a recycled row
        // never shows a previous member's role.
        if(TextUtils.isEmpty(item.getMemberRole())){
            viewHolder.tvTag.setVisibility(View.GONE);
        }else {
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText(item.getMemberRole());
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_circle_photo)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_circle_info)
        TextView tvCircleInfo;
        @BindView(R.id.tv_circle_cost)
        TextView tvCircleCost;
        @BindView(R.id.tv_circle_member)
        TextView tvCircleMember;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }


    }







}
