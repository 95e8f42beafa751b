/*
 * Lists PoiItem location results as rows with a title, a detail line and a check mark on one
 * selected row. The selection is a single position held by the adapter. setSelectedPosition
 * redraws all rows so the mark moves. Taps only report to the base class item-click callback, so
 * the caller has to update the selection.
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

public class PoiItemAdapter extends SimpleRecAdapter<PoiItem, PoiItemAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is marked before any selection is made.
     */
    private int selectedPosition=0;

    public PoiItemAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because both the old and the new selected rows must be redrawn,
        // and the old position is not kept.
        notifyDataSetChanged();
    }

    @Override
    public PoiItemAdapter.ViewHolder newViewHolder(View view) {
        return new PoiItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PoiItemAdapter.ViewHolder holder, final int position) {
        final PoiItem item = data.get(position);

        holder.tvTagName.setText(item.getTitle());
        // City, district and snippet are joined with no separator between them.
        holder.tvDetail.setText(item.getCityName() + item.getAdName() + item.getSnippet());
        // The first two rows never show the detail line, whatever their content.
        if (position==0||position==1){
            holder.tvDetail.setVisibility(View.GONE);
        }else {
            holder.tvDetail.setVisibility(View.VISIBLE);
        }

        // Each bind sets the mark's visibility explicitly, so a recycled row loses a mark from its
        // previous position.
        if(position==selectedPosition){
            holder.ivCheck.setVisibility(View.VISIBLE);
        }
        else{
            holder.ivCheck.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });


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
            KnifeKit.bind(this, itemView);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_location_address;
    }
}
