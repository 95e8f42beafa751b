/*
 * Shows a paged, pull-to-refresh list of articles for one user. The title and the user id come
 * from the launching intent. initData sets up the recycler and its adapter, then asks the
 * presenter for page 1. Refresh and load-more reuse one shared parameter map and only change
 * pageNum. Replies arrive in showData, where the load type decides between replacing and appending
 * the list. The type -11 marks a follow or unfollow reply, which reloads page 1 on success.
 * Tapping an item opens the article detail screen.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.SpecialArticleAdapter;
import com.lanvero.bfqsh.components.blend.model.SpecialArticle;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class LawyerDynamicActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter, so the recycler setup and showData share one instance.
     */
    SpecialArticleAdapter adapter = null;
    private QMUITipDialog tipDialog;
    /**
     * Query parameters for the list request. The first load, refresh, load-more and the reload
     * after a follow change all use this map. Each path sets pageNum before sending, while
     * pageSize and userId keep the values set in initData.
     */
    private Map<String, String> map;
    private QMUIRadiusImageView ivAvatar;

    @OnClick({R.id.rl_back})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * userId selects whose articles are listed and name becomes the toolbar title; initData reads
     * both back under the same keys.
     */
    public static void launch(Activity viewCompat, String userId, String name) {
        Router.newIntent(viewCompat)
                .to(LawyerDynamicActivity.class)
                .putString("userId", userId)
                .putString("name", name)
                .launch();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText(getIntent().getStringExtra("name"));
        // The refresh and load-more listener installed here reads map only when it fires, so
        // filling map just below is enough for the first load.
        initAdapter();

        String id = getIntent().getStringExtra("userId");

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // A missing userId extra gives null, which goes into the map unchanged.
        map.put("userId", id);

        // The load type 1 is also the page number, and it tells showData to replace the list.
        getP().bleachery(map, 1);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

                map.put("pageNum", "1");
                getP().bleachery(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number from the recycler becomes both pageNum and the load type, so
                // page 2 and later append in showData.
                map.put("pageNum", "" + page);
                getP().bleachery(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);

    }

    /**
     * Both follow calls send only the author's user id and tag the reply with -11, which showData
     * handles as a follow result instead of a list page.
     */
    private void focus(SpecialArticle.ResultBean.ListBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + bean.getUserId());
        getP().focus(-11, params);
    }

    private void cancelFocus(SpecialArticle.ResultBean.ListBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + bean.getUserId());
        getP().cancelFocus(-11, params);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag,
                                        SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen for the tapped article's id, passing 2 through
                    // unchanged.
                    SpecialArticleDetailActivity.launch(context, "" + model.getId(), 2);
                }
            });
            adapter.setOnFocusListener(new SpecialArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(SpecialArticle.ResultBean.ListBean listBean, int position) {
                    focus(listBean);
                }
            });
            adapter.setOnCancelFocusListener(new SpecialArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(SpecialArticle.ResultBean.ListBean listBean, int position) {
                    cancelFocus(listBean);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Any failure, whether for a list page or a follow call, only closes a pending tip dialog and
     * shows the error text; the list keeps its current content.
     */
    @Override
    public void showError(int loadType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadType, Object t) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // For page replies, loadType 1 replaces the adapter data and any other page number
        // appends. setPage then gives the recycler the current page and the total page count so it
        // can decide whether load-more continues; for example, loadType 2 with totalPage 3 appends
        // and leaves one more page to load.
        if (t instanceof SpecialArticle) {
            SpecialArticle customDynamic = (SpecialArticle) t;
            if (loadType == 1) {
                getAdapter().setData(customDynamic.getResult().getList());
            } else {
                getAdapter().addData(customDynamic.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(loadType, customDynamic.getResult().getPagination().getTotalPage());
        }
        // For follow replies, code 200 reloads page 1 so the list shows the new follow state; any
        // other code shows the server message. This branch expects the reply to be a BaseModel.
        if (loadType == -11) {
            BaseModel baseModel = (BaseModel) t;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().bleachery(map, 1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
