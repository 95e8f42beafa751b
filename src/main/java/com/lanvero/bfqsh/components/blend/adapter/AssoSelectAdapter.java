/*
 * Shows members from the inherited data list as rows with avatar, nickname, level and a check box
 * whose state comes from each member's isChecked. The check box itself is made non-clickable, so
 * the row tap is the only input; it hands the position and member to a listener set from outside.
 * The adapter never changes isChecked itself, so the shown state changes only after the caller
 * updates the member and the row is rebound.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.GroupPeople;
import com.lanvero.bfqsh.utils.ObjectUtil;

/**
 * Binds one association member with a check box into item_asso_select. A tap on the row only
 * reports it to the OnItemCheckedChangeListener; the listener flips the member's checked state and
 * refreshes the list.
 */
public class AssoSelectAdapter extends SimpleRecAdapter<GroupPeople, AssoSelectAdapter.ViewHolder> {

    /**
     * Index position % 6 picks the placeholder and, when no user is attached, the image itself.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    /**
     * Null leaves row taps without effect.
     */
    private OnItemCheckedChangeListener onItemCheckedChangeListener;

    public AssoSelectAdapter(Context context) {
        super(context);
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_asso_select;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GroupPeople item = data.get(position);
        // With a user, the avatar url loads over a placeholder. Without one, the placeholder
        // drawable itself is loaded and the name is cleared, so a reused row does not keep the
        // previous member's name.
        if (!ObjectUtil.isEmpty(item.getUser())) {
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(temps[position % 6]).dontAnimate().into(holder.ivHead);
            holder.tvName.setText(item.getUser().getNickname());
        } else {
            Glide.with(context).load(temps[position % 6]).dontAnimate().into(holder.ivHead);
            holder.tvName.setText("");
        }
        holder.tvLevel.setText(item.getLevelName());
        // Set on every bind, so a reused holder shows this member's state rather than the last
        // one's.
        holder.checkBox.setChecked(item.isChecked());
        // Keeps the shown state tied to the data, since a tap can no longer toggle the box by
        // itself.
        holder.checkBox.setClickable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCheckedChangeListener != null) {
                    // Passes the position captured at bind time.
                    onItemCheckedChangeListener.onItemCheckedChange(position, item);
                }
            }
        });
    }

    public interface OnItemCheckedChangeListener {
        void onItemCheckedChange(int pos, GroupPeople entity);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.check_box)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
