/*
 * Picker screen that loads pages of cloud images through PImprove.cloudPic into a four-column
 * grid. When one is tapped, it returns the image's source URL to the caller as the picUrl extra
 * with RESULT_OK and finishes. A single parameter map carries the paging values for the first
 * load, pull-to-refresh and load-more alike. showData uses the page number handed back to choose
 * between replacing and appending items.
 */
package com.lanvero.bfqsh.components.improve.poster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.poster.adapter.PicCloudAdapter;
import com.lanvero.bfqsh.components.improve.poster.model.CloudPic;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.main.modle.SmPosterImg;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 图片库
 */
public class PicCloudActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    PicCloudAdapter adapter;

    /**
     * Shared request parameters: pageSize is set once and kept, while pageNum is overwritten
     * before every request, so the presenter always sees the page being asked for.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Started for a result, so the caller receives the chosen picUrl in its onActivityResult under
     * the same requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        Router.newIntent(activity)
                .to(PicCloudActivity.class)
                .requestCode(requestCode)
                .launch();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText("图片库");
        // Must run before the first request, since showData writes into the adapter field, which
        // getAdapter creates here.
        initAdapter();
        map.put("pageNum", "1");
        map.put("pageSize", "40");
        getP().cloudPic(1, map);

    }


    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().cloudPic(1, map);
            }

            @Override
            public void onLoadMore(int page) {

                // The page number goes both into the map and into the page argument, which
                // showData later receives back to decide whether to append.
                map.put("pageNum", page + "");
                getP().cloudPic(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    public PicCloudAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PicCloudAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SmPosterImg, PicCloudAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SmPosterImg model, int tag, PicCloudAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Intent intent = new Intent();
                    // Only the image source string leaves this screen; the rest of the SmPosterImg
                    // model is dropped.
                    intent.putExtra("picUrl", model.getImageInfo().getSource());
                    PicCloudActivity.this.setResult(RESULT_OK, intent);
                    PicCloudActivity.this.finish();
                }
            });


        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // A null error shows nothing.
        if (null != error) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object t) {
        if (t instanceof CloudPic) {
            CloudPic cloudPic = (CloudPic) t;
            if (cloudPic.getCode() == 200) {
                // Page 1 replaces the list, so a refresh clears earlier pages; any later page,
                // such as 2 from load-more, is appended to what is shown.
                if (page == 1) {
                    adapter.setData(cloudPic.getResult().getList());
                } else {
                    adapter.addData(cloudPic.getResult().getList());
                }
                // Passing the current and total page counts lets the recycler tell whether another
                // page exists; for example, page 3 of 3 is the last.
                contentLayout.getRecyclerView().setPage(page, cloudPic.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, cloudPic.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void onViewClicked(View view) {
        // Clicks on rl_menu also arrive here but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
        }
    }


}
