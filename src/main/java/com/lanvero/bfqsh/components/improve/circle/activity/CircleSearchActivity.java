/*
 * Searches circles by keyword as the user types and opens the chosen circle after fetching its
 * detail. Each text change sends a page-1 list request through the presenter, so several replies
 * can be in flight at once. pendingSearches counts them, and showData ignores list replies until
 * the count reaches zero, so that only the last outstanding search fills the list. Load-more
 * requests share the same parameter map and append rows. Tapping a row fetches that circle's
 * detail with code -2, and the reply chooses between the joined content screen and the preview.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleItemAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.CircleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 搜索
 */
public class CircleSearchActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.edt_search)
    MaterialEditText edtSearch;

    CircleItemAdapter adapter;
    /**
     * Shared request parameters; keyword and pageNum are rewritten in place before each request,
     * so load-more reuses the current keyword.
     */
    private Map<String, String> map;
    /**
     * Page-1 requests sent and not yet answered; list replies are applied only once none remain.
     */
    private int pendingSearches;


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CircleSearchActivity.class)
                .launch();
    }

    @OnClick({R.id.tv_cancel})
    public void click(View v) {
        if (v.getId()==R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The list stays hidden and the hint shows until a search returns rows.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides and empties the list; replies still in flight are later
                // ignored in showData because the field is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    recyclerView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("输入文字搜索");
                    adapter.clearData();
                    return;
                }

                map.put("keyword", s.toString());
                map.put("pageNum", "1");
                // Counted before the request so its reply can decrement it: typing "ab" quickly
                // sends two requests (count 2), and the first reply leaves 1 and is ignored.
                pendingSearches++;
                getP().circleList(1, map);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                // A pull-to-refresh is also a page-1 search, so it is counted the same way.
                pendingSearches++;
                getP().circleList(1, map);
            }

            @Override
            public void onLoadMore(int p) {
                map.put("pageNum", "" + p);
                // Load-more is not counted, but its reply is still ignored while any page-1 search
                // is pending.
                getP().circleList(p, map);
            }
        });
        // Uses the app's LoadMoreFooter1 instead of the library's default footer.
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleItemAdapter(context);
            //点击
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The screen to open is decided by the join flag in the fetched detail reply,
                    // not by the row's own copy.
                    Map<String,String> map = new HashMap<>();
                    map.put("circleId",model.getCircleId());
                    getP().circleDetail(-2,map);

                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public void showError(int code, NetError error) {
        // A failed page-1 request still counts as answered; the > 0 check keeps the count from
        // going below zero.
        if (code == 1 && pendingSearches > 0) {
            pendingSearches--;
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int code, Object result) {
        if (result instanceof CircleList) {
            CircleList model = (CircleList) result;
            // Each page-1 reply uses up one pending slot, no matter which request it answers;
            // replies are matched by count, not by keyword.
            if (code == 1 && pendingSearches > 0) {
                pendingSearches--;
            }
            // Replies that arrive while newer searches are pending, or after the field was
            // cleared, leave the list unchanged.
            if (pendingSearches > 0 || TextUtils.isEmpty(edtSearch.getText())) {
                return;
            }
            // The code is the page number: 1 replaces the rows and higher pages append.
            if (code == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            // Gives the list the page just loaded and the server's total page count for its
            // load-more state.
            recyclerView.setPage(code, model.getResult().getPagination().getTotalPage());

            // Visibility depends on the adapter's total row count, so an empty first page shows
            // the no-results hint.
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }
        // Code -2 is the detail reply for a tapped row, handled separately from list replies.
        if(code==-2){
            CircleDetail detail=(CircleDetail)result;
            if(detail.getCode()==200){
                CircleItem item=detail.getResult();
                if(item.isJoinFlag()){
                    CircleContentActivity2.launch(context,item.getCircleId());
                }else{
                    CirclePreviewActivity.launch(context,item.getCircleId());
                }
            }else {
                // On a non-200 body the server's message is shown and no screen opens.
                QMUtil.showMsg(context,detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


}
