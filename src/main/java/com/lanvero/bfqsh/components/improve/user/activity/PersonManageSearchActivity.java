/*
 * Searches the current circle's members by name and lets the viewer change one member's role from
 * the result list. A search puts circle id, keyword and paging in a shared parameter map and sends
 * it to the presenter as request type 1. Load-more sends the next page number as the type, and
 * showData replaces the list for type 1 and appends for any other list response. A menu choice
 * sends a role change as type -2, and its answer replaces the row remembered in po. Each request
 * opens a loading dialog, which showData or showError closes.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleMemberAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleMembers;
import com.lanvero.bfqsh.components.improve.circle.model.CircleOpreation;
import com.lanvero.bfqsh.components.improve.model.Member;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds members of the app's circle by name (admin, from the member management list). A row's operation mark offers
 * what the viewer may do to that member: the creator may make or unmake an admin; admins may make or unmake a VIP
 * and blacklist plain members.
 */
public class PersonManageSearchActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Read from the launch extras, and false when the extra is absent.
     */
    private boolean adminFlag;
    private boolean createFlag;
    private String circleId;
    private CircleMemberAdapter adapter;
    /**
     * Shared by search and load-more. Search rewrites all four keys, while load-more changes only
     * pageNum, so later pages keep the keyword of the last search.
     */
    private final Map<String, String> map = new HashMap<>();
    /**
     * Row of the member whose menu was opened last; the type -2 answer updates this row.
     */
    private int po;
    /**
     * Latest loading dialog, kept so the response callbacks can close it.
     */
    private QMUITipDialog tipDialog;

    /**
     * The flags travel as Serializable Boolean extras, and initData reads a missing or null one as
     * false.
     */
    public static void launch(Activity activity, Boolean adminFlag, Boolean createFlag) {
        Router.newIntent(activity).to(PersonManageSearchActivity.class)
                .putSerializable("adminFlag", adminFlag)
                .putSerializable("createFlag", createFlag)
                .launch();
    }

    /**
     * Back and cancel both just close the screen.
     */
    @OnClick({R.id.rl_back, R.id.tv_cancel})
    public void click(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Boolean admin = (Boolean) getIntent().getSerializableExtra("adminFlag");
        Boolean create = (Boolean) getIntent().getSerializableExtra("createFlag");
        adminFlag = admin != null && admin;
        createFlag = create != null && create;
        circleId = AccountManager.getInstance().getCircleInfo().getCircleId();
        adapter = new CircleMemberAdapter(context);
        adapter.setOperation(adminFlag);
        // The position is saved before the menu opens because the network answer arrives later
        // without it.
        adapter.setOnMemberOperationListener((member, position) -> {
            po = position;
            showOperation(member);
        });
        adapter.setOnFocusListener((user, position) -> {
        });
        adapter.setOnCancelFocusListener((user, position) -> {
        });
        XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);
        recyclerView.setAdapter(adapter);
        recyclerView.noDivider();
        // Pull-to-refresh repeats the search from page 1 with the current text.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                search();
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().circleMembers(page, map);
            }
        });
        EmptyLayout emptyView = new EmptyLayout(context);
        emptyView.setMsg("暂无数据");
        emptyView.setEemptyVisible(View.VISIBLE);
        contentLayout.emptyView(emptyView);
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's search action or an Enter key event. The event is null for
            // plain IME actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String keyword = edtSearch.getText().toString().trim();
        // Trimming first means input of only spaces counts as empty. A message shows, the refresh
        // spinner stops and nothing is sent.
        if (TextUtils.isEmpty(keyword)) {
            QMUtil.showMsg(context, "请输入名字", QMUITipDialog.Builder.ICON_TYPE_INFO);
            contentLayout.refreshState(false);
            return;
        }
        map.put("circleId", circleId);
        map.put("keyword", keyword);
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        tipDialog = QMUtil.showLoading(context, "搜索中...");
        // Type 1 makes showData replace the list instead of appending.
        getP().circleMembers(1, map);
    }

    private void showOperation(Member member) {
        List<String> items = new ArrayList<>();
        // Only the creator gets the admin toggle, and never on a creator's row. For example, a
        // creator viewing a plain non-VIP member gets three items: the admin toggle, the VIP
        // toggle and blacklist.
        if (createFlag && !member.isCreateFlag()) {
            items.add(member.isAdminFlag() ? "取消管理员" : "设为管理员");
        }
        // The VIP toggle and blacklist are offered only for members who are neither admin nor
        // creator.
        if (!member.isAdminFlag() && !member.isCreateFlag()) {
            items.add(member.isVipFlag() ? "取消会员" : "设为会员");
            items.add("拉黑");
        }
        // When nothing is allowed, no dialog opens. An example is an admin who is not the creator
        // viewing another admin.
        if (items.isEmpty()) {
            return;
        }
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItems(items.toArray(new String[0]), (dialog, which) -> {
            dialog.dismiss();
            String item = items.get(which);
            Map<String, String> params = new HashMap<>();
            params.put("circleId", circleId);
            params.put("uniqueId", member.getUser().getUniqueId());
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            // Items are told apart by their suffix. The admin check runs first, and the remaining
            // item is blacklist.
            if (item.endsWith("管理员")) {
                // Sends the opposite of the current flag, so the same menu position either sets or
                // cancels.
                params.put("adminFlag", "" + !member.isAdminFlag());
                // Type -2 routes the answer to the operation branch of showData.
                getP().circleSetAdmin(-2, params);
            } else if (item.endsWith("会员")) {
                params.put("vipFlag", "" + !member.isVipFlag());
                getP().circleSetVip(-2, params);
            } else {
                params.put("blackFlag", "true");
                getP().circleSetBlack(-2, params);
            }
        });
        builder.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_manage_search;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        // Closes any loading dialog and leaves the loading state before reporting the error.
        if (tipDialog != null) tipDialog.dismiss();
        contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        contentLayout.showContent();
        // Only list responses are CircleMembers, so a type -2 answer skips this block.
        if (data instanceof CircleMembers) {
            CircleMembers result = (CircleMembers) data;
            // A non-200 code shows the server message and leaves the current list unchanged.
            if (result.getCode() != 200) {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            if (type == 1) {
                adapter.setData(result.getResult().getList());
            } else {
                adapter.addData(result.getResult().getList());
            }
            // Gives the recycler the current page and the total page count for its paging.
            contentLayout.getRecyclerView().setPage(type, result.getResult().getPagination().getTotalPage());
            // Checked after the update, so an empty first page shows the empty layout.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
        if (type == -2) {
            // The cast relies on type -2 being used only for role-change requests.
            CircleOpreation result = (CircleOpreation) data;
            if (result.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.updateElement(result.getResult(), po);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
