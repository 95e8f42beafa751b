/*
 * Binds each Focus record to an item_msg_focus row showing a user's avatar, nickname, time,
 * content text and a follow button. The button's label, colour and click action follow the user's
 * likeType. Follow and unfollow clicks go to two listeners that the caller supplies, with the user
 * and the row position. A tap on the row opens that user's page, by uniqueId. A Focus with no user
 * resets the avatar, name and button.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.components.message.model.Focus;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgFocusAdapter extends SimpleRecAdapter<Focus, MsgFocusAdapter.ViewHolder> {
    /**
     * Both listeners start out null. The matching setter must be called before a follow or
     * unfollow button is tapped, because the click handlers call them without a check.
     */
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    public MsgFocusAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Focus focus = data.get(position);
        // If the user is empty, the avatar, name and follow button are cleared.
        if (!ObjectUtil.isEmpty(focus.getUser())){
            // The avatar is loaded only when it is non-empty. Otherwise the branch below cancels
            // any Picasso load still pending for this recycled view, so that load cannot replace
            // the placeholder later.
            if (!ObjectUtil.isEmpty(focus.getUser().getAvatar())&&!TextUtils.isEmpty(focus.getUser().getAvatar())){
                Picasso.get().load(focus.getUser().getAvatar()).placeholder(R.drawable.temp_001).into(holder.ivPic);
            } else {
                Picasso.get().cancelRequest(holder.ivPic);
                holder.ivPic.setImageResource(R.drawable.temp_001);
            }
            holder.tvName.setText(focus.getUser().getNickname());
            // likeType 0, -1 and 3 show the follow label in the primary colour and call onFocus. 2
            // and 4 show two different followed labels, greyed, and call onCancel. 1 shows a
            // greyed follow label that only pops up a tip.
            if(focus.getUser().getLikeType()==0||focus.getUser().getLikeType()==-1||focus.getUser().getLikeType()==3){
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                holder.tvFocus.setOnClickListener(v->{
                    onFocusListener.onFocus(focus.getUser(),position);
                });
            }
            if(focus.getUser().getLikeType()==2){
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
                holder.tvFocus.setOnClickListener(v->{
                    onCancelFocusListener.onCancel(focus.getUser(),position);
                });
            }
            if(focus.getUser().getLikeType()==4){
                holder.tvFocus.setText("互相关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
                holder.tvFocus.setOnClickListener(v->{
                    onCancelFocusListener.onCancel(focus.getUser(),position);
                });
            }
            // No branch matches any other likeType, so the button keeps the text, colour and
            // listener it had from this view's previous binding.
            if(focus.getUser().getLikeType()==1){
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
                holder.tvFocus.setOnClickListener(v->{
                    QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                });
            }
        } else {
            Picasso.get().cancelRequest(holder.ivPic);
            holder.ivPic.setImageResource(R.drawable.temp_001);
            holder.tvName.setText("");
            // The listener is removed along with the label, so an empty row's button does nothing
            // when tapped.
            holder.tvFocus.setText("");
            holder.tvFocus.setOnClickListener(null);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(focus.getCreateTime()));
        holder.tvConent.setText(focus.getContent());
        // The user is checked again at click time, and the cast requires the adapter's context to
        // be an Activity.
        holder.itemView.setOnClickListener(v ->{
            if (!ObjectUtil.isEmpty(focus.getUser())){
                UserPageActivity.launch((Activity) context,focus.getUser().getUniqueId());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_focus;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_content)
        TextView tvConent;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that owns the adapter; it receives the user to follow and the row
     * position so it can refresh that row.
     */
    public interface OnFocusListener{
        void onFocus(User user, int position);
    }

    /**
     * Called for rows whose likeType is 2 or 4, with the user to unfollow and the row position.
     */
    public interface OnCancelFocusListener{
        void onCancel(User user, int position);
    }
}
