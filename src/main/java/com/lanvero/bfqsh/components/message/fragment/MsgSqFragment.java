/*
 * Message centre screen that shows one row per notice type, each with a count badge, and opens the
 * matching activity on tap once the user is logged in. Counts arrive through showData for status
 * -2 and are written into badges by updateNumber, which creates each QBadgeView on first use and
 * reuses it afterwards. An ExitEvent from the bus resets all badges. onResume re-sends the push
 * device token, calls the host's minaToServer and shows the store row only to circle admins.
 * Failures of the push token call stay silent because it is sent with status -1.
 */
package com.lanvero.bfqsh.components.message.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.message.activity.MsgCommentActivity;
import com.lanvero.bfqsh.components.message.activity.MsgConversationActivity;
import com.lanvero.bfqsh.components.message.activity.MsgFocusActivity;
import com.lanvero.bfqsh.components.message.activity.MsgGoodsOrderActivity;
import com.lanvero.bfqsh.components.message.activity.MsgHelperActivity;
import com.lanvero.bfqsh.components.message.activity.MsgPriseActivity;
import com.lanvero.bfqsh.components.message.activity.MsgReplyActivity;
import com.lanvero.bfqsh.components.message.activity.MsgRewardActivity;
import com.lanvero.bfqsh.components.message.model.NoticeAllNumber;
import com.lanvero.bfqsh.components.message.present.IntfMsgV;
import com.lanvero.bfqsh.components.message.present.PMessage;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import io.reactivex.disposables.Disposable;

public class MsgSqFragment extends XFragment<PMessage> implements IntfMsgV{


