/*
 * Displays one association, keyed by the tissueId intent extra: a member list in an expandable
 * list, a header with the association's details, and actions to join, share, exit and manage
 * members. Every network call goes through the PBlend presenter with a numeric flag. Every reply
 * comes back into showData, which branches on the reply type and that flag, so the flag chosen for
 * a request decides what happens with its answer. The association record assoMsg arrives
 * asynchronously and controls which bars are visible, the adapter's mode and the join path. Paid
 * joins go through Alipay, WeChat or balance payment, and each success reloads the members.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.adapter.AssoExpandAdapter;
import com.lanvero.bfqsh.components.blend.event.UpdateAssoEvent;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.AssoMsg;
import com.lanvero.bfqsh.components.blend.model.CommerceMsg;
import com.lanvero.bfqsh.components.blend.model.CommercePeopleList;
import com.lanvero.bfqsh.components.blend.model.CommerceRow;
import com.lanvero.bfqsh.components.blend.model.GroupPeople;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.main.activity.ManageAssoActivity;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.DockingExpandableListView;
import com.lanvero.bfqsh.widget.controller.IDockingHeaderUpdateListener;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IntfBlendV to receive presenter results, CommonPopupWindow.ViewInterface to fill
 * popup contents as they are built, and WeChatPayCallback to receive the WeChat payment outcome.
 */
