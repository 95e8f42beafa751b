/*
 * Shows another user's profile page: contact details, an about text, work, enterprise and
 * education lists, and the first page of that user's fans and followed users. initData reads a
 * UserInfo and two heights from the fragment arguments, wires five vertical RecyclerViews, then
 * calls init, which fills the views from userInfo and requests the fans and focus lists through
 * the PImprove presenter. Every presenter request carries a negative integer tag, and showData and
 * showError route each reply by that tag back to the matching view or adapter. Follow and unfollow
 * taps in either list, and the paid unlock of contact details, use the same presenter and share
 * one loading dialog.
 */
package com.lanvero.bfqsh.components.improve.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.activity.SomeoneFansActivity;
import com.lanvero.bfqsh.components.improve.user.activity.SomeoneFocusActivity;
import com.lanvero.bfqsh.components.improve.user.adapter.EnterpriseAdapter;
import com.lanvero.bfqsh.components.improve.user.adapter.UsersAdapter;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.activity.MyTaskActivity;
import com.lanvero.bfqsh.components.my.adapter.EduAdapter;
import com.lanvero.bfqsh.components.my.adapter.WorkAdapter;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the IntfImproveV view for PImprove: requests leave through getP() with a tag, and
 * replies come back into showData or showError carrying that same tag.
 */
