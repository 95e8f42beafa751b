/*
 * Shows a preview of an article passed in through the launching intent and publishes it through
 * the PImprove presenter when the menu button is tapped. initData fills a shared request map and
 * renders the content in the web view inside a page that links a local stylesheet. click() picks
 * one of three publish calls and shows a loading dialog. The presenter answers through showData or
 * showError with the same type code, and showData casts the response according to that code. A
 * successful publish posts an ArticleEvent on the bus and closes the screen.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleDetail;
import com.lanvero.bfqsh.components.improve.article.adapter.BlockSelectAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.Block;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ArticlePreviewActivity extends XActivity<PImprove> implements IntfImproveV {

  @BindView(R.id.webview)
  BridgeWebView webView;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  private String content;
  private String title;
  private String blockId;
  private String circleId;
  private boolean isCircle;
  private boolean outsideCircleFlag;
  BlockSelectAdapter adapter;

  /**
   * Request parameters shared by every publish path; entries persist between taps, so a blockId
   * put by one publish stays for the next.
   */
  Map<String, String> map = new HashMap<>();

  @Override public void initData(Bundle bundle) {
    // Returns null when the activity is started without the "bundle" extra that launch() adds, and
    // the next line would then throw.
    Bundle bundleExtra = getIntent().getBundleExtra("bundle");
    title = bundleExtra.getString("title");
    content = bundleExtra.getString("content");
    isCircle = bundleExtra.getBoolean("isCircle", false);

    tvTitle.setText(title);

    map.put("title", title);
    map.put("content", content);

    if (isCircle) {
      blockId = bundleExtra.getString("blockId");
      circleId = bundleExtra.getString("circleId");
      outsideCircleFlag = bundleExtra.getBoolean("outsideCircleFlag", false);
      map.put("circleId", circleId);
      map.put("outsideCircleFlag",outsideCircleFlag+"");

    }

    String css = "<link rel=\"stylesheet\" href=\"file:///android_asset/editor/article.css\" type=\"text/css\">";

    // The content is inserted as-is into the body, so it must already be HTML markup.
    String wrappedHtml = "<html><head>" + css + "</head><body>" + content + "</body></html>";

    // Using the asset folder as base URL lets relative paths inside the content resolve against
    // the editor assets.
    webView.loadDataWithBaseURL("file:///android_asset/editor/", wrappedHtml, "text/html", "UTF-8", null);
  }

  private QMUITipDialog tipDialog;
  private BottomSheetDialog blockDialog;

  @OnClick({R.id.rl_close, R.id.rl_menu})
  public void click(View v) {

    switch (v.getId()) {
      case R.id.rl_close:
        finish();
        break;
      case R.id.rl_menu:
        // A circle article with a block id goes to pubArticleInBlock, and a circle article without
        // one goes to pubArticleIn, both with code -2. Any other article goes to pubArticleOut
        // with code -3, whose response showData reads as an ArticleDetail rather than a BaseModel.
        if (isCircle) {
          if (!TextUtils.isEmpty(blockId)) {
            tipDialog = QMUtil.showLoading(context, "发布中...");
            map.put("blockId", blockId);
            getP().pubArticleInBlock(-2, map);
          } else {
            tipDialog = QMUtil.showLoading(context, "发布中...");
            getP().pubArticleIn(-2, map);
          }
        } else {

          tipDialog = QMUtil.showLoading(context, "发布中...");
          getP().pubArticleOut(-3, map);
        }
        Log.e("mappppp", map.toString());


        break;

    }
  }

  /**
   * The bundle is stored under the "bundle" key, which is the key initData reads back.
   */
  public static void launch(Activity activity, Bundle bundle) {
    Router.newIntent(activity).to(ArticlePreviewActivity.class).putBundle("bundle", bundle)
      .launch();
  }

  /**
   * Creates the block list adapter on first call and reuses it. Picking row 0 publishes into the
   * circle without a block, code -3. Any other row adds that block's id to the map and publishes
   * into the block, code -2. Either way the block dialog is closed if one exists.
   */
  public SimpleRecAdapter getAdapter() {
    if (adapter == null) {
      adapter = new BlockSelectAdapter(context);
      adapter.setRecItemClick(new RecyclerItemCallback<Block, BlockSelectAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, Block model, int tag, BlockSelectAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          if (position == 0) {
            tipDialog = QMUtil.showLoading(context, "发布中...");
            getP().pubArticleIn(-3, map);
          } else {
            tipDialog = QMUtil.showLoading(context, "发布中...");
            map.put("blockId", model.getId());
            getP().pubArticleInBlock(-2, map);
          }
          if (blockDialog != null) blockDialog.dismiss();
        }
      });
    }
    return adapter;
  }

  @Override public boolean useEventBus() {
    return true;
  }

  @Override public PImprove newP() {
    return new PImprove(context);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_preview_article;
  }

  /**
   * Closes the loading dialog first so a failed request does not leave it on screen; a null error
   * shows no message.
   */
  @Override public void showError(int type, NetError error) {
    if (tipDialog != null) tipDialog.dismiss();
    if (error != null) {
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override public void showData(int type, Object data) {
    if (tipDialog != null) tipDialog.dismiss();
    // Code -1 carries uploaded images; each one is inserted into the page by calling the editor's
    // insertImage JavaScript function with its source and width.
    if (type == -1) {
      FileImages images = (FileImages) data;
      if (images.getCode() == 200) {
        for (Image image : images.getResult()) {
          webView.loadUrl("javascript:ZSSEditor.insertImage('"
            + image.getSource() + "','图片发自示例协会',false,true,'" + image.getWidth() + "','" + image.getWidth() + "')");
        }
      } else {
        QMUtil.showMsg(context, images.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
    if (type == -2) {//圈子发布
      BaseModel model = (BaseModel) data;
      if (model.getCode() == 200) {
        ToastUtils.showShort("发布成功");
        BusProvider.getBus().post(new ArticleEvent(ArticleEvent.PUBLISH));
        finish();
      } else {
        QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
    // Unlike -2, this response carries the published article, which is attached to the event
    // before it is posted.
    if (type == -3) {
      ArticleDetail detail = (ArticleDetail) data;
      if (detail.getCode() == 200) {
        ToastUtils.showShort("发布成功");
        ArticleEvent articleEvent = new ArticleEvent(ArticleEvent.PUBLISH);
        articleEvent.setArticleItem(detail.getResult());
        BusProvider.getBus().post(articleEvent);
        finish();
      } else {
        QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
  }
}
