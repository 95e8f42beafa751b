/*
 * Shows a circle's members in a pull-to-refresh list, loading 20 per page through the PImprove
 * presenter, and lets the viewer follow or unfollow members. Depending on the viewer's role, it
 * also offers a bottom popup to toggle a member's admin role or blacklist them. Every presenter
 * call carries a `what` code that showData and showError use to route the reply: a positive value
 * is the member page being fetched, -1 the audit-count request, -2 an admin or blacklist change
 * and -10 a follow change. The shared fields page, isRefreshing and map link requests to replies.
 * A refresh resets page to 1 and sets isRefreshing so the next member reply replaces the rows;
 * each reply that is not the last page advances page for the next load-more.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.RequestManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleMemberSpAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleMembers;
import com.lanvero.bfqsh.components.improve.circle.model.CircleOpreation;
import com.lanvero.bfqsh.components.improve.model.Member;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.activity.PersonSearchActivity;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.commondialog.CommonDialog;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;

public class MembersFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback,
        RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    CircleMemberSpAdapter adapter;

    /**
     * True while a page-1 load is pending, so setListData replaces the rows instead of appending;
     * onComplete clears it after every member reply.
     */
    protected boolean isRefreshing;
    private Badge badge;

    private String circleId;
    private Boolean adminFlag;
    private Boolean createFlag;

    /**
     * Next member page to request; showData advances it after each reply that is below the total
     * page count.
     */
    int page = 1;
    /**
     * Query shared by every member-list request; circleId, pageSize and the optional blackFlag
     * stay in it, so reloads only need to reset pageNum.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Adapter position of the row whose follow or popup callback fired last; the -10 reply updates
     * the row at this position.
     */
    private int po;

    /**
     * putBoolean takes a primitive, so null flags fail here with a NullPointerException when
     * unboxed.
     */
    public static Fragment instantiate(String circleId, Boolean adminFlag, Boolean createFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putBoolean("adminFlag", adminFlag);
        bundle.putBoolean("createFlag", createFlag);
        Fragment fragment = new MembersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public void initData(Bundle bundle) {
        // Arguments must be read before initAdapter and initRequest, because both unbox adminFlag;
        // the adapter is built once, but every initData call sends a fresh page-1 request.
        adminFlag = getArguments().getBoolean("adminFlag");
        createFlag = getArguments().getBoolean("createFlag");
        circleId = getArguments().getString("circleId");
        if (adapter == null) {
            initAdapter();
        }
        initRequest();
    }

    /**
     * Loading dialog opened by focus and cancelFocus; showData and showError dismiss it on any
     * reply.
     */
    private QMUITipDialog tipDialog;

    /**
     * Popup rows depend on the viewer's createFlag and the member's flags. A creator sees tag and
     * manager rows for an admin, only the tag row for the creator, and all three rows for a plain
     * member. A non-creator sees only the tag row for an admin or creator, and tag plus blacklist
     * for a plain member.
     */
    private void showOperation(Member member) {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_circle_operation)
                .setConvertListener((holder1, dialog) -> {
                    if (createFlag) {
                        if (member.isAdminFlag() || member.isCreateFlag()) {
                            if (member.isAdminFlag()) {
                                holder1.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder1.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                                holder1.getView(R.id.ll_add_black).setVisibility(View.GONE);
                            }
                            // Runs after the admin block, so a member flagged as both admin and
                            // creator ends up with only the tag row.
                            if (member.isCreateFlag()) {
                                holder1.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder1.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                holder1.getView(R.id.ll_add_black).setVisibility(View.GONE);
                            }
                        } else {
                            holder1.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                            holder1.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                            holder1.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);

                        }
                    } else {
                        if (member.isAdminFlag() || member.isCreateFlag()) {
                            if (member.isAdminFlag()) {
                                holder1.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder1.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                holder1.getView(R.id.ll_add_black).setVisibility(View.GONE);
                            }
                            if (member.isCreateFlag()) {
                                holder1.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder1.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                holder1.getView(R.id.ll_add_black).setVisibility(View.GONE);
                            }
                        } else {
                            holder1.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                            holder1.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                            holder1.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                        }
                    }
                    // The label flips with the member's current role: admins get the cancel-admin
                    // text, everyone else the set-admin text.
                    TextView tv_set_manager = holder1.getView(R.id.btn_set_manager);
                    if (member.isAdminFlag()) {
                        tv_set_manager.setText("取消管理员");
                    } else {
                        tv_set_manager.setText("设为管理员");
                    }
                    holder1.setOnClickListener(R.id.ll_cancel, view -> dialog.dismiss());
                    holder1.setOnClickListener(R.id.ll_set_manager, view -> {//设置管理员
                        dialog.dismiss();
                        // This local map shadows the paging map field, so the shared list query is
                        // left untouched.
                        Map<String, String> map = new HashMap<>();
                        map.put("circleId", circleId);
                        map.put("uniqueId", member.getUser().getUniqueId());
                        // Sends the opposite of the current role; for an admin this is "false",
                        // which removes the role.
                        map.put("adminFlag", !member.isAdminFlag() + "");
                        // Tagged -2 so that on success showData reloads the list from page 1.
                        getP().circleSetAdmin(-2, map);
                    });
                    holder1.setOnClickListener(R.id.ll_add_black, view -> {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("circleId", circleId);
                            map.put("uniqueId", member.getUser().getUniqueId());
                            map.put("blackFlag", "true");
                            getP().circleSetBlack(-2, map);
                    });
                    // The tag row only closes the popup.
                    holder1.setOnClickListener(R.id.ll_set_tag, view -> dialog.dismiss());
                }).setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getChildFragmentManager());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initAdapter() {
        // Inflated without a parent and attached later as the adapter header; its search row opens
        // the person search screen.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_person_search, null, false);
        headerView.findViewById(R.id.ll_search).setOnClickListener(v -> PersonSearchActivity.launch(context));
        // RecyclerView
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // getAdapter builds the adapter lazily here, so adminFlag must already be set.
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the list hides the soft keyboard of whatever view has focus in the host
                // activity.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2,
                R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // The footer stays hidden until the first reply sets a loading or no-more state.
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        adapter.setHeaderView(headerView);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 完成刷新
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }


    /**
     * Builds the adapter on first call and wires its row callbacks. Each callback stores the row
     * position in po before acting, because the reply handled in showData uses po to find the row.
     */
    public CircleMemberSpAdapter getAdapter() {
        if (adapter == null) {
            // Both branches build the same adapter with MODE_HEADER_FOOTER.
            if (adminFlag){
                adapter = new CircleMemberSpAdapter(context,BaseRecyclerAdapter.MODE_HEADER_FOOTER);
            }else {
                adapter = new CircleMemberSpAdapter(context,BaseRecyclerAdapter.MODE_HEADER_FOOTER);
            }
            adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            adapter.setOperation(false);
            // The popup is opened for every member row; which actions it shows is decided in
            // showOperation.
            adapter.setOnMemberOperationListener((member, po) -> {
                this.po = po;
                showOperation(member);
            });
            adapter.setOnFocusListener((user, po) -> {
                this.po = po;
                // A follow request is sent only if the user is logged in and the circle info
                // passes the talk-permission check; otherwise the tap does nothing here.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCircleTalkPermission(context,
                            AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                            AccountManager.getInstance().getCircleInfo().isVipFlag(),
                            AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                            AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                            AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())){
                        focus(user, -10);
                    }
                }
            });
            //取消关注
            adapter.setOnCancelFocusListener((user, po) -> {
                this.po = po;
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCircleTalkPermission(context,
                            AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                            AccountManager.getInstance().getCircleInfo().isVipFlag(),
                            AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                            AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                            AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())){
                        cancelFocus(user, -10);
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * The request is sent before the token check. With no user token, no loading dialog is shown,
     * but the reply or error is still routed by what = -10.
     */
    private void cancelFocus(User user, int what) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(what, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int what) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(what, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView XRecyclerView) {
        XRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initRequest() {
        // The admin view asks only for members not on the blacklist; the key stays in map for
        // every later reload.
        if (adminFlag) {
            map.put("blackFlag", "false");
        }
        isRefreshing = true;
        map.put("circleId", circleId);
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        page = 1;
        // `what` doubles as the requested page number, so showData can compare it with the total
        // page count.
        this.getP().circleMembers(1, map);
        if (adminFlag) {
            Map<String, String> map = new HashMap<>();
            map.put("circleId", circleId);
            // Only admins request the pending-audit count, tagged -1.
            this.getP().circleAuditNumber(-1, map);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    public Date getSystemTime() {
        return null;
    }

    @Override
    public void showError(int what, NetError e) {
        // Stops the pull spinner no matter which request failed.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A failed member page only ends the layout's load; isRefreshing stays set because page
        // is already back at 1, so the next page-1 reply still replaces the rows.
        if (what > 0) {
            mRefreshLayout.onComplete();
        }
        // Closes the loading dialog left open by a failed follow or unfollow.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int what, Object result) {
        // Any reply, whatever its tag, closes the pending loading dialog.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (result instanceof CircleMembers) {
            CircleMembers circleMembers = (CircleMembers) result;
            if (circleMembers.getCode() == 200) {
                setListData(circleMembers.getResult());
                // With totalPage 3, replies for pages 1 and 2 advance page to 2 and then 3; the
                // reply for page 3 hits this branch and stops further load-more.
                if (circleMembers.getResult() != null && what >= circleMembers.getResult().getPagination().getTotalPage()) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (circleMembers.getResult() != null && what < circleMembers.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, circleMembers.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            // Clears isRefreshing, so later page replies append to the list.
            onComplete();
        }
        if (what == -2) {
            // Any -2 reply is cast to CircleOpreation; only admin and blacklist changes use this
            // tag.
            CircleOpreation opreation = (CircleOpreation) result;
            if (opreation.getCode() == 200) {
                opreation.getResult();
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // After a successful change, reloads page 1 with the same query so the list shows
                // the new roles or removals.
                map.put("pageNum", "1");
                page = 1;
                isRefreshing = true;
                this.getP().circleMembers(1, map);
            } else {
                QMUtil.showMsg(context, opreation.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (what == -10) {
            UserResult userResult = (UserResult) result;
            if (userResult.getCode() == 200) {
                // Replaces the user on the row recorded in po with the returned user, redraws that
                // row and posts a FocusEvent so other screens can react to the follow change.
                adapter.getItem(po).setUser(userResult.getResult());
                adapter.updateItem(po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * A null result or a null list leaves the rows unchanged; the empty view is still re-evaluated
     * from the adapter's current contents.
     */
    protected void setListData(CircleMembers.ResultBean circleMembers) {
        if (circleMembers != null) {
            List<Member> userDtos = circleMembers.getList();
            if (userDtos != null) {
                // Page size is 20 to match pageSize in initRequest; fewer rows means the last
                // page, so the footer moves to STATE_NO_MORE.
                boolean isEmpty = (userDtos != null && userDtos.size() != 0) ? false : true;
                // On refresh, the rows are replaced and load-more is re-enabled, undoing an
                // earlier no-more state; otherwise the page is appended. For example, a refresh
                // returning 12 rows leaves exactly 12 rows and, being under 20, sets the footer to
                // no-more.
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(userDtos);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(userDtos);
                }
                if (userDtos == null || userDtos.size() < 20) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // The empty message shows only when the adapter holds no rows at all, so an empty later
        // page does not hide rows already loaded.
        if (adapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无记录");
        }
    }


    @Override
    public void onRefreshing() {
        // Pull-to-refresh restarts from page 1 and marks the reply as a replacement rather than an
        // append.
        isRefreshing = true;
        page = 1;
        map.put("pageNum", "1");
        this.getP().circleMembers(1, map);//刷新
    }

    @Override
    public void onLoadMore() {
        // Footer hidden while a refresh is still pending, otherwise loading; page was already advanced
        // by the previous reply, so it names the next page to fetch.
        adapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        map.put("pageNum", "" + page);
        this.getP().circleMembers(page, map);
    }
}
