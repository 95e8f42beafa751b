/*
 * Shows a paged list of SpecialArticle items for the user id passed to the constructor, with
 * follow and unfollow actions on each row. initData reads that id from the arguments, wires the
 * recycler view and requests page 1 through PBlend. Refresh and load-more reuse the shared map and
 * pass the page as reqType. Follow and unfollow go out with reqType -11. showData handles both
 * kinds of reply: it reloads page 1 when such a call returns code 200 and shows the server message
 * otherwise.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.SpecialArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.SpecialArticleAdapter;
import com.lanvero.bfqsh.components.blend.model.SpecialArticle;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class LawyerDynamicFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    SpecialArticleAdapter adapter = null;
    private Map<String, String> map;
    private QMUIRadiusImageView ivAvatar;
    private QMUITipDialog tipDialog;
    String userId;

    public LawyerDynamicFragment() {
    }

    /**
     * The user id is kept in the arguments bundle, so a fragment that the system re-creates reads
     * it back in initData.
     */
    public LawyerDynamicFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments set by the one-argument constructor; the no-argument constructor sets
        // none.
        userId = getArguments().getString("userId");
        initAdapter();
        this.map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The user id rides along with every page request, because refresh and load-more reuse
        // this map.
        map.put("userId", userId);
        getP().bleachery(map, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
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
                // Page numbers above 1 reach showData as reqType, which makes it append rather
                // than replace.
                map.put("pageNum", page + "");
                getP().bleachery(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    private void focus(SpecialArticle.ResultBean.ListBean model) {
        // Uses its own map holding only the row's user id, so the shared paging map is left
        // untouched.
        Map map = new HashMap<>();
        map.put("userId", model.getUserId() + "");
        // reqType -11 marks the reply as a follow result for showData.
        getP().focus(-11, map);
    }

    /**
     * Mirrors focus with the unfollow call, also tagged -11, so a successful reply reloads page 1.
     */
    private void cancelFocus(SpecialArticle.ResultBean.ListBean model) {
        Map map = new HashMap<>();
        map.put("userId", model.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    /**
     * Builds the adapter once, routing row taps to the article detail screen in mode 2 and the
     * row's follow buttons to focus and cancelFocus.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    SpecialArticleDetailActivity.launch(context, "" + model.getId(), 2);
                }
            });
            adapter.setOnFocusListener(new SpecialArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(SpecialArticle.ResultBean.ListBean model, int position) {
                    focus(model);
                }
            });
            adapter.setOnCancelFocusListener(new SpecialArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(SpecialArticle.ResultBean.ListBean model, int position) {
                    cancelFocus(model);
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
    public void showError(int reqType, NetError error) {
        // Any open tip dialog is closed before the error message appears.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int reqType, Object o) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // List replies carry their page number as reqType. With 1 the adapter data is replaced;
        // with reqType 2, for example, page 2 is appended and reported to setPage with the total
        // page count.
        if (o instanceof SpecialArticle) {
            SpecialArticle m = (SpecialArticle) o;
            if (reqType == 1)
                getAdapter().setData(m.getResult().getList());
            else getAdapter().addData(m.getResult().getList());
            contentLayout.getRecyclerView().setPage(reqType, m.getResult().getPagination().getTotalPage());
        }
        // A follow or unfollow reply is cast to BaseModel. Code 200 reloads page 1 so the rows
        // show the new follow state; any other code shows the server message.
        if (reqType == -11) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                map.put("pageNum", "1");
                getP().bleachery(map, 1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
