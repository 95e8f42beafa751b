/*
 * Shows one user's articles as a paged, tappable list, and tapping a row opens that article's
 * detail screen. initData reads the id from the arguments, fills the shared query map and asks the
 * PMy presenter for page 1. The load-more listener rewrites pageNum in that same map before each
 * later request. Replies arrive in showData, which treats code as the page: page 1 replaces the
 * adapter's rows, any other page appends, and setPage hands the server's total page count to the
 * list. Failed requests reach showError as a fail tip.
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
import com.lanvero.bfqsh.components.blend.activity.ArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.my.adapter.SomoneArticleAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class SomeoneArticleFragment extends XFragment<PMy> implements IntfMyV{
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView xRecyclerView;
    /**
     * Built lazily by getAdapter, so it stays null until the first call; the field's type lets the
     * click callback use the adapter's own ViewHolder type.
     */
    SomoneArticleAdapter adapter = null;
    StateView errorView;
    EmptyLayout emptyView;
    private String createId;
    /**
     * One map is shared by the first load and by both listener callbacks. Each callback mutates it
     * in place, so whatever pageNum was written last is the one sent next.
     */
    private Map<String, String> map;
    
    public SomeoneArticleFragment() {
    }

    /**
     * The id is kept in the arguments, so a fragment that the framework re-creates through the
     * no-argument constructor reads it back in initData.
     */
    public SomeoneArticleFragment(String createId) {
        Bundle args = new Bundle();
        args.putString("createId", createId);
        setArguments(args);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments that hold "createId", as the one-argument constructor provides; the
        // id is also sent as the "userId" query value below.
        createId = getArguments().getString("createId");
        // The listeners are installed before map exists, but they only read map when they fire,
        // which is after initData has filled it.
        initAdapter();
        map = new HashMap<>();
        // Every query value is a string, so the page size 10 and page number 1 are stored as text.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", createId);
        // Requests page 1; when the reply reaches showData, its code of 1 makes the adapter
        // replace its rows rather than append.
        getP().getArticleList(map, 1);
    }
    
    private void initAdapter() {
        setLayoutManager(xRecyclerView);
        xRecyclerView.setAdapter(getAdapter());
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum keeps a later page number left in the shared map from leaking
                // into a first-page request.
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            }
            
            @Override
            public void onLoadMore(int page) {
                // The page from the list becomes text, e.g. 3 gives "3", and stays in the map
                // until it is overwritten.
                map.put("pageNum", page + "");
                getP().getArticleList(map, page);
            }
        });
        xRecyclerView.useDefLoadMoreView();
        // With pull-to-refresh off, the list changes only through the first load and load-more.
        xRecyclerView.setRefreshEnabled(false);
        xRecyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }
    
    public SimpleRecAdapter getAdapter() {
        if (null == adapter) {
            adapter = new SomoneArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, SomoneArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, SomoneArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id is turned into text by concatenation, e.g. 57 gives "57".
                    ArticleDetailActivity.launch(context, model.getId() + "", 1004);
                }
            });
        }
        
        return adapter;
    }
    
    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }
    
    @Override
    public PMy newP() {
        return new PMy(context);
    }
    
    @Override
    public void showError(int code, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
    
    @Override
    public void showData(int code, Object object) {
        // Replies of any other type are ignored, so the list is left as it was.
        if (object instanceof Article) {
            Article models = (Article) object;
            // E.g. code 1 replaces the list with the first 10 rows; code 2 appends the next 10
            // after them.
            if (code == 1) {
                getAdapter().setData(models.getResult().getList());
            } else {
                getAdapter().addData(models.getResult().getList());
            }
            // Passes the current and total page counts so the list can decide whether to offer
            // another load-more.
            xRecyclerView.setPage(code, models.getResult().getPagination().getTotalPage());
            
        }
    }
}
