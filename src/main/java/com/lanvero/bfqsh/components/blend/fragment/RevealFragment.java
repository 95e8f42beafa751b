/*
 * Shows one fixed request of up to twenty Article items below a banner header that opens the full
 * reveal list screen. initData sets up the list and header, then asks the PBlend presenter for
 * page 1 once. No refresh or load-more listener is attached, and refresh is turned off. showData
 * replaces the items on page 1, appends them otherwise, and does not check the response code.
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
import com.lanvero.bfqsh.components.blend.activity.RevealDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.RevealListActivity;
import com.lanvero.bfqsh.components.blend.adapter.RevealBlendAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class RevealFragment extends XFragment<PBlend> implements IntfBlendV {
    /**
     * Built lazily by getAdapter and reused, so the list and showData share one adapter.
     */
    RevealBlendAdapter adapter = null;
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // A local map is enough because nothing else in this fragment reuses these parameters.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        getP().getRevealList(map, 1);
    }

    private void initAdapter() {
        // Inflated without a parent view; the click handler goes on the whole header, not only on
        // the image inside it.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView ivAdv = (ImageView) headerView.findViewById(R.id.iv_adv);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RevealListActivity.launch(context);
            }
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is disabled, so this list is loaded only by the request in initData.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        // The banner is added as a header row above the adapter's items.
        recyclerView.addHeaderView(headerView);
    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RevealBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, RevealBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, RevealBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id is passed as a string, and 1004 is handed to the detail screen
                    // unchanged.
                    RevealDetailActivity.launch(context, model.getId() + "", 1004);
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
    public void showError(int errorCode, NetError error) {

    }

    @Override
    public void showData(int page, Object model) {
        // Any Article result is shown regardless of its response code; other types are ignored.
        if (model instanceof Article) {
            Article article = (Article) model;
            if (page == 1)
                getAdapter().setData(article.getResult().getList());
            else
                getAdapter().addData(article.getResult().getList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }
}
