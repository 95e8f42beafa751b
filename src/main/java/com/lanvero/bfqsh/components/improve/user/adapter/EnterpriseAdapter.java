/*
 * Shows a person's Enterprise entries in a RecyclerView, with a name, an introduction and an arrow
 * on each row. onBindViewHolder reads each entry from the adapter's data list by position and
 * fills a ViewHolder whose fields are bound when the row is created. The type field is read in two
 * places. Arrow visibility is fixed when a row is bound, but the tap check reads type at the
 * moment of the tap. After calling setType, rebind the rows so the arrows match.
 */
package com.lanvero.bfqsh.components.improve.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.user.model.Enterprise;

/**
 * A person's enterprises. Type 0 (my own list) shows the edit arrow and passes taps to the item click;
 * type 1 (someone's profile page) only shows them.
 */
public class EnterpriseAdapter extends SimpleRecAdapter<Enterprise, EnterpriseAdapter.ViewHolder> {
    /**
     * 1 hides the arrow and ignores taps. Any other value, including the default 0, shows the
     * arrow and forwards taps.
     */
    private int type;

    public EnterpriseAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_enterprise;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Enterprise enterprise = data.get(position);
        holder.tvName.setText(enterprise.getName());
        holder.tvIntro.setText(enterprise.getIntroduction());
        // GONE rather than INVISIBLE, so the arrow takes no space in type 1 rows.
        holder.ivMore.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // The listener keeps the position and enterprise from this bind, so a row that is tapped
        // after the data changes reports the values it had when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            // A tap is dropped when type is 1 or when no item-click listener has been set.
            if (type != 1 && getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, enterprise, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view before onBindViewHolder reads them.
            KnifeKit.bind(this, view);
        }
    }
}
