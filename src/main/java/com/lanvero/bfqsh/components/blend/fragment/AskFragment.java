/*
 * Shows a vertical list of Ask items below a banner header, and asks the PBlend presenter for the
 * first page of 20 when the fragment initializes. initData creates the adapter and header first,
 * so showData has a list to fill. showData replaces the rows for taskType 1 and appends them
 * otherwise. Tapping a row opens AskDetailActivity for that item.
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
import com.lanvero.bfqsh.components.blend.activity.AskDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskBlendAdapter;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class AskFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;
    /**
     * Built on first use by getAdapter, which also attaches the row-click callback, so that
     * callback is registered once.
     */
    AskBlendAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        Map<String, String> map = new HashMap<>();
        // First page, 20 per page. The presenter method takes the task type first, and 1 is the
        // value for which showData replaces the list.
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        getP().getAskList(1,map);

    }

    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_adv);
        // The banner header registers a click listener, but its body is empty, so tapping the
        // banner has no effect.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is off and no load-more listener is set, so only the request in initData
        // fills the list.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);


    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                   // The numeric id is passed to the detail screen as a String.
                   AskDetailActivity.launch(context,model.getId()+"");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showData(int taskType, Object data) {
        if (data instanceof Ask) {
            Ask ask = (Ask) data;
            // A taskType of 1 overwrites the rows, and any other value appends them. Data that is
            // not an Ask is ignored.
            if (taskType == 1) {
                getAdapter().setData(ask.getResult().getList());
            } else {
                getAdapter().addData(ask.getResult().getList());
            }

        }
    }

    /**
     * Errors are not shown, so the list stays as it was.
     */
    @Override
    public void showError(int errorType, NetError error) {

    }

}
