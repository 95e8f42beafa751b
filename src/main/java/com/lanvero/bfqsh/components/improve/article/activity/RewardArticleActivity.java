/*
 * Shows the author of an article with a grid of reward amounts, lets the user pick one or type a
 * custom amount, and opens a web payment page for it. The choices live in moneyList. Tapping a
 * label updates the checked flags and rebuilds every label so that their styles match the list.
 * btn_enter calls go, which passes the checked amount, the article id and the user token to
 * WebCommonActivity in the page URL. This screen closes when PrePayRewardArticleActivity posts
 * ArticleEvent.DASANG after a successful payment.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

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
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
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

public class RewardArticleActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.iv_avatar)
    CircleImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_real_verify)
    ImageView ivRealVerify;
    @BindView(R.id.ll_edt)
    LinearLayout llEdt;
    @BindView(R.id.edt_money)
    EditText edtMoney;

    /**
     * Options in display order, built in initData. Exactly one is meant to be checked at a time.
     */
    private List<Money> moneyList;
    private ArticleItem data;
    private Disposable busDisposable;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                go();
                break;
            default:
                break;


        }
    }

    /**
     * Picks the checked option's amount, or the typed text when 其他 is checked; if several were
     * checked, the last one wins. An empty result, such as 其他 with a blank field, shows a prompt
     * and stops.
     */
    private void go() {

        String money = "";
        if (moneyList != null) {
            for (Money moneyItem : moneyList) {
                if (moneyItem.isChecked()) {
                    if (!moneyItem.getMoney().equals("其他")) {
                        money = moneyItem.getMoney();
                    } else
                        money = edtMoney.getText().toString();
                }
            }
        }
        if(TextUtils.isEmpty(money)){
            QMUtil.showMsg(context, "请填写金额", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // The amount goes into the URL as chosen or typed. For example, "5" gives
        // moneys=5&amountSource=21, followed by the article id and the current token.
        WebCommonActivity.launch(context,"https://www.payapp.example/static/appmodel/index.html#/payment?moneys="+money+"&amountSource=21" +
                "&othBiId="+data.getId()+"&token="+ AccountManager.getInstance().getUserToken());

    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Only code -1 is handled: a 200 reply closes the screen, and anything else shows the server's
     * message.
     */
    @Override
    public void showData(final int code, Object data) {
        if (-1 == code) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("设置成功");
                finish();

            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * data is cast to Serializable here and to ArticleItem in initData, so any other type fails
     * with a ClassCastException.
     */
    public static void launch(Activity activity, Object data) {
        Router.newIntent(activity).to(RewardArticleActivity.class).putSerializable("data", (Serializable) data).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("打赏");
        data = (ArticleItem) getIntent().getSerializableExtra("data");
        // Preset amounts with 其他 last. Only the first option, "1", starts checked, so go has an
        // amount even without any tap.
        moneyList = new ArrayList<>();
        Money money1 = new Money();
        money1.setMoney("1");
        money1.setChecked(true);
        Money money2 = new Money();
        money2.setMoney("5");
        Money money3 = new Money();
        money3.setMoney("8");
        Money money4 = new Money();
        money4.setMoney("10");
        Money money5 = new Money();
        money5.setMoney("20");
        Money money6 = new Money();
        money6.setMoney("50");
        Money money7 = new Money();
        money7.setMoney("100");
        Money money8 = new Money();
        money8.setMoney("其他");
        moneyList.add(money1);
        moneyList.add(money2);
        moneyList.add(money3);
        moneyList.add(money4);
        moneyList.add(money5);
        moneyList.add(money6);
        moneyList.add(money7);
        moneyList.add(money8);
        for (Money label : moneyList) {
            addChildToFlexboxLayout(label);
        }
        // data and its user are dereferenced here and below, so both must be present in the extra.
        Picasso.get().load(data.getUser().getAvatar()).into(ivPic);
        tvName.setText(data.getUser().getNickname());
        // A verify status of 2 shows the verification badge; every other value hides it.
        if (data.getUser().getVerifyStatus() == 2) {
            ivRealVerify.setVisibility(View.VISIBLE);
        } else {
            ivRealVerify.setVisibility(View.GONE);
        }
        receiveBus();
    }

    /**
     * The subscription lasts for the life of the activity and is disposed in onDestroy, so a
     * destroyed activity stops reacting.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(articleEvent -> {
                    if (articleEvent.getTag() == ArticleEvent.DASANG) {
                        finish();
                    }
                 });
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Inflates one label for an option, styles it from the option's checked flag and stores the
     * option as the view's tag.
     */
    private void addChildToFlexboxLayout(Money money) {
        final View view = LayoutInflater.from(RewardArticleActivity.this).inflate(R.layout.item_money, null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setMinEms(4);
        // Preset amounts get a 元 suffix, so "5" shows as 5元; 其他 is shown as it is.
        if (!money.getMoney().equals("其他"))
            textView.setText(money.getMoney() + "元");
        else
            textView.setText(money.getMoney());
        textView.setGravity(Gravity.CENTER);
        view.setTag(money);
        if (money.isChecked()) {
            textView.setBackgroundResource(R.drawable.shape_evaluate_lable);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            textView.setBackgroundResource(R.drawable.shape_evaluate_item);
            textView.setTextColor(Color.parseColor("#979797"));
        }
        // Checks this option, unchecks all the others, then rebuilds the labels so their styles
        // follow the new state. The amount field is visible only while 其他 is selected.
        view.setOnClickListener(v -> {
            money.setChecked(true);
            for (Money label1 : moneyList) {
                if (!label1.equals(money)) {
                    label1.setChecked(false);
                }
            }
            checkLabeel();
            if (money.getMoney().equals("其他")) {
                llEdt.setVisibility(View.VISIBLE);
            } else {
                llEdt.setVisibility(View.GONE);

            }
        });
        flexboxLayout.addView(view);
    }

    /**
     * Re-inflates every label from moneyList in order instead of restyling the existing views, so
     * each label is recreated with a fresh listener.
     */
    private void checkLabeel() {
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
