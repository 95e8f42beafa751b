/*
 * Shows one product: fetches its details by id, then fills a banner of cover images, the name,
 * price, introduction, store info and a list of detail images. The id comes from the launching
 * intent. initData sends the detail request with tag -1, and showData routes a successful reply to
 * initGoods, which picks which item to render and calls initInfo. Clicks are handled in one click
 * method: they open chat, cart, reviews, ordering or the share-image screen, or add one unit to
 * the cart (tag -2). tipDialog and goodsItem are the state shared between the request and reply
 * paths.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.BannerAdapter;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.adapter.ImageAdapter;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.banner.BannerView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailActivity extends XActivity<PImprove> implements IntfImproveV {
  @BindView(R.id.toolbar_title)
  TextView titleBar;
  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.tv_goods_name)
  TextView tvGoodsName;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_shop_name)
  TextView tvShopName;
  @BindView(R.id.tv_introduce)
  TextView tvIntroduce;
  @BindView(R.id.recycler)
  RecyclerView recyclerView;
  @BindView(R.id.iv_shop_icon)
  ImageView ivShopIcon;
  @BindView(R.id.banner)
  BannerView bannerView;
  @BindView(R.id.tv_indicator)
  TextView tvIndicator;
  @BindView(R.id.ll_tips)
  LinearLayout llTips;
  @BindView(R.id.tv_tips)
  TextView tvTips;
  @BindView(R.id.iv_store_verify)
  ImageView ivStoreVerify;
  @BindView(R.id.tv_share)
  TextView tvShare;
  /**
   * Null until the tag -1 reply succeeds. Chat, review and buy clicks return early while it is
   * null.
   */
  private GoodsItem goodsItem;
  /**
   * Read from the intent in initData. Used by the detail request, add-to-cart and the share-image
   * screen, so those work before the details arrive.
   */
  private String goodsId;

  ImageAdapter adapter;

  /**
   * Set only by addCar's loading dialog. Dismissed by whichever of showData or showError runs
   * next.
   */
  private QMUITipDialog tipDialog;

  @Override
  public int getLayoutId() {
    return R.layout.activity_goods_detail;
  }

  /**
   * ll_store is wired here but has no case, so it falls into default. rl_menu and tv_share share
   * one case.
   */
  @OnClick({R.id.ll_chat, R.id.rl_back, R.id.rl_menu, R.id.tv_add_car, R.id.ll_car, R.id.tv_share, R.id.ll_store, R.id.ll_evaluate, R.id.tv_buy})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.ll_chat:
        // Stops if the user is not logged in; isLogin is given the context.
        if (!AccountManager.getInstance().isLogin(context)) {
          return;
        }
        if (goodsItem == null) {
          return;
        }
        // Compares the logged-in user's unique id with the product owner's. Equal ids show an info
        // message instead of opening chat with oneself.
        if (TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(), goodsItem.getUser().getUniqueId())) {
          QMUtil.showMsg(context, "无法联系自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
          return;
        }
        ChatActivity.launch(context, goodsItem.getUser().getUniqueId());
        break;
      case R.id.rl_menu:
      case R.id.tv_share:
        GoodsCreatePhotoActivity.launch(context, goodsId);
        break;
      case R.id.rl_back:
        finish();
        break;
      case R.id.tv_add_car:
        addCar();
        break;
      case R.id.ll_car:
        if (AccountManager.getInstance().isLogin(context)) {
          ShoppingCarActivity.launch(context);
        }
        break;
      case R.id.ll_evaluate:
        if (goodsItem != null) {
          // Products of type 0 are reviewed under their own id. Any other type uses the agent
          // product's id, e.g. type 1 with agent id "A7" opens reviews for "A7".
          GoodsEvaluateListActivity.launch(context, goodsItem.getProductType() == 0 ? goodsItem.getId() : goodsItem.getAgentProductId());
        }
        break;
      case R.id.tv_buy:
        if (goodsItem != null) {
          OrderCreateSingleActivity.launch(context, goodsItem.getId());
        }
        break;
      default:
        break;
    }
  }

  /**
   * Adds exactly one unit of goodsId to the cart. The loading dialog stays up until showData or
   * showError dismisses it.
   */
  private void addCar() {
    Map<String, String> map = new HashMap<>();
    map.put("productId", goodsId);
    map.put("quantity", "1");
    tipDialog = QMUtil.showLoading(context, "请稍后...");
    // Tag -2 is the value showData checks to treat a reply as the add-to-cart result.
    getP().addCar(-2, map);
  }

  /**
   * The only way the id reaches initData: it goes under the "goodsId" extra.
   */
  public static void launch(Activity activity, String goodsId) {
    Router.newIntent(activity)
      .to(GoodsDetailActivity.class)
      .putString("goodsId", goodsId)
      .launch();
  }

  /**
   * Shares a web page for the item with a title, description and cover thumbnail. The user picks a
   * target from the five platforms listed.
   */
  private void shareGoods(GoodsItem goodsItem, String shareUrl) {//网页分享
    UMWeb web = new UMWeb(shareUrl);
    web.setTitle(goodsItem.getName());
    // An empty or null introduction is replaced with a fixed placeholder text so the card never
    // has a blank description.
    if(TextUtils.isEmpty(goodsItem.getIntroduction())){
      web.setDescription("未填写");
    }else{
      web.setDescription(goodsItem.getIntroduction());
    }
    web.setThumb(new UMImage(context, goodsItem.getCoverImageInfo().getThumb()));
    new ShareAction(context).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
      .setCallback(umShareListener).open();
  }


  /**
   * One shared callback for both share paths: a loading tip on start, then a success or fail
   * message for result, error or cancel.
   */
  UMShareListener umShareListener = new UMShareListener() {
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
  };

  /**
   * Shares a mini-program card directly to WEIXIN with no picker. It needs goodsItem loaded and a
   * logged-in user, because both ids go into the path. The same query string is used as the
   * fallback web address and as the page path. For example, goods 42 shared by user u9 gives
   * goodsId=42&shareId=u9&pageType=2&isShare=true.
   */
  public void share() {
    UMMin umMin = new UMMin("pages/index/index?goodsId=" + goodsItem.getId() + "&shareId=" + AccountManager.getInstance().getUserInfo().getUniqueId() + "&pageType=2"
      + "&isShare=true");
    umMin.setThumb(new UMImage(context, goodsItem.getCoverImageInfo().getThumb()));
    umMin.setTitle(goodsItem.getName());
    umMin.setDescription("中国商人社群分享平台");
    umMin.setPath("pages/index/index?goodsId=" + goodsItem.getId() + "&shareId=" + AccountManager.getInstance().getUserInfo().getUniqueId() + "&pageType=2"
      + "&isShare=true");
    umMin.setUserName("YOUR_MINI_PROGRAM_ID");
    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).
      withMedia(umMin).setCallback(umShareListener).share();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // A placeholder title; initInfo replaces it with the product name once details load.
    titleBar.setText("商品管理");
    ivIcon.setImageResource(R.mipmap.icon_stander_share);
    ivIcon.setVisibility(View.VISIBLE);
    goodsId = getIntent().getStringExtra("goodsId");
    Map<String, String> map = new HashMap<>();
    map.put("id", goodsId);
    // Tag -1 marks this as the detail request in showData and showError.
    getP().goodsDetailSq(-1, map);
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  /**
   * Agent products (type not 0) show the agent product's images, name and price. Store name,
   * avatar, verify badge and share button always come from res itself.
   */
  public void initGoods(GoodsItem res) {
    if (res.getProductType() == 0) {
      initInfo(res);
    } else {
      initInfo(res.getAgentProduct());
    }

    tvShopName.setText(res.getStoreName());
    // Only store status 2 shows the verified badge; every other value hides it.
    if (res.getStoreStatus() == 2) {
      ivStoreVerify.setVisibility(View.VISIBLE);
    } else {
      ivStoreVerify.setVisibility(View.GONE);
    }

    Glide
      .with(context.getApplicationContext())
      .load(res.getStoreAvatarInfo().getThumb())
      .placeholder(R.color.c10)
      .dontAnimate()
      .skipMemoryCache(false)
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .into(ivShopIcon);

    // The share button is shown only for items with the distribution flag set, so its click path
    // is reachable only then.
    if (res.isDistributionFlag()) {
      tvShare.setVisibility(View.VISIBLE);
    } else {
      tvShare.setVisibility(View.GONE);
    }

  }

  /**
   * Fills the banner, text fields and detail-image list from res. It must run after the views are
   * bound, and it also sets the adapter on the recycler.
   */
  public void initInfo(GoodsItem res) {
    ArrayList<String> imageUrls = new ArrayList<>();

    for (Image info : res.getCoverImagesInfo()) {
      imageUrls.add(info.getSource());
    }

    // The gallery takes an array, so the URL list is copied once here. The click lambda reuses it
    // rather than rebuilding it per tap.
    String[] prams = new String[imageUrls.size()];
    for (int i = 0; i < imageUrls.size(); i++) {
      prams[i] = imageUrls.get(i);
    }

    // With five covers the indicator starts at "1/5". With none it reads "0/0".
    if (imageUrls.size() > 0) {
      tvIndicator.setText("1/" + imageUrls.size());
    } else {
      tvIndicator.setText("0/0");
    }

    bannerView.setAdapter(new BannerAdapter(context.getApplicationContext(), imageUrls));

    bannerView.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
      @Override
      public void onViewSelected(final int i) {
        // The banner index is zero-based, so selecting index 2 of 5 shows "3/5".
        tvIndicator.setText(i + 1 + "/" + imageUrls.size());
      }

      @Override
      public void onViewScrolled(int i, float v) {

      }

      @Override
      public void onViewStateChanged(int i) {

      }
    });

    bannerView.setBannerOnItemClickListener(i -> {
      // Opens the full-screen gallery at the tapped image, using the same order as the banner.
      ImageGalleryActivity.show(context, prams, i);


    });

    tvGoodsName.setText(res.getName());
    tvPrice.setText(res.getPrice() + "");
    tvIntroduce.setText(res.getIntroduction());

    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);

    // getAdapter creates the adapter field here. The later adapter.setData depends on this call
    // having run first.
    recyclerView.setAdapter(getAdapter());

    List<Image> imageList = res.getDetailImagesInfo();


    // When store certificates exist, they are appended after the detail images. The uniform-code
    // image is always added. The food and wine licences are added only when their text is
    // non-empty, so the list grows by one to three entries.
    if (!ObjectUtil.isEmpty(res.getLanveroStoreCert())) {
      Image image = new Image();
      image.setSource(res.getLanveroStoreCert().getUniformCodeCertificateImg());
      imageList.add(image);

      if(!TextUtils.isEmpty(res.getLanveroStoreCert().getFoodBusinessLicense())){
        Image image1 = new Image();
        image1.setSource(res.getLanveroStoreCert().getFoodBusinessLicense());
        imageList.add(image1);
      }

      if(!TextUtils.isEmpty(res.getLanveroStoreCert().getWineBusinessLicense())){
        Image image1 = new Image();
        image1.setSource(res.getLanveroStoreCert().getWineBusinessLicense());
        imageList.add(image1);
      }
    }


    adapter.setData(imageList);

    titleBar.setText(res.getName());

    if (TextUtils.isEmpty(res.getTips())) {
      llTips.setVisibility(View.GONE);
    } else {
      llTips.setVisibility(View.VISIBLE);
      tvTips.setText(res.getTips());
    }
  }

  /**
   * Creates the ImageAdapter on first call and returns the same instance afterwards.
   */
  public SimpleRecAdapter getAdapter() {
    if (adapter == null) {
      adapter = new ImageAdapter(context);
    }
    return adapter;

  }

  @Override
  public PImprove newP() {
    return new PImprove(context);
  }

  /**
   * Clears any loading dialog first, so a failed add-to-cart does not leave the spinner up. The
   * message is shown only when an error object is present.
   */
  @Override
  public void showError(int tag, NetError error) {
    if (tipDialog != null) {
      tipDialog.dismiss();
    }
    if (error != null) {
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

  }

  @Override
  public void showData(int tag, Object data) {
    if (tipDialog != null) {
      tipDialog.dismiss();
    }

    if (tag == -1) {
      GoodsDetail detail = (GoodsDetail) data;
      // Only code 200 stores goodsItem and renders it. Any other code shows the server message and
      // leaves goodsItem unchanged.
      if (detail.getCode() == 200) {
        goodsItem = detail.getResult();
        initGoods(goodsItem);
      } else {
        QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

    if (tag == -2) {
      BaseModel baseModel = (BaseModel) data;
      if (baseModel.getCode() == 200) {
        QMUtil.showMsg(context, "添加成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
      } else {
        QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

  }


}
