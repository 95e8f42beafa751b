/*
 * Shows one reply to a question. launch passes the title and list entry by intent, initData
 * requests the reply detail under task id -1, and showData passes a successful response to init.
 * init fills the author header, follow button, company rows, adoption status, avatar and HTML
 * body. Follow and unfollow clicks send requests under task id -11; on success the detail is
 * reloaded with -1 and UpdateReplayAskEvent is posted on the bus, so the button is redrawn from
 * fresh server data. The data field holds the latest detail and is what the click listeners read
 * when tapped.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.event.UpdateReplayAskEvent;
import com.lanvero.bfqsh.components.blend.model.Answer;
import com.lanvero.bfqsh.components.blend.model.AskDetail;
import com.lanvero.bfqsh.components.blend.model.ReplayAskDel;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.adapter.CompanylistAdapter;
import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.StringBrowserUtils;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;
import com.lanvero.bfqsh.widget.webview.MJavascriptInterface;
import com.lanvero.bfqsh.widget.webview.MyWebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 回复详情页面
 */
public class ReplayAskDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    private String title;
    /**
     * List entry passed in by launch; its id keys both the first detail load and every reload
     * after a follow change.
     */
    private Answer.ResultBean.ListBean item;
    private String consultationId;
    private QMUITipDialog tipDialog;
    private Map<String, String> map;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.webView)
    OSCWebView webView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;
    @BindView(R.id.tv_pub_date)
    TextView tvPubTime;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.ll_more1)
    LinearLayout ll_more1;
    @BindView(R.id.ll_more2)
    LinearLayout ll_more2;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_job)
    TextView tvJob;
    /**
     * Image URLs pulled from the raw answer HTML in init and handed to the JavaScript bridge
     * object.
     */
    private String[] imageUrls;
    /**
     * Latest detail result, set by init and read by the follow and company listeners only when
     * clicked, so a reload changes what they act on.
     */
    private ReplayAskDel.ResultBean data;
    private AskDetail askDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_replay_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Both extras are read back in initData, and item must be non-null there because its id is
     * used at once.
     */
    public static void launch(Activity activity, String title, Answer.ResultBean.ListBean item) {
        Router.newIntent(activity)
                .to(ReplayAskDetailActivity.class)
                .putString("title", title)
                .putSerializable("data", item)
                .launch();
    }


    /**
     * Sends the answer author's id under task id -11, the same id cancelFocus uses, so showData
     * handles both replies by reloading the detail.
     */
    private void focus(ReplayAskDel.ResultBean data) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", "" + data.getAnswerUserId());
        getP().focus(-11, param);
    }

    private void cancelFocus(ReplayAskDel.ResultBean data) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", "" + data.getAnswerUserId());
        getP().cancelFocus(-11, param);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The toolbar's own title is cleared because the title text is shown in tvTitle instead.
        getSupportActionBar().setTitle("");
        title = getIntent().getStringExtra("title");
        item = (Answer.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        tvTitle.setText(title);
        Map<String, String> param = new HashMap<>();
        param.put("id", "" + item.getId());
        // Task id -1 makes showData route the response into init.
        getP().getReplayAskDel(param, -1);
    }

    /**
     * Expects a response already checked for code 200; data and its trUser are used without null
     * checks.
     */
    public void init(ReplayAskDel item) {
        data = item.getResult();
        tvName.setText(data.getTrUser().getNickname());
        tvPubTime.setText(TimeUtil.getTimeFormatText(data.getAnswerTime()));
        // likeType picks the button state: -1, 0 or 3 give the follow label, 2 the followed label
        // and 4 the mutual label; any other value leaves the button's text, colours and listener
        // as they were.
        if (data.getTrUser().getLikeType() == -1 || data.getTrUser().getLikeType() == 0 || data.getTrUser().getLikeType() == 3) {
            tvFocus.setText("关注");
            tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
            //关注
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Following yourself is refused with an info message when the signed-in user's
                    // id equals the author's id.
                    if (AccountManager.getInstance().getUserInfo().getId() == data.getTrUser().getId()) {
                        QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        focus(data);
                    }
                }
            });
        }
        if (data.getTrUser().getLikeType() == 2) {
            tvFocus.setText("已关注");
            tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消关注
                    cancelFocus(data);
                }
            });
        }

        if (data.getTrUser().getLikeType() == 4) {
            tvFocus.setText("互相关注");
            tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消关注
                    cancelFocus(data);
                }
            });
        }

        // The first company entry fills the company and job rows; with two or more entries the
        // more icon shows and both rows open a dialog listing every entry.
        if (data.getTrUser().getCompanyPositionList() != null && data.getTrUser().getCompanyPositionList().size() > 0) {
            tvCompany.setText(data.getTrUser().getCompanyPositionList().get(0).getCompany());
            tvJob.setText(data.getTrUser().getCompanyPositionList().get(0).getPosition());
            if (data.getTrUser().getCompanyPositionList().size() > 1) {
                ivMore.setVisibility(View.VISIBLE);
                ll_more1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh dialog view and adapter are built on each click from the list
                        // held in data at that moment.
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        CompanylistAdapter adapter = new CompanylistAdapter(context, data.getTrUser().getCompanyPositionList());
                        recyclerView.setAdapter(adapter);
                        new AlertDialog.Builder(context)
                                .setView(view)
                                .setCancelable(true)
                                .create().show();
                    }
                });
                ll_more2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        CompanylistAdapter adapter = new CompanylistAdapter(context, data.getTrUser().getCompanyPositionList());
                        recyclerView.setAdapter(adapter);
                        new AlertDialog.Builder(context)
                                .setView(view)
                                .setCancelable(true)
                                .create().show();
                    }
                });
            } else {
                ivMore.setVisibility(View.GONE);
            }
        } else {
            ivMore.setVisibility(View.GONE);
        }
        // askDetail is never loaded on this screen
        if (askDetail != null) {
            tvCompany.setText(askDetail.getResult().getTrUser().getCompany());
            tvJob.setText(askDetail.getResult().getTrUser().getPosition());
        }
        // -1 shows the pending label, 1 the adopted label, and every other value the not-adopted
        // label.
        if (-1 == data.getAdoptStatu()) {
            tvStatus.setText("待采纳");
        } else {
            if (1 == data.getAdoptStatu()) {
                tvStatus.setText("已采纳");
            } else {
                tvStatus.setText("未采纳");
            }
        }
        // The avatar shows a disabled-text colour placeholder while loading, the source image is
        // cached on disk, and memory caching stays on.
        Glide.with(context)
                .load(data.getTrUser().getAvatar())
                .placeholder(R.color.text_disabled)
                .dontAnimate()
                .skipMemoryCache(false)//允许内存缓存
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // Only forwards to the base target, which puts the drawable into ivAvatar.
                        super.onResourceReady(resource, animation);
                    }
                });
        // URLs come from the raw answer HTML, before getNewContent cleans it, and go to the
        // JavaScript bridge below.
        imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(data.getAnswerContent());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        // Page script can reach this object under the name imagelistener.
        webView.addJavascriptInterface(new MJavascriptInterface(ReplayAskDetailActivity.this, imageUrls), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version guard.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With a null base URL, relative links in the answer resolve against no server; the body
        // loaded is the cleaned, image-resized HTML from getNewContent.
        webView.loadDataWithBaseURL(null, getNewContent(data.getAnswerContent()), "text/html", "UTF-8", null);

    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    /**
     * 错误处理
     *
     * @param errorCode
     * @param ex
     */
    @Override
    public void showError(int errorCode, NetError ex) {
        // Any open tip dialog is dismissed first; a null error leaves the screen without a
        // message.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (ex != null) {
            QMUtil.showMsg(context, ex.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * 正常加载数据
     *
     * @param taskId
     * @param obj
     */
    @Override
    public void showData(int taskId, Object obj) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Task -1 is the detail load: code 200 redraws the screen through init, and any other code
        // shows the server's message.
        if (taskId == -1) {
            ReplayAskDel item = (ReplayAskDel) obj;
            if (item.getCode() == 200) {
                init(item);
            } else {
                QMUtil.showMsg(context, item.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Task -11 is a follow or unfollow reply: on success the detail is reloaded so the button
        // reflects the new likeType, and UpdateReplayAskEvent lets bus subscribers refresh too.
        if (taskId == -11) {
            BaseModel item = (BaseModel) obj;
            if (item.getCode() == 200) {
                Map<String, String> param = new HashMap<>();
                param.put("id", "" + this.item.getId());
                getP().getReplayAskDel(param, -1);
                BusProvider.getBus().post(new UpdateReplayAskEvent());
            } else {
                QMUtil.showMsg(context, item.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Cleans the answer HTML with jsoup's relaxed whitelist plus a style attribute allowed on
     * every tag, then parses the result into a full document. Each img left after cleaning gets
     * width="100%" and height="auto" attributes, which size it to the page width. An empty answer
     * yields a document with an empty body.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(Jsoup.clean(htmltext, Whitelist.relaxed().addAttributes(":all", "style")));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow enabled in initData finishes the screen; any other item goes to the
            // superclass.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
