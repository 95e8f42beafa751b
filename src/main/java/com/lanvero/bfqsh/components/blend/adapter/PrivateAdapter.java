package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.PrivateGroup;

public class PrivateAdapter extends SimpleRecAdapter<PrivateGroup.ResultBean.ListBean, PrivateAdapter.ViewHolder> {

    /**
     * Both listeners are read only when a button is tapped, so they must be set through the
     * setters before the user can press edit or delete.
     */
    private OnPrivateEidtListener onPrivateEidtListener;
    private OnPrivateDeleteListener onPrivateDeleteListener;


    public PrivateAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PrivateGroup.ResultBean.ListBean item = data.get(position);
        // Row taps report click type 0 together with the position, item and holder, and need a
        // callback registered on the base adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        holder.tvName.setText(item.getGroupName());
        holder.tvIntroduce.setText(item.getGroupIntroduction());
        // The creation time is shown exactly as the model returns it, with no formatting here.
        holder.tvTime.setText(item.getCreateTime());
        // Each bind installs fresh listeners on the recycled buttons, so a tap always refers to
        // the group the row currently shows.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrivateDeleteListener.onPrivateDelete(item, position);
            }
        });
        holder.btnEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrivateEidtListener.onPrivateEidt(item, position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_edt)
        TextView btnEdt;
        @BindView(R.id.btn_delete)
        TextView btnDelete;


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Receives the group bound to the row and the position captured when the row was bound.
     */
    public interface OnPrivateEidtListener {
        void onPrivateEidt(PrivateGroup.ResultBean.ListBean teamData, int pos);
    }

    public interface OnPrivateDeleteListener {
        void onPrivateDelete(PrivateGroup.ResultBean.ListBean teamData, int pos);
    }

    /**
     * Each setter replaces any listener set earlier.
     */
    public void setOnPrivateEidtListener(OnPrivateEidtListener onPrivateEidtListener) {
        this.onPrivateEidtListener = onPrivateEidtListener;
    }

    public void setOnPrivateDeleteListener(OnPrivateDeleteListener onPrivateDeleteListener) {
        this.onPrivateDeleteListener = onPrivateDeleteListener;
    }

    @Override
    public int getLayoutId() {
        // item_private must provide all five ids that the ViewHolder binds.
        return R.layout.item_private;
    }
}
