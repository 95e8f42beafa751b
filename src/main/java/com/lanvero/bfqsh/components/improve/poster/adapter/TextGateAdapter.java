/*
 * Single-choice list adapter for TextGate entries. Each row shows its content on an alternating
 * background, with a check box that mirrors the model's checked flag. Tapping a row clears every
 * flag, sets the tapped one and redraws all rows. This keeps at most one entry checked for
 * TextGateActivity to read.
 */
package com.lanvero.bfqsh.components.improve.poster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.poster.model.TextGate;

public class TextGateAdapter extends SimpleRecAdapter<TextGate, TextGateAdapter.ViewHolder> {

    private int rowParity = 0;

    public TextGateAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TextGate model = data.get(position);

        // Even positions get the lighter background and odd ones the darker. For example, position
        // 3 gives parity 1 and the darker colour.
        rowParity = position % 2;
        if (rowParity == 0) {
            holder.tvGate.setBackgroundColor(Color.parseColor("#F1F2F6"));
        } else {
            holder.tvGate.setBackgroundColor(Color.parseColor("#DBDBDB"));
        }

        // Both states are set explicitly because holders are recycled and would otherwise keep an
        // earlier row's check state.
        if (model.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.tvGate.setText(model.getContent());

        // notifyDataSetChanged is needed because the previously checked row can be anywhere in the
        // list and must be redrawn unchecked.
        holder.itemView.setOnClickListener(v -> {
            for (TextGate gate : data) {
                gate.setChecked(false);
            }
            data.get(position).setChecked(true);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_gate;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_gate)
        TextView tvGate;
        @BindView(R.id.check)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
