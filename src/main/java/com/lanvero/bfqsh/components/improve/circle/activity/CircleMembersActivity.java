/*
 * Lists a circle's members in a paged recycler view and lets admins act on them. initData reads
 * the circle id and the admin and creator flags, then builds the adapter. Admins also get a header
 * with search, blacklist and audit entries. It then requests page 1 and, for admins, the
 * pending-audit count. Every presenter reply comes back through showData with an int type.
 * Positive values are page numbers and -1 is the audit count. Other negative values are tags from
 * newTag, which records the row that a member operation or a follow request targets, so the reply
 * updates that row in place. The tag screen returns its row through onActivityResult with request
 * code 1105.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleMemberAdapter;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.model.CircleAuditNumber;
import com.lanvero.bfqsh.components.improve.circle.model.CircleMembers;
import com.lanvero.bfqsh.components.improve.circle.model.CircleOpreation;
import com.lanvero.bfqsh.components.improve.model.Member;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.activity.PersonManageSearchActivity;
import com.lanvero.bfqsh.components.message.activity.MsgCircleAuditActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.commondialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class CircleMembersActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created on first use in getAdapter, which also sets its listeners once.
     */
    CircleMemberAdapter adapter;

    /**
     * Both flags are boxed values from the intent that are unboxed in plain if tests. A launch
     * must therefore supply non-null values.
     */
    private Boolean adminFlag;
    private Boolean createFlag;
    private String circleId;
    /**
     * The area in the header view where the audit-count badge is attached.
     */
    private RelativeLayout rlNumber;
    /**
     * Created on the first audit-count reply and updated in place on later replies.
     */
    private Badge badge;
    /**
     * Adapter position of the member last acted on. The tag screen writes back to this row.
     * Member operations and follow requests record their own row under a per-request tag.
     */
    private int po;
    /**
     * Counts down from -100, so tags never clash with page numbers, which are positive, or with
     * the audit tag -1. The first tags are -100, -101, -102 and so on.
     */
    private int nextTag = -100;
    /**
     * Maps each tag for a set-admin, set-VIP or blacklist request to the adapter row it targets.
     * showData removes an entry when its reply arrives.
     */
    private final Map<Integer, Integer> opPositions = new HashMap<>();
    /**
     * Same as opPositions, but for follow and unfollow requests, whose replies carry a User
     * instead of a Member.
     */
    private final Map<Integer, Integer> focusPositions = new HashMap<>();
    /**
     * The loading dialog shown by follow requests. showData and showError both dismiss it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Shared paging query. initRequest sets its fixed keys, and each refresh or load-more
     * overwrites only pageNum.
     */
    Map<String, String> map = new HashMap<>();


    /**
     * The flags are passed as Serializable extras, so initData reads them with
     * getSerializableExtra and casts.
     */
    public static void launch(Activity activity, String circleId, Boolean adminFlag, Boolean createFlag) {
        Router.newIntent(activity).to(CircleMembersActivity.class)
                .putString("circleId", circleId)
                .putSerializable("adminFlag", adminFlag)
                .putSerializable("createFlag", createFlag)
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
        tvTitle.setText("成员管理");
        adminFlag = (Boolean) getIntent().getSerializableExtra("adminFlag");
        createFlag = (Boolean) getIntent().getSerializableExtra("createFlag");
        circleId = getIntent().getStringExtra("circleId");
        // initAdapter runs after the flags are read because it tests adminFlag and passes both
        // flags on. It also installs the paging listener that reuses map.
        initAdapter();
        initRequest();

    }

    /**
     * Events are ignored once the activity is empty or finishing, so a late event does not touch
     * the adapter of a closing screen.
     */
    private void receiveBus() {
        BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(circleEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }

            // TAG_UPDATE events replace the row at po with the event's member.
            if (circleEvent.getTag() == CircleEvent.TAG_UPDATE) {
                if (adapter != null) {
                    adapter.updateElement(circleEvent.getMember(), po);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1105 is the request code passed to CircleTagSetActivity.launch. The row comes from the
        // returned "po" extra, which defaults to row 0 if it is absent.
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            Member member = (Member) data.getSerializableExtra("member");
            po = data.getIntExtra("po", 0);
            adapter.updateElement(member, po);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void showOperation(Member member) {
        // Copies po now because every row tap reassigns po. The request listeners below capture
        // this copy, so taps on other rows cannot change the row this dialog acts on.
        final int position = po;
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_circle_operation)
                .setConvertListener((holder, dialog) -> {
                        // The creator sees every action on a plain member. On an admin they see
                        // tag and manager, and on the creator only tag. Any other viewer sees tag,
                        // blacklist and VIP on a plain member, and only tag otherwise. When a
                        // member is both admin and creator, the creator block runs last and wins,
                        // leaving only tag.
                        if (createFlag) {
                            if (!member.isAdminFlag() && !member.isCreateFlag()) {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_vip).setVisibility(View.VISIBLE);
                            } else {
                                if (member.isAdminFlag()) {
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                                }
                                if (member.isCreateFlag()) {
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (!member.isAdminFlag() && !member.isCreateFlag()) {
                                holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                holder.getView(R.id.ll_add_black).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_set_vip).setVisibility(View.VISIBLE);
                            } else {
                                if (member.isAdminFlag()) {
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                                }
                                if (member.isCreateFlag()) {
                                    holder.getView(R.id.ll_set_tag).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_add_black).setVisibility(View.GONE);
                                    holder.getView(R.id.ll_set_vip).setVisibility(View.GONE);
                                }
                            }
                        }
                        TextView btnManager = (TextView) holder.getView(R.id.btn_set_manager);
                        TextView btnVip = (TextView) holder.getView(R.id.btn_set_vip);
                        // The labels follow the member's current state, so each button reads as a
                        // toggle.
                        if (member.isAdminFlag()) {
                            btnManager.setText("取消管理员");
                        } else {
                            btnManager.setText("设为管理员");
                        }
                        if (member.isVipFlag()) {
                            btnVip.setText("取消会员");
                        } else {
                            btnVip.setText("设为会员");
                        }
                        holder.setOnClickListener(R.id.ll_cancel, v -> {
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.ll_set_manager, v -> {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("circleId", circleId);
                            map.put("uniqueId", member.getUser().getUniqueId());
                            // Sends the opposite of the current admin flag as text. For example,
                            // an admin member yields "false", which revokes the role.
                            map.put("adminFlag", member.isAdminFlag() ? "" + !member.isAdminFlag() : "" + !member.isAdminFlag());
                            // The tag records this dialog's row, so the returned Member replaces
                            // that row even if other rows were tapped in the meantime.
                            getP().circleSetAdmin(newTag(opPositions, position), map);
                        });
                        holder.setOnClickListener(R.id.ll_set_vip, v -> {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("circleId", circleId);
                            map.put("uniqueId", member.getUser().getUniqueId());
                            // Same toggle as the admin action, sent as "true" or "false" text
                            // under "vipFlag".
                            map.put("vipFlag", member.isVipFlag() ? "" + !member.isVipFlag() : "" + !member.isVipFlag());
                            getP().circleSetVip(newTag(opPositions, position), map);
                        });
                        holder.setOnClickListener(R.id.ll_add_black, v -> {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("circleId", circleId);
                            map.put("uniqueId", member.getUser().getUniqueId());
                            // Unlike the other two actions, this one only ever adds to the
                            // blacklist.
                            map.put("blackFlag", "true");
                            // Each member operation gets its own tag. showData puts the returned
                            // Member into the row recorded for that tag.
                            getP().circleSetBlack(newTag(opPositions, position), map);
                        });
                        holder.setOnClickListener(R.id.ll_set_tag, v -> {
                            dialog.dismiss();
                            // Hands po and request code 1105 to the tag screen, which returns them
                            // to onActivityResult.
                            CircleTagSetActivity.launch(context, member, po, 1105);
                        });
                })
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    private void initAdapter() {

        // The header is inflated without a parent, and it is attached only for admins further
        // down. rlNumber is found in it either way.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_circle_member_head, null, false);
        rlNumber = headerView.findViewById(R.id.rl_number);
        headerView.findViewById(R.id.ll_search).setOnClickListener(v -> {
            PersonManageSearchActivity.launch(context, adminFlag, createFlag);
        });
        headerView.findViewById(R.id.ll_circle_black).setOnClickListener(v -> {
            CircleBlackListActivity.launch(context, circleId, adminFlag);
        });
        headerView.findViewById(R.id.ll_circle_audit).setOnClickListener(v -> {
            MsgCircleAuditActivity.launch(context, circleId);
        });
        // The audit entry is hidden even though it has a listener, so tapping it cannot open the
        // audit screen.
        headerView.findViewById(R.id.ll_circle_audit).setVisibility(View.GONE);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh sends type 1, so showData replaces the list. Load-more sends the page as the
        // type, so showData appends. For example, page 3 sets pageNum to "3" with type 3.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleMembers(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().circleMembers(page, map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Only admins get the header, and with it the search, blacklist and audit-count badge.
        if (adminFlag) {
            contentLayout.getRecyclerView().addHeaderView(headerView);
        }

    }

    /**
     * The adapter is built once, so its listeners and its operation mode, taken from adminFlag,
     * are set only on the first call.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleMemberAdapter(context);
            adapter.setOperation(adminFlag);
            adapter.setOnMemberOperationListener((member, position) -> {
                // Records the tapped row before showOperation copies it.
                po = position;
                showOperation(member);
            });
            adapter.setOnFocusListener((user, position) -> {
                po = position;
                // Follow and unfollow get a tag per request; the reply replaces the member's User in
                // the row recorded for that tag.
                focus(user, newTag(focusPositions, position));

            });
            adapter.setOnCancelFocusListener((user, position) -> {
                po = position;
                cancelFocus(user, newTag(focusPositions, position));
            });
        }

        return adapter;
    }

    /**
     * Returns the current counter and then decrements it, saving the row under the returned tag.
     * For example, a first call with row 4 returns -100, stores -100→4 and leaves nextTag at -101.
     */
    private int newTag(Map<Integer, Integer> positions, int position) {
        int tag = nextTag--;
        positions.put(tag, position);
        return tag;
    }

    /**
     * The request is sent whether or not a token exists. The loading dialog appears only when the
     * stored user token is non-empty.
     */
    private void cancelFocus(User user, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same flow as cancelFocus, but calls focusUser. The reply is matched to its row through the
     * tag passed as type.
     */
    private void focus(User user, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(type, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Admins ask for members with blackFlag "false". Page size is 20, and the first page uses type
     * 1 so showData replaces the list.
     */
    public void initRequest() {
        if (adminFlag) {
            map.put("blackFlag", "false");
        }
        map.put("circleId", circleId);
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        getP().circleMembers(1, map);
        if (adminFlag) {
            Map<String, String> mapAudit = new HashMap<>();
            mapAudit.put("circleId", circleId);
            // Requested under type -1, which showData reads as the audit count to show on the
            // header badge.
            getP().circleAuditNumber(-1, mapAudit);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        // Any failure closes the loading dialog. Tag entries are removed only in showData.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // The dialog is closed for every reply, including paging replies that never opened it.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof CircleMembers) {
            CircleMembers result = (CircleMembers) data;
            // Type 1 means a first page or a refresh and replaces the rows. Any other page number
            // appends.
            if (type == 1) {
                getAdapter().setData(result.getResult().getList());
            } else {
                getAdapter().addData(result.getResult().getList());
            }
            contentLayout.getRecyclerView()
                    .setPage(type, result.getResult().getPagination().getTotalPage());
        }

        // Negative tags: -1 is the audit count; member operations and follow/unfollow use tags
        // recorded in opPositions and focusPositions.
        if (opPositions.containsKey(type)) {
            // remove makes each tag's reply apply at most once and frees the entry.
            int position = opPositions.remove(type);
            CircleOpreation result = (CircleOpreation) data;
            if (result.getCode() == 200) {
                Member member = result.getResult();
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.updateElement(member, position);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -1) {
            CircleAuditNumber number = (CircleAuditNumber) data;
            if (number.getCode() == 200) {
                // The first count creates the badge on rlNumber. Later counts only change its
                // number.
                if (badge == null) {
                    badge = addBadgeAt(number.getResult());
                } else {
                    badge.setBadgeNumber(number.getResult());
                }
            } else {
                QMUtil.showMsg(context, number.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (focusPositions.containsKey(type)) {
            // The row comes from the stored tag rather than po, so a later tap on another row does
            // not redirect this reply.
            int position = focusPositions.remove(type);
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                // The recorded row is changed in place and redrawn. FocusEvent tells other listeners
                // that a follow state changed.
                Member member = adapter.getDataSource().get(position);
                member.setUser(result.getResult());
                adapter.updateElement(member, position);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Attaches a centred badge showing the audit count to the header's number area. Its drag
     * listener does nothing.
     */
    private Badge addBadgeAt(int number) {
        return new QBadgeView(this)
                .setBadgeNumber(number)
                .setBadgeGravity(Gravity.CENTER)
                .bindTarget(rlNumber)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }


}
