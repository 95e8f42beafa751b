/*
 * Shows a paged list of SpecialArticle entries for one user, whose id and display name arrive as
 * intent extras, and lets the viewer follow or unfollow the author of an entry. One map of query
 * parameters is built in initData and reused by every list request, and only pageNum is rewritten
 * before each call to PBlend. Replies come back through showData with a page tag: positive tags
 * fill the list, and -11 marks a follow or unfollow reply. initAdapter runs before the first
 * request, so the adapter and its listeners already exist when data arrives.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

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

/**
 * Desc: 动态
 */
public class DoctorDynamicActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    SpecialArticleAdapter adapter = null;
    private QMUIRadiusImageView ivAvatar;

    private QMUITipDialog tipDialog;
    private Map<String, String> map;

    /**
     * Passes the user id under "userId" and the title under "name". initData reads these same keys
     * back, so the two places must stay in step.
     */
    public static void launch(Activity activity, String id, String name) {
        Router.newIntent(activity)
                .to(DoctorDynamicActivity.class)
                .putString("userId", id)
                .putString("name", name)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar becomes the action bar first, so the calls that follow configure it. The
        // empty title leaves titleBar as the only visible title, and the home arrow is handled in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText(getIntent().getStringExtra("name"));

        initAdapter();

        String userId = getIntent().getStringExtra("userId");

        // Page size stays at 10. pageNum starts at "1", and the refresh and load-more listeners
        // overwrite it, as does a successful follow. The same map object goes out on every call,
        // so it carries whatever the last caller set.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", userId);

        // Tag 1 tells showData to replace the adapter's data instead of appending to it.
        getP().bleacheryDoctor(map, 1);


    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh goes back to page 1. Load-more uses the page number XRecyclerView supplies: page
        // 3, for example, sets pageNum to "3", and showData then appends that reply.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().bleacheryDoctor(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        //设置间隔
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    /**
     * 关注
     *
     * @param bean 专家
     */
    private void focus(SpecialArticle.ResultBean.ListBean bean) {
        // The request carries only the author's user id, as a string. The -11 tag is how showData
        // recognises the reply.
        Map result = new HashMap();
        result.put("userId", bean.getUserId() + "");
        getP().focus(-11, result);
    }

    /**
     * 取消关注
     *
     * @param bean 专家
     */
    private void cancelFocus(SpecialArticle.ResultBean.ListBean bean) {
        // Built the same way as focus, and its reply is also tagged -11, so showData handles
        // follow and unfollow replies alike.
        Map result = new HashMap();
        result.put("userId", bean.getUserId() + "");
        getP().cancelFocus(-11, result);
    }

    /**
     * Get Adapter.
     *
     * @return SimpleRecAdapter
     */
    public SimpleRecAdapter getAdapter() {
        // Built once and cached in the field, so initAdapter and showData share one instance. The
        // listeners are attached only on that first build.
        if (adapter == null) {
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen for the tapped entry's id, with 1 as the third
                    // argument.
                    SpecialArticleDetailActivity.launch(context, "" + model.getId(), 1);
                }
            });
            adapter.setOnFocusListener(new SpecialArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(SpecialArticle.ResultBean.ListBean bean, int position) {
                    focus(bean);
                }
            });
            adapter.setOnCancelFocusListener(new SpecialArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(SpecialArticle.ResultBean.ListBean bean, int position) {
                    cancelFocus(bean);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        //线性布局
        recyclerView.verticalLayoutManager(context);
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
    public void showError(int page, NetError error) {
        // A failed request, whether a list load or a follow, only dismisses the tip dialog and
        // shows the error message. The list and its paging stay as they were.
        if (null != tipDialog)
            tipDialog.dismiss();
        if (null != error)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object result) {
        if (null != contentLayout)
            contentLayout.showContent();
        if (null != tipDialog)
            tipDialog.dismiss();
        if (result instanceof SpecialArticle) {
            SpecialArticle bean = (SpecialArticle) result;
            // A reply with no result body shows the server message and returns before the list or
            // paging is touched.
            if (null == bean.getResult()) {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            // Tag 1 replaces the data and later pages append. setPage then hands XRecyclerView the
            // current page and the total page count from the reply's pagination.
            if (page == 1) {
                getAdapter().setData(bean.getResult().getList());
            } else {
                getAdapter().addData(bean.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(page, bean.getResult().getPagination().getTotalPage());
        }
        // A follow or unfollow reply is cast straight to BaseModel. Code 200 resets pageNum to 1
        // and reloads through bleacheryDoctor. Any other code shows the server message.
        if (page == -11) {
            BaseModel bean = (BaseModel) result;
            if (bean.getCode() == 200) {
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map, 1);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow closes this screen; any other item goes to the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
