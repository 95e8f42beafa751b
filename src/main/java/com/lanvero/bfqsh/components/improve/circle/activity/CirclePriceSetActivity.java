/*
 * Screen for setting the fee to join a circle. initData reads the circle id from the launching
 * intent and asks the presenter for circle details under flag -1; a successful reply fills the fee
 * box with the current cost. Pressing the enter button sends the typed fee, payFlag "true" and the
 * circle id through resetCircle under flag -2. Replies to both requests come back through showData
 * or showError, which tell them apart by flag and close any loading dialog first.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class CirclePriceSetActivity extends XActivity<PImprove> implements IntfImproveV{
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_money)
    EditText edtMoney;

    private  CommonPopupWindow popupWindow;
    /**
     * Created only when the fee is submitted; the detail request on start shows no loading dialog,
     * so the callbacks check it for null before dismissing.
     */
    private QMUITipDialog tipDialog;
    private String circleId;
    /**
     * Last circle read from the detail reply; stays null until that reply arrives with code 200.
     */
    private CircleItem circleItem;
    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    private void enter() {
        String money = edtMoney.getText().toString();
        // TextUtils.isEmpty rejects only an empty box; any other text, spaces included, is sent
        // unchanged as the cost.
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请填写费用", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cost", money);
        map.put("payFlag", "true");
        // circleId was read from the intent in initData; if the launcher passed none, null is put
        // here.
        map.put("circleId", circleId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().resetCircle(-2, map);
    }



    /**
     * Stores the circle id under the key circleId, which initData reads back.
     */
    public static void launch(Activity activity,String circleId) {
        Router.newIntent(activity).to(CirclePriceSetActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("设置加入费用");
        circleId = getIntent().getStringExtra("circleId");
        initRequest();
    }

    private void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-1, map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int flag, NetError error) {
        // Dismisses before reporting so the loading dialog from a fee submission does not stay
        // over the error message.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object data) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // Flag -1 is the detail reply, cast to CircleDetail; flag -2 is the fee update reply, cast
        // to BaseModel. In both, code 200 means success and any other code shows the server's
        // message.
        if(flag==-1){
            CircleDetail result = (CircleDetail) data;
            if (result.getCode() == 200) {
                circleItem = result.getResult();
                initInfo(circleItem);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -2) {
            BaseModel result = (BaseModel) data;
            if (result.getCode() == 200) {
                QMUtil.showMsg(context, "设置成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void initInfo(CircleItem circleItem) {
        // Writes the stored cost as text into the fee box, so pressing enter without editing
        // resends the current fee.
        edtMoney.setText(circleItem.getCost().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_circle_step2;
    }
}
