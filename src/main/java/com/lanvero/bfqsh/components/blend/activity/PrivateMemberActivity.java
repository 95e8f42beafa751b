/*
 * A paged list of a group's private members. Each member can be removed after a confirmation
 * dialog. The enter button opens InviteMemberActivity for the same organisation and group.
 * initData reads both ids from the intent, builds a shared request map and loads page 1 through
 * the PBlend presenter. Refresh and load-more rewrite pageNum in that map and ask for further
 * pages. showData fills or extends the adapter, or, for a removal answer, drops the row whose
 * position was saved when the user confirmed.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.PrivateMemberAdapter;
import com.lanvero.bfqsh.components.blend.model.AssoPerson;
import com.lanvero.bfqsh.components.blend.model.GroupPeople;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class PrivateMemberActivity extends XActivity<PBlend> implements IntfBlendV{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter, which also attaches the delete handler, so code should reach
     * it through getAdapter rather than this field.
     */
    PrivateMemberAdapter adapter = null;
    /**
     * Created once in initAdapter and handed to the content layout.
     */
    StateView errorView;
    /**
     * Created once in initAdapter; showData sets its message when the list is empty.
     */
    EmptyLayout emptyView;

    @OnClick({R.id.btn_enter})
    public void click(View v) {
        if (v.getId() == R.id.btn_enter) {
            InviteMemberActivity.launch(context, tissueId, groupId);
        }
    }

    /**
     * Filled from the intent in initData and reused for paging, removal and the invite screen.
     */
    private String tissueId, groupId;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    @Override
    public void showError(int errorType, NetError error) {
        if(contentLayout!=null)
            contentLayout.showContent();
        if(error!=null){
            QMUtil.showMsg(context, error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Shared query for every list request. Only pageNum changes after initData, so tissueId,
     * groupId and pageSize 10 travel with every page.
     */
    private Map<String, String> map;

    @Override
    public void showData(int type, Object data) {
        if(contentLayout!=null)
            contentLayout.showContent();
        if(data instanceof AssoPerson){
            AssoPerson item = (AssoPerson)data;
            if(type == 1)
                getAdapter().setData(item.getResult().getList());
            else
                getAdapter().addData(item.getResult().getList());
            // The type also tells the recycler view which page it is on. For example, type 3 with
            // totalPage 5 lets load-more go on to page 4.
            contentLayout.getRecyclerView().setPage(type,item.getResult().getPagination().getTotalPage());
            // Decided on the adapter's total count after the merge, not on this page alone.
            if(getAdapter().getItemCount()<=0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            }
            else
                contentLayout.showContent();
        }
        // Type -1 is the answer to a member removal
        if(-1 == type)
            adapter.removeElement(po);
        // Runs on every answer, including removals. It makes a tap on the empty view switch the
        // layout to its loading state and reload page 1.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(contentLayout!=null)
                    contentLayout.showLoading();
                map.put("pageNum", "1");
                getP().getPrivateMemberList(1, map);
            }
        });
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

    public static void launch(Activity activity
            , String tissueId, String groupId){
        Router.newIntent(activity)
                .to(PrivateMemberActivity.class)
                .putString("tissueId", tissueId)
                .putString("groupId", groupId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_member;
    }

    /**
     * The adapter and recycler listeners are set before the first request, and the map is filled
     * before it, because refresh and load-more read the same map.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        tissueId = getIntent().getStringExtra("tissueId");
        groupId = getIntent().getStringExtra("groupId");
        initAdapter();
        map = new HashMap<>();
        map.put("tissueId", tissueId);
        map.put("groupId", groupId);
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getPrivateMemberList(1, map);
    }

    /**
     * Adapter position of the member awaiting removal. It is written when deletion is confirmed
     * and read when the type -1 answer arrives, so only one removal is tracked at a time.
     */
    private int po;
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // Refresh resets to page 1 and replaces the list. Load-more writes the requested page into
        // the map and passes the same number as the type; for example, page 2 sends pageNum "2"
        // and showData appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getPrivateMemberList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", ""+page);
                getP().getPrivateMemberList(page, map);
            }
        });
        // The null checks keep one error view and one empty view across repeated calls.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Builds the adapter on first use and returns the same instance afterwards.
     */
    public SimpleRecAdapter getAdapter() {
        if (null == adapter) {
            adapter = new PrivateMemberAdapter(context);
            adapter.setOnDeleteListener(new PrivateMemberAdapter.OnDeleteListener() {

                @Override
                public void onDelete(GroupPeople groupPeople, final int position) {
                    final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除该成员吗？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction(0,"确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // The position is stored before the request so showData can remove the
                            // right row.
                            po = position;
                            // A separate local map, so the shared paging map keeps no userId
                            // entry.
                            Map<String, String> map = new HashMap<>();
                            map.put("tissueId", tissueId);
                            map.put("groupId", groupId );
                            map.put("userId", ""+groupPeople.getUserId());
                            getP().removePrivatePerson(-1, map);
                        }

                    });
                    builder.create(mCurrentDialogStyle).show();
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
}
