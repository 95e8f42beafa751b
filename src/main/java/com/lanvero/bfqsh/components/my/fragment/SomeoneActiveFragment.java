/*
 * Shows a paged list of another user's events, keyed by a user id kept in the fragment arguments.
 * initData reads the id, sets up the recycler view and asks the PMy presenter for page 1 with a
 * shared parameter map. Load-more rewrites pageNum in that map and asks for the next page.
 * showData fills the adapter, and tapping a row opens ActiveDetailActivity.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ActiveDetailActivity;
import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.my.adapter.MyActiveAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

/**
 * Someone's events (商聚) tab on their page (activity/getActivityListLimByUserId); a row opens the event.
 */
public class SomeoneActiveFragment extends XFragment<PMy> implements IntfMyV {
    /**
     * Set by SomeoneActiveFragment_ViewBinding and nulled on unbind.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView xRecyclerView;
    MyActiveAdapter adapter = null;
    private String userId;
    /**
     * Shared by the first load and the list callbacks. Only pageNum changes between requests;
     * pageSize and userId stay fixed.
     */
    private Map<String, String> map;

    public SomeoneActiveFragment() {
    }

    /**
     * The id goes into the arguments Bundle because Android recreates fragments through the
     * no-argument constructor and restores only their arguments.
     */
    public SomeoneActiveFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs arguments: a fragment built with the empty constructor and given none fails here
        // on the null Bundle.
        userId = getArguments().getString("userId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", userId);
        getP().getSomeoneActiveList(1, map);
    }

    private void initAdapter() {
        xRecyclerView.verticalLayoutManager(context);
        xRecyclerView.setAdapter(getAdapter());
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getSomeoneActiveList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: asking for page 3 sets pageNum to "3" and passes 3 as the request code.
                map.put("pageNum", page + "");
                getP().getSomeoneActiveList(page, map);
            }
        });
        xRecyclerView.useDefLoadMoreView();
        // Pull-to-refresh is off, but onRefresh still resets pageNum to 1 if it is invoked.
        xRecyclerView.setRefreshEnabled(false);
        xRecyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (null == adapter) {
            adapter = new MyActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, MyActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, MyActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ActiveDetailActivity.launch(context, model.getId() + "");//活动详情
                }
            });
        }
        return adapter;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int code, NetError error) {
        // A null error shows no tip.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int code, Object object) {
        if (object instanceof Active) {
            Active active = (Active) object;
            // A non-200 code shows the server message and leaves the list and page state
            // untouched.
            if (active.getCode() != 200) {
                QMUtil.showMsg(context, active.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            // code is the page number here: 1 replaces the adapter's data, and any other page is
            // appended.
            if (code == 1) {
                getAdapter().setData(active.getResult().getList());
            } else {
                getAdapter().addData(active.getResult().getList());
            }
            // Gives the recycler view the current page and the server's page count for its
            // load-more state.
            xRecyclerView.setPage(code, active.getResult().getPagination().getTotalPage());
        }
    }
}
