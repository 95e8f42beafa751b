/*
 * Lists addresses one per row, showing the consignee name and phone, the joined province, city and
 * detail, and a radio button that marks the default address. Each row sends taps to four handlers:
 * three listeners set through the setters for making default, editing and deleting, and the base
 * adapter's item-click callback for the row itself. Every handler receives the bound Address and
 * its position, so the caller acts on the record shown in that row.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Address;

public class AddressAdapter extends SimpleRecAdapter<Address, AddressAdapter.ViewHolder> {


    /**
     * Set by the screen through the setters below; each is read only when its area is tapped, so
     * it must be set before the user can tap.
     */
    private OnDefaultListener onDefaultListener;
    private OnEdittListener onEdittListener;
    private OnDeleteListener onDeleteListener;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Address item = data.get(position);

        holder.tvName.setText(item.getConsigneeName());
        // The parts are joined with no separator; for example, province A, city B and detail C
        // show as ABC.
        holder.tvAddr.setText(item.getProvinceName() + item.getCityName() + item.getConsigneeDetail());
        holder.tvTel.setText(item.getConsigneePhone());

        // Both branches set the state because holders are reused and would otherwise keep the
        // previous row's check.
        if (item.isIsDefault()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // Listeners are replaced on every bind, so a reused holder reports the item and position
        // it currently shows.
        holder.defaultll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDefaultListener.onDefault(item, position);
            }
        });

        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEdittListener.onEdit(item, position);
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.onDelete(item, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row tap passes 0 as the third argument, along with this holder.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }


    public void setOnDefaultListener(OnDefaultListener onDefaultListener) {
        this.onDefaultListener = onDefaultListener;
    }

    public void setOnEdittListener(OnEdittListener onEdittListener) {
        this.onEdittListener = onEdittListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Each callback receives the tapped Address and the position captured when the row was bound.
     */
    public interface OnDefaultListener {

        void onDefault(Address item, int position);
    }

    public interface OnEdittListener {

        void onEdit(Address item, int position);
    }

    public interface OnDeleteListener {

        void onDelete(Address item, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_user_name)
        TextView tvName;
        @BindView(R.id.address_user_tel)
        TextView tvTel;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.default_ll)
        LinearLayout defaultll;
        @BindView(R.id.linear_bianji)
        LinearLayout llEdit;
        @BindView(R.id.linear_delete)
        LinearLayout llDelete;
        @BindView(R.id.radioButton)
        RadioButton radioButton;


        /**
         * Binds the annotated views at creation, so they are set before onBindViewHolder runs.
         */
        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
