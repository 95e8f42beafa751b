/*
 * Lists circle members in item_circle_members rows and sends taps to follow, unfollow and
 * member-operation callbacks supplied by the owner. Two owner-set flags pick the row mode. With
 * outFlag set, both the operation area and the follow button are hidden and row taps go to the
 * base item-click callback. Otherwise isOperation picks between the operation area and the follow
 * button, and row taps open the user's page. Binding also sets the avatar, name, company line,
 * tag, verification icon, admin or creator label, VIP badge, and the follow button's label, color
 * and action from the user's likeType.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.Member;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.components.improve.user.adapter.UsersAdapter;
import com.lanvero.bfqsh.utils.QMUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CircleMemberAdapter extends SimpleRecAdapter<Member, CircleMemberAdapter.ViewHolder> {

    private UsersAdapter.OnCancelFocusListener onCancelFocusListener;
    private UsersAdapter.OnFocusListener onFocusListener;
    private OnMemberOperationListener onMemberOperationListener;
    /**
     * Set through setOutFlag; when true it overrides isOperation for every row.
     */
    private boolean outFlag;
    private boolean isOperation;

    /**
     * A change of mode affects every row, so the whole list is rebound with notifyDataSetChanged.
     */
    public void setOutFlag(boolean outFlag) {
        this.outFlag = outFlag;
        notifyDataSetChanged();
    }

    /**
     * Swaps the follow button for the operation area on all rows, unless outFlag is set.
     */
    public void setOperation(boolean operation) {
        isOperation = operation;
        notifyDataSetChanged();
    }

    public CircleMemberAdapter(Context ctx) {
        super(ctx);

    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_members;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Member member = data.get(position);

        // Picasso shows the c10 color as a placeholder while the avatar loads.
        Picasso.get().load(member.getUser().getAvatar())
                .placeholder(R.color.c10)
                .into(holder.ivPic);

        holder.tvName.setText(member.getUser().getNickname());
        // The company line appears only when both values are non-empty; they are joined by a dot,
        // e.g. company "X" and position "Y" give "X.Y".
        if(!TextUtils.isEmpty(member.getUser().getCircleCompany()) && !TextUtils.isEmpty(member.getUser().getCirclePosition())){
            holder.tvComp.setVisibility(View.VISIBLE);
            holder.tvComp.setText(member.getUser().getCircleCompany()+"."+member.getUser().getCirclePosition());
        }else{
            holder.tvComp.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(member.getTagName())){
            holder.tvTag.setText(member.getTagName());
            holder.tvTag.setVisibility(View.VISIBLE);
        }else{
            holder.tvTag.setVisibility(View.GONE);
        }

        // outFlag wins: when it is set, isOperation is not consulted for this row.
        if(outFlag){
            holder.rlOp.setVisibility(View.GONE);
            holder.tvFocus.setVisibility(View.GONE);
            // Reports position, member and tag 0 to the base class's item-click callback, fetched
            // when the tap happens.
            holder.itemView.setOnClickListener(view -> getRecItemClick().onItemClick(position,member,0,holder));
        }else{
            if(isOperation){
                holder.rlOp.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.GONE);
            }else{
                holder.rlOp.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
            // Opening the user page casts context to Activity, so in this mode the adapter must be
            // built with an Activity context.
            holder.itemView.setOnClickListener(view -> UserPageActivity.launch((Activity) context,member.getUser().getUniqueId()));
        }

        // Only verifyStatus 2 shows the verification icon; every other value hides it.
        if(member.getUser().getVerifyStatus()==2){
            holder.ivRealVerify.setVisibility(View.VISIBLE);
        }else{
            holder.ivRealVerify.setVisibility(View.GONE);
        }
        // An admin gets the manager label, reading as creator when createFlag is also set and as
        // administrator otherwise; a creator without adminFlag gets no label here.
        if(member.isAdminFlag()){
            holder.tvManager.setVisibility(View.VISIBLE);
            if(member.isCreateFlag()){
                holder.tvManager.setText("创建者");
            }else{
                holder.tvManager.setText("管理员");
            }
        }else{
            holder.tvManager.setVisibility(View.GONE);
        }
        // The VIP badge appears only for a member who is neither admin nor creator and has vipFlag
        // set.
        if(member.isAdminFlag() ||member.isCreateFlag()){
            holder.tvVip.setVisibility(View.GONE);
        }else{
            if(member.isVipFlag())
                holder.tvVip.setVisibility(View.VISIBLE);
            else
                holder.tvVip.setVisibility(View.GONE);
        }

        // Attached on every row, even when rlOp is hidden; the operation listener field is read
        // when tapped, not at bind time.
        holder.rlOp.setOnClickListener(view -> onMemberOperationListener.OnOperation(member,position));
        // likeType 0, -1 and 3 all show the active follow label in the primary color and call
        // onFocus. The four checks are separate ifs, so any other value changes nothing and the
        // button keeps what the holder last had.
        if(member.getUser().getLikeType()==0 || member.getUser().getLikeType() ==-1|| member.getUser().getLikeType()==3 ){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> {
                onFocusListener.onFocus(member.getUser(),position);
            });
        }
        // 2 shows the followed label and 4 the mutual-follow label; both grey the button and send
        // taps to onCancel.
        if(member.getUser().getLikeType()==2){
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(member.getUser(),position);
            });
        }
        if(member.getUser().getLikeType()==4 ){
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(member.getUser(),position);
            });
        }
        // likeType 1 marks the user's own entry: the follow label is greyed out, and a tap only
        // shows a tip saying one cannot follow oneself.
        if(member.getUser().getLikeType()==1 ){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }


    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_comp)
        TextView tvComp;
        @BindView(R.id.tv_vip)
        TextView tvVip;
        @BindView(R.id.tv_manager)
        TextView tvManager;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_real_verify)
        ImageView ivRealVerify;
        @BindView(R.id.rl_op)
        RelativeLayout rlOp;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }


    }

    /**
     * Receives taps on a row's operation area, with that row's member and bound position.
     */
    public void setOnMemberOperationListener(OnMemberOperationListener onMemberOperationListener) {
        this.onMemberOperationListener = onMemberOperationListener;
    }

    public interface OnMemberOperationListener{
        void OnOperation(Member member,int position);
    }


    public void setOnCancelFocusListener(UsersAdapter.OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(UsersAdapter.OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public interface OnFocusListener{
        void onFocus(User data,int position);
    }

    public interface OnCancelFocusListener{
        void onCancel(User data,int position);
    }

}
