/*
 * Shows a paged, pull-to-refresh list of associations filtered by a creator ID that comes in with
 * the launch intent, and opens an association's detail screen when a row is tapped. launch packs
 * the name and ID extras. initData reads them, sets the title, builds the list and asks the PBlend
 * presenter for page 1. The presenter answers through showData or showError. Refresh and load-more
 * reuse the same request map and rewrite only its page number, so the map field is state shared by
 * every list request this screen makes.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.AssoListAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanTissueActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter, so the list and its row-click handler are built only once,
     * however often getAdapter is called.
     */
    AssoListAdapter adapter = null;
    /**
     * Query parameters kept for the screen's lifetime. pageSize and createId are set once in
     * initData, and later requests only overwrite pageNum, so every page uses the same filter and
     * page size.
     */
    Map<String, String> map = new HashMap<>();
    private QMUITipDialog tipDialog;
    int poTag;
    Article.ResultBean.ListBean itemTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extras are keyed "name" and "ID", and initData reads exactly these keys. Renaming one
     * side alone leaves the title text and the filter null.
     */
    public static void launch(Activity activity, String name, String id) {
        Router.newIntent(activity)
                .to(BusinessmanTissueActivity.class)
                .putString("name", name)
                .putString("ID", id)
                .launch();
    }

    @Override
    public void initData(Bundle bundle) {
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("ID");
        // A missing name extra is null, and string concatenation turns it into the text "null"
        // ahead of the fixed suffix.
        titleBar.setText(name + "的商会");
        // Runs before the first request so the recycler view already has its adapter and paging
        // listener when the reply reaches showData.
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        // Asks for page 1 with 10 items filtered by createId. All three entries stay in the map
        // for every later page.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("createId", id);
        getP().getAssociationList(1, map);

    }

    /**
     * Configures the recycler inside contentLayout: loading view, vertical layout, adapter,
     * refresh and load-more callbacks, default load-more footer and a 1dp divider. It dereferences
     * contentLayout without the null check that initData uses, so the binding must already be in
     * place.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                                                                            @Override
                                                                            public void onRefresh() {
                                                                                // Refresh goes back to page 1 so that showData
                                                                                // replaces the list instead of appending to it.
                                                                                map.put("pageNum", "1");
                                                                                getP().getAssociationList(1, map);
                                                                            }

                                                                            @Override
                                                                            public void onLoadMore(int page) {
                                                                                // For example, page 3 sets pageNum to "3" and
                                                                                // requests page 3, and showData then appends those
                                                                                // rows because only page 1 replaces.
                                                                                map.put("pageNum", page + "");
                                                                                getP().getAssociationList(page, map);
                                                                            }
                                                                        }
        );
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

    }

    private void focus(Article.ResultBean.ListBean item) {
        Map map = new HashMap();
        map.put("userId", item.getUserId() + "");
        getP().focus(-11, map);

    }

    private void cancelFocus(Article.ResultBean.ListBean item) {
        Map map = new HashMap();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    /**
     * Returns the single adapter and creates it on the first call. A row tap opens
     * AssociationActivity with the row's tissueId converted to text.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AssociationActivity.launch(context, model.getTissueId() + "");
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

    /**
     * Acts only when error is non-null. It swaps the loading state back to content so the spinner
     * does not stay up, then shows the error's message through QMUtil.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (error != null) {
            if (contentLayout != null)
                contentLayout.showContent();
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * For list replies, page is the page number. 1 replaces the adapter data and any other value
     * appends. The content view is shown first so the loading state ends whatever the payload is.
     */
    @Override
    public void showData(int page, Object data) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Payloads that are not an Association skip the list update entirely.
        if (data instanceof Association) {
            Association mode = (Association) data;
            switch (page) {
                case 1:
                    getAdapter().setData(mode.getResult().getList());
                    break;
                default:
                    getAdapter().addData(mode.getResult().getList());
                    break;
            }
            // Passes the page just shown and the server's total, for example page 2 with totalPage
            // 5, so the recycler can decide whether load-more continues.
            contentLayout.getRecyclerView().setPage(page, mode.getResult().getPagination().getTotalPage());
        }

        if (page == -11) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 1004 with RESULT_OK resets pageNum to 1 and sends a new request. Any
        // other result leaves the list as it is.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            map.put("pageNum", "1");
            getP().getArticleList(map, 1);
        }
    }
}
