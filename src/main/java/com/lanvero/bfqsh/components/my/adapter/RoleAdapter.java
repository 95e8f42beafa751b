/*
 * Binds each Role item into a grid cell and keeps at most one item marked selected in the shared
 * data list. The select flag lives on the items, not on the views: bind reads it back with
 * setChecked, and the click handler writes it and then redraws every cell.
 */
package com.lanvero.bfqsh.components.my.adapter;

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
import com.lanvero.bfqsh.components.my.model.Role;

/**
 * The identities one can choose, in a grid: icon, name and a check box.
 * Checking one unchecks the others (one identity only); tapping the row opens its description.
 */
public class RoleAdapter extends SimpleRecAdapter<Role.ResultBean, RoleAdapter.ViewHolder> {

    public RoleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_role;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Role.ResultBean item = data.get(position);
        Glide.with(context).load(item.getIcon()).into(holder.ivIcon);
        holder.tvName.setText(item.getLabelName());
        // Removes any checked-change listener the recycled check box still holds, so setChecked
        // below cannot fire it for the wrong item.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(item.isSelect());
        holder.cbSelect.setOnClickListener(v -> {
            // Clears every item first, so after the click at most one item is selected.
            for (Role.ResultBean bean : data) {
                bean.setSelect(false);
            }
            // The click has already toggled the box. Tapping an unchecked cell selects it; tapping
            // the checked one leaves no item selected.
            item.setSelect(holder.cbSelect.isChecked());
            // A full redraw is needed because other visible cells may have lost their check.
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
