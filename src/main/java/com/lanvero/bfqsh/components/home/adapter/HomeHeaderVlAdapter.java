/*
 * Renders the home page header as one vlayout item whose rl_find row opens FindPersonActivity when
 * tapped. onCreateLayoutHelper returns the constructor's layout helper unchanged,
 * onCreateViewHolder inflates view_home_header, and the holder binds its view through KnifeKit.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.FindPersonActivity;

public class HomeHeaderVlAdapter extends DelegateAdapter.Adapter<HomeHeaderVlAdapter.ViewHolder> {

    /**
     * This must be an Activity. The click handler casts it before launching, so any other Context
     * type throws ClassCastException on the first tap.
     */
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;


    public HomeHeaderVlAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public HomeHeaderVlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeHeaderVlAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_home_header, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeHeaderVlAdapter.ViewHolder holder, final int position) {
        // The listener is set again on every bind and replaces the previous one, so a recycled
        // holder does not keep an old handler.
        holder.rlFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPersonActivity.launch((Activity) mContext);
            }
        });
    }


    @Override
    public int getItemCount() {
        // One item only, because the header is a single row.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_find)
        RelativeLayout rlFind;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
