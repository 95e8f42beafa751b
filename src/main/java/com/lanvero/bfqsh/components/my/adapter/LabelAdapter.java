/*
 * Shows UserIdentity labels in two RecyclerView lists built on SimpleRecAdapter. Each adapter
 * names its row layout and creates a holder whose view fields match the ids its ViewBinding class
 * looks up. On bind, each writes the label name and attaches click handlers. In both, row taps go
 * to the base class's item-click callback. The list adapter also routes its delete button to a
 * listener set through setOnLabelDeleteListener.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.model.UserIdentity;

/**
 * A user's identity labels, one name per row. LabelListAdapter is the editable list of the same labels, each with
 * a delete button.
 */
public class LabelAdapter extends SimpleRecAdapter<UserIdentity, LabelAdapter.ViewHolder> {

    public LabelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_label;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserIdentity item = data.get(position);
        holder.tvName.setText(item.getIdentityName());
        // Item and position are captured as of this bind, and a rebind of the recycled holder
        // replaces this handler. The callback itself is looked up at click time, so one set after
        // binding still fires.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * The labels with a delete button each; the listener gets the label and its row.
     */
    public static class LabelListAdapter extends SimpleRecAdapter<UserIdentity, LabelListAdapter.ViewHolder> {

        /**
         * Read when the button is clicked, not when the row is bound, so it may be set or replaced
         * at any time; while null, the delete button does nothing.
         */
        private OnLabelDeleteListener onLabelDeleteListener;

        public LabelListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_label_list;
        }

        @Override
        public ViewHolder newViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final UserIdentity item = data.get(position);
            holder.tvName.setText(item.getIdentityName());
            holder.btnDelete.setOnClickListener(v -> {
                if (onLabelDeleteListener != null) {
                    onLabelDeleteListener.onDelete(item, position);
                }
            });
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            });
        }

        public void setOnLabelDeleteListener(OnLabelDeleteListener onLabelDeleteListener) {
            this.onLabelDeleteListener = onLabelDeleteListener;
        }

        public interface OnLabelDeleteListener {
            void onDelete(UserIdentity item, int position);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            /**
             * Read as a TextView, so the item_label_list view with this id must be a TextView or a
             * subclass, or the lookup throws.
             */
            @BindView(R.id.btn_delete)
            TextView btnDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                KnifeKit.bind(this, itemView);
            }
        }
    }
}
