/*
 * Lets the user search people by keyword and follow or unfollow them from the results. Each text
 * change writes the keyword and page 1 into the shared map field and asks the PImprove presenter
 * for that page. Refresh and load-more reuse the same map with their own page number. Replies come
 * back through showData, where a page-1 list replaces the rows, later pages append, and a type -11
 * reply swaps in the updated user after a follow toggle. The hint view takes the list's place
 * whenever the query is empty or nothing is found.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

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
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.PersonListAdapter;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import java.util.HashMap;
import java.util.Map;

public class PersonSearchActivity extends XActivity<PImprove> implements IntfImproveV {
    PersonListAdapter adapter;
    @BindView(R.id.edt_search)
    MaterialEditText edtSearch;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;

    /**
     * Request parameters shared by the text watcher and the refresh and load-more listeners.
     * pageSize and circleId are set once in initData, while keyword and pageNum are overwritten
     * before each request.
     */
    private Map<String, String> map;
    /**
     * Adapter position of the row whose follow state was last toggled. The type -11 reply locates
     * its row by the returned user's id rather than by this position.
     */
    int po;


    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_search;
    }


    @OnClick({R.id.tv_cancel})
    public void click(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        edtSearch.setHint("搜索");
        initAdapter();
        // The listeners registered in initAdapter only read map when they fire, so creating it
        // afterwards still comes before any request.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", "200630pa6k");
        // Until a query is typed, the list stays hidden and the hint view shows.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box hides the list and empties the adapter without sending a
                // request. Any non-empty text, even a single space, sends a new page-1 search, so
                // typing "ab" sends one request for "a" and another for "ab".
                if (TextUtils.isEmpty(s.toString())) {
                    recyclerView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("输入文字搜索");
                    adapter.clearData();
                } else {
                    map.put("keyword", s.toString());
                    // pageNum must be reset because an earlier load-more may have left it at a
                    // higher page.
                    map.put("pageNum", "1");
                    getP().getPersonList(1, map);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    public static void launch(Activity sourceActivity) {
        Router.newIntent(sourceActivity)
                .to(PersonSearchActivity.class)
                .launch();
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with whatever keyword is currently in the map.
                map.put("pageNum", "1");
                getP().getPersonList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number goes both into the map and in as the request type, and showData
                // uses that type to choose between replacing and appending rows.
                map.put("pageNum", page + "");
                getP().getPersonList(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }


    /**
     * Builds the adapter once and reuses it afterwards. Each row callback records the position in
     * po and sends a type -11 follow or unfollow request. It does so only when the user is logged
     * in and checkCircleTalkPermission accepts the current circle flags; otherwise the tap does
     * nothing here.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);
            adapter.setOnFocusListener((data, p) -> {
                po = p;
                if (AccountManager.getInstance().isLogin(context) &&
                        AccountManager.getInstance().checkCircleTalkPermission(context,
                                AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                                AccountManager.getInstance().getCircleInfo().isVipFlag(),
                                AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                                AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                                AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                    focus(data, -11);
                }
            });
            adapter.setOnCancelFocusListener((data, p) -> {
                po = p;
                if (AccountManager.getInstance().isLogin(context) &&
                        AccountManager.getInstance().checkCircleTalkPermission(context,
                                AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                                AccountManager.getInstance().getCircleInfo().isVipFlag(),
                                AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                                AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                                AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                    cancelFocus(data, -11);
                }
            });
        }

        return adapter;
    }

    /**
     * Sends the unfollow for the row's user id, then shows a loading dialog only if a user token
     * exists. showData or showError dismisses the dialog when the reply arrives.
     */
    private void cancelFocus(User data, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", data.getUniqueId());
        getP().focusCancel(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same flow as cancelFocus, but through focusUser.
     */
    private void focus(User data, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", data.getUniqueId());
        getP().focusUser(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public void showError(int type, NetError error) {
        // A failed request of any type closes the loading dialog and shows the error message; the
        // list and hint keep their current state.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int type, Object tData) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // List replies are dropped while the search box is empty, so a late reply for an old
        // keyword cannot refill the list after the user has cleared it.
        if (tData instanceof UserList && !TextUtils.isEmpty(edtSearch.getText())) {
            UserList users = (UserList) tData;
            if (users.getResult() == null) {
                return;
            }
            // type carries the page number: 1 replaces the rows and any other page appends. For
            // example, a load-more for page 3 adds its ten rows after the first twenty.
            if (type == 1) {
                getAdapter().setData(users.getResult().getList());
            } else {
                getAdapter().addData(users.getResult().getList());
            }
            // Reports the page just shown and the reply's total page count to the recycler view.
            recyclerView.setPage(type, users.getResult().getPagination().getTotalPage());
            // Visibility is decided from all of the adapter's data, not just this page, so an
            // empty page 2 still leaves the earlier rows visible.
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }
        // This cast assumes every type -11 reply is a UserResult. The updated user replaces the
        // row holding the same user id.
        if (type == -11) {
            UserResult userResult = (UserResult) tData;
            if (userResult.getCode() == 200) {
                int row = findRow(userResult.getResult().getUniqueId());
                if (row >= 0) {
                    adapter.updateElement(userResult.getResult(), row);
                }
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    /**
     * Scans the rows in order for the first User whose uniqueId matches; TextUtils.equals also
     * treats two null ids as equal. Returns -1 when no row matches, and the caller then leaves the
     * list unchanged.
     */
    private int findRow(String uniqueId) {
        for (int i = 0; i < adapter.getDataSource().size(); i++) {
            Object item = adapter.getDataSource().get(i);
            if (item instanceof User && TextUtils.equals(((User) item).getUniqueId(), uniqueId)) {
                return i;
            }
        }
        return -1;
    }


}
