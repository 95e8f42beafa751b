/*
 * Shows the members of a circle in a RecyclerView with a header, filling each row from a Member
 * and its User. Two flags, outFlag and isOperation, decide whether a row shows the operation icon,
 * the follow button or neither, and whether tapping the row opens the user page. Their setters
 * rebind every row. Taps on the operation icon and follow button go to three listeners, which the
 * lambdas call without a null check, so they must be set before a user can tap. The adapter acts
 * as its own header callback, so the base class asks it for the header holder.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.model.Member;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.components.improve.user.adapter.UsersAdapter;
import com.lanvero.bfqsh.utils.QMUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CircleMemberSpAdapter extends BaseRecyclerAdapter<Member> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Receives taps on the operation icon, with the member and its bind-time position.
     */
    private OnMemberOperationListener onMemberOperationListener;
    /**
     * Receives taps on the follow button when the user is already followed (like type 2 or 4).
     */
    private UsersAdapter.OnCancelFocusListener onCancelFocusListener;
    /**
     * Receives taps on the follow button when the user can be followed (like type 0, -1 or 3).
     */
    private UsersAdapter.OnFocusListener onFocusListener;
    /**
     * When true, rows hide both the operation icon and the follow button, and a row tap does
     * nothing.
     */
    private boolean outFlag = false;
    /**
     * Only read when outFlag is false: true shows the operation icon, false shows the follow
     * button.
     */
    private boolean isOperation = false;

    public CircleMemberSpAdapter(Context context, int mode) {
        super(context, mode);
        // Registering itself routes header creation and binding to onCreateHeaderHolder and
        // onBindHeaderHolder below.
        setOnLoadingHeaderCallBack(this);
    }

    public void setOutFlag(boolean outFlag) {
        this.outFlag = outFlag;
        // Rebinding every row makes the new flag show on rows already on screen.
        notifyDataSetChanged();
    }

    public void setOperation(boolean operation) {
        isOperation = operation;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_members, parent, false);
        return new CircleMemberSpAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Member model, int position) {
        final CircleMemberSpAdapter.ViewHolder viewHolder = (CircleMemberSpAdapter.ViewHolder) holder;
        // The avatar is resized to 120 by 120 pixels and centre-cropped to fit the round image
        // view.
        Picasso.get().load(model.getUser().getAvatar()).resize(120, 120).centerCrop().into(viewHolder.ivPic);
        viewHolder.tvName.setText(model.getUser().getNickname());
        // The company line shows only when both company and position are non-empty, joined by a
        // dot: "Sales" and "Lead" give "Sales.Lead".
        if (!TextUtils.isEmpty(model.getUser().getCircleCompany()) && !TextUtils.isEmpty(model.getUser().getCirclePosition())) {
            viewHolder.tvComp.setVisibility(View.VISIBLE);
            viewHolder.tvComp.setText(model.getUser().getCircleCompany() + "." + model.getUser().getCirclePosition());
        } else {
            // Every branch sets visibility explicitly because holders are recycled; otherwise a
            // row would keep the state of the member it showed before.
            viewHolder.tvComp.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getTagName())) {
            viewHolder.tvTag.setText(model.getTagName());
            viewHolder.tvTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTag.setVisibility(View.GONE);
        }

        if (outFlag) {
            viewHolder.ivOp.setVisibility(View.GONE);
            viewHolder.tvFocus.setVisibility(View.GONE);
            // The empty listener replaces any user-page listener a recycled holder kept from an
            // earlier bind, so taps here do nothing.
            viewHolder.itemView.setOnClickListener((v) -> {

            });
        } else {
            if (isOperation) {
                viewHolder.ivOp.setVisibility(View.VISIBLE);
                viewHolder.tvFocus.setVisibility(View.GONE);
            } else {
                viewHolder.ivOp.setVisibility(View.GONE);
                viewHolder.tvFocus.setVisibility(View.VISIBLE);
            }
            // Casts context to Activity, so this adapter must be built with an Activity context.
            viewHolder.itemView.setOnClickListener((v) -> UserPageActivity.launch((Activity) context, model.getUser().getUniqueId()));
        }

        // The real-name icon shows only when the verify status is exactly 2.
        if (model.getUser().getVerifyStatus() == 2) {
            viewHolder.ivRealVerify.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRealVerify.setVisibility(View.GONE);
        }

        // Admins get a label: "创建者" (creator) if the create flag is also set, otherwise "管理员"
        // (admin). A creator without the admin flag gets no label.
        if (model.isAdminFlag()) {
            viewHolder.tvManager.setVisibility(View.VISIBLE);
            if (model.isCreateFlag()) {
                viewHolder.tvManager.setText("创建者");
            } else {
                viewHolder.tvManager.setText("管理员");
            }
        } else {
            viewHolder.tvManager.setVisibility(View.GONE);
        }
        // The VIP badge shows only for members who are neither admin nor creator and have the VIP
        // flag.
        if (model.isAdminFlag() || model.isCreateFlag()) {
            viewHolder.tvVip.setVisibility(View.GONE);
        } else {
            if (model.isVipFlag()) {
                viewHolder.tvVip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvVip.setVisibility(View.GONE);
            }
        }
        // The listener is set whatever the icon's visibility, and position is the one captured at
        // this bind.
        viewHolder.ivOp.setOnClickListener((v -> onMemberOperationListener.OnOperation(model, position)));

        //关注相关
        if (model.getUser().getLikeType() == 0 || model.getUser().getLikeType() == -1 || model.getUser().getLikeType() == 3) {
            // Like types 0, -1 and 3 show "+ 关注" (follow) in the primary colour, and a tap asks
            // the focus listener to follow. Any like type not handled below leaves the text and
            // listener from the holder's previous bind.
            viewHolder.tvFocus.setText("+ 关注");
            viewHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            viewHolder.tvFocus.setOnClickListener((v) -> onFocusListener.onFocus(model.getUser(), position));
        }
        if (model.getUser().getLikeType() == 2) {
            // Type 2 shows "已关注" (followed) in grey, and a tap goes to the cancel listener.
            viewHolder.tvFocus.setText("已关注");
            viewHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            viewHolder.tvFocus.setOnClickListener((v) -> onCancelFocusListener.onCancel(model.getUser(), position));
        }
        if (model.getUser().getLikeType() == 4) {
            // Type 4 shows "互相关注" (mutual follow), also grey, and a tap also goes to the cancel
            // listener.
            viewHolder.tvFocus.setText("互相关注");
            viewHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            viewHolder.tvFocus.setOnClickListener((v) -> onCancelFocusListener.onCancel(model.getUser(), position));
        }
        if (model.getUser().getLikeType() == 1) {
            // Type 1 shows a grey follow button whose tap only shows the message "不能关注自己" (cannot
            // follow yourself).
            viewHolder.tvFocus.setText("+ 关注");
            viewHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            viewHolder.tvFocus.setOnClickListener((v) -> QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the base class's mHeaderView; with an empty onBindHeaderHolder, the header shows
        // whatever that view already holds.
        return new HeaderHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnMemberOperationListener(OnMemberOperationListener onMemberOperationListener) {
        this.onMemberOperationListener = onMemberOperationListener;
    }

    public void setOnCancelFocusListener(UsersAdapter.OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(UsersAdapter.OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Its fields are filled by KnifeKit.bind in the constructor, from the ids named in the
     * annotations.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_comp)
        TextView tvComp;
        @BindView(R.id.iv_op)
        ImageView ivOp;
        @BindView(R.id.tv_manager)
        TextView tvManager;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_real_verify)
        ImageView ivRealVerify;
        @BindView(R.id.tv_vip)
        TextView tvVip;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Called with the row's member and its bind-time position when the operation icon is tapped.
     */
    public interface OnMemberOperationListener {
        void OnOperation(Member model, int position);
    }

    public interface OnFocusListener {
        void onFocus(User model, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(User model, int position);
    }
}
