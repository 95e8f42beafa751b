/*
 * Shows one consultation and a paged list of its answers: the consultation fills a list header and
 * the answers fill the recycler rows. initData reads the consultation id from the launching
 * intent, builds the header and adapter, then asks the presenter for answer page 1 and for the
 * detail. Responses arrive in showData, where the page argument chooses the handling: a positive
 * number is an answer page, -1 is the detail and -2 marks the row at po as adopted. The shared map
 * carries consultationId, pageSize and pageNum into the requests, and refresh, a tap on the empty
 * view and an OK result from the reply screen all reset pageNum to 1 and reload both.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.AnswerOperationAdapter;
import com.lanvero.bfqsh.components.blend.model.Answer;
import com.lanvero.bfqsh.components.blend.model.AskDetail;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.Comment;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.StringBrowserUtils;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.FeedGridView;
import com.lanvero.bfqsh.widget.HtmlUtil;
import com.lanvero.bfqsh.widget.Rule;
import com.lanvero.bfqsh.widget.StateView;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;
import com.lanvero.bfqsh.widget.webview.MJavascriptInterface;
import com.lanvero.bfqsh.widget.webview.MyWebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class MyAskDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily in initAdapter and handed to contentLayout as its empty view, next to
     * errorView as its error view.
     */
    EmptyLayout emptyView;
    StateView errorView;
    AnswerOperationAdapter adapter = null;
    private String consultationId;
    /**
     * Request parameters reused by every presenter call; pageNum is overwritten before each load,
     * so the value sent is whatever the last path wrote.
     */
    private Map<String, String> map;
    /**
     * Answer passed to the last onAgree call, with po holding its adapter position; the -2 branch
     * of showData updates the row at po.
     */
    Answer.ResultBean.ListBean tagItem;
    int po = 0;
    private QMUITipDialog tipDialog;
    /**
     * Null until the -1 response arrives; the title and reward passed to the reply screen come
     * from it.
     */
    private AskDetail askDetail;
    private QMUIRadiusImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvMoney;
    private TextView tvPubTime;
    private TextView tvStatus;
    private TextView tvAnswerCount;
    private FeedGridView listView;
    private OSCWebView webView;
    /**
     * Image URLs taken from the consultation HTML and handed to the web view's script interface.
     */
    private String[] imageUrls;
    private LinearLayout llContent;
    private TextView tvContent;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow, enabled in initData, closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The key "consultationId" must match the extra read in initData.
     */
    public static void launch(Activity activity, String consultationId) {
        Router.newIntent(activity)
                .to(MyAskDetailActivity.class)
                .putString("consultationId", consultationId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // If the activity was started without the extra, consultationId is null and is put into
        // map as null.
        consultationId = getIntent().getStringExtra("consultationId");
        initAdapter();
        map = new HashMap<>();
        map.put("consultationId", consultationId);
        // Page size stays fixed at 10; only pageNum changes between requests.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The two requests can return in either order. Item clicks read askDetail, so a click
        // before the -1 response arrives does nothing.
        getP().getAskAnswerList(1, map);
        getP().getAskDeatil(-1, map);
    }

    private void initAdapter() {
        // The header is inflated without a parent, so its views are looked up on it directly; it
        // is attached to the recycler below through addHeaderView.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_myask_detail_header, null, false);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvName = headerView.findViewById(R.id.tv_name);
        tvMoney = headerView.findViewById(R.id.tv_money);
        webView = headerView.findViewById(R.id.webView);
        llContent = headerView.findViewById(R.id.ll_content);
        tvContent = headerView.findViewById(R.id.tv_content);
        listView = headerView.findViewById(R.id.grid_view);
        tvPubTime = headerView.findViewById(R.id.tv_pub_date);
        tvStatus = headerView.findViewById(R.id.tv_status);
        tvAnswerCount = headerView.findViewById(R.id.tv_answer_count);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and also refetches the detail, so the
                // header's status and answer count are refreshed too.
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
                getP().getAskDeatil(-1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more fetches only the next answer page and leaves the header as is; the
                // page number comes from the recycler, which learns the total page count from
                // setPage in showData.
                map.put("pageNum", page + "");
                getP().getAskAnswerList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().addHeaderView(headerView);
        // The views are created only when missing, so a repeated call reuses the same instances.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        View loadView = View.inflate(context, R.layout.view_loading, null);
        contentLayout.loadingView(loadView);
    }

    public SimpleRecAdapter getAdapter() {
        // Built once; the click and agree listeners are attached only on that first call.
        if (adapter == null) {
            adapter = new AnswerOperationAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Answer.ResultBean.ListBean, AnswerOperationAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Answer.ResultBean.ListBean model, int tag, AnswerOperationAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (askDetail == null) {
                        return;
                    }
                    // Opens the reply screen with the title, the tapped answer and the reward;
                    // request code 1000 is what onActivityResult checks to reload after it returns
                    // OK.
                    ReplayAskDetailOpActivity.launch(context, askDetail.getResult().getConsultationTitle(), model,askDetail.getResult().getRewardMoney(),1000);
                }
            });
            adapter.setOnAgreeListener(new AnswerOperationAdapter.OnAgreeListener() {
                @Override
                public void onAgree(Answer.ResultBean.ListBean item, int po) {
                    if (askDetail == null) {
                        return;
                    }
                    // Remembered so a later -2 response can flip this row's adopt status without
                    // reloading the whole list.
                    tagItem = item;
                    MyAskDetailActivity.this.po = po;
                    ReplayAskDetailOpActivity.launch(context, askDetail.getResult().getConsultationTitle(), item,askDetail.getResult().getRewardMoney(),1000);
                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_myask_detail;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Closes any open tip dialog and shows the error text through QMUtil.showMsg with the fail
        // icon; a null error shows nothing, and the list is left as it was.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        // Switches the content layout out of its loading, empty or error state before the payload
        // is handled.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Page 1 replaces the rows and any later page appends to them; setPage tells the recycler
        // the current and total page numbers so it can tell whether more pages remain.
        if (o instanceof Answer) {
            Answer answerBean = (Answer) o;
            if (page == 1) {
                getAdapter().setData(answerBean.getResult().getList());
            } else {
                getAdapter().addData(answerBean.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(page, answerBean.getResult().getPagination().getTotalPage());
        }
        // Sets adoptStatu to 1 on the row stored at po and redraws only that row.
        if (-2 == page) {
            Answer.ResultBean.ListBean item = adapter.getDataSource().get(po);
            item.setAdoptStatu(1);
            adapter.updateElement(item, po);
        }
        if (-1 == page) {
            askDetail = (AskDetail) o;
            tvTitle.setText(askDetail.getResult().getConsultationTitle());
            tvName.setText(askDetail.getResult().getTrUser().getNickname());
            tvPubTime.setText(askDetail.getResult().getCreateTime());
            // The reward string is parsed as a number, so "0" and "0.00" both show 免费 (free),
            // while "5.50" shows 悬赏 ¥5.50 using the raw string; a value that isn't numeric makes
            // parseDouble throw NumberFormatException.
            if (0 == Double.parseDouble(askDetail.getResult().getRewardMoney())) {
                tvMoney.setText("免费");
            } else {
                tvMoney.setText("悬赏 " + "¥" + askDetail.getResult().getRewardMoney());
            }

            // Status 1 shows 进行中 (in progress) and 2 shows 已结束 (ended), each with its own
            // background; any other value keeps whatever the view showed before.
            if (1 == askDetail.getResult().getConsultationStatu()) {
                tvStatus.setText("进行中");
                tvStatus.setBackgroundResource(R.drawable.shape_button_r9);
            }
            if (2 == askDetail.getResult().getConsultationStatu()) {
                tvStatus.setText("已结束");
                tvStatus.setBackgroundResource(R.drawable.shape_button_gray9);

            }
            tvAnswerCount.setText("收到回答（" + askDetail.getResult().getAnswerCount() + "）");
            // The plain-text length picks the layout: over 80 characters gives a collapsed
            // preview, otherwise the web view is shown at once. For a 120-character text the
            // preview holds characters 0 to 78 (79 characters) followed by the 查看全部 (view all)
            // link, while a text of exactly 80 characters is not over the limit and goes straight
            // to the web view.
            String html = HtmlUtil.html2Text(askDetail.getResult().getConsultationContent());
            SpannableStringBuilder style = new SpannableStringBuilder();
            if (html.length() > 80) {
                llContent.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                //设置文本
                style.append(html.substring(0, 79));
                style.append(setClickableSpan("查看全部", null));
            } else {
                llContent.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            // In the short case style is still empty, so tvContent is cleared even though its
            // container is hidden.
            tvContent.setText(style);
            Rule structure = new Rule();
            webView.setRule(structure);
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(askDetail.getResult().getConsultationContent());
            // Tapping the preview swaps it for the full web view; nothing here swaps it back.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });
            List<FeedPhotoModel> resources = new ArrayList<>();
            // 从HTML内容中提取图片地址；
            List<String> imageIdArr = getHtmlData(askDetail.getResult().getConsultationContent());
            if (imageIdArr != null) {
                for (String moduleId : imageIdArr
                        ) {
                    resources.add(new FeedPhotoModel(moduleId, moduleId));
                }
            }
            // 填充数据；
            listView.setPhotoAdapter(resources);
            // 设置你需要的点击事件
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions match imageIdArr positions because the photos were built from
                    // it in order; the viewer gets the tapped URL and the whole list.
                    ImageZoom.show(context, imageIdArr.get(position), imageIdArr);
                }
            });

            //支持JS
            webView.getSettings().setJavaScriptEnabled(true);
            //图片适应手机屏幕
            webView.getSettings().setUseWideViewPort(true);
            // 缩放至屏幕的大小
            webView.getSettings().setLoadWithOverviewMode(true);
            //设置默认字体大小
            webView.getSettings().setDefaultFontSize(40);
            //启用或禁用WebView内置的缩放机制
            webView.getSettings().setBuiltInZoomControls(true);
            //设置是否显示WebView内置的缩放控件（如果setBuiltInZoomControls(true)设为false,就算true，缩放控制器也不会显示）
            webView.getSettings().setDisplayZoomControls(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebChromeClient(new WebChromeClient());
            // Page script can call this object under the name imagelistener; it is given the URLs
            // collected from the same HTML.
            webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);
            // setMixedContentMode exists from API 21 on; here it lets the page load mixed content
            // in every case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // The base URL is null, and the content first goes through getNewContent so images
            // scale to the view width.
            webView.loadDataWithBaseURL(null, getNewContent(askDetail.getResult().getConsultationContent()), "text/html", "UTF-8", null);
            // Skips the avatar load once the activity is finishing, so no Glide request is started
            // for a closing screen.
            if (!isFinishing()) {
                Glide.with(context).load(askDetail.getResult().getTrUser().getAvatar())
                        .placeholder(R.color.text_disabled)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                    animation) {
                                super.onResourceReady(resource, animation);
                            }
                        });
            }

        }
        // Registered again on each showData call; tapping the empty view shows the loading view
        // and reloads page 1 and the detail.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentLayout != null) {
                    contentLayout.showLoading();
                }
                map.put("pageNum", "1");
                getP().getAskAnswerList(1, map);
                getP().getAskDeatil(-1, map);
            }
        });
    }

    /**
     * Builds text drawn in a fixed blue with no underline. Its onClick does nothing; the
     * container's click listener handles the tap.
     */
    public SpannableString setClickableSpan(String text, final Comment.UserBean item) {
        SpannableString spanableInfo = new SpannableString(text);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is set on every draw, replacing the default link colour, and the
                // underline is turned off.
                ds.setColor(0xff387dcc);
                ds.setUnderlineText(false); //去除超链接的下划线

            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Cleans the HTML down to jsoup's relaxed tag set plus a style attribute on every element,
     * treating null as empty, then sets every img to width 100% and height auto. It returns the
     * whole document, with html, head and body, which loadDataWithBaseURL then renders.
     */
    private String getNewContent(String htmltext) {
        Whitelist whitelist = Whitelist.relaxed().addAttributes(":all", "style");
        Document doc = Jsoup.parse(Jsoup.clean(htmltext == null ? "" : htmltext, whitelist));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Collects the src of each img in document order, so an img without src adds an empty entry,
     * and logs each one at error level; it returns null only when parsing throws.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("HtmlImages", "elements" + elements.get(i).attr("src"));
                imgUrlList.add(elements.get(i).attr("src"));
            }
            return imgUrlList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code both reply-screen launches use; on RESULT_OK the answers and
        // the detail are both refetched from page 1, so changes returned from that screen show up
        // here.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            map.put("pageNum", "1");
            getP().getAskAnswerList(1, map);
            getP().getAskDeatil(-1, map);
        }
    }
}
