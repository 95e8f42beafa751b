/*
 * Builds one review row per ordered product and writes the user's input back into that
 * OrderGoodsItem. A bind shows the product cover and name, gives the item a fresh image-grid
 * adapter over its own image list, and hooks the grid, the star rating and the text field, so taps
 * and typing either update the item or reach the grid-click listener. The holder keeps its current
 * text watcher so that the next bind can detach it.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.idlestar.ratingstar.RatingStarView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.OrderGoodsItem;
import com.lanvero.bfqsh.widget.MyGridView;

/**
 * 评论适配器
 */
public class EvaluateAdapter extends SimpleRecAdapter<OrderGoodsItem, EvaluateAdapter.ViewHolder> {

    public EvaluateAdapter(Context context) {
        super(context);
    }


    public interface OnGridItemClickListener {
        void onGriditemClick(int position, ViewHolder holder, OrderGoodsItem orderGoodsItem);
    }

    private OnGridItemClickListener onGridItemClickListener;

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    private int templateIndex = 0;
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        OrderGoodsItem item = data.get(position);
        // Same rotation as the six placeholders: position 8 gives 8 % 6 = 2, so temp_003 shows
        // while the thumbnail loads.
        templateIndex = position % 6;
        Glide.with(context).load(item.getProductCoverInfo().getThumb())
                .placeholder(ContextCompat.getDrawable(context, temps[templateIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivPhoto);
        holder.tvName.setText(item.getProductName());
        // A new grid adapter is built on every bind and stored on the item, over the item's own
        // datas list, with setMaxImages(4).
        item.gridViewAddImagesAdapter = new AddModifyImagesAdapter(item.datas, context);
        item.gridViewAddImagesAdapter.setMaxImages(4);
        holder.gw.setAdapter(item.gridViewAddImagesAdapter);
        holder.gw.setOnItemClickListener((parent, view1, position1, id) -> {
            // The grid's own cell position is dropped; the listener gets the row position captured
            // at bind time, the holder and the item.
            onGridItemClickListener.onGriditemClick(position, holder, item);
        });
        item.gridViewAddImagesAdapter.setOnItemDeleteListener(position12 -> {

        });
        holder.ratingStarView.setOnClickListener(v -> {
            // The star rating is cast to int, so 3.5 stars is stored as score 3.
            item.setScore((int) holder.ratingStarView.getRating());

        });
        // The previous watcher is detached before the text is refilled, so a recycled
        // EditText only writes into the item it is currently bound to.
        if (holder.contentWatcher != null) {
            holder.edtContent.removeTextChangedListener(holder.contentWatcher);
        }
        // The text is restored before the new watcher is attached, so refilling does not call
        // setContent on the item.
        holder.edtContent.setText(item.getContent());
        holder.contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change copies the whole current text into the item.
                item.setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.edtContent.addTextChangedListener(holder.contentWatcher);
    }

    public void setOnGridItemClickListener(EvaluateAdapter.OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.rating_star)
        RatingStarView ratingStarView;
        @BindView(R.id.gw)
        MyGridView gw;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.edt_content)
        EditText edtContent;
        /**
         * Holds the watcher added at the last bind; it is null until the first bind.
         */
        TextWatcher contentWatcher;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_evaluate;
    }
}