public class AssociationActivity extends XActivity<PBlend> implements IntfBlendV,
    CommonPopupWindow.ViewInterface, WeChatPayCallback {

  @BindView(R.id.tv_money) TextView tvMoney;
  private TextView tvName, tvTrade;
  private QMUIRadiusImageView ivCrater;
  private TextView tvCount;
  private TextView tvCrater;
  private TextView tvTag;
  private TextView tvTime;
  private TextView tvIntroduce;
  private ImageView ivAdv;
  private LinearLayout llIntr;
  @BindView(R.id.toolbar)
  Toolbar toolBar;
  @BindView(R.id.expand_list) DockingExpandableListView expandList;
  AssoExpandAdapter adapter = null;
  View header;
  /**
   * Association id read from the intent in initData; every request made by this page carries it.
   */
  private String tissueId;
  /**
   * Request parameters holding only tissueId, reused for every member-list and association-info
   * reload.
   */
  private Map<String, String> map;
  /**
   * Holds whichever popup was built last: showDownPop, showJoin and the flag -6 branch each
   * replace it, and the popup listeners dismiss it through this field.
   */
  private CommonPopupWindow popupWindow;
  private TextView etPayTitle, tvPayMoeny;
  /**
   * Message field inside the payment sheet, assigned in getChildView and read after payment, so it
   * is null until that sheet has been built once.
   */
  private EditText etMessage;
  /**
   * The three payment check boxes are kept exclusive by the row click listeners in getChildView,
   * and buy reads them.
   */
  private CheckBox checkBoxAlipay; //支付宝
  private CheckBox checkBoxWechat; //微信
  private CheckBox checkBoxSmpay; //商觅支付
  private TextView tvSmMoeny;
  private LinearLayout llSmpay;
  @BindView(R.id.ll_setting) LinearLayout llSetting;
  @BindView(R.id.ll_op) LinearLayout llOp;
  /**
   * Kept so that onWeChatPay can send the order number from this unified-order reply.
   */
  private WeixinPay weixinPay;
  private IWXAPI api;
  private String payOrderNo;
  /**
   * Kept so that the Alipay result handler can send the order number from this order reply.
   */
  private AliPay aliPay;
  private static final int SDK_PAY_FLAG = 1;
  private static final int SDK_AUTH_FLAG = 2;
  /**
   * Anchor view saved by showPay, so the payment sheet can be shown once the asynchronous finance
   * reply arrives.
   */
  private View tagView;
  private int mCurrentDialogStyle = R.style.QMUI_Dialog;
  /**
   * Latest association record from a CommerceMsg reply; it is null until the first reply, which is
   * why the click handlers check it.
   */
  private AssoMsg assoMsg;
  /**
   * Balance info from the flag -6 reply, used to decide whether the balance payment row is
   * clickable.
   */
  private FinanceMsg.ResultBean finance;
  /**
   * Subscription to UpdateAssoEvent, disposed in onDestroy so the bus stops calling into a
   * finished activity.
   */
  private Disposable updateAssoDisposable;
  @BindView(R.id.ll_join) LinearLayout llJoin;
  @Override
  public int getLayoutId() {
    return R.layout.activity_assoiation;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @OnClick({
      R.id.ll_join,
      R.id.btn_dynamic,
      R.id.btn_manage,
      R.id.ll_op,
      R.id.tv_share}) public void clcik(View view) {
    switch (view.getId()) {
      case R.id.ll_join:
        // Joining needs a logged-in user whose verifyStatus is 2; a verified-status mismatch shows
        // a tip, and a user who is not logged in gets nothing further from this branch.
        if (AccountManager.getInstance().isLogin(context)) {
          if (AccountManager.getInstance().getUserInfo().getVerifyStatus()==2){
            showJoin(llJoin);
          }else {
            QMUtil.showMsg(context,"未实名认证",QMUITipDialog.Builder.ICON_TYPE_INFO);
          }

        }
        break;
      case R.id.btn_dynamic:
        AssoDynamicActivity.launch(context, tissueId, null, "商会商机", assoMsg);
        break;
      case R.id.tv_share:

        // assoMsg comes from an asynchronous reply, so share taps are ignored until it has loaded.
        if (assoMsg == null) break;
        UMWeb web = new UMWeb(assoMsg.getShareUrl());
        web.setTitle(assoMsg.getTissueName());//标题
        web.setDescription(assoMsg.getTissueIntroduction());

        web.setThumb(new UMImage(context, "https://static.example/images/logo.jpg"));  //缩略图

        new ShareAction(context)
            .withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
            .setCallback(new UMShareListener() {
              @Override
              public void onStart(SHARE_MEDIA share_media) {
                QMUtil.showLoading(context, "启动分享...", 2000);
              }

              @Override
              public void onResult(SHARE_MEDIA share_media) {
                QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
              }

              @Override
              public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
              }

              @Override
              public void onCancel(SHARE_MEDIA share_media) {
                QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
              }
            })
            .open();
        break;

      case R.id.btn_manage:
        // Passes the association's isAgree value to the management screen; the tap is ignored
        // until assoMsg has loaded.
        if (assoMsg != null) ManageAssoActivity.launch(context, tissueId,assoMsg.getIsAgree());
        break;
    }
  }

  /**
   * Stores the id under the "tissueId" key, the same key that initData reads back.
   */
  public static void launch(Activity fragment, String id) {
    Router.newIntent(fragment)
        .to(AssociationActivity.class)
        .putString("tissueId", id)
        .launch();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setSupportActionBar(toolBar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setTitle("");
    // Registers this activity app-wide so the WeChat result reaches onWeChatPay; onDestroy removes
    // the registration.
    App.getInstance().weChatPayCallback = this;

    tissueId = getIntent().getStringExtra("tissueId");

    map = new HashMap<>();
    map.put("tissueId", tissueId);
    // Requests the member list first; the CommercePeopleList reply builds the list and then
    // requests the association details.
    getP().getMenber(2, map);
    // Every UpdateAssoEvent posted on the bus re-requests only the association details with flag
    // 1, leaving the member list untouched.
    updateAssoDisposable = BusProvider.getBus().toFlowable(UpdateAssoEvent.class)
        .subscribe(new Consumer<UpdateAssoEvent>() {
          @Override
          public void accept(UpdateAssoEvent event){
            getP().getCommerceMsg(1,map);
          }
        });

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 1001 is the request code passed to SettingTagActivity from the member popup, so a successful
    // tag edit reloads the members.
    if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

      getP().getMenber(2, map);
    }

  }

  /**
   * Builds a new adapter on each member-list reply, wires group clicks and each member's settings
   * button, expands the groups and makes sure the header exists.
   */
  public void initExpand(List<CommerceRow> list, int count) {

    adapter = new AssoExpandAdapter(context, expandList, list);
    expandList.setAdapter(adapter);
    expandList.setGroupIndicator(null);
    expandList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // A member row's settings button opens the member popup with that GroupPeople as its data.
    adapter.setOnSettingClickListener(new AssoExpandAdapter.OnSettingClickListener() {

      @Override public void onSettingClick(View view, GroupPeople item) {
        showDownPop(view, item);
      }
    });
    expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

      // Returning true consumes the tap, so groups never collapse; they are all expanded below and
      // stay open.
      @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
          long id) {

            CommerceRow group = (CommerceRow) adapter.getGroup(groupPosition);

            // Only tissueFlag 1, 2 or 3 may open a group's feed. Group 0 opens the general feed
            // with a null id, and any later group passes its own id as text and its name; for
            // example, a group with id 7 sends "7".
            if (assoMsg != null && (assoMsg.getTissueFlag() == 1 || assoMsg.getTissueFlag() == 2
                || assoMsg.getTissueFlag() == 3 )){
              if (groupPosition == 0) {
                AssoDynamicActivity.launch(context, tissueId, null, "商会商讯", assoMsg);
              }
              if (groupPosition > 0) {
                AssoDynamicActivity.launch(context, tissueId, group.getId()+ "", group.getName(), assoMsg);
              }
            }

            return true;
      }
    });
    View groupHead = LayoutInflater.from(this).inflate(R.layout.item_asso_group, expandList, false);
    // Uses an inflated group row as the docking header; its update callback does nothing.
    expandList.setDockingHeader(groupHead, new IDockingHeaderUpdateListener() {

      @Override public void onUpdate(View groupHeader, int groupPosition, boolean bottomPadding) {

      }
    });

    // Expands every group so all members show at once; together with the consumed group click they
    // stay expanded.
    for (int i = 0; i < list.size(); i++) {
      expandList.expandGroup(i);
    }

    initHeader(count);
  }

  /**
   * Inflates and adds the header only while header is null, so later member reloads reuse the same
   * header views, which showData then fills.
   */
  public void initHeader(int count) {
    if (header == null) {
      header = getLayoutInflater().inflate(R.layout.view_asso_head, expandList, false);
      ivAdv = header.findViewById(R.id.iv_head);
      ivCrater = header.findViewById(R.id.iv_crater);
      tvName = header.findViewById(R.id.tv_name);
      tvTrade = header.findViewById(R.id.tv_trade);
      tvCount = header.findViewById(R.id.tv_count);
      tvCrater = header.findViewById(R.id.tv_crater);
      tvTag = header.findViewById(R.id.tv_tag);
      tvTime = header.findViewById(R.id.tv_time);
      tvIntroduce = header.findViewById(R.id.tv_introduce);
      llIntr = header.findViewById(R.id.ll_intr);

      // Added as a non-selectable header that scrolls above the groups.
      expandList.addHeaderView(header, null, false);
    }
  }

  @Override
  public PBlend newP() {
    return new PBlend(context);
  }

  /**
   * Sets the join bar, operations bar and settings button from tissueFlag. Flags -1 and 0 show the
   * join bar with the cost when isPay is "1" (cost 50 gives "¥50元加入商会") and the free label
   * otherwise. Flags 1 to 3 show the operations bar, and only flag 1 shows settings. Flag 4 shows
   * the pending text and disables the join bar; every other flag re-enables it, so it recovers
   * after a reload.
   */
  public void initAuthority(AssoMsg assoMsg){
    //权限
    if (-1 == assoMsg.getTissueFlag()){//未申请加入
      llJoin.setVisibility(View.VISIBLE);
      llOp.setVisibility(View.GONE);

      if ("1".equals(assoMsg.getIsPay())){
        tvMoney.setText("¥"+assoMsg.getTissueJoinCost()+"元加入商会");
      }else {
        tvMoney.setText("免费加入商会");
      }
    }


    if (assoMsg.getTissueFlag() == 0) {
      llJoin.setVisibility(View.VISIBLE);
      llOp.setVisibility(View.GONE);
      if ("1".equals(assoMsg.getIsPay())){
        tvMoney.setText("¥"+assoMsg.getTissueJoinCost()+"元加入商会");
      }else {
        tvMoney.setText("免费加入商会");
      }
    }

    if (1 == assoMsg.getTissueFlag()){
      llSetting.setVisibility(View.VISIBLE);
      llJoin.setVisibility(View.GONE);
      llOp.setVisibility(View.VISIBLE);
    }

    if (2 == assoMsg.getTissueFlag()){
      llSetting.setVisibility(View.GONE);
      llJoin.setVisibility(View.GONE);
      llOp.setVisibility(View.VISIBLE);
    }

    if (3 == assoMsg.getTissueFlag()){
      llSetting.setVisibility(View.GONE);
      llJoin.setVisibility(View.GONE);
      llOp.setVisibility(View.VISIBLE);
    }
    if (4 == assoMsg.getTissueFlag()){//申请加入，等待同意
      llJoin.setVisibility(View.VISIBLE);
      llOp.setVisibility(View.GONE);
      tvMoney.setText("已申请等待同意");
      llJoin.setClickable(false);
    }else {
      llJoin.setClickable(true);
    }
    //权限end
  }

  @Override
  public void showError(int errorCode, NetError error) {
    if (error != null) {
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override
  public void showData(int flag, Object data) {
    // Fills header views and calls the adapter, so it relies on the member-list branch, which
    // requests this reply, having created both.
    if (data instanceof CommerceMsg) { //商会信息
      CommerceMsg commerceMsg = (CommerceMsg) data;
      assoMsg = commerceMsg.getResult();
      // Skips the cover load while the activity is finishing, so no image request starts for a
      // closing page.
      if (isFinishing() == false) {
        Glide.with(context)
            .load(commerceMsg.getResult()
                .getTissueCoverPhoto())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivAdv);
      }

      tvCount.setText("共" + commerceMsg.getResult()
          .getPersonCount() + "人");
      tvCrater.setText(commerceMsg.getResult()
          .getUserName());
      tvTag.setText(commerceMsg.getResult()
          .getLevelName());
      tvTime.setText("创建于 " + commerceMsg.getResult()
          .getCreateTime());
      tvTrade.setText(commerceMsg.getResult().getTradeName());
      tvName.setText(commerceMsg.getResult()
          .getTissueName());
      tvIntroduce.setText(commerceMsg.getResult()
          .getTissueIntroduction());

      llIntr.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          new QMUIDialog.MessageDialogBuilder(context).setMessage(assoMsg.getTissueIntroduction())
              .setTitle("商会简介").show();
        }
      });
      initAuthority(assoMsg);
      //adapter
      adapter.setAssoMsg(assoMsg);
      //会员权限
      adapter.setType(assoMsg.getTissueFlag());


    }
        if (data instanceof CommercePeopleList) { //商会成员

          // Requests the association details before building the list; that later reply fills the
          // header and gives assoMsg to the adapter created just below.
          getP().getCommerceMsg(1, map);
          CommercePeopleList comList = (CommercePeopleList) data;
          List<CommerceRow> list = comList.getResult();

          // 会员列表
          initExpand(list, 0);
        }

        if (flag == -1){
          getP().getMenber(2,map);
        }

        if (flag == -2){
          getP().getMenber(2,map);
        }
      if (flag == -3){
        QMUtil.showMsg(context,"申请成功请等待同意",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        getP().getMenber(2,map);
      }

      if (flag == -4){
        QMUtil.showMsg(context,"转让成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        getP().getMenber(2,map);
      }

      // Builds and shows the payment sheet. tvSmMoeny, llSmpay and etMessage are used right after
      // create, so getChildView must have set them for this layout by then. The balance row is
      // disabled when the balance parses to zero ("0.00" gives 0.0). The message field shows only
      // when isAgree is 1.
      if (flag == -6){//读取商会支付信息
        FinanceMsg financeMsg = (FinanceMsg) data;
        finance = financeMsg.getResult();
        popupWindow = new CommonPopupWindow.Builder(this).
            setView(R.layout.popup_pay_asso)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setViewOnclickListener(this)
            .setOutsideTouchable(true)
            .setBackGroundLevel(0.7f)
            .create();


        // tagView is the join button that showPay saved, used here as the anchor.
        popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
        if (popupWindow != null) {
          tvSmMoeny.setText("¥" + financeMsg.getResult().getAvailableAmount());
          if (0.0 ==Double.parseDouble(finance.getAvailableAmount())){
            llSmpay.setClickable(false);
          }else {
            llSmpay.setClickable(true);
          }

          if (1 == assoMsg.getIsAgree()){
            etMessage.setVisibility(View.VISIBLE);
          }

          if (assoMsg.getIsAgree() == 0){
            etMessage.setVisibility(View.GONE);

          }
        }
      }

      // Stores the WeChat unified-order reply so that onWeChatPay can read its order number, then
      // hands the request to WeChat.
      if (flag == -9) {//微信支付统一下单

        weixinPay = (WeixinPay) data;
        wexinPay(weixinPay.getResult());
      }

      if (flag == -8) {//支付宝支付统一下单
        aliPay = (AliPay) data;

        // Only code 200 starts the Alipay flow with the returned order string; any other code
        // shows the server message.
        if (aliPay.getCode() == 200) {

          aliPay(aliPay.getResult()
              .getData());
        } else {
          QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
      }
      // Balance payment is settled by this reply alone, with no separate verification step.
      if (flag == -7) {//商觅支付下单
        SmPay smPay = (SmPay) data;
        if (smPay.getCode() == 200) {
          QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

          if (popupWindow.isShowing()){
            popupWindow.dismiss();
          }
          // After payment, isAgree 1 sends a member request carrying the creator's id, the
          // association id and the typed message; isAgree 0 reloads with the shared map.
          if (1 == assoMsg.getIsAgree()) {

            Map<String, String> map3 = new HashMap<>();
            map3.put("userId", assoMsg.getCreateId() + "");
            map3.put("tissueId", tissueId);
            map3.put("extra", etMessage.getText().toString());
            getP().getMenber(2, map3);

          }

          if (assoMsg.getIsAgree() == 0) {
            getP().getMenber(2, map);
          }

        } else {
          QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
      }

      // Alipay verification reply: even with code 200, payCode decides the outcome, with "9000"
      // handled as success, "6001" as cancelled and anything else as failure.
      if (flag == -10) {//支付宝支付验证
        PayVerify payVerify = (PayVerify) data;

        if (payVerify.getCode() == 200) {
          if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
            QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

            if (popupWindow.isShowing()){
              popupWindow.dismiss();
            }
            if (1 == assoMsg.getIsAgree()) {

              Map<String, String> map2 = new HashMap<>();
              map2.put("userId", assoMsg.getCreateId() + "");
              map2.put("tissueId", tissueId);
              map2.put("extra",  etMessage.getText().toString());
              getP().getMenber(2, map2);

            }

            if (assoMsg.getIsAgree() == 0) {
              getP().getMenber(2, map);
            }

          } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
            QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
          } else {
            QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
          }
        } else {

          QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
      }

      // WeChat verification reply: with code 200, payCode "0" is handled as success, "-2" as
      // cancelled and anything else as failure.
      if (flag == -11) {//微信支付验证
        PayVerify payVerify = (PayVerify) data;

        if (payVerify.getCode() == 200) {
          if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
            QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (popupWindow.isShowing()){
              popupWindow.dismiss();
            }
            if (1 == assoMsg.getIsAgree()) {
              Map<String, String> map3 = new HashMap<>();
              map3.put("userId", assoMsg.getCreateId() + "");
              map3.put("tissueId", tissueId);
              map3.put("extra", etMessage.getText().toString());
              getP().getMenber(2, map3);
            }

            if (assoMsg.getIsAgree() == 0) {
              getP().getMenber(2, map);
            }

          } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {

            QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
          } else {

            QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
          }
        } else {
          QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
      }

      // Exit reply: code 200 closes the page, and any other code shows the server message.
      if (flag == -13){
          BaseModel res = (BaseModel) data;

          if (res.getCode() == 200){

            finish();
          }else {
            QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
          }
      }

  }

  @Override
  public void getChildView(View view, int layoutResId, Object obj) {

    if (R.layout.popup_asso == layoutResId) {
      TextView edit = view.findViewById(R.id.btn_setting_tag);
      TextView removeView = (TextView) view.findViewById(R.id.btn_remove);

      TextView tvz = (TextView) view.findViewById(R.id.btn_z);

      // Opens tag editing with request code 1001, which onActivityResult uses to reload the
      // members.
      edit.setOnClickListener(v -> {
        popupWindow.dismiss();
        GroupPeople groupPeople = (GroupPeople) obj;
        SettingTagActivity.launch(context, groupPeople, tissueId, 1001);
      });

      // Transfer asks for confirmation and then sends the chosen member's id with flag -4, whose
      // reply reloads the members.
      tvz.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          popupWindow.dismiss();
          QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
          builder.setTitle("转让商会");
          builder.setMessage("确认转让吗？");
          builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override public void onClick(QMUIDialog dialog, int index) {
              dialog.dismiss();
            }
          });
          builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
              new QMUIDialogAction.ActionListener() {
                @Override public void onClick(QMUIDialog dialog, int index) {
                  dialog.dismiss();
                  if (obj != null) {
                    GroupPeople groupPeople = (GroupPeople) obj;

                    Map<String, String> objectMap = new HashMap<>();
                    objectMap.put("userId", groupPeople.getUserId() + "");
                    objectMap.put("tissueId", tissueId);

                    getP().goodbyeAsso(-4, objectMap);
                  }
                }
              });

          builder.create(mCurrentDialogStyle).show();
        }
      });

      // Removal asks for confirmation and sends flag -2, whose reply reloads the member list.
      removeView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          popupWindow.dismiss();
          QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
          builder.setTitle("移除成员");
          builder.setMessage("确认移除该成员吗？");
          builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override public void onClick(QMUIDialog dialog, int index) {
              dialog.dismiss();
            }
          });
          builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE,
              new QMUIDialogAction.ActionListener() {
                @Override public void onClick(QMUIDialog dialog, int index) {
                  dialog.dismiss();
                  if (obj != null) {
                    GroupPeople groupPeople = (GroupPeople) obj;

                    Map<String, String> objectMap = new HashMap<>();
                    objectMap.put("userId", groupPeople.getUserId() + "");
                    objectMap.put("tissueId", tissueId);

                    getP().removeAssoMember(-2, objectMap);

                  }
                }
              });

          builder.create(mCurrentDialogStyle).show();
        }
      });
    }
    if (R.layout.popup_asso_join == layoutResId) {

      TextView btnCancel = view.findViewById(R.id.btn_cancel);
      TextView btnEnter = view.findViewById(R.id.btn_enter);

      btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          popupWindow.dismiss();
        }
      });
      btnEnter.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          popupWindow.dismiss();

              // A paid join with either isAgree value fetches finance info first, and the sheet
              // opens from the flag -6 reply. A free join with isAgree 1 asks for a message
              // addressed to the creator; with isAgree 0 it joins directly with flag -1.
              if ("1".equals(assoMsg.getIsPay())){//收费

                if (1 == assoMsg.getIsAgree()) {
                  showPay(v);

                }
                if (assoMsg.getIsAgree() == 0) {
                  showPay(v);
                }

              }else {//免费

                if (1 == assoMsg.getIsAgree()) {

                  showEditTextDialog("附加消息", "填入附加消息", assoMsg.getCreateId() + "",InputType.TYPE_CLASS_TEXT);

                }
                if (assoMsg.getIsAgree() == 0) {
                  Map<String, String> objectMap = new HashMap<>();
                  objectMap.put("tissueId", tissueId);

                  getP().joinAsso(-1, objectMap);
                }
              }

        }
      });
    }

    // Payment sheet: tapping a row checks that method and clears the other two, and the confirm
    // button calls buy.
    if (R.layout.popup_pay_asso == layoutResId) {//选择支付
      TextView btnEnter = view.findViewById(R.id.btn_enter);

      checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
      checkBoxWechat = view.findViewById(R.id.check_box_wechat);
      checkBoxSmpay = view.findViewById(R.id.check_box_smpay);
      etMessage = view.findViewById(R.id.et_message);
      etMessage.setInputType(InputType.TYPE_CLASS_TEXT);
      etPayTitle = view.findViewById(R.id.tv_name);
      etPayTitle.setText("加入商会");
      tvPayMoeny = view.findViewById(R.id.tv_money);
      tvPayMoeny.setText("支付金额 ¥" + assoMsg.getTissueJoinCost());

      LinearLayout llAlipay = view.findViewById(R.id.ll_alipay);
      LinearLayout llWechat = view.findViewById(R.id.ll_wechat);
      View ivClose = view.findViewById(R.id.iv_close);
      ivClose.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        }
      });

      // Kept in fields because the flag -6 branch sets the balance text and clickability after the
      // sheet is built.
      llSmpay = view.findViewById(R.id.ll_smpay);
      tvSmMoeny = view.findViewById(R.id.tv_sm_money);
      llAlipay.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          checkBoxAlipay.setChecked(true);
          checkBoxWechat.setChecked(false);
          checkBoxSmpay.setChecked(false);
        }
      });

      llWechat.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          checkBoxAlipay.setChecked(false);
          checkBoxWechat.setChecked(true);
          checkBoxSmpay.setChecked(false);
        }
      });

      llSmpay.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          checkBoxAlipay.setChecked(false);
          checkBoxWechat.setChecked(false);
          checkBoxSmpay.setChecked(true);
        }
      });

      btnEnter.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          buy();
        }
      });
    }
  }

  /**
   * Sends the typed text as extra with flag -3, where empty input sends an empty string, and
   * closes the dialog after issuing the request.
   */
  private void showEditTextDialog(String title, String message, String userId,int inputType) {
    QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);

    builder.setTitle(title)
        .setPlaceholder(message)
        .setInputType(inputType)
        .addAction("取消", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();
          }
        })
        .addAction("发送", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(QMUIDialog dialog, int index) {
            CharSequence text = builder.getEditText().getText();

            String str = "";
            if (text != null && text.length() > 0) {
              str = text.toString();
            }

            Map<String, String> objectMap = new HashMap<>();
            objectMap.put("userId", userId);
            objectMap.put("tissueId", tissueId);
            objectMap.put("extra", str);

            getP().sendJoinMsg(-3, objectMap);

            dialog.dismiss();
          }
        })
        .create(mCurrentDialogStyle).show();
  }

  /** 购买 */
  public void buy() {

    // Starts one order request for each checked box, each with the same amountSource and the
    // association's tissueId. Only balance payment sends the typed message here; WeChat sends it
    // later in onWeChatPay.
    if (checkBoxAlipay.isChecked()) {

      Map<String, String> map = new HashMap<>();
      map.put("amountSource", "4");
      map.put("othId", assoMsg.getTissueId() + "");
      getP().aliPay(map, -8);
    }

    if (checkBoxWechat.isChecked()) {

      Map<String, String> map1 = new HashMap<>();
      map1.put("amountSource", "4");
      map1.put("othId", assoMsg.getTissueId() + "");

      getP().weixinPay(map1, -9);
    }

    if (checkBoxSmpay.isChecked()) {//商觅支付

      Map<String, String> map1 = new HashMap<>();
      map1.put("amountSource", "4");
      map1.put("othId", assoMsg.getTissueId() + "");
      map1.put("extra", etMessage.getText().toString());
      getP().smPay(map1, -7);
    }
  }

  /**
   * Member popup centred on screen, carrying the tapped member as data for getChildView.
   */
  public void showDownPop(View view, Object data) {
    popupWindow = new CommonPopupWindow.Builder(this).
        setView(R.layout.popup_asso)
        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .setViewOnclickListener(this)
        .setOutsideTouchable(true)
        .setBackGroundLevel(0.8f)
        .setData(data)
        .create();

    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
  }
  /**
   * Saves the anchor and requests finance info with flag -6; showData builds the sheet when that
   * reply arrives.
   */
  private void showPay(View view) {//获取商会财务信息
    tagView = view;
    getP().getFinanceMsg(-6);
  }
  /**
   * Full-width join prompt anchored at the bottom of the given view.
   */
  private void showJoin(View view) {
    popupWindow = new CommonPopupWindow.Builder(this).
        setView(R.layout.popup_asso_join)
        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .setViewOnclickListener(this)
        .setOutsideTouchable(true)
        .setBackGroundLevel(0.7f)
        .create();

    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
  }
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_commerce, menu);

    // Re-sets every menu title through addColor with a grey span.
    for (int i = 0; i < menu.size(); i++) {
      menu.getItem(i)
          .setTitle(addColor(menu.getItem(i)
              .getTitle(), Color.parseColor("#777878")));
    }

    return true;
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    // Calls MenuBuilder's setOptionalIconsVisible through reflection so overflow items show their
    // icons; any reflection failure is printed and the menu still opens.
    if (menu != null && menu.getClass()
        .getSimpleName()
        .equalsIgnoreCase("MenuBuilder")) {
      try {
        Method m = menu.getClass()
            .getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
        m.setAccessible(true);
        m.invoke(menu, true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return super.onMenuOpened(featureId, menu);
  }

  /** 给字体染色 */
  private SpannableStringBuilder addColor(CharSequence charSequence, int color) {
    // Wraps the text and spans all of it, so a 4-character title gets one span from 0 to 4; a
    // color of 0 leaves the text unstyled.
    SpannableStringBuilder spannableString = new SpannableStringBuilder(charSequence);
    if (color != 0) {
      ForegroundColorSpan span = new ForegroundColorSpan(color);
      spannableString.setSpan(span, 0, charSequence.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannableString;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();


    switch (id) {
      case android.R.id.home:
        finish();
        return true;
      case R.id.exit:

        // Exit is offered only for tissueFlag 1, 2 or 3; other flags show a not-joined tip, and
        // nothing happens before assoMsg loads.
        if (assoMsg == null) break;
        if ( 1==assoMsg.getTissueFlag() || 2==assoMsg.getTissueFlag() || 3==assoMsg.getTissueFlag()) {
          QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
          builder.setTitle("退出商会");
          builder.setMessage("确定要退出商会吗？");
          builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
              dialog.dismiss();
            }
          });
          builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
              Map<String, String> objectMap = new HashMap<>();
              objectMap.put("tissueId", tissueId);

              // The flag -13 reply closes the activity when the server returns code 200.
              getP().exitAsso(-13, objectMap);
              dialog.dismiss();
            }
          });


          builder.create(mCurrentDialogStyle).show();

        }else {
          QMUtil.showMsg(context,"未加入商会",QMUITipDialog.Builder.ICON_TYPE_INFO);

        }
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * payV2 blocks while the Alipay screen runs, so it is called on a new thread and its result map
   * is posted to mHandler.
   */
  private void aliPay(String data) {
    Runnable payRunnable = new Runnable() {

      @Override
      public void run() {
        PayTask alipay = new PayTask(context);
        Map<String, String> result = alipay.payV2(data, true);
        Log.i("msp", result.toString());

        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG:
          @SuppressWarnings("unchecked")

          Map<String, String> payResult = (Map<String, String>) msg.obj;
          Log.e("alipay", payResult.toString());
          String resultStatus = payResult.get("resultStatus");
          Map<String, String> map = new HashMap<>();
          map.put("code", resultStatus);
          map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
          getP().aliPayVerify(map, -10);

          break;
        default:
          break;
      }
    }

  };

  /**
   * Builds a PayReq from the unified-order reply and sends it to WeChat; the outcome later arrives
   * through onWeChatPay.
   */
  public void wexinPay(WeixinPay.ResultBean result) {

    api = WXAPIFactory.createWXAPI(AssociationActivity.this, "YOUR_WECHAT_APP_ID");
    api.registerApp("YOUR_WECHAT_APP_ID");
    PayReq request = new PayReq();
    request.appId = "YOUR_WECHAT_APP_ID";
    request.partnerId = "YOUR_WECHAT_PARTNER_ID";
    request.prepayId = result.getPrepay_id();
    request.nonceStr = result.getNonce_str();
    request.timeStamp = result.getTimeStamp();
    request.packageValue = "Sign=WXPay";
    request.sign = result.getSign();

    api.sendReq(request);

    // Closes the payment sheet once the request has been sent.
    popupWindow.dismiss();
  }

  /**
   * Sends the WeChat result code with the stored order number and the typed message for
   * verification with flag -11; a WeChat order reply must already have arrived in this activity.
   */
  @Override public void onWeChatPay(int code) {

    Map<String, String> map = new HashMap<>();
    map.put("code", code + "");
    map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
    map.put("extra", etMessage.getText().toString());
    getP().weixinVerify(map, -11);
  }

  @Override
  protected void onDestroy() {
    // Clears the app-wide callback only while it still points here, so a newer instance's
    // registration survives.
    if (App.getInstance().weChatPayCallback == this) {
      App.getInstance().weChatPayCallback = null;
    }
    if (updateAssoDisposable != null) {
      updateAssoDisposable.dispose();
    }
    super.onDestroy();
  }
}