public class UserMsgFragment extends XFragment<PImprove> implements IntfImproveV {


    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.recycler_focus)
    RecyclerView recyclerFocus;
    @BindView(R.id.recycler_fans)
    RecyclerView recyclerFans;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_no_work)
    TextView tvNoWork;
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu;
    @BindView(R.id.recycler_enterprise)
    RecyclerView recyclerEnterprise;
    @BindView(R.id.ll_see_more_focus)
    LinearLayout llSeeMoreFocus;
    @BindView(R.id.ll_see_more_fans)
    LinearLayout llSeeMoreFans;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;
    @BindView(R.id.fragment_focus_fans)
    FrameLayout fragmentFocusFans;
    @BindView(R.id.ll_trans)
    LinearLayout llTrans;

    /**
     * Created lazily by the getters that initAdapter calls; init and showData call setData on
     * these fields directly, so initAdapter must have run before either of them.
     */
    WorkAdapter workAdapter;
    EduAdapter eduAdapter;
    UsersAdapter focusAdapter;
    UsersAdapter fansAdapter;
    @BindView(R.id.tv_count_focus)
    TextView tvCountFocus;
    @BindView(R.id.tv_count_fans)
    TextView tvCountFans;

    private FansFragment fansFragment;
    private FocusFragment focusFragment;
    /**
     * Row position of the last follow or unfollow tap in either list; it is only stored, and
     * showData finds the row again with indexOf on the returned user.
     */
    private int po;
    @BindView(R.id.tv_focus_cout)
    TextView tvFocusCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_no_focus)
    TextView tvNoFocus;
    @BindView(R.id.tv_no_fans)
    TextView tvNofans;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_no_enterprise)
    TextView tvNoEnterprise;
    EnterpriseAdapter enterpriseAdapter;
    private UserInfo userInfo;
    /**
     * Read from the arguments in initData and used there only for the height log.
     */
    int toolbarHeight;
    int tabLayoutHeight;
    /**
     * Holds the most recent loading dialog; each new request overwrites the reference, and any
     * reply, success or error, dismisses whichever dialog it points to.
     */
    private QMUITipDialog tipDialog;

    /**
     * Handles the unlock button and the two "see more" rows, which open the full fans or focus
     * screens for this user by nickname and uniqueId.
     */
    @OnClick({R.id.btn_look, R.id.ll_see_more_focus, R.id.ll_see_more_fans})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_look:
                // Only a logged-in viewer who has not yet unlocked this user gets the dialog; in
                // every other case the tap does nothing here.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (!userInfo.isShowInformation()) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("解锁信息")
                                .setMessage("联系信息需要蜜币才能解锁！")
                                .addAction(0, "解锁（6蜜币）", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                    // The request goes out as tag -1, so the unlock branch of
                                    // showData handles the reply and closes the loading dialog
                                    // opened on the next line.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("uniqueId", userInfo.getUniqueId());
                                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                                    getP().seeInfoMibi(-1, map);
                                })
                                .addAction(0, "获取蜜币", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    // The second action skips the request and opens the task
                                    // screen instead.
                                    dialog.dismiss();
                                    MyTaskActivity.launch(context);
                                })
                                .create(R.style.QMUI_Dialog).show();

                    }
                }
                break;
            case R.id.ll_see_more_focus:
                SomeoneFocusActivity.launch(context, userInfo.getNickname(), userInfo.getUniqueId() + "");
                break;
            case R.id.ll_see_more_fans:
                SomeoneFansActivity.launch(context, userInfo.getNickname(), userInfo.getUniqueId() + "");
                break;
        }
    }

    /**
     * Android recreates fragments through this no-argument constructor and restores their
     * arguments, which is why the other constructor keeps its values in the Bundle and not in
     * fields.
     */
    public UserMsgFragment() {
    }

    /**
     * Stores the user and both heights as arguments; initData reads them back under the same three
     * keys, so a key renamed here must also be renamed there.
     */
    public UserMsgFragment(UserInfo userInfo, int toolbarHeight, int tabLayoutHeight) {
        Bundle args = new Bundle();
        args.putSerializable("userInfo", userInfo);
        args.putInt("toolbarHeight", toolbarHeight);
        args.putInt("tabLayoutHeight", tabLayoutHeight);
        setArguments(args);
    }

    /**
     * Replaces the shown user and runs init again, which also re-requests both lists; it relies on
     * initAdapter having already run, because init writes to the adapter fields.
     */
    public void updateInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are always set by the three-argument constructor; a fragment built with the
        // empty constructor and no arguments would fail here.
        userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        toolbarHeight = getArguments().getInt("toolbarHeight");
        tabLayoutHeight = getArguments().getInt("tabLayoutHeight");

        // initAdapter must come first, because init calls setData on the work, enterprise and
        // education adapters.
        initAdapter();
        init();

        // Computes screen size only to log the heights; the frame value logged is screen height
        // minus the tab layout and toolbar heights, for example 1920 - 150 - 168 = 1602.
        int screenH = ScreenUtil.getScreenHeightPx(context);
        int screenW = ScreenUtil.getScreenWidth((AppCompatActivity) context);
        Log.e("abs", "屏幕高度:" + screenH + " tb高:" + tabLayoutHeight + " 标题高:" + toolbarHeight + " qi高:" + llTrans.getHeight() + " frame高:" + (screenH - tabLayoutHeight - toolbarHeight));

    }

    /**
     * Fills every section from userInfo and starts the two list requests, whose replies arrive
     * later in showData.
     */
    public void init() {

        // Both list requests ask for page 1 with 10 rows under a fixed circleId; tag -2 returns
        // fans and tag -3 the focus list, and showData shows "see more" when the total exceeds
        // this page size of 10.
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", userInfo.getUniqueId());
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("circleId", "200630pa6k");
        getP().someoneFans(-2, map);


        Map<String, String> map1 = new HashMap<>();
        map1.put("uniqueId", userInfo.getUniqueId());
        map1.put("pageNum", "1");
        map1.put("pageSize", "10");
        map1.put("circleId", "200630pa6k");
        getP().someoneFocus(-3, map1);


        // Becomes true as soon as any one of the four contact fields is non-empty.
        boolean isHasInfo = false;

        if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            isHasInfo = true;
        }

        if (!TextUtils.isEmpty(userInfo.getWeixinNumber())) {
            isHasInfo = true;
        }

        if (!TextUtils.isEmpty(userInfo.getQqNumber())) {
            isHasInfo = true;
        }

        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            isHasInfo = true;
        }
        // When every contact field is empty, none of the four contact views is written, so they
        // keep the layout's text or whatever an earlier init call set.
        if (isHasInfo) {
            // Contact details are visible to followers (like type 2 or 4) and to the user themself
            if (userInfo.getLikeType() == 2 || userInfo.getLikeType() == 4 || (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserToken()) && AccountManager.getInstance().getUserInfo().getUniqueId().equals(userInfo.getUniqueId()))) {

                // Each field falls back to a placeholder text when empty, so a user with only a
                // phone number still shows all four rows.
                if (TextUtils.isEmpty(userInfo.getPhoneNumber())) {
                    tvPhone.setText("未填写");
                } else {
                    tvPhone.setText(userInfo.getPhoneNumber());
                }


                if (TextUtils.isEmpty(userInfo.getWeixinNumber())) {
                    tvWeixin.setText("未填写");
                } else {
                    tvWeixin.setText(userInfo.getWeixinNumber());
                }


                if (TextUtils.isEmpty(userInfo.getQqNumber())) {
                    tvQq.setText("未填写");
                } else {
                    tvQq.setText(userInfo.getQqNumber());
                }


                if (TextUtils.isEmpty(userInfo.getEmail())) {
                    tvEmail.setText("未填写");
                } else {
                    tvEmail.setText(userInfo.getEmail());
                }
            } else {
                // Viewers who fail the check see the same prompt in all four views, whether or not
                // the individual field is empty.
                tvPhone.setText("关注TA可查看");
                tvWeixin.setText("关注TA可查看");
                tvQq.setText("关注TA可查看");
                tvEmail.setText("关注TA可查看");
            }
        }


        // The about text is filled independently of the contact check.
        if (TextUtils.isEmpty(userInfo.getAboutme())) {
            tvAbout.setText("未填写");
        } else {
            tvAbout.setText(userInfo.getAboutme());
        }


        // setData runs only when the list is non-empty, so an empty list after updateInfo shows
        // the empty label but leaves earlier rows in the adapter.
        Log.e("WorkList", "" + userInfo.getCircleWorkList());
        if (userInfo.getCircleWorkList() != null && userInfo.getCircleWorkList().size() > 0) {
            tvNoWork.setVisibility(View.GONE);
            workAdapter.setData(userInfo.getCircleWorkList());
        } else {
            tvNoWork.setVisibility(View.VISIBLE);
        }


        // Same rule as the work list: a null or empty enterprise list shows the empty label.
        if (userInfo.getEnterpriseList() != null && userInfo.getEnterpriseList().size() > 0) {
            tvNoEnterprise.setVisibility(View.GONE);
            enterpriseAdapter.setData(userInfo.getEnterpriseList());
        } else {
            tvNoEnterprise.setVisibility(View.VISIBLE);
        }


        // Same rule again for the education list.
        if (userInfo.getEducationList() != null && userInfo.getEducationList().size() > 0) {
            tvNoEdu.setVisibility(View.GONE);
            eduAdapter.setData(userInfo.getEducationList());
        } else {
            tvNoEdu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Gives each of the five RecyclerViews its own LinearLayoutManager, since one manager instance
     * cannot be attached to two RecyclerViews.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerWork.setLayoutManager(manager);
        recyclerWork.setAdapter(getWorkAdapter());

        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        manager2.setOrientation(RecyclerView.VERTICAL);
        recyclerEdu.setLayoutManager(manager2);
        recyclerEdu.setAdapter(getEduAdapter());

        LinearLayoutManager manager3 = new LinearLayoutManager(context);
        manager3.setOrientation(RecyclerView.VERTICAL);
        recyclerFocus.setLayoutManager(manager3);
        recyclerFocus.setAdapter(getFocusAdapter());

        LinearLayoutManager manager5 = new LinearLayoutManager(context);
        manager5.setOrientation(RecyclerView.VERTICAL);
        recyclerFans.setLayoutManager(manager5);
        recyclerFans.setAdapter(getFansAdapter());

        LinearLayoutManager manager6 = new LinearLayoutManager(context);
        manager6.setOrientation(RecyclerView.VERTICAL);
        recyclerEnterprise.setLayoutManager(manager6);
        recyclerEnterprise.setAdapter(getEnterpriseAdapter());
    }

    /**
     * Each adapter getter creates its adapter once and caches it in its field, so repeated calls
     * return the same instance; the work, education and enterprise adapters are given type 1.
     */
    public SimpleRecAdapter getEnterpriseAdapter() {
        if (enterpriseAdapter == null) {
            enterpriseAdapter = new EnterpriseAdapter(context);
            enterpriseAdapter.setType(1);
        }
        return enterpriseAdapter;
    }

    public SimpleRecAdapter getWorkAdapter() {
        if (workAdapter == null) {
            workAdapter = new WorkAdapter(context);
            workAdapter.setType(1);
        }
        return workAdapter;
    }


    public SimpleRecAdapter getEduAdapter() {
        if (eduAdapter == null) {
            eduAdapter = new EduAdapter(context);
            eduAdapter.setType(1);
        }
        return eduAdapter;
    }

    /**
     * Builds the fans list adapter once; its follow and unfollow callbacks send tag -10 so
     * showData updates rows in this same adapter.
     */
    public SimpleRecAdapter getFansAdapter() {
        if (fansAdapter == null) {
            fansAdapter = new UsersAdapter(context);
            fansAdapter.setOnFocusListener((user, po) -> {
                this.po = po;
                if (AccountManager.getInstance().isLogin(context)) {
                    // Both gates must pass: the viewer is logged in, and the account's circle
                    // flags allow the action; otherwise the tap sends nothing.
                    if (AccountManager.getInstance().checkCircleTalkPermission(context, AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(), AccountManager.getInstance().getCircleInfo().isVipFlag(), AccountManager.getInstance().getCircleInfo().isBlackFlag(), AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(), AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                        focus(user, -10);
                    }

                }
            });

            fansAdapter.setOnCancelFocusListener((user, po) -> {
                this.po = po;
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCircleTalkPermission(context, AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(), AccountManager.getInstance().getCircleInfo().isVipFlag(), AccountManager.getInstance().getCircleInfo().isBlackFlag(), AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(), AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                        cancelFocus(user, -10);
                    }

                }
            });
        }

        return fansAdapter;
    }


    /**
     * Mirrors the fans adapter, but its callbacks use tag -11 so replies update rows in the focus
     * adapter.
     */
    public SimpleRecAdapter getFocusAdapter() {
        if (focusAdapter == null) {
            focusAdapter = new UsersAdapter(context);

            focusAdapter.setOnFocusListener((user, po) -> {
                this.po = po;
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCircleTalkPermission(context, AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(), AccountManager.getInstance().getCircleInfo().isVipFlag(), AccountManager.getInstance().getCircleInfo().isBlackFlag(), AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(), AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                        focus(user, -11);
                    }

                }
            });

            focusAdapter.setOnCancelFocusListener((user, po) -> {
                this.po = po;
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCircleTalkPermission(context, AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(), AccountManager.getInstance().getCircleInfo().isVipFlag(), AccountManager.getInstance().getCircleInfo().isBlackFlag(), AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(), AccountManager.getInstance().getCircleInfo().isNeedWorkFlag())) {
                        cancelFocus(user, -11);
                    }

                }
            });

        }
        return focusAdapter;
    }


    /**
     * Sends the unfollow request for the tapped user under the given list tag.
     */
    private void cancelFocus(User user, int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uniqueId", user.getUniqueId());
        getP().focusCancel(tag, params);
        // The request has already been sent; only the loading dialog depends on a token, so with
        // an empty token nothing is shown and the reply still reaches showData.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same sequence as cancelFocus but sends the follow request: request first, then the loading
     * dialog only when a token exists.
     */
    private void focus(User user, int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, params);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * These three lifecycle overrides add no behaviour beyond the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Supplies the presenter instance that getP() returns for every request in this fragment.
     */
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * Applies to every tag alike: it closes the loading dialog and shows the error message,
     * leaving list and contact views unchanged.
     */
    @Override
    public void showError(int tag, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (null != e)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Every reply first closes the current loading dialog, even list replies that never opened
     * one, then one tag branch casts data to the type that request returns.
     */
    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // A successful unlock marks the user as unlocked and reruns init, which redraws all
        // sections and requests both lists again.
        if (tag == -1) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                userInfo.setShowInformation(true);
                init();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // Example: a total of 25 fans hides the empty label and shows "see more"; a total of 0
        // shows the label. The "see more" row is only ever made visible here, never hidden.
        if (tag == -2) {
            UserList userList = (UserList) data;
            if (userList.getCode() == 200) {
                fansAdapter.setData(userList.getResult().getList());

                if (userList.getResult().getPagination().getTotalCount() == 0) {
                    tvNofans.setVisibility(View.VISIBLE);
                } else {
                    tvNofans.setVisibility(View.GONE);
                }

                if (userList.getResult().getPagination().getTotalCount() > 10) {
                    llSeeMoreFans.setVisibility(View.VISIBLE);
                }
            } else {
                QMUtil.showMsg(context, userList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // Same handling as tag -2, applied to the focus list, its empty label and its "see more"
        // row.
        if (tag == -3) {
            UserList userList = (UserList) data;
            if (userList.getCode() == 200) {
                focusAdapter.setData(userList.getResult().getList());

                if (userList.getResult().getPagination().getTotalCount() == 0) {
                    tvNoFocus.setVisibility(View.VISIBLE);
                } else {
                    tvNoFocus.setVisibility(View.GONE);
                }


                if (userList.getResult().getPagination().getTotalCount() > 10) {
                    llSeeMoreFocus.setVisibility(View.VISIBLE);
                }
            } else {
                QMUtil.showMsg(context, userList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // Replaces the matching row in the fans list with the user object from the reply; when
        // indexOf returns -1 the list is left as it is.
        if (tag == -10) {
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                int index = fansAdapter.indexOf(result.getResult());
                if (index >= 0)
                    fansAdapter.updateElement(result.getResult(), index);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Same as tag -10 but against the focus adapter.
        if (tag == -11) {
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                int index = focusAdapter.indexOf(result.getResult());
                if (index >= 0)
                    focusAdapter.updateElement(result.getResult(), index);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Swaps the child fragment shown in the focus/fans frame; the replace happens only when that
     * fragment is non-null, while commit runs in both cases.
     */
    @OnClick({R.id.tv_count_focus, R.id.tv_count_fans})
    public void onViewClicked(View view) {
        FragmentTransaction fragmentTransactionChild = getChildFragmentManager().beginTransaction();

        switch (view.getId()) {
            case R.id.tv_count_focus:
                if (focusFragment != null) {
                    fragmentTransactionChild.replace(R.id.fragment_focus_fans, focusFragment);
                }
                fragmentTransactionChild.commit();
                Log.e("mmms", "b");
                break;
            case R.id.tv_count_fans:
                if (fansFragment != null) {
                    fragmentTransactionChild.replace(R.id.fragment_focus_fans, fansFragment);
                }
                fragmentTransactionChild.commit();
                Log.e("mmms", "a");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_msg;
    }
}
