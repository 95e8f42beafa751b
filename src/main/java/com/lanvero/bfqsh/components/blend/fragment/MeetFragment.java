/*
 * Shows a vertical list under a banner header, filled on start with 27 identical string entries.
 * The refresh and load-more callbacks are empty and newP returns null, so no presenter is created
 * and nothing is requested from outside.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.BlendRightUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeetFragment extends XFragment {

    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    BlendRightUserAdapter blendRightUserAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // initAdapter must run first. It calls getAdapter, which creates blendRightUserAdapter,
        // and setData below uses that field directly, which is null before then.
        initAdapter();

        List<String> list=new ArrayList<>();
        for (int i=0;i<27;i++){
            list.add("sss");
        }

        blendRightUserAdapter.setData(list);

    }

    private void initAdapter() {

        View headView = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);

        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Both callbacks do nothing, so pulling down or reaching the end leaves the 27 entries
        // unchanged.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {

            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.horizontalDivider(R.color.background,R.dimen.dp3);
        recyclerView.addHeaderView(headView);
    }

    /**
     * Created once and reused. The row click callback only calls the base implementation, so
     * tapping a row has no further effect.
     */
    public SimpleRecAdapter getAdapter() {
        if (blendRightUserAdapter == null) {
            blendRightUserAdapter = new BlendRightUserAdapter(context);

            blendRightUserAdapter.setRecItemClick(new RecyclerItemCallback<String, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, String model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                }
            });
        }
        return blendRightUserAdapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public Object newP() {
        return null;
    }
}
