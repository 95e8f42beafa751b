/*
 * Shows fundraising entries as rows with a cover, title, amount raised, supporter count, progress
 * toward the target, status and an ad tag. onBindViewHolder reads the item at the position and
 * fills each view. It resets the status text and the ad tag's visibility so a reused row does not
 * carry them over. Row taps go to the base adapter's item-click callback with the position, the
 * item, a fixed 0 and the holder.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.ZcouList;

import java.text.DecimalFormat;

/**
 * w众筹队列
 */

public class ZcouAdapter extends SimpleRecAdapter<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder> {
    private int[] temps=new int[]{
            R.drawable.temp_001 ,R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004,R.drawable.temp_005, R.drawable.temp_006
    };
    private int placeholderIndex=0;

    public ZcouAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ZcouList.ResultBean.ListBean item = data.get(position);
        //封面图
        Glide.with(context).load(item.getFundCover()).dontAnimate()
                .placeholder(R.color.text_disabled)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });


        holder.tvTitle.setText(item.getFundTitle());
        // The amount is shown with a yuan sign in front.
        holder.tvMoney.setText("¥ "+item.getObtainAmount());
        // The count is turned into text with +"" because setText with an int is read as a string
        // resource id.
        holder.tvCount.setText(item.getSupportCount()+"");


        //进度条
        holder.progressBar.setMaxValue(100);
        // With nothing raised, the bar and the text show zero directly and no division takes
        // place.
        if (item.getObtainAmount()==0){
            holder.progressBar.setProgress(0);
            holder.tvProgress.setText("0%");

        }else{
            // Percentage of the goal reached, for example 250 of 1000 gives 25.0. A fund amount of
            // zero gives Infinity or NaN.
            double d =(item.getObtainAmount()*100)/item.getFundAmount();
            DecimalFormat decimalFormat=new DecimalFormat("#.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            // Rounds to two places. For example, d = 0.456 gives round(45.6) = 46, so f = 0.46.
            double f =Math.round(d*100)/100.0;//保留两位小数
            // Any non-zero share below 1% still draws one unit of the 100-unit bar, so 0.46 shows
            // as 1.
            if (f<1){
                holder.progressBar.setProgress(1);
            }else{
                // The cast drops the fraction. For example, f = 37.26 draws 37.
                holder.progressBar.setProgress((int) f);
            }
            // The text uses the unrounded d with two decimals. For example, 25.5 shows as
            // "25.50%".
            holder.tvProgress.setText(decimalFormat.format(d)+"%");
        }
        //状态
        holder.tvStatus.setText("");
        // The status is cleared just above, so a reused row keeps no old label. Status 2 and 3 set
        // their labels, and any other value leaves it blank.
        if (item.getFundStatu()==2){
            holder.tvStatus.setText("进行中");
        }
        if (item.getFundStatu()==3){
            holder.tvStatus.setText("已结束");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the holder as well, so the receiver can reach the tapped row's views.
                getRecItemClick().onItemClick(position, item,0, holder);
            }
        });
        //广告
        if (item.isAd()){
            holder.tvAd.setVisibility(View.VISIBLE);
        }else{
            holder.tvAd.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        // This layout must contain all eight ids that the holder binds.
        return R.layout.item_zcou;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_cou_money)
        TextView tvMoney;
        @BindView(R.id.rect_progressbar)
        QMUIProgressBar progressBar;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the eight @BindView fields. onBindViewHolder reads them all.
            KnifeKit.bind(this, itemView);

        }
    }
}
