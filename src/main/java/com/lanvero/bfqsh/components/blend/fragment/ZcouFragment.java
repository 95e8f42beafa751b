/*
 * Shows a vertical list of entries under a clickable banner header, and loads the first page of
 * twenty when it starts. initData builds the list through initAdapter, then asks the PBlend
 * presenter for page 1 with tag 1. The presenter answers through showData, where tag 1 replaces
 * the adapter's items and any other tag appends them. Tapping the banner opens ZcouActivity, and
 * tapping a row opens ZcouDetailActivity with that row's id.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ZcouActivity;
import com.lanvero.bfqsh.components.blend.activity.ZcouDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.ZcouBlendAdapter;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class ZcouFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;
    ZcouBlendAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must be attached before the request is made, because the response is written
        // straight into getAdapter().
        initAdapter();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        getP().getZcouList(1, map);
    }

    private void initAdapter() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView imageView = headerView.findViewById(R.id.iv_adv);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZcouActivity.launch(context);
            }
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is turned off, so page 1 is requested once, from initData.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        // The banner is added as a header view of the list rather than as one of the adapter's
        // items.
        recyclerView.addHeaderView(headerView);
    }

    public SimpleRecAdapter getAdapter() {
        // The adapter is built on the first call and reused afterwards, so initAdapter and
        // showData share one adapter and one click callback.
        if (null == adapter) {
            adapter = new ZcouBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouBlendAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The row's numeric id is passed on as a string.
                    ZcouDetailActivity.launch(context, "" + model.getId());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showData(int tag, Object o) {
        // Responses of any other type are ignored here.
        if (o instanceof ZcouList) {
            ZcouList zcouList = (ZcouList) o;
            if (tag == 1) {
                getAdapter().setData(zcouList.getResult().getList());
            } else {
                getAdapter().addData(zcouList.getResult().getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }

    @Override
    public void showError(int tag, NetError error) {

    }
}
