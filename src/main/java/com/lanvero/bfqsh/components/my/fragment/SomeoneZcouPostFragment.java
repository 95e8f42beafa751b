/*
 * Shows a paged list of posts for one user, whose id comes from the fragment arguments, and opens
 * a detail screen when a row is tapped. initData binds the list and then asks the PMy presenter
 * for page 1, passing a map of query parameters. The presenter reports back through showData or
 * showError. showData replaces the adapter's rows when type is 1 and appends them otherwise.
 * Load-more reuses the same map and changes only pageNum, so pageSize and userId carry over to
 * every request.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ZcouDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.ZcouAdapter;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SomeoneZcouPostFragment extends XFragment<PMy> implements IntfMyV {


    /**
     * Assigned from the layout by SomeoneZcouPostFragment_ViewBinding, and set back to null by its
     * unbind.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView xRecyclerView;

    /**
     * Created on the first call to getAdapter and reused after that, so the list and showData
     * always work on the same instance.
     */
    ZcouAdapter adapter = null;
    private String userId;

    /**
     * Query parameters shared by every request. initData builds the map and the load-more listener
     * updates it in place.
     */
    private Map<String,String> map;
    public SomeoneZcouPostFragment() {
    }

    /**
     * The user id is kept in the arguments, so a fragment rebuilt by the system through the
     * no-argument constructor reads it back in initData.
     */
    public SomeoneZcouPostFragment(String userId2) {
        Bundle args = new Bundle();
        args.putString("userId", userId2);
        setArguments(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getArguments().getString("userId");
       // The adapter is attached before the first request, so showData has a list to fill when the
       // response arrives.
       initAdapter();
       map = new HashMap<String,String>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("userId",userId);
        getP().getZcouPostList(1,map);
    }

    private void initAdapter() {
        setLayoutManager(xRecyclerView);
        xRecyclerView.setAdapter(getAdapter());
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getZcouPostList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // Only pageNum changes here. For example, loading page 3 sends pageSize 10,
                // pageNum "3" and the same userId as before.
                map.put("pageNum",page+"");
                getP().getZcouPostList(page,map);

            }
        });
        xRecyclerView.useDefLoadMoreView();
        // Pull-to-refresh is turned off for this list.
        xRecyclerView.setRefreshEnabled(false);
        xRecyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id is concatenated with an empty string, which turns it into a
                    // String for the launch call.
                    ZcouDetailActivity.launch(context,model.getId()+"");
                }
            });

        }
        return adapter;
    }

    public void setLayoutManager( XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }


    @Override
    public void showError(int type, NetError error) {
        // A null error shows nothing. Otherwise the error's message appears in a failure tip.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int type, Object o) {
        // Responses of any other type are ignored.
        if (o instanceof ZcouList) {
            ZcouList data = (ZcouList)o;
            if (type == 1) {
                getAdapter().setData(data.getResult().getList());
            } else {
                getAdapter().addData(data.getResult().getList());
            }
            // Passes the same type value and the server's total page count to the list's paging
            // state.
            xRecyclerView.setPage(type, data.getResult().getPagination().getTotalPage());

        }
    }
}
