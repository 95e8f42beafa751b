package com.lanvero.bfqsh.components.message.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.chat.model.Conversation;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Binds one chat conversation per row: the other user's avatar, nickname, time, a last-message
 * preview and an unread-count badge.
 */
public class MsgConversationAdapter extends SimpleRecAdapter<Conversation, MsgConversationAdapter.ViewHolder> {
    public MsgConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Conversation conversation = data.get(position);
        Picasso.get().load(conversation.getToUser().getAvatar()).placeholder(R.drawable.temp_001).into(holder.ivPic);

        holder.tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));
        holder.tvName.setText(conversation.getToUser().getNickname());
        // Only type 1 shows the content as text with emoji rendering; every other type shows the
        // fixed placeholder "[图片]".
        if(conversation.getType()==1){
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            String content = conversation.getContent();
            final SpannableStringBuilder builder = new SpannableStringBuilder(content);
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText(builder);
        }else{
            holder.faceIn.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.faceIn.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.faceIn.setText("[图片]");
        }
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, conversation, 0, holder));
        // A new QBadgeView is created and bound to rlNumber each time the row is bound, including
        // when a recycled row is bound again.
        addBadge(conversation.getMessageCount(), holder.rlNumber);
    }
    /**
     * Builds a badge with the given count, centred on the target view. The returned Badge is not
     * used by the caller.
     */
    private Badge addBadge(int badgeCount, View number) {
        Badge badge = new QBadgeView(context)
                .setBadgeNumber(badgeCount)
                .setBadgeGravity(Gravity.CENTER)
                .bindTarget(number);
        return badge;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_conversation;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.qqface)
        QMUIQQFaceView faceIn;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_number)
        RelativeLayout rlNumber;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
