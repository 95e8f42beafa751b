/*
 * Shows a paged, pull-to-refresh list of SpecialArticle items for one userId and lets the user
 * follow or unfollow an item's author. initData reads userId from the arguments and wires the
 * recycler view through initAdapter. It then asks the PBlend presenter for page 1. List pages
 * return through showData, which replaces the items for page 1 and appends later pages. Follow and
 * unfollow requests go out under the tag -11 with a loading dialog, and a 200 reply reloads page
 * 1.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.annotation.SuppressLint;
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

/**
 * 动态
 */
public class DoctorDynamicFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Built once by getAdapter, so the click and focus listeners are attached only on the first
     * call.
     */
    SpecialArticleAdapter adapter=null;
    private String userId;

    private QMUIRadiusImageView ivAvatar;
    /**
     * Query parameters shared by every list request: pageSize and userId stay fixed, and pageNum
     * is overwritten before each call.
     */
    private Map<String,String> map;
 
    /**
     * Loading dialog from the latest focus or cancelFocus call; showData and showError dismiss it
     * on any reply.
     */
    private QMUITipDialog tipDialog;




    public DoctorDynamicFragment() {
    }

    /**
     * userId is kept in the arguments, so a fragment that the system re-creates reads it back in
     * initData.
     */
    @SuppressLint("ValidFragment")
    public DoctorDynamicFragment(String userId){
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on the arguments set by the userId constructor.
        userId = getArguments().getString("userId");

        // The listeners are attached before map exists; they only read it when a refresh or
        // load-more fires, after initData has finished.
        initAdapter();

        map=new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("userId",userId);
        // Tag 1 makes showData replace the adapter contents instead of appending.
        getP().bleacheryDoctor(map,1);

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The shared map still holds the last page loaded, so refresh must reset pageNum
                // to the first page.
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // For page 3, pageNum becomes "3" and 3 is passed as the tag, so showData appends
                // the items.
                map.put("pageNum", page + "");
                getP().bleacheryDoctor(map, page);

            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);

        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    private void focus(SpecialArticle.ResultBean.ListBean data) {

        // A separate map keeps the list's paging keys out of the follow request.
        Map<String, String> getMap = new HashMap<>();
        getMap.put("userId", data.getUserId() + "");
        getP().focus(-11, getMap);

        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    private void cancelFocus(SpecialArticle.ResultBean.ListBean data) {

        Map<String, String> getMap = new HashMap<>();
        getMap.put("userId", data.getUserId() + "");

        getP().cancelFocus(-11, getMap);

        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public SimpleRecAdapter getAdapter(){
        if (adapter == null) {
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the item's id as a string and the extra argument 1.
                    SpecialArticleDetailActivity.launch(context,model.getId()+"",1);

                }
            });

            adapter.setOnFocusListener(new SpecialArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(SpecialArticle.ResultBean.ListBean data, int pos) {
                    focus(data);
                }
            });
            adapter.setOnCancelFocusListener(new SpecialArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(SpecialArticle.ResultBean.ListBean data, int pos) {
                    cancelFocus(data);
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
    public void showError(int errorCode, NetError error) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only closes the dialog.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int page, Object data) {
        // contentLayout is null once the binding's unbind has run, so it is checked first.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }



        // setPage receives the page and the server's total page count, so the recycler view can
        // tell whether more pages can be loaded.
        if (data instanceof SpecialArticle) {
            SpecialArticle baseModel = (SpecialArticle) data;
                if (page == 1) {
                    getAdapter().setData(baseModel.getResult().getList());
                } else {
                    getAdapter().addData(baseModel.getResult().getList());
                }

            contentLayout.getRecyclerView().setPage(page, baseModel.getResult().getPagination().getTotalPage());
        }

        // On code 200, page 1 is reloaded so the list shows the new follow state. Any other code
        // shows the server message.
        if (page == -11) {//关注/取消关注结果
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {

                map.put("pageNum","1");
                getP().bleacheryDoctor(map, 1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }
}
