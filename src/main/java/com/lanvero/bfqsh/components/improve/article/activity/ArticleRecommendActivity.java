/*
 * Lets a user recommend an outside article from a copied link. On each resume the clipboard is
 * read, and if it holds a web URL the presenter is asked to parse it under request code -1. A
 * successful parse fills mapSubmit with the article's source fields and enables the submit button.
 * pub() then adds the recommendation text and makes one of three publish calls, chosen by isCircle
 * and blockId from the launch bundle. Results come back through showData and showError keyed by
 * request code (-1 parse, -2 publish in a circle, -3 publish outside). A successful publish posts
 * an ArticleEvent on the bus and closes the screen.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleDetail;
import com.lanvero.bfqsh.components.improve.model.WeixinArticle;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ArticleRecommendActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * Request body filled by the parse result, initData and pub(); entries only build up, and
     * nothing in this class removes one.
     */
    Map<String, String> mapSubmit = new HashMap<>();
    /**
     * Fixed circle id, put in the map together with outsideCircleFlag (as the string "false") only
     * when the screen is opened with isCircle true.
     */
    private String circleId = "200630pa6k";
    private boolean outsideCircleFlag = false;

    @BindView(R.id.edt_link)
    MaterialEditText edtLink;
    @BindView(R.id.edt_recommend)
    MaterialEditText edtRecommend;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * True only after a successful parse through checkPub(true); pub() returns at once while it is
     * false.
     */
    private boolean isPub;
    private QMUITipDialog tipDialog;
    private String link;

    /**
     * initData reads isCircle and blockId from the bundle carried under the key "bundle".
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router
                .newIntent(activity)
                .to(ArticleRecommendActivity.class)
                .putBundle("bundle",bundle)
                .launch();
    }

    private boolean isCircle;
    private String blockId;
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.btn_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
               ArticleRecommendHelpActivity.launch(context);
                break;
            case R.id.btn_submit:
                pub();
                break;
        }
    }

    /**
     * Example: isCircle true with a blockId of "b1" adds blockId and calls pubArticleInBlock(-2).
     * isCircle true with a null or empty blockId calls pubArticleIn(-2), and isCircle false calls
     * pubArticleOut(-3). The loading dialog kept in tipDialog is closed in showData or showError.
     */
    private void pub() {
        // Stops a tap before any link has been parsed; this check holds even if the button still
        // receives the click.
        if(!isPub)
            return;
        // The recommendation text is read at submit time, so edits made after parsing are
        // included.
        mapSubmit.put("articleSourceDesc",edtRecommend.getText().toString());
        if(isCircle){
            if(TextUtils.isEmpty(blockId)){
                tipDialog = QMUtil.showLoading(context,"提交中...");
                getP().pubArticleIn(-2,mapSubmit);
            }else{
                tipDialog = QMUtil.showLoading(context,"提交中...");
                mapSubmit.put("blockId",blockId);
                getP().pubArticleInBlock(-2,mapSubmit);
            }
        }else{
            tipDialog = QMUtil.showLoading(context,"提交中...");
           getP().pubArticleOut(-3,mapSubmit);
        }
        Log.e("mappppp",mapSubmit.toString());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvMenu.setText("如何推荐？");
        tvTitle.setText("推荐文章");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Circle fields are added once here; a non-circle launch never puts circleId or
        // outsideCircleFlag in the map.
        isCircle = bundle.getBoolean("isCircle",false);
        if(isCircle){
            blockId = bundle.getString("blockId");
            mapSubmit.put("circleId",circleId);
            mapSubmit.put("outsideCircleFlag",outsideCircleFlag+"");
        }
        // Submit starts disabled until a parse succeeds.
        checkPub(false);
        edtLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the link field takes away the right to submit and restores the default
                // hint, but mapSubmit keeps the earlier parse's values.
                if(s.length()==0){
                    checkPub(false);
                    checkHint("请去微信中复制链接，在此会自动识别", R.color.text_secondary);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * color is a color resource id, turned into a color value with ContextCompat before it is
     * applied.
     */
    public void checkHint(String hint,int color){
        tvHint.setTextColor(ContextCompat.getColor(context, color));
        tvHint.setText(hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading on every resume means a link copied in another app is picked up when the user
        // returns.
        getClipboardData();
    }


    private void getClipboardData() {
        // Posting to the decor view runs the read later on the UI thread, after the current resume
        // work has finished.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {

                String clipContent = getClipContent();
                // matches() needs the whole clip to be a URL, so an empty string or text around
                // the link does nothing.
                if (Patterns.WEB_URL.matcher(clipContent).matches()) {
                    edtLink.setText(clipContent);
                    tvHint.setText("解析中...");
                    tvHint.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    Map<String,String> map = new HashMap<>();
                    map.put("url",clipContent);
                    // Code -1 marks this as the parse request, so showData and showError can tell
                    // which response arrived.
                    getP().weixinUrlParse(-1,map);
                }
            }
        });
    }

    /**
     * Returns the text of the clipboard's first item, or an empty string when there is no clip, no
     * item or empty text. It reads through the application instance, so it needs no activity.
     */
    public static String getClipContent() {
        ClipboardManager clipboardManager = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            if (clipboardManager.getPrimaryClip().getItemCount() > 0) {
                String content = String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText());
                if (!TextUtils.isEmpty(content)){
                    return content;
                }else{
                    return "";
                }
            }
        }
        return "";
    }


    /**
     * Keeps isPub, clickability and the button background in step, so callers change submit state
     * only through this method.
     */
    public void checkPub(boolean isCan) {
        isPub = isCan;
        if (isCan) {
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.shape_button_jb1);
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundResource(R.drawable.shape_button_no);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_recommend;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Any failed request closes the loading dialog first.
        if (tipDialog!=null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            // Only a failed parse resets the form; a failed publish leaves submit enabled, so the
            // user can tap it again.
            if (errorCode==-1) {
                checkPub(false);
                checkHint("解析失败请重新进入页面！", R.color.colorPrimary);
            }
        }
    }

    @Override
    public void showData(int errorCode, Object object) {
        if (tipDialog!=null)
            tipDialog.dismiss();
        // The three checks are separate ifs, but each request code is handled once, so at most one
        // branch runs.
        if (errorCode == -3) {
            //发布文章
            ArticleDetail weixinArticle = (ArticleDetail) object;
            if (weixinArticle.getCode() == 200){
                ToastUtils.showShort("发布成功");
                ArticleEvent articleEvent = new ArticleEvent(ArticleEvent.PUBLISH);
                articleEvent.setArticleItem(weixinArticle.getResult());
                BusProvider.getBus().post(articleEvent);
                finish();
            }else {
                QMUtil.showMsg(context, weixinArticle.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (errorCode == -2) {
            //发布文章
            BaseModel weixinArticle = (BaseModel) object;
            if (weixinArticle.getCode() == 200){
                ToastUtils.showShort("发布成功");
                BusProvider.getBus().post(new ArticleEvent(ArticleEvent.PUBLISH));
                finish();
            }else {
                QMUtil.showMsg(context, weixinArticle.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // On a 200 parse the title becomes the hint, and the source author, nickname, url, body
        // and title go into mapSubmit for pub(). articleSource is always "1" here.
        if (errorCode == -1){
            WeixinArticle weixinArticle = (WeixinArticle) object;
            if(weixinArticle.getCode()==200){
                //解析成功
                checkPub(true);
                checkHint(weixinArticle.getResult().getTitle(), R.color.text_secondary);
                String header = weixinArticle.getResult().getHeader();
                String body = weixinArticle.getResult().getBody();
                mapSubmit.put("articleSource","1");
                mapSubmit.put("articleSourceAuthor",weixinArticle.getResult().getAuthor());
                mapSubmit.put("articleSourceNickname",weixinArticle.getResult().getNickname());
                mapSubmit.put("articleSourceUrl",weixinArticle.getResult().getUrl());
                mapSubmit.put("content", weixinArticle.getResult().getBody());
                mapSubmit.put("title",weixinArticle.getResult().getTitle());
            }else if (weixinArticle.getCode()==11833) {
                checkPub(false);
                checkHint(weixinArticle.getMsg(), R.color.colorPrimary);
            }else{
                QMUtil.showMsg(context, weixinArticle.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                checkPub(false);
                checkHint("解析失败请重新进入页面！", R.color.colorPrimary);
            }
        }

    }
}
