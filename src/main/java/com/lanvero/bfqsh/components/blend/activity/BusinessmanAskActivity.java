/*
 * Shows a paged, pull-to-refresh list of one user's Ask items, titled with that user's name, and
 * opens an item's detail when it is tapped. launch passes the name and id, and initData fills the
 * shared request map and asks PBlend for page 1 through getAskList. Replies reach showData with
 * the page number as the request code, so page 1 replaces the adapter's list and later pages
 * append; showError shows the failure message. Between requests only pageNum in the shared map
 * changes.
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
import com.lanvero.bfqsh.components.blend.adapter.AskAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanAskActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created once by getAdapter; only the item-click callback is attached.
     */
    AskAdapter adapter = null;
    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by the first load, refresh and load-more; pageSize and userId stay
     * fixed after initData.
     */
    Map<String, String> map = new HashMap<>();

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * name titles the screen, and id is sent as the userId parameter.
     */
    public static void launch(Activity activity, String name, String id) {
        Router.newIntent(activity)
                .to(BusinessmanAskActivity.class)
                .putString("name", name)
                .putString("ID", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        final String userId = getIntent().getStringExtra("ID");
        // Same title rule as the article screen with a different suffix; a missing name shows
        // "null".
        titleBar.setText(name + "的商询");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", userId);
        // Unlike getArticleList, getAskList takes the request code first; here 1 is both the page
        // number and the code.
        getP().getAskList(1, map);

    }

    private void initAdapter() {
        View loadingView = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAskList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For load-more page 2, pageNum becomes "2" and showData receives requestCode 2,
                // so the reply is appended.
                map.put("pageNum", "" + page);
                getP().getAskList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }


    private void focus(Article.ResultBean.ListBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", bean.getUserId() + "");
        getP().focus(-11, map);
    }

    private void cancelFocus(Article.ResultBean.ListBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", bean.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    /**
     * Builds the adapter lazily so the click callback is registered only once, whether the first
     * caller is initAdapter or showData.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<com.lanvero.bfqsh.components.blend.model.Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, com.lanvero.bfqsh.components.blend.model.Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail for the tapped item's id; no result is requested back.
                    AskDetailActivity.launch(context, model.getId() + "");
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
        return R.layout.activity_goods_sale;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Any error ends the loading state, closes the tip dialog and shows the message.
     */
    @Override
    public void showError(int requestCode, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only Ask replies fill the list. requestCode decides between replacing and appending, and
        // setPage gets the loaded page and the total so load-more knows where to stop.
        if (data instanceof com.lanvero.bfqsh.components.blend.model.Ask) {
            com.lanvero.bfqsh.components.blend.model.Ask result = (com.lanvero.bfqsh.components.blend.model.Ask) data;
            if (requestCode == 1) {
                getAdapter().setData(result.getResult().getList());
            } else {
                getAdapter().addData(result.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(requestCode, result.getResult().getPagination().getTotalPage());
        }
        // -11: result of a follow / unfollow request
        if (requestCode == -11) {
            BaseModel result = (BaseModel) data;
            if (result.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    Article.ResultBean.ListBean itemTag;
    int poTag;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            map.put("pageNum", "1");
            getP().getArticleList(map, 1);
        }
    }

}
