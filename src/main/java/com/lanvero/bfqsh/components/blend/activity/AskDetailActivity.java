/*
 * Shows one consultation question with its paged answers, and lets the reader pay to unlock all
 * answers by Alipay, WeChat Pay or account balance. Every presenter request carries an integer
 * code, and each result comes back through showData, which branches on that code. Positive page
 * numbers fill the answer list, -1 fills the header, and the negative codes -4 to -11 drive the
 * payment and follow flows. The shared map holds the consultation id and paging values for the
 * list and detail requests. A payment runs in a fixed order: tvPay loads the balance and opens the
 * popup, buy places the order, the payment SDK runs, and a verify request then reloads the detail
 * and the first answer page.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.adapter.AskAnswerAdapter;
import com.lanvero.bfqsh.components.blend.event.ReplayAskEvent;
import com.lanvero.bfqsh.components.blend.event.UpdateReplayAskEvent;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Answer;
import com.lanvero.bfqsh.components.blend.model.AskDetail;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.adapter.CompanylistAdapter;
import com.lanvero.bfqsh.components.home.model.Comment;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.StringBrowserUtils;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.FeedGridView;
import com.lanvero.bfqsh.widget.HtmlUtil;
import com.lanvero.bfqsh.widget.Rule;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;
import com.lanvero.bfqsh.widget.webview.MyWebViewClient;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Serves as the view for PBlend, as the provider of the pay popup's child views, and as the
 * app-wide receiver of WeChat Pay results.
 */
public class AskDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {
    private QMUIRadiusImageView ivAvatar;
    /**
     * Header views are bound from layout_ask_detail_header in initAdapter, while tvSmMoeny and
     * etMoney belong to the pay popup and are bound in getChildView.
     */
    private TextView tvName, tvTime, tvTitle, tvMoney, tvContent, tvStatus, tvAnswerCount, tvCompany, tvJob, tvPay, etMoney, tvSmMoeny;
    private LinearLayout ll_more1, ll_more2, llAlipay, llWechat, llSmpay, llContent;
    private FeedGridView listView;
    private OSCWebView webView;
    /**
     * Anchor for the pay popup, stored by showPay so that the -6 response can show the popup once
     * the balance has arrived.
     */
    private View tagView;
    private ImageView ivMore;
    private CommonPopupWindow popupWindow;
    private CheckBox checkBoxAlipay, checkBoxWechat, checkBoxSmpay;
    private IWXAPI api;
    /**
     * Kept from the -4 order response so that onWeChatPay can send its payOrderNo for
     * verification.
     */
    private WeixinPay weixinPay;
    /**
     * Kept from the -5 order response, because the Alipay handler reads its payOrderNo when it
     * verifies the result.
     */
    private AliPay aliPay;
    /**
     * Null until the -1 detail response arrives. Answer item clicks are ignored while it is null,
     * and the pay flow reads the price and question id from it.
     */
    private AskDetail askDetail;
    private String consultationId;
    private String[] imageUrls;
    private QMUITipDialog tipDialog;
    /**
     * Shared request parameters for the detail and answer-list calls. pageNum is rewritten before
     * every list request, for example "1" on refresh or "3" when loading page 3.
     */
    private Map<String, String> map;
    /**
     * Balance info from the -6 response, compared against the unlock price to enable or disable
     * the balance option.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * Holds the event-bus subscriptions made in initData, and is disposed in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Starts the screen with the question id under the key consultationId, which initData reads
     * back.
     */
    public static void launch(Activity context, String consultationId) {
        Router.newIntent(context)
                .to(AskDetailActivity.class)
                .putString("consultationId", consultationId)
                .launch();
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_detail;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and other items fall through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ll_replay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_replay:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is cleared so that only the up arrow shows on the toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // Registers for WeChat Pay results. onDestroy clears this only if no other screen has
        // replaced it.
        App.getInstance().weChatPayCallback = this;
        consultationId = getIntent().getStringExtra("consultationId");
        // The adapter and header views must exist before the first requests, so that showData has
        // views to fill.
        initAdapter();

        map = new HashMap<>();
        map.put("consultationId", consultationId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The answer list uses its page number as the request code, so page 1 replaces the list,
        // while the detail uses -1.
        getP().getAskAnswerList(1, map);
        getP().getAskDeatil(-1, map);
        // A reply posted or updated elsewhere reloads the first answer page.
        disposables.add(BusProvider.getBus().toFlowable(ReplayAskEvent.class)
                .subscribe(new Consumer<ReplayAskEvent>() {
                    @Override
                    public void accept(ReplayAskEvent replayAskEvent) throws Exception {
                        map.put("pageNum", "1");
                        getP().getAskAnswerList(1, map);
                    }
                }));
        disposables.add(BusProvider.getBus().toFlowable(UpdateReplayAskEvent.class)
                .subscribe(new Consumer<UpdateReplayAskEvent>() {
                    @Override
                    public void accept(UpdateReplayAskEvent updateReplayAskEvent) throws Exception {
                        map.put("pageNum", "1");
                        getP().getAskAnswerList(1, map);
                    }
                }));

    }

    /**
     * Inflates the header once and keeps its views in fields. It is added as a header of the
     * recycler list, so it scrolls together with the answers.
     */
    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ask_detail_header, null, false);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvTitle = view.findViewById(R.id.tv_title);
        tvName = view.findViewById(R.id.tv_name);
        tvTime = view.findViewById(R.id.tv_time);
        tvMoney = view.findViewById(R.id.tv_money);
        webView = view.findViewById(R.id.webView);
        llContent = view.findViewById(R.id.ll_content);
        tvContent = view.findViewById(R.id.tv_content);
        listView = view.findViewById(R.id.grid_view);
        tvStatus = view.findViewById(R.id.tv_status);
        tvAnswerCount = view.findViewById(R.id.tv_answer_count);
        tvPay = view.findViewById(R.id.tv_pay);
        ll_more1 = view.findViewById(R.id.ll_more1);
        ll_more2 = view.findViewById(R.id.ll_more2);
        ivMore = view.findViewById(R.id.iv_more);
        tvCompany = view.findViewById(R.id.tv_company);
        tvJob = view.findViewById(R.id.tv_job);


        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            // Pull-to-refresh reloads both the first answer page and the header details.
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
                getP().getAskDeatil(-1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getAskAnswerList(page, map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().addHeaderView(view);

    }

    /**
     * Follow and unfollow both send only the answerer's user id and share code -11. A successful
     * result reloads the first answer page so the follow states refresh.
     */
    private void focus(Answer.ResultBean.ListBean listBean) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", listBean.getAnswerUserId() + "");
        getP().focus(-11, map);
    }