    /**
     * The store row container; onResume toggles its visibility, while the rl_* views below serve
     * only as anchors for the count badges.
     */
    @BindView(R.id.ll_msg_store)
    LinearLayout llMsgStore;
    @BindView(R.id.rl_number_store)
    RelativeLayout rlNumberStore;
    @BindView(R.id.rl_number_helper)
    RelativeLayout rlNumberHelper;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_reply)
    RelativeLayout rlReply;
    @BindView(R.id.rl_prise)
    RelativeLayout rlPrise;
    @BindView(R.id.rl_reward)
    RelativeLayout rlReward;
    @BindView(R.id.rl_focus)
    RelativeLayout rlFocus;
    @BindView(R.id.rl_number_conversation)
    RelativeLayout rlConversation;
    @BindView(R.id.rl_number_goods)
    RelativeLayout rlNumberGoods;

    /**
     * Each badge stays null until the first updateNumber call and is then reused, so later updates
     * only change its number.
     */
    private Badge badgeStore;
    private Badge badgeHelper;
    private Badge badgeComment;
    private Badge badgeReply;
    private Badge badgePrise;
    private Badge badgeReward;
    private Badge badgeFocus;
    private Badge badgeConversation;
    private Badge badgeGoods;
    /**
     * Subscription to ExitEvent on the bus, held so onDestroyView can dispose it.
     */
    private Disposable busDisposable;

    /**
     * Each case opens its screen only when AccountManager.isLogin returns true; without a login
     * the tap does nothing further here.
     */
    @OnClick({R.id.ll_comment, R.id.ll_focus, R.id.ll_msg_conversation, R.id.ll_msg_goods, R.id.ll_msg_helper, R.id.ll_msg_store, R.id.ll_prise, R.id.ll_reply, R.id.ll_reward})
    public void click(View view) {
        switch (view.getId()) {
            //动态评论
            case R.id.ll_comment:
                if (AccountManager.getInstance().isLogin(context)) {
                    MsgCommentActivity.launch(context);
                }
                break;
            //收到的关注
            case R.id.ll_focus:
                if (AccountManager.getInstance().isLogin(context)) {
                    MsgFocusActivity.launch(context);
                }
                break;
            //商铺门店
            case R.id.ll_msg_store:
                if (AccountManager.getInstance().isLogin(context)) {
                    // The store row and the goods row both open MsgGoodsOrderActivity, telling
                    // them apart with "1" here and "0" for ll_msg_goods.
                    MsgGoodsOrderActivity.launch(context, "1");
                }
                break;
            case R.id.ll_msg_helper:
                if (AccountManager.getInstance().isLogin(context)) {
                    MsgHelperActivity.launch(context);
                }
                break;
            case R.id.ll_reward:
                if (AccountManager.getInstance().isLogin(context)) {
                    MsgRewardActivity.launch(context);
                }
                break;
            case R.id.ll_msg_goods:
                if (AccountManager.getInstance().isLogin(context)) {
                    MsgGoodsOrderActivity.launch(context, "0");
                }
                break;
            case R.id.ll_reply:
                if (AccountManager.getInstance().isLogin(context)) {
                    MsgReplyActivity.launch(context);
                }
                break;
            case R.id.ll_prise:
                if (AccountManager.getInstance().isLogin(context)) {
                    MsgPriseActivity.launch(context);
                }
                break;
            case R.id.ll_msg_conversation:
                if (AccountManager.getInstance().isLogin(context)) {
                    MsgConversationActivity.launch(context);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Builds a badge showing count, centred on the given view; bindTarget attaches it to that
     * view, and the badge is returned so later updates can call setBadgeNumber on it.
     */
    private Badge addBadge(int count, View view) {
        return new QBadgeView(context)
                .setBadgeNumber(count)
                .setBadgeGravity(Gravity.CENTER)
                .bindTarget(view);


    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registers the ExitEvent listener during data setup; onDestroyView disposes it.
        receiveBus();


    }

    private void receiveBus() {
        // Runs on every ExitEvent; the context checks skip the update when the host activity is
        // missing or finishing, since the badges sit on its views.
        busDisposable = BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(exitEvent -> {

            if(ObjectUtil.isEmpty(context)){
                return;
            }
            if(context.isFinishing()){
                return;
            }

            //退出登录，清除消息数量
            updateNumber(new NoticeAllNumber.ResultBean());
        });
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView so no ExitEvent reaches badges bound to views that
        // are being torn down.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Same guard as the bus handler: no work when the activity is missing or finishing.
        if(ObjectUtil.isEmpty(context)){
            return;
        }
        if(context.isFinishing()){
            return;
        }
        // A non-empty user token counts as logged in; the device token is then re-registered with
        // status -1, so showError stays silent if that request fails.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {


            Map<String, String> params=new HashMap<>();
            params.put("deviceToken", AccountManager.getInstance().getDeviceToken());
            getP().umengPushToken(-1,params);
            ((MainActivity)getActivity()).minaToServer();

        }

        // The store row is visible only with a user token, non-empty circle info and its admin
        // flag set; every other combination hides it. Example: a logged-in user whose circle info
        // is empty sees no store row.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {

            if(!ObjectUtil.isEmpty(AccountManager.getInstance().getCircleInfo())){
                if(AccountManager.getInstance().getCircleInfo().isAdminFlag()){
                    llMsgStore.setVisibility(View.VISIBLE);
                }else{
                    llMsgStore.setVisibility(View.GONE);
                }

            }else{
                llMsgStore.setVisibility(View.GONE);
            }
        } else {
            llMsgStore.setVisibility(View.GONE);
        }
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_sq;
    }

    /**
     * Null errors are dropped, and so is status -1; any other status shows the error message in a
     * QMUI failure tip.
     */
    @Override
    public void showError(int status, NetError error) {
        if (error == null) {
            return;
        }
        //-1 不提示错误信息
        if (status == -1) {
            return;
        }
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Only status -2 is handled: the object is cast to NoticeAllNumber, code 200 sends its result
     * to updateNumber, and any other code shows the server msg as a failure tip. Other statuses,
     * including -1, are ignored.
     */
    @Override
    public void showData(int status, Object object) {
        if (-2 == status) {
            NoticeAllNumber response = (NoticeAllNumber) object;
            if (response.getCode() == 200) {
                updateNumber(response.getResult());
            } else {

                QMUtil.showMsg(context, response.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    /**
     * Public so callers other than showData, such as the ExitEvent handler, can push counts.
     * result must be non-null, since a getter is called on it for each of the nine rows, and each
     * count goes to the badge on its own row.
     */
    public void updateNumber(NoticeAllNumber.ResultBean result) {

        // First call creates the badge on its anchor; later calls only change the number, so no
        // second badge is stacked on the same view.
        if (badgeStore == null) {
            badgeStore = addBadge(result.getMyStoreOrderCount(), rlNumberStore);
        } else {
            badgeStore.setBadgeNumber(result.getMyStoreOrderCount());
        }

        if (badgeHelper == null) {
            badgeHelper = addBadge(result.getNoticeHelperCount(), rlNumberHelper);
        } else {
            badgeHelper.setBadgeNumber(result.getNoticeHelperCount());
        }

        if (badgeComment == null) {
            badgeComment = addBadge(result.getToMyCommentQueryCount(), rlComment);
        } else {
            badgeComment.setBadgeNumber(result.getToMyCommentQueryCount());
        }
        if (badgeReply == null) {
            badgeReply = addBadge(result.getToMyReplyQueryCount(), rlReply);
        } else {
            badgeReply.setBadgeNumber(result.getToMyReplyQueryCount());
        }

        if (badgePrise == null) {
            badgePrise = addBadge(result.getToMyZanQueryCount(), rlPrise);
        } else {
            badgePrise.setBadgeNumber(result.getToMyZanQueryCount());
        }
        if (badgeReward == null) {
            badgeReward = addBadge(result.getToMyRewardQueryCount(), rlReward);
        } else {
            badgeReward.setBadgeNumber(result.getToMyRewardQueryCount());
        }
        if (badgeFocus == null) {
            badgeFocus = addBadge(result.getToMyUserLikeLogCount(), rlFocus);
        } else {
            badgeFocus.setBadgeNumber(result.getToMyUserLikeLogCount());
        }
        if (badgeConversation == null) {
            badgeConversation = addBadge(result.getToMyLeaveMessageCount(), rlConversation);
        } else {
            badgeConversation.setBadgeNumber(result.getToMyLeaveMessageCount());
        }
        if (badgeGoods == null) {
            badgeGoods = addBadge(result.getMyOrderCount(), rlNumberGoods);
        } else {
            badgeGoods.setBadgeNumber(result.getMyOrderCount());
        }
    }


}
