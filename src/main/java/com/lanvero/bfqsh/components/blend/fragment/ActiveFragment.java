/*
 * Shows a vertical list of Active items below a banner header, and asks the PBlend presenter for
 * the first page of 20 when the fragment initializes. initData builds the adapter and header
 * before it sends the request, so the list exists by the time showData fills it. Tapping the
 * banner opens ActiveActivity, and tapping a row opens the detail screen for that item's id.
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
import com.lanvero.bfqsh.components.blend.activity.ActiveActivity;
import com.lanvero.bfqsh.components.blend.activity.ActiveDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.ActiveBlendAdapter;
import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class ActiveFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;
    /**
     * Created lazily by getAdapter, so the click callback is attached once and every caller gets
     * the same instance.
     */
    ActiveBlendAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // First-page request with pageNum 1 and pageSize 20. The trailing 1 matches the taskType
        // that showData treats as a full replacement.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        getP().getActiveList(map, 1);

    }

    private void initAdapter() {
        // The banner is inflated without a parent and then added to the recycler view as its
        // header row.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_adv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveActivity.launch(context);
            }
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is off and no load-more listener is set here, so the rows come only from
        // the request in initData.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);


    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ActiveBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The detail screen takes the id as a String, so the numeric id is converted
                    // by string concatenation.
                    ActiveDetailActivity.launch(context, model.getId() + "");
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
        if (data instanceof Active) {
            Active active = (Active) data;
            // A taskType of 1 overwrites the rows, and any other value appends them. Data that is
            // not an Active is ignored.
            if (taskType == 1) {
                getAdapter().setData(active.getResult().getList());
            } else {
                getAdapter().addData(active.getResult().getList());
            }

        }
    }

    /**
     * A failed load leaves the current rows and the screen unchanged.
     */
    @Override
    public void showError(int errorType, NetError error) {

    }


}
