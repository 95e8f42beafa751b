/*
 * Lets the user tip the author of a dynamic. initData reads the dynamic from the launch intent,
 * builds eight fixed amount options with "1" preselected, and renders them as chips in a flexbox.
 * It also shows the author's avatar, name and verification badge. Tapping a chip marks it as the
 * only checked option and redraws every chip; choosing the last option reveals a custom amount
 * input. The enter button reads the checked amount and opens a payment web page, and a
 * DynamicEvent with tag 104 closes the screen.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.Money;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class RewardDynamicActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.iv_avatar)
    CircleImageView ivPic;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_real_verify)
    ImageView ivRealVerify;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;

    @BindView(R.id.edt_money)
    EditText edtMoney;

    @BindView(R.id.ll_edt)
    LinearLayout llEdt;

    /**
     * The amount options, in display order. Each one's checked flag drives both the chip styling
     * and the amount that go() submits.
     */
    private List<Money> moneyList;
    /**
     * The dynamic being tipped; its id goes into the payment request and its user fills the
     * header.
     */
    private DynamicMultiple dynamicMultiple;

    private Disposable busDisposable;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.btn_enter:
                go();
                break;
        }
    }

    /**
     * Resolves the amount from the checked option. A fixed option uses its own value, and the last
     * option uses the typed text. With no checked option, or an empty custom input, the amount
     * stays empty and only a message is shown.
     */
    private void go() {
        String amoney = "";
        if (moneyList != null) {
            // The chip click handler keeps exactly one option checked. Even so, the loop runs to
            // the end, and if several were checked the last one would win.
            for (Money money : moneyList) {
                if (money.isChecked()) {
                    if (!money.getMoney().equals("其他")) {
                        amoney = money.getMoney();
                    } else {
                        // The custom text is taken as typed; the only check applied is the
                        // emptiness test below.
                        amoney = edtMoney.getText().toString();
                    }
                }
            }
        }

        if (TextUtils.isEmpty(amoney)) {
            QMUtil.showMsg(context, "请填写金额", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else {
            // Opens the payment page with the amount, the dynamic's id and the current user token
            // as query values. For example, choosing the 5 chip sends moneys=5.
            WebCommonActivity.launch(context, "https://pay.example/static/appmodel/index.html#/payment?moneys=" + amoney + "&amountSource=20&othBiId=" +
                    dynamicMultiple.getId() + "&token=" + AccountManager.getInstance().getUserToken());
        }
    }

    @Override
    public void showError(int errCode, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {

        // Only type -1 is handled. Code 200 confirms success and closes the screen; any other code
        // shows the server message.
        if (-1 == type) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("设置成功");
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The object is cast to Serializable here and read back as a DynamicMultiple in initData, so
     * callers must pass a DynamicMultiple.
     */
    public static void launch(Activity activity, Object object) {
        Router.newIntent(activity)
                .to(RewardDynamicActivity.class)
                .putSerializable("data", (Serializable) object)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("打赏");
        dynamicMultiple = (DynamicMultiple) getIntent().getSerializableExtra("data");
        moneyList = new ArrayList<>();

        Money m1 = new Money();
        m1.setMoney("1");
        // Preselecting the first option means go() yields "1" if the user taps enter without
        // choosing.
        m1.setChecked(true);

        Money m2 = new Money();
        m2.setMoney("5");

        Money m3 = new Money();
        m3.setMoney("8");

        Money m4 = new Money();
        m4.setMoney("10");

        Money m5 = new Money();
        m5.setMoney("20");

        Money m6 = new Money();
        m6.setMoney("50");

        Money m7 = new Money();
        m7.setMoney("100");

        Money m8 = new Money();
        // This last option is the custom amount marker; both go() and the chip handler compare
        // against this exact text.
        m8.setMoney("其他");

        moneyList.add(m1);
        moneyList.add(m2);
        moneyList.add(m3);
        moneyList.add(m4);
        moneyList.add(m5);
        moneyList.add(m6);
        moneyList.add(m7);
        moneyList.add(m8);


        for (Money money : moneyList) {
            addChildToFlexboxLayout(money);
        }


        Picasso.get().load(dynamicMultiple.getUser().getAvatar()).into(ivPic);
        tvName.setText(dynamicMultiple.getUser().getNickname());
        // Only a verify status of 2 shows the badge; every other value hides it.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            ivRealVerify.setVisibility(View.VISIBLE);
        } else {
            ivRealVerify.setVisibility(View.GONE);
        }


        // Subscribes after the views are filled; the subscription is disposed in onDestroy.
        receiveBus();

    }

    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(DynamicEvent.class)
                .subscribe(dynamicEvent -> {
                    // DASANG closes the screen; events with other tags are ignored.
                    if (dynamicEvent.getTag() == DynamicEvent.DASANG) {
                        finish();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Builds one chip bound to its option, styled by the option's checked flag. Fixed amounts get
     * a unit suffix, so "5" displays with the suffix appended, while the custom option shows its
     * text unchanged.
     */
    private void addChildToFlexboxLayout(Money money) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tvLabel = rootView.findViewById(R.id.tv_name);
        // A minimum width of 4 ems keeps short labels such as "1" as wide as longer ones.
        tvLabel.setMinEms(4);
        if(!money.getMoney().equals("其他")){
            tvLabel.setText(money.getMoney()+"元");
        }else{
            tvLabel.setText(money.getMoney());
        }

        tvLabel.setGravity(Gravity.CENTER);
        // The option is stored as the view's tag, although the click handler uses the captured
        // option directly.
        rootView.setTag(money);
        if (money.isChecked()) {
            tvLabel.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tvLabel.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            tvLabel.setBackgroundResource(R.drawable.shape_evaluate_item);
            tvLabel.setTextColor(Color.parseColor("#979797"));
        }

        // Checks the tapped option and unchecks all the others, then redraws. The custom input is
        // visible only while the custom option is selected.
        rootView.setOnClickListener(v -> {
            money.setChecked(true);
            for (Money temp : moneyList) {
                if (!temp.equals(money)) {
                    temp.setChecked(false);
                }
            }
            // The tapped chip itself is discarded and recreated here, because styling is applied
            // only when a chip is built.
            checkLabeel();
            if (money.getMoney().equals("其他")) {
                llEdt.setVisibility(View.VISIBLE);
            }else{
                llEdt.setVisibility(View.GONE);
            }

        });

        flexboxLayout.addView(rootView);
    }

    private void checkLabeel() {
        // Clears all the chips first, so that each redraw does not append a second set.
        flexboxLayout.removeAllViews();
        for (Money money : moneyList) {
            addChildToFlexboxLayout(money);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }


}
