/*
 * Shows AMap POI search results as rows of the item_location_address layout. The base
 * SimpleRecAdapter inflates that layout, and newViewHolder wraps it in a ViewHolder whose fields
 * KnifeKit binds. onBindViewHolder fills a row from the PoiItem at its position and passes taps to
 * the item-click callback set on the adapter.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.amap.api.services.core.PoiItem;
import com.lanvero.bfqsh.R;

public class PoiSearchAdapter extends SimpleRecAdapter<PoiItem, PoiSearchAdapter.ViewHolder> {

    public PoiSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PoiItem item = data.get(position);
        holder.tvTagName.setText(item.getTitle());
        // The three parts are joined with no separator, so a city "A", ad name "B" and snippet "C"
        // show as "ABC".
        holder.tvDetail.setText(item.getCityName()+item.getAdName()+item.getSnippet());
        // The check mark in the shared row layout is hidden for every POI row.
        holder.ivCheck.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag 0 is sent for every tap, together with the position captured at bind time
                // and the PoiItem itself.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_location_address;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvTagName;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view, so they are set before
            // onBindViewHolder uses them.
            KnifeKit.bind(this, itemView);
        }
    }
}
