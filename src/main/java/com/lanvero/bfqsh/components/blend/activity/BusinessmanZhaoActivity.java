/*
 * Shows a paged, pull-to-refresh list of article entries for the user whose ID comes in with the
 * launch intent, opens the detail screen for a tapped row, and sends follow and unfollow requests
 * from the row buttons. launch packs the name and ID extras. initData reads them, sets the title
 * and asks the PBlend presenter for page 1 filtered by userId. Replies arrive through showData or
 * showError. Refresh and load-more reuse the shared map field and change only pageNum, while
 * follow actions record the row position and item in poTag and itemTag before calling the
 * presenter.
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
import com.lanvero.bfqsh.components.blend.adapter.ZhaoAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanZhaoActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter together with its click, follow and unfollow callbacks, so
     * those are wired exactly once.
     */
    ZhaoAdapter adapter = null;
    /**
     * Query parameters kept for the screen's lifetime. pageSize and userId are written once, and
     * later list requests overwrite only pageNum.
     */
    Map<String, String> map = new HashMap<>();
    private QMUITipDialog tipDialog;
    /**
     * Set by the follow and unfollow callbacks to the position of the row the last such request
     * came from.
     */
    int poTag;
    /**
     * Set alongside poTag to the item whose follow state was last requested.
     */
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
     * The extras are keyed "name" and "ID", matching what initData reads. A mismatch leaves the
     * title and the filter null.
     */
    public static void launch(Activity activity, String name, String id) {
        Router.newIntent(activity)
                .to(BusinessmanZhaoActivity.class)
                .putString("name", name)
                .putString("ID", id)
                .launch();
    }

    @Override
    public void initData(Bundle bundle) {
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("ID");
        // A missing name extra is null, which concatenation renders as the text "null" before the
        // fixed suffix.
        titleBar.setText(name + "的商机");
        // Builds the adapter and paging listener before the first request so the reply has a
        // configured recycler to land in.
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        // Requests page 1 of 10 items. Here the filter key is userId, and it stays in the map for
        // every later page.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", id);
        getP().getZhaoList(map, 1);
    }

    /**
     * Sets up the recycler: loading view, vertical layout, adapter, refresh and load-more
     * callbacks, default load-more footer and a 1dp divider. contentLayout is used without a null
     * check, so the view binding must already have run.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                                                                            @Override
                                                                            public void onRefresh() {
                                                                                // Refresh resets to page 1, which showData treats as
                                                                                // a replacement of the whole list.
                                                                                map.put("pageNum", "1");
                                                                                BusinessmanZhaoActivity.this.getP().getZhaoList(map, 1);
                                                                            }

                                                                            @Override
                                                                            public void onLoadMore(int page) {
                                                                                // For example, load-more with page 4 writes "4" into
                                                                                // pageNum and passes 4 to the presenter, and the
                                                                                // reply for that page is appended.
                                                                                map.put("pageNum", page + "");
                                                                                BusinessmanZhaoActivity.this.getP().getZhaoList(map, page);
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
     * Returns the single adapter and builds it and its three callbacks on the first call. A row
     * tap opens ZhaoDetailActivity with the row's id converted to text.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZhaoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ZhaoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ZhaoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ZhaoDetailActivity.launch(context, model.getId() + "");
                }
            });
            adapter.setOnFocusListener(new ZhaoAdapter.OnFocusListener() {
                @Override
                public void onFocus(Article.ResultBean.ListBean item, int positon) {
                    // This local map shadows the field, so follow requests carry only userId and
                    // never disturb the list's paging parameters.
                    Map map = new HashMap();
                    map.put("userId", item.getUserId() + "");
                    // Records the tapped row's position and item before sending the follow request
                    // with code -2.
                    poTag = positon;
                    itemTag = item;
                    getP().focus(-2, map);

                }
            });
            adapter.setOnCancelFocusListener(new ZhaoAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Article.ResultBean.ListBean item, int positon) {
                    // Mirrors the follow callback but calls cancelFocus with code -3. It also uses
                    // a fresh local map holding only userId and records the same position and item
                    // fields.
                    Map map = new HashMap();
                    map.put("userId", item.getUserId() + "");
                    poTag = positon;
                    itemTag = item;
                    getP().cancelFocus(-3, map);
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
     * Does nothing when error is null. Otherwise it ends the loading state so the list is visible
     * again and shows the error's message.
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
     * For list replies, page is the page number: 1 replaces the adapter data and any other value
     * appends. The content view is shown first, whatever the payload, so the loading state always
     * ends.
     */
    @Override
    public void showData(int page, Object data) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only Article payloads update the list. Replies of other types fall through to the page
        // checks below.
        if (data instanceof Article) {
            Article mode = (Article) data;
            switch (page) {
                case 1:
                    getAdapter().setData(mode.getResult().getList());
                    break;
                default:
                    getAdapter().addData(mode.getResult().getList());
                    break;
            }
            // Gives the recycler the page just shown and the server's total, for example page 3
            // with totalPage 3, which is what it uses to decide whether load-more continues.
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

        if (page == -2 || page == -3) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getZhaoList(map, 1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 1004 with RESULT_OK resets pageNum to 1 and sends a new request. Other
        // results change nothing.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            map.put("pageNum", "1");
            getP().getArticleList(map, 1);
        }
    }
}
