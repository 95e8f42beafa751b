/*
 * Shows a list of Education entries; each row gives the school and a one-line summary of dates,
 * major and education level. The type field switches every row between two modes. Edit mode (0)
 * shows the modify controls and reports row clicks through getRecItemClick(); any other value
 * gives a read-only mode. setType changes the mode and rebinds all rows.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Education;

public class EduAdapter extends SimpleRecAdapter<Education, EduAdapter.ViewHolder> {

    /**
     * 0 means edit mode, which is the default.
     */
    private int type = 0;

    public EduAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
        // Rebinds every row so its controls and click handler follow the new mode.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Education education = data.get(position);
        holder.tvSchool.setText(education.getSchool());
        // Joins the fields as "start-end,major,level": admission 2010, graduation 2014, major Math
        // and education Bachelor give "2010-2014,Math,Bachelor". A null field appears as "null".
        holder.tvDsc.setText(education.getAdmissionTime() + "-" + education.getGraduationTime() + "," + education.getMajor() + "," + education.getEducation());
        if(type == 0){
            holder.tvModify.setVisibility(View.VISIBLE);
            holder.ivModify.setVisibility(View.VISIBLE);
            // Only edit mode sets a click listener; read-only mode clears it, so rows bound
            // after switching from 0 no longer fire the edit action.
            // getRecItemClick() must be non-null here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row position, its Education entry, action code 0 and the holder.
                    getRecItemClick().onItemClick(position,education,0,holder);
                }
            });
        }else{
            holder.tvModify.setVisibility(View.GONE);
            holder.ivModify.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_edu;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_school)
        TextView tvSchool;
        @BindView(R.id.tv_dsc)
        TextView tvDsc;
        @BindView(R.id.tv_modify)
        TextView tvModify;
        @BindView(R.id.iv_modify)
        ImageView ivModify;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
