/*
 * Shows two goods-message entries with unread-count badges and opens the order list for either
 * one. Each onResume asks the presenter for the counts using the sentinel page -1. showData
 * applies a code-200 reply through updateNumber and shows the server message for any other code.
 * Tapping an entry opens MsgGoodsOrderActivity with type "0" for goods or "1" for the store.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.message.model.MsgGoods;
import com.lanvero.bfqsh.components.message.model.MsgGoodsResult;
import com.lanvero.bfqsh.components.message.present.IntfMsgV;
import com.lanvero.bfqsh.components.message.present.PMessage;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 商品消息主页面
 */
public class MsgGoodsActivity extends XActivity<PMessage> implements IntfMsgV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.rl_number_goods)
    RelativeLayout rlNumberGoods;
    @BindView(R.id.rl_number_store)
    RelativeLayout rlNumberStore;
    /**
     * Created on the first count reply and reused afterwards, so repeated resumes update one badge
     * per target rather than adding new ones.
     */
    private Badge badgeGoods, badgeStore;
    private MsgGoods msgGoods;


    @OnClick({
            R.id.rl_back,
            R.id.ll_msg_goods,
            R.id.ll_msg_store,
    })
    public void click(View view) {
        int vId = view.getId();
        if (vId == R.id.rl_back) {
            finish();
        } else if (vId == R.id.ll_msg_goods) {
            MsgGoodsOrderActivity.launch(context, "0");
        } else if (vId == R.id.ll_msg_store) {
            MsgGoodsOrderActivity.launch(context, "1");
        }
    }

    /**
     * Builds a centered badge showing count and bound to target. updateNumber calls it only once
     * per target.
     */
    private Badge addBadge(int count, View target) {
        QBadgeView badgeView = new QBadgeView(context);
        Badge badge = badgeView.setBadgeNumber(count)
                .setBadgeGravity(Gravity.CENTER)
                .bindTarget(target);
        return badge;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MsgGoodsActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the counts are fetched again each time the
        // screen returns to the front.
        getP().msgGoodsCount(-1);
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_goods;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int page, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object object) {
        // Only the count reply, tagged -1, is handled; replies with other page values are ignored.
        if (page == -1) {
            MsgGoodsResult msgGoodsResult = (MsgGoodsResult) object;
            if (msgGoodsResult.getCode() == 200) {
                msgGoods = msgGoodsResult.getResult();
                updateNumber(msgGoods);
            } else {
                QMUtil.showMsg(context, msgGoodsResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * The goods badge takes getMyCount and the store badge takes getStoreCount; e.g. counts 3 and
     * 0 set the two badges to 3 and 0.
     */
    public void updateNumber(MsgGoods msgGoods) {
        if (badgeGoods == null) {
            badgeGoods = addBadge(msgGoods.getMyCount(), rlNumberGoods);
        } else {
            badgeGoods.setBadgeNumber(msgGoods.getMyCount());
        }
        if (badgeStore == null) {
            badgeStore = addBadge(msgGoods.getStoreCount(), rlNumberStore);
        } else {
            badgeStore.setBadgeNumber(msgGoods.getStoreCount());
        }
    }
}
