/*
 * Shows a shopping cart as one row per CarGroup, each with a store name, a select-all checkbox and
 * a nested vertical list of its CarChild items. Each bind builds a new CarChildAdapter for that
 * list. Amount and checked changes from the nested adapter are forwarded with the group's position
 * to the listeners set here, and group checkbox clicks go to the group listener. The checkbox only
 * mirrors the group's chooseAllFlag, so the listener has to change the data and have the row
 * rebound. All three listeners must be set before their events can fire.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.model.CarChild;
import com.lanvero.bfqsh.components.improve.shop.model.CarGroup;

public class CarAdapter extends SimpleRecAdapter<CarGroup, CarAdapter.ViewHolder> {
    //一级列表修改状态回调接口
    public interface OnGroupCheckedChangeListener {
        void onGroupCheckedChange(int groupPosition, CarGroup g);
    }

    //二级列表的修改状态接口
    public interface OnChildCheckedChangeListener {
        void onChildCheckedChange(int groupPosition, int childPosition, CarChild g);
    }

    //二级列表的修改数量接口
    public interface OnChildAmountChangeListener {
        /**
         * childPosition and num are passed through exactly as CarChildAdapter reports them;
         * groupPosition is added by this adapter.
         */
        void onChildAmountChange(int groupPosition, int childPosition, CarChild g, int num);
    }

    private OnChildCheckedChangeListener onChildCheckedChangeListener;
    private OnGroupCheckedChangeListener onGroupCheckedChangeListener;
    private OnChildAmountChangeListener onChildAmountChangeListener;

    @Override
    public int getLayoutId() {
        return R.layout.item_shoppingcar;
    }


    public CarAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final CarGroup group = data.get(position);

        holder.tvName.setText(group.getStore().getName());

        // Each bind creates its own layout manager, because a RecyclerView needs one that no other
        // list is using.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);
        // A new child adapter on each bind means the nested list is rebuilt from
        // group.getCartItemList() whenever this row is bound again.
        final CarChildAdapter adapter = new CarChildAdapter(context);
        adapter.setData(group.getCartItemList());

        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setVerticalScrollBarEnabled(false);

        adapter.setOnAmountChangeListener((childPosition, child, amount) -> {
            // position is the group's position at bind time; it is combined with the child's own
            // position so the listener can find the item.
            onChildAmountChangeListener.onChildAmountChange(position, childPosition, child, amount);
        });

        adapter.setOnItemCheckedChangeListener((childPosition, child)->{
            onChildCheckedChangeListener.onChildCheckedChange(position, childPosition, child);
        });

        // The box shows the data's chooseAllFlag rather than keeping the user's last click.
        if(group.isChooseAllFlag()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        // Undo the click's own toggle; the group listener decides the checked state
        holder.checkBox.setOnClickListener(view -> {
            // For example, clicking an unchecked box toggles it to checked, and this sets it back
            // to unchecked. It only looks checked once the listener sets chooseAllFlag and the row
            // is bound again.
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
            // Gets the position and group captured when this row was bound.
            onGroupCheckedChangeListener.onGroupCheckedChange(position, group);
        });
    }

    public void setOnChildCheckedChangeListener(OnChildCheckedChangeListener onChildCheckedChangeListener) {
        this.onChildCheckedChangeListener = onChildCheckedChangeListener;
    }

    public void setOnChildAmountChangeListener(OnChildAmountChangeListener onChildAmountChangeListener) {
        this.onChildAmountChangeListener = onChildAmountChangeListener;
    }

    public void setOnGroupCheckedChangeListener(OnGroupCheckedChangeListener onGroupCheckedChangeListener) {
        this.onGroupCheckedChangeListener = onGroupCheckedChangeListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_group)
        AppCompatCheckBox checkBox;
        @BindView(R.id.tv_shop_name_group)
        TextView tvName;
        @BindView(R.id.recycler_shoppingcar_child)
        RecyclerView recyclerView;
        @BindView(R.id.ll_store)
        LinearLayout llStore;

        /**
         * KnifeKit binds the annotated views from rootView, so a layout missing any of the four
         * ids fails when the holder is created.
         */
        public ViewHolder(View rootView) {
            super(rootView);
            KnifeKit.bind(this, rootView);
        }
    }

}
