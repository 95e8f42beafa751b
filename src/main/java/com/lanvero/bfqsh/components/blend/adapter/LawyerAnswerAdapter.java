/*
 * Shows consultation answers in a RecyclerView on top of SimpleRecAdapter, which supplies the data
 * and the context. The screen registers up to three callbacks through the setters. The click
 * handlers read these fields only when a button is tapped, so a listener set after binding still
 * receives taps. Each bind fills the author block, the answer text and the counters, then replaces
 * every click listener so that recycled rows report their current item and position.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.blend.model.AdviceComment;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * Binds one answer of a lawyer / doctor consultation into item_lawyer_answer: the answerer's avatar
 * and name, the answer, its time and like count. The like, tip and chat buttons hand the answer to
 * the listeners the screen sets (an unset listener ignores the tap).
 */
public class LawyerAnswerAdapter extends SimpleRecAdapter<AdviceComment.ResultBean.ListBean, LawyerAnswerAdapter.ViewHolder> {

    /**
     * Placeholders for avatars, chosen by position % 6. For example, position 13 uses index 1.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    /**
     * Each listener may stay null, and the matching button then does nothing.
     */
    private PayListener payListener;
    private PriseListener priseListener;
    private ChatListener chatListener;

    public LawyerAnswerAdapter(Context context) {
        super(context);
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setPriseListener(PriseListener priseListener) {
        this.priseListener = priseListener;
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lawyer_answer;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AdviceComment.ResultBean.ListBean item = data.get(position);
        // The author block depends on whether ObjectUtil.isEmpty treats the user as absent. Both
        // branches set every author view, so a reused row never keeps another answer's avatar,
        // name or tap target.
        if (!ObjectUtil.isEmpty(item.getUser())) {
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(temps[position % 6]).dontAnimate().into(holder.ivHead);
            holder.tvName.setText(item.getUser().getNickname());
            holder.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity, so this adapter must be built with an
                    // Activity context or the tap fails with ClassCastException. The user id is
                    // passed as text together with the row position.
                    SomeonePageActivity.launch((Activity) context, item.getUser().getId() + "", position);
                }
            });
        } else {
            // Loading a null model with a placeholder clears the recycled image and leaves the
            // placeholder showing.
            Glide.with(context).load((String) null).placeholder(temps[position % 6]).dontAnimate().into(holder.ivHead);
            holder.tvName.setText("");
            // Removes the profile launch left over from an earlier row.
            holder.ivHead.setOnClickListener(null);
        }
        holder.tvContent.setText(item.getAnswerContent());
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Appending "" hands setText a String, so a numeric count is never read as a resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        // The selected state carries the liked flag for the layout to style.
        holder.tvPrise.setSelected(item.isLiked());
        holder.tvPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priseListener != null) {
                    priseListener.prise(item, position);
                }
            }
        });
        // Unlike the other two callbacks, the tip callback also receives the tapped view.
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payListener != null) {
                    payListener.pay(v, item, position);
                }
            }
        });
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatListener != null) {
                    chatListener.onChat(item, position);
                }
            }
        });
    }

    public interface PayListener {
        void pay(View v, AdviceComment.ResultBean.ListBean itemTag, int pos);
    }

    public interface PriseListener {
        void prise(AdviceComment.ResultBean.ListBean itemTag, int pos);
    }

    public interface ChatListener {
        void onChat(AdviceComment.ResultBean.ListBean itemTag, int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_chat)
        TextView tvChat;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