    private void cancelFocus(Answer.ResultBean.ListBean listBean) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", listBean.getAnswerUserId() + "");
        getP().cancelFocus(-11, map);
    }

    AskAnswerAdapter adapter = null;

    /**
     * Creates the adapter on first use and wires its callbacks, and later calls return the same
     * instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAnswerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Answer.ResultBean.ListBean, AskAnswerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Answer.ResultBean.ListBean model, int tag, AskAnswerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The reply screen needs the question title, which exists only after the
                    // detail response.
                    if (askDetail == null) {
                        return;
                    }
                    ReplayAskDetailActivity.launch(context, askDetail.getResult().getConsultationTitle(), model);
                }
            });
            adapter.setOnCancelFocusListener(new AskAnswerAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Answer.ResultBean.ListBean listBean, int position) {
                    cancelFocus(listBean);
                }
            });
            adapter.setOnFocusListener(new AskAnswerAdapter.OnFocusListener() {
                @Override
                public void onFocus(Answer.ResultBean.ListBean listBean, int position) {
                    focus(listBean);
                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView mXRecyclerView) {
        mXRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Closes any progress tip and shows the network error's message. A null error only closes
        // the tip.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int p, Object o) {
        // Each branch casts o to the model that its request code returns, so the codes here must
        // match the ones passed to the presenter calls.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Answer pages arrive with p equal to the page number: 1 replaces the data and higher
        // pages append. setPage receives the total page count so that load-more knows when to
        // stop.
        if (o instanceof Answer) {
            Answer answer = (Answer) o;
            if (p == 1) {
                getAdapter().setData(answer.getResult().getList());
            } else {
                getAdapter().addData(answer.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(p, answer.getResult().getPagination().getTotalPage());
        }
        // Detail response, which fills the whole header and wires the pay button.
        if (-1 == p) {

            askDetail = (AskDetail) o;
            tvTitle.setText(askDetail.getResult().getConsultationTitle());
            tvTime.setText(askDetail.getResult().getCreateTime());
            // The reward is a numeric string. "0" or "0.00" parse to 0 and show the free label,
            // while "5" shows the reward label followed by ¥5.
            if (0 == Double.parseDouble(askDetail.getResult().getRewardMoney())) {
                tvMoney.setText("免费");
            } else {
                tvMoney.setText("悬赏 ¥" + askDetail.getResult().getRewardMoney());
            }

            // Status 1 shows the in-progress badge and the reply bar. Status 2 shows the ended
            // badge and hides the bar. Any other value leaves both as they were.
            if (1 == askDetail.getResult().getConsultationStatu()) {
                tvStatus.setText("进行中");
                tvStatus.setBackgroundResource(R.drawable.shape_button_r9);
                llReplay.setVisibility(View.VISIBLE);
            }
            if (2 == askDetail.getResult().getConsultationStatu()) {
                tvStatus.setText("已结束");
                tvStatus.setBackgroundResource(R.drawable.shape_button_gray9);
                llReplay.setVisibility(View.GONE);
            }
            // The author block is filled only when the user object is present.
            if (!ObjectUtil.isEmpty(askDetail.getResult().getTrUser())) {
                tvName.setText(askDetail.getResult().getTrUser().getNickname());
                Glide.with(context)
                        .load(askDetail.getResult().getTrUser().getAvatar())
                        .placeholder(R.color.text_disabled)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                            }
                        });

                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // identityType 0 opens CommonPageActivity and any other value opens
                        // BeautifulGirlPageActivity, both with the author's id.
                        if (askDetail.getResult().getTrUser().getIdentityType() == 0) {
                            CommonPageActivity.launch(context, askDetail.getResult().getTrUser().getId() + "");
                        } else {
                            BeautifulGirlPageActivity.launch(context, askDetail.getResult().getTrUser().getId() + "");
                        }

                    }
                });
                // With at least one company entry, the first one fills the company and job texts.
                // More than one also shows ivMore and makes both ll_more rows open a dialog
                // listing every entry.
                if (askDetail.getResult().getTrUser().getCompanyPositionList() != null && askDetail.getResult().getTrUser().getCompanyPositionList().size() > 0) {
                    tvCompany.setText(askDetail.getResult().getTrUser().getCompanyPositionList().get(0).getCompany());
                    tvJob.setText(askDetail.getResult().getTrUser().getCompanyPositionList().get(0).getPosition());
                    if (askDetail.getResult().getTrUser().getCompanyPositionList().size() > 1) {
                        ivMore.setVisibility(View.VISIBLE);
                        ll_more1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View e = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                RecyclerView recyclerView = e.findViewById(R.id.recyclerView);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(new CompanylistAdapter(context, askDetail.getResult().getTrUser().getCompanyPositionList()));
                                AlertDialog dialog = new AlertDialog.Builder(context).setView(e).setCancelable(true).create();
                                dialog.show();
                            }
                        });
                        ll_more2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View e = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                RecyclerView recyclerView = e.findViewById(R.id.recyclerView);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(new CompanylistAdapter(context, askDetail.getResult().getTrUser().getCompanyPositionList()));
                                AlertDialog dialog = new AlertDialog.Builder(context).setView(e).setCancelable(true).create();
                                dialog.show();
                            }
                        });
                    } else {
                        ivMore.setVisibility(View.GONE);
                    }
                } else {
                    ivMore.setVisibility(View.GONE);
                }
                // Runs after the list handling whatever its outcome, so the views end up with
                // ivMore hidden and with the user's own company and position fields as their text.
                ivMore.setVisibility(View.GONE);
                tvCompany.setText(askDetail.getResult().getTrUser().getCompany());
                tvJob.setText(askDetail.getResult().getTrUser().getPosition());
            }


            HtmlUtil.html2Text(askDetail.getResult().getConsultationContent());
            SpannableStringBuilder builder = new SpannableStringBuilder();


            // The question body is shown through the WebView, so the llContent block is hidden.
            // Tapping that block swaps in the same way.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            tvContent.setText(builder);
            Rule rule = new Rule();
            webView.setRule(rule);

            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(askDetail.getResult().getConsultationContent());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });
            // Every img src found in the HTML becomes a grid thumbnail. getHtmlData returns null
            // if parsing fails, and the grid then gets an empty list.
            List<FeedPhotoModel> mFeedPhotoList = new ArrayList<>();
            List<String> imageIdArr = getHtmlData(askDetail.getResult().getConsultationContent());
            if (imageIdArr != null) {
                for (String s : imageIdArr) {
                    mFeedPhotoList.add(new FeedPhotoModel(s, s));
                }
            }
            listView.setPhotoAdapter(mFeedPhotoList);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the tapped image zoomed, passing all image URLs so the viewer can page
                    // through them.
                    ImageZoom.show(context, imageIdArr.get(position), imageIdArr);
                }
            });

            // The pay button is hidden when the unlock price parses to 0, when the user has
            // already paid, or when the logged-in user asked the question. The later checks can
            // only hide it, never show it again.
            if (Double.parseDouble(askDetail.getResult().getSeeAnswerMoney()) == 0) {
                tvPay.setVisibility(View.GONE);
            } else {
                tvPay.setVisibility(View.VISIBLE);
                tvPay.setText(askDetail.getResult().getSeeAnswerMoney() + "元查看全部答案");
            }

            if (askDetail.getResult().isPay()) {
                tvPay.setVisibility(View.GONE);
            }

            // Ids are compared as strings, so their numeric types need not match. With no token
            // the check is skipped.
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()) && (AccountManager.getInstance().getUserInfo().getId() + "").equals(askDetail.getResult().getUserId() + "")) {
                tvPay.setVisibility(View.GONE);
            }
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPay(view);
                }
            });

            tvAnswerCount.setText(askDetail.getResult().getAnswerCount() + "个回答");
            tvTime.setText(askDetail.getResult().getCreateTime());
            //富文本
            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on for the script appended below, which resizes images.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webView.setWebChromeClient(new WebChromeClient());
            MyWebViewClient myWebViewClient = new MyWebViewClient();
            webView.setWebViewClient(myWebViewClient);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBlockNetworkImage(false);
            // setMixedContentMode exists from API 21, so it is called only there. It lets
            // non-HTTPS resources load inside the page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // The appended script sets every img and iframe to full width with automatic height,
            // so wide media fit the screen. The HTML is loaded with a null base URL.
            webView.loadDataWithBaseURL(null, askDetail.getResult().getConsultationContent() + "<script type=\"text/javascript\">var tables = document.getElementsByTagName('img');for(var i = 0; i<tables.length; i++){tables[i].style.width = '100%';tables[i].style.height = 'auto';}var iframe = document.getElementsByTagName('iframe');for(var i = 0; i<iframe.length; i++){iframe[i].style.width = '100%';iframe[i].style.height = 'auto';}</script>", "text/html", "UTF-8", null);


        }
        // WeChat order response: code 200 hands the signed parameters to wexinPay, and anything
        // else shows the server message.
        if (p == -4) {
            weixinPay = (WeixinPay) o;
            if (weixinPay.getCode() == 200) {
                //微信支付
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Alipay order response: code 200 passes the order string to aliPay, which runs the SDK
        // off the main thread.
        if (p == -5) {
            //支付宝支付
            aliPay = (AliPay) o;
            if (aliPay.getCode() == 200) {
                //支付宝支付
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance payment result. On 200 it closes the popup and reloads the detail and the first
        // answer page, so the refreshed isPay hides the pay button.
        if (p == -7) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();

                }
                getP().getAskDeatil(-1, map);
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance response requested by showPay. It builds the pay popup, whose child views are
        // bound in getChildView, and centres it relative to the stored anchor view.
        if (p == -6) {
            FinanceMsg financeMsg = (FinanceMsg) o;
            finance = financeMsg.getResult();
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay2)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();
            // 显示popupWindow
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {
                // The balance option is disabled and unchecked when the balance is 0 or below the
                // unlock price. For example, balance "5" against price "9.9" gives 5 < 9.9, so it
                // is disabled, while "20" leaves it clickable. The second check decides the final
                // clickable state.
                tvSmMoeny.setText("可用余额 ¥" + financeMsg.getResult().getAvailableAmount());
                if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                } else {
                    llSmpay.setClickable(true);

                }
                if (Double.parseDouble(finance.getAvailableAmount()) < Double.parseDouble(askDetail.getResult().getSeeAnswerMoney())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);

                } else {
                    llSmpay.setClickable(true);
                }
            }
        }
        // Alipay verification, where the server echoes the SDK result status. "9000" counts as
        // success and reloads the screen, "6001" counts as cancelled, and any other value is
        // reported as a failure.
        if (p == -9) {
            PayVerify payVerify = (PayVerify) o;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getAskDeatil(-1, map);
                    map.put("pageNum", "1");
                    getP().getAskAnswerList(1, map);

                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);

                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);

                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // WeChat verification works the same way, with "0" shown as success and "-2" as cancelled.
        if (p == -10) {
            PayVerify payVerify = (PayVerify) o;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getAskDeatil(-1, map);
                    map.put("pageNum", "1");
                    getP().getAskAnswerList(1, map);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);

                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);

                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow or unfollow result: success reloads the first answer page, and failure shows the
        // server message.
        if (p == -11) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);


            }
        }
    }

    /**
     * Returns the text as one clickable span covering every character, drawn in a fixed opaque
     * color with no underline.
     */
    public SpannableString setClickableSpan(String content, Comment.UserBean userBean) {
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Parses the HTML with Jsoup, sets width 100% and height auto attributes on every img, and
     * returns the re-serialized document.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    // Collects the src of every img tag in the HTML
    private ArrayList<String> getHtmlData(String content) {
        // Returns an empty list when there are no img tags and null when parsing throws. An img
        // without src contributes an empty string, since Jsoup's attr returns an empty string for
        // a missing attribute.
        try {
            Document doc = Jsoup.parse(content);
            Elements elements = doc.select("img");
            ArrayList<String> imglist = new ArrayList<>();
            imglist.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("devlog", "elements" + elements.get(i).attr("src"));
                imglist.add(elements.get(i).attr("src"));
            }
            return imglist;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        // Popup view hook that handles only popup_pay2. It binds the popup views to fields that
        // the -6 branch and buy then read.
        if (R.layout.popup_pay2 == layoutResId) {
            TextView btn = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = view.findViewById(R.id.check_box_smpay);
            etMoney = view.findViewById(R.id.tv_money);
            llAlipay = view.findViewById(R.id.ll_alipay);
            llWechat = view.findViewById(R.id.ll_wechat);
            etMoney.setText("支付金额 " + askDetail.getResult().getSeeAnswerMoney());
            llSmpay = view.findViewById(R.id.ll_smpay);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            tvSmMoeny = view.findViewById(R.id.tv_sm_money);
            // The three rows act like one radio group: tapping a row checks its box and clears the
            // other two.
            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });


            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });
            // Confirm starts the purchase with whichever box is checked.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });
        }
    }

    /**
     * Stores the tapped view as the popup anchor and loads the balance first. The popup appears
     * only when the -6 response arrives.
     */
    private void showPay(View view) {
        tagView = view;
        getP().getFinanceMsg(-6);
    }

    /**
     * Each checked box sends its own request, with amountSource "7" and the question id as othId.
     * With nothing checked, no request is made. The balance option asks for confirmation first and
     * pays with code -7.
     */
    public void buy() {
        if (checkBoxAlipay.isChecked()) {
            //支付宝支付
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "7");
            map.put("othId", askDetail.getResult().getId() + "");
            getP().aliPay(map, -5);
        }
        if (checkBoxWechat.isChecked()) {
            //微信支付
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "7");
            map.put("othId", askDetail.getResult().getId() + "");
            getP().weixinPay(map, -4);
        }
        if (checkBoxSmpay.isChecked()) {
            //商蜜支付
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商蜜余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "7");
                    map.put("othId", askDetail.getResult().getId() + "");
                    getP().smPay(map, -7);
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Message code that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    //支付宝
    private void aliPay(String data) {
        // payV2 blocks until the user finishes in the Alipay SDK, so it runs on a new thread and
        // posts its result map to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

// 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created along with the activity on the main thread, so handleMessage runs there and can call
     * the presenter. It forwards the SDK resultStatus, together with the stored order number, for
     * server verification as code -9.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> data = (Map<String, String>) msg.obj;
                    String result = data.get("resultStatus");
                    Map<String, String> m = new HashMap<>();
                    m.put("code", result);
                    m.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(m, -9);
                }
            }
        }
    };
    //微信支付

    public void wexinPay(WeixinPay.ResultBean data) {
        // Builds a WeChat app-pay request from the server's prepay id, nonce, timestamp and
        // signature, with packageValue set to the fixed "Sign=WXPay". The result returns later
        // through onWeChatPay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = data.getPrepay_id();
        req.nonceStr = data.getNonce_str();
        req.timeStamp = data.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = data.getSign();
        api.sendReq(req);
        // The popup is closed as soon as the request has been handed to WeChat.
        popupWindow.dismiss();
    }

    @Override
    public void onWeChatPay(int code) {
        // Receives the WeChat result code through App and verifies it with the server as -10,
        // using the order number kept from the -4 response.
        Map<String, String> m = new HashMap<>();
        m.put("code", code + "");
        m.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(m, -10);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the event-bus reloads once the screen is gone. The callback is cleared
        // only if it still points here, so a newer instance keeps its registration.
        disposables.dispose();
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

}
