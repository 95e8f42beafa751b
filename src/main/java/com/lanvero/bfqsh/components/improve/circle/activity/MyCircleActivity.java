/*
 * Lists the circles returned by the presenter's myCircle request in a paged, pull-to-refresh list,
 * with a header button that starts circle creation. initData builds the list and requests page 1.
 * Refresh and load-more reuse the shared map, overwrite pageNum and pass the page number as the
 * request tag. Every reply comes back through showData, keyed by that tag. A MyCircle reply
 * replaces the rows for tag 1 and appends them otherwise. Tapping a row sends a circleDetail
 * request tagged -2, and its reply decides whether the circle's content screen or its preview
 * opens.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleMyAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.MyCircle;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MyCircleActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    CircleMyAdapter adapter;
    /**
     * Query shared by every list request: pageSize stays 10 and only pageNum is rewritten, so a
     * change here affects the first load, refresh and load-more alike.
     */
    private Map<String,String> map;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyCircleActivity.class)
                .launch();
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
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的商圈");
        // The list listeners are wired before the map exists, but they only read it when the user
        // refreshes or scrolls, which happens after the assignment below.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Tag 1 marks a first-page load, which showData uses to replace the rows instead of
        // appending them.
        getP().myCircle(1,map);
    }

    private void initAdapter() {

        // Inflated with no parent because it is attached to the list as a header view further
        // down, not to a container.
        View v=LayoutInflater.from(context).inflate(R.layout.layout_my_circle_head,null,false);
        v.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateCircleStep1Activity.launch(context);
            }
        });

        // The layout manager is set before the adapter and header are attached to the same
        // recycler view.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp_10);
        contentLayout.getRecyclerView().addHeaderView(v);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh always restarts from page 1, so its reply replaces the whole
                        // list.
                        map.put("pageNum","1");
                        getP().myCircle(1, map);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        // The page number comes from the list; for example, a third page gives
                        // pageNum "3" and tag 3, so the reply is appended.
                        map.put("pageNum",""+page);
                        getP().myCircle(page, map);
                    }
                });
    }

    /**
     * Creates the adapter lazily on the first call and reuses it afterwards. The item-click
     * callback is registered only at creation, so repeated calls do not stack listeners.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Map<String,String> map=new HashMap<>();
                    map.put("circleId",model.getCircleId());
                    // -02 is the int -2. Page tags start at 1, so a detail reply can never be
                    // taken for a list page.
                    getP().circleDetail(-02,map);
                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView rv) {

        rv.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void showError(int Type, NetError error) {
        // A null error is ignored entirely. Otherwise the loading state is cleared before the
        // failure message is shown.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int Type, Object data) {

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if(data instanceof MyCircle) {
            MyCircle model=(MyCircle)data;
            if (model.getCode() == 200) {

                // Type is the page tag: 1 replaces the rows, and any other page adds to the
                // existing ones.
                if (Type == 1) {
                    getAdapter().setData(model.getResult().getList());
                } else {
                    getAdapter().addData(model.getResult().getList());
                }
                // For example, tag 2 with a totalPage of 3 tells the list it is on page 2 of 3, so
                // load-more stays available for page 3.
                contentLayout.getRecyclerView().setPage(Type,model.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The detail reply is cast directly, relying on tag -2 only ever carrying a CircleDetail.
        if(Type==-02){
            CircleDetail detail=(CircleDetail)data;
            if(detail.getCode()==200){
                CircleItem circleItem=detail.getResult();
                // The join flag picks the destination: joined circles open their content, and
                // others open the preview screen.
                if(circleItem.isJoinFlag()){
                    CircleContentActivity2.launch(context,circleItem.getCircleId());
                }else{
                    CirclePreviewActivity.launch(context,circleItem.getCircleId());
                }

            }else {
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
