/*
 * Binds a list of legal questions to RecyclerView rows: the asker's avatar, name, time, question
 * text and reply count. When a question has an answer whose user is set, the row also shows the
 * answerer's name, company, avatar and answer text. Rows come from the base adapter's data list,
 * and onBindViewHolder fills a holder whose fields were bound in its constructor. Taps go to the
 * base adapter's item-click callback, and avatar placeholders cycle through six drawables by row
 * position.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.AskLaw;
import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class AskLawyerAdapter extends SimpleRecAdapter<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder> {

    public AskLawyerAdapter(Context ctx) {
        super(ctx);
    }

    @Override public int getLayoutId() {
        return R.layout.item_ask_lawyer;
    }

    @Override public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * These are six placeholder drawables. The index into this array always comes from position %
     * 6, so it stays within 0 to 5.
     */
    private int[] temps = new int[]{
            R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006
    };
    /**
     * Shared across binds and overwritten at the start of each one, so it only holds the current
     * row's index.
     */
    private int placeholderIndex = 0;

    @Override public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AskLaw.ResultBean.ListBean item = data.get(position);
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        // The placeholder is stable per position: position 13 gives 13 % 6 = 1, which selects
        // temp_002.
        int rowPlaceholderIndex = position % 6;
        placeholderIndex = rowPlaceholderIndex;
        // When the user is empty, the avatar and name are reset, so a recycled row does not keep
        // the previous row's avatar and name.
        if (!ObjectUtil.isEmpty(item.getUser())) {
            // skipMemoryCache(false) keeps the memory cache in use, and DiskCacheStrategy.SOURCE
            // stores the downloaded original on disk. Loading into the same view replaces any
            // earlier request for that view.
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(temps[placeholderIndex]).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivAvater);
            holder.ivAvater.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                }
            });
            holder.tvName.setText(item.getUser().getNickname());
        } else {
            // Cancels any pending load for this view, so a request started for a previous row
            // cannot overwrite the placeholder set next.
            Glide.clear(holder.ivAvater);
            holder.ivAvater.setImageResource(temps[placeholderIndex]);
            holder.tvName.setText("");
        }

        // Appending "" turns the count into a String. setText then shows it as text, instead of
        // taking the int overload that looks up a string resource.
        holder.tvReplay.setText(item.getAnswerCount() + "");
        holder.tvContent.setText(item.getContent());
        // Uses this class's isEmpty, so any non-null answer object counts as present. The answer
        // block is hidden when either the answer or its user is null.
        if (!isEmpty(item.getConsultationAnswer())) {
            if (!isEmpty(item.getConsultationAnswer().getUser())) {
                holder.llAnswer.setVisibility(View.VISIBLE);
                holder.tvAnswerName.setText(item.getConsultationAnswer().getUser().getNickname());
                holder.tvAnswerCompany.setText(item.getConsultationAnswer().getUser().getCompany());
                // The user's own company is shown first. It is then replaced by the first entry of
                // the position list when that list has any entries.
                if (item.getConsultationAnswer().getUser().getCompanyPositionList() != null && item.getConsultationAnswer().getUser().getCompanyPositionList().size() > 0) {
                    holder.tvAnswerCompany.setText(item.getConsultationAnswer().getUser().getCompanyPositionList().get(0).getCompany());
                }

                holder.tvAnswerContent.setText(item.getConsultationAnswer().getAnswerContent());

                // Set again to the same row index, so the answer avatar gets the same placeholder
                // as the asker's.
                placeholderIndex = rowPlaceholderIndex;
                Glide.with(context).load(item.getConsultationAnswer().getUser().getAvatar()).placeholder(temps[placeholderIndex]).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivAnswerAvater) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });


            } else {
                holder.llAnswer.setVisibility(View.GONE);
            }
        } else {
            holder.llAnswer.setVisibility(View.GONE);
        }
        // The listener captures this bind's position and item. An item-click callback must be
        // registered on the base adapter before a tap, because its result is called directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.tv_answer_name) TextView tvAnswerName;
        @BindView(R.id.tv_answer_company) TextView tvAnswerCompany;
        @BindView(R.id.tv_answer_content) TextView tvAnswerContent;
        @BindView(R.id.iv_avatar) QMUIRadiusImageView ivAvater;
        @BindView(R.id.iv_answer_avatar) QMUIRadiusImageView ivAnswerAvater;
        @BindView(R.id.tv_replay) TextView tvReplay;
        @BindView(R.id.ll_answer) LinearLayout llAnswer;
        @BindView(R.id.ll_more1) LinearLayout ll_more1;
        @BindView(R.id.ll_more2) LinearLayout ll_more2;
        @BindView(R.id.iv_more) ImageView ivMore;
        @BindView(R.id.tv_company) TextView tvCompany;
        @BindView(R.id.tv_job) TextView tvJob;

        /**
         * The fields stay null until KnifeKit.bind runs here against itemView.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Null, a zero-length CharSequence, an empty Collection or Map, and a zero-length array count
     * as empty; any other object is never empty. For example, "" and new int[0] return true, while
     * "a" returns false.
     */
    public boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        } else if (o instanceof Collection) {
            return ((Collection) o).isEmpty();
        } else if (o instanceof Map) {
            return ((Map) o).isEmpty();
        } else if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }
}
