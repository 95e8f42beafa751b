/*
 * Shows a read-only preview of one business circle and lets a logged-in user start joining it. The
 * circle id comes from the launch intent. initData asks the presenter for the circle detail (tag
 * -1) and the first member page (tag 1), then installs a scroll listener that loads further member
 * pages and fades in the toolbar. Every presenter reply arrives in showData, which tells the
 * replies apart by tag and either fills the views or moves the join flow on. The join flow runs
 * from enter() through up to three bottom dialogs, and the network results that drive it, plus bus
 * events from other screens, arrive asynchronously. The loaded detail is kept in resultData and
 * read by every dialog.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleMemberAdapter;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.CircleMembers;
import com.lanvero.bfqsh.components.improve.model.Member;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.my.activity.EdtWorkActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.commondialog.BaseDialog;
import com.lanvero.bfqsh.widget.commondialog.CommonDialog;
import com.lanvero.bfqsh.widget.commondialog.ViewConvertListener;
import com.lanvero.bfqsh.widget.commondialog.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity acting as the view for the PImprove presenter. Requests carry an int tag that comes
 * back unchanged in showData or showError: positive tags are member page numbers, and negative
 * tags name the kind of request.
 */
public class CirclePreviewActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.bj)
    RelativeLayout bj;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.recycler_member)
    XRecyclerView recyclerView;
    CircleMemberAdapter adapter;
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_id)
    TextView tvCircleId;
    @BindView(R.id.tv_members)
    TextView tvMembers;
    @BindView(R.id.ll_content_delete)
    LinearLayout llDelete;
    @BindView(R.id.tvArticleNum)
    TextView tvArticleNum;
    @BindView(R.id.tvDynamicNum)
    TextView tvDynamicNum;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;
    @BindView(R.id.tv_circle_info)
    TextView tvTvCircleInfo;
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Invite-code dialog kept in a field so that a successful verification (tag -4 in showData)
     * can dismiss it before the next join dialog opens.
     */
    private BaseDialog codeDialog;
    private String circleId;
    /**
     * Circle detail from the last successful tag -1 reply; it stays null until that reply arrives,
     * so enter() ignores taps on the join button before then.
     */
    private CircleItem resultData;
    /**
     * Member-list query parameters shared by initData and the scroll listener; only pageNum
     * changes between requests, so one map serves every page.
     */
    private Map<String, String> map;
    /**
     * Loading tip shown while an invite code is checked; showData and showError dismiss it on any
     * reply, whatever the tag.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds both bus subscriptions so that onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Running total of scroll deltas that the toolbar fade uses in place of reading scrollY
     * directly; it starts at 0, matching the initial scroll position.
     */
    private int offset = 0;
    private int startOffset = 0;
    /**
     * Scroll distance at which the toolbar becomes fully opaque: header height minus toolbar
     * height. It is recomputed on each scroll event because view heights are unknown until layout.
     */
    private int endOffset = 0;
    /**
     * Last member page requested or received. The scroll listener increments it, and showData
     * overwrites it with the tag of whatever page came back.
     */
    int page = 1;

    /**
     * Opens the preview for one circle; the id goes into the "circleId" intent extra that initData
     * reads.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CirclePreviewActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    /**
     * Single handler for the join button and the back area, told apart by view id.
     */
    @OnClick({R.id.btn_enter, R.id.rl_back})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.btn_enter) {
            enter();
        } else if (id == R.id.rl_back) {
            finish();
        }
    }

    /**
     * Runs the join checks in a fixed order: banned new users, then missing job info, then a
     * pending audit, then the invite code, and finally the audited or direct dialog. The first
     * check that applies shows its message and stops. Nothing happens if the detail has not loaded
     * yet or the user is not logged in, because the whole body sits inside the login test.
     */
    private void enter() {
        if (resultData == null) {
            return;
        }

        if (AccountManager.getInstance().isLogin(context)) {
            // A circle closed to new users stops the flow here, before any of the job-info or
            // payment checks.
            if (resultData.isForbidUserFlag()) {
                QMUtil.showMsg(context, "该商圈已禁止新用户加入", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            // Needs the company field of the cached user info. The dialog's second action opens
            // the job editor in add mode, and saving there is expected to post UpdateInfoEvent,
            // which receiveBus uses to refresh that cached info.
            if (resultData.isNeedWorkFlag() && TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getCompany())) {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("进入该商圈需填写职务信息")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("去填写", (dialog, index) -> {
                            EdtWorkActivity.launch(context, "ADD", null);
                            dialog.dismiss();
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
                return;
            }
            // An application already under review blocks a second attempt.
            if (resultData.isAuditFlag()) {
                QMUtil.showMsg(context, "请耐心等待管理员审核", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            // With an invite code required, the audit or no-audit dialog opens only after showData
            // gets a tag -4 success. Without one, the same choice is made here straight away.
            if (resultData.isInviteCodeFlag()) {
                showCode();
            } else {
                if (resultData.isEnterCircleFlag()) {
                    showJoinAudit();
                } else {
                    showJoinNoAudit();
                }
            }
        }

    }

    /**
     * Override of the base activity's setup hook. The detail request goes out before the adapter
     * and member request are set up, but results come back asynchronously, so the order of replies
     * in showData is not fixed.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        initCircle();
        initAdapter();
        map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The tag 1 marks this as the first page, so showData replaces the adapter data rather
        // than appending to it.
        getP().circleMembers(1, map);
        tvTitle.setVisibility(View.GONE);
        // Elevation 0 matches the transparent toolbar state that the scroll listener restores at
        // the top.
        toolbar.setElevation(0);
        //滚动监听：滑到底部加载下一页成员；顶部toolbar透明，下滑时逐渐设置toolbar背景颜色
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // True when scrolled to the very end: the maximum scrollY equals content height minus
            // viewport height. For example, with content 2400 px tall in a 1600 px viewport, this
            // fires at scrollY 800.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                Log.e("hah","haha");
                // The page is advanced before the request is sent, and showData later sets page to
                // the tag that came back, so page follows the most recent reply.
                page++;
                map.put("pageNum",""+page);
                getP().circleMembers(page, map);
            }

            startOffset = 0;
            // For example, a 600 px header and a 150 px toolbar give endOffset 450. The toolbar is
            // fully opaque once the content has moved 450 px, which is when the header's lower
            // edge reaches the toolbar's bottom.
            endOffset = bj.getHeight() - toolbar.getHeight();
            // Adds the change since the last event to the running total, so offset equals the
            // accumulated scroll distance.
            offset += scrollY - oldScrollY;
            Log.e("ssss", toolbar.getHeight() + ":" + scrollY + ":" + oldScrollY);
            if (offset <= startOffset) {//滚动到顶部
                toolbar.setBackgroundResource(R.color.transparent);
                toolbar.setElevation(0);
                ivBack.setImageResource(R.mipmap.icon_stander_back);
                tvTitle.setVisibility(View.GONE);
            } else if (offset > startOffset && offset < endOffset) {
                // Fraction of the fade range covered. With offset 300 and endOffset 450, alpha is
                // 0.667, and below realAlpha is round(170.0) = 170.
                float alpha = (float) (offset - startOffset) / endOffset;//算出比例
                int realAlpha = Math.round(alpha * 255);//比例换算成实际透明度数字
                tvTitle.setVisibility(View.VISIBLE);
                toolbar.setElevation(0);
                // The first third of the range only reveals a white title and does not touch the
                // background, so it keeps its last value. With endOffset 450 this covers offsets 1
                // to 149; from 150 upward the background alpha tracks offset and the title turns
                // black for contrast.
                if (offset < endOffset / 3) {
                    ivBack.setImageResource(R.mipmap.icon_stander_back);
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    toolbar.setBackgroundColor(Color.argb(realAlpha, 255, 255, 255));//设置背景
                    ivBack.setImageResource(R.mipmap.icon_stander_back);//设置返回图标
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            } else if (offset >= endOffset) {
                // Past the fade range the toolbar is solid white with a small elevation so it
                // stands apart from the content beneath.
                toolbar.setElevation(1);
                toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));//设置背景
                ivBack.setImageResource(R.mipmap.icon_stander_back);//设置返回图标
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        });
        // Subscribed last, once the views and presenter calls are in place, since the handlers
        // call back into the presenter and the detail loader.
        receiveBus();
    }

    /**
     * Listens on the app-wide bus for events posted by other screens. Each handler first checks
     * that the context exists and is not finishing, so no dialog or launch starts on a dying
     * activity.
     */
    private void receiveBus() {
        // 接收方
        disposables.add(BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(circleEvent -> {
                    // CIRCLE_AUDIT_PAY_OK means an application was submitted elsewhere; the circle detail is
                    // reloaded so the button and flags reflect the pending state.
                    if (circleEvent.getTag() == CircleEvent.CIRCLE_AUDIT_PAY_OK) {
                        if (ObjectUtil.isEmpty(context)) {
                            return;
                        }
                        if (context.isFinishing()) {
                            return;
                        }
                        QMUtil.showMsg(context, "已提交申请，请等待审核", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                        initCircle();
                    }
                    // CIRCLE_JOINPAY_OK opens the circle content screen; this screen is not finished here.
                    if (circleEvent.getTag() == CircleEvent.CIRCLE_JOINPAY_OK) {
                        if (ObjectUtil.isEmpty(context)) {
                            return;
                        }
                        if (context.isFinishing()) {
                            return;
                        }
                        CircleContentActivity2.launch(context, circleId);
                    }
                }));
        // A profile update, such as job info saved from the dialog in enter(), triggers a fresh
        // user-info request (tag -18). showData then stores the result, so the next company check
        // in enter() sees the new value.
        disposables.add(BusProvider.getBus().toFlowable(UpdateInfoEvent.class)
                .subscribe(updateInfoEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    getP().myInfo(-18);
                }));
    }


    /**
     * Loads the circle detail with tag -1. It is called at startup and again after each
     * application is submitted, and every reply goes through fillData, so the header and button
     * text follow the latest flags.
     */
    private void initCircle() {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-1, map);
    }

    /**
     * Sets up the member list. Paging is not driven by the list's own load-more callback, which is
     * left empty; it comes from the outer scroll listener in initData.
     */
    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {

            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.layout_load_more_1, null);
        // A custom footer replaces the list's default load-more view.
        LoadMoreFooter1 loadMoreFooter = new LoadMoreFooter1(context);
        recyclerView.loadMoreFooterView(loadMoreFooter);
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Creates the adapter lazily on first call, so initAdapter and showData share one instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new CircleMemberAdapter(this.context);
            // setOutFlag(true) is passed before any data is set; the adapter uses it to render
            // members for a viewer outside the circle.
            this.adapter.setOutFlag(true);
            this.adapter.setRecItemClick(new RecyclerItemCallback<Member, CircleMemberAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Member model, int tag, CircleMemberAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Member details are withheld in preview mode; a tap only shows a message that
                    // they can be viewed after entering the circle.
                    QMUtil.showMsg(CirclePreviewActivity.this.context, "进入商圈可查看！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
            });
        }
        return this.adapter;
    }

    /**
     * Public so the list can be given its vertical layout before the adapter is attached in
     * initAdapter.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this.context);
    }

    /**
     * Bottom dialog asking for an invite code. The entered code is checked on the server under tag
     * -4, and showData then closes this dialog and opens the next step, so the dialog reference is
     * kept in codeDialog.
     */
    private void showCode() {
        codeDialog = CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_join_circle_invite_code)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        TextView tvPrice = holder.getView(R.id.tv_price);
                        TextView tvCircleName = holder.getView(R.id.tv_circle_name);
                        EditText edtCode = holder.getView(R.id.edt_code);
                        QMUIRadiusImageView ivPhoto = holder.getView(R.id.iv_photo);
                        tvCircleName.setText(resultData.getCircleName());
                        // Price shows the cost when payment is needed and otherwise a free label.
                        // The same rule appears in both join dialogs and in fillData.
                        if (resultData.isPayFlag()) {
                            tvPrice.setText("价格：¥" + resultData.getCost());
                        } else {
                            tvPrice.setText("价格：免费");
                        }
                        // Loads the circle thumbnail into the dialog's image view, with memory
                        // caching kept on and the source image cached on disk. The overridden
                        // onResourceReady only delegates to the default target.
                        Glide.with(context).load(resultData.getCirclePhoto().getThumb())
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new GlideDrawableImageViewTarget(ivPhoto) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                    }
                                });

                        holder.setOnClickListener(R.id.btn_cancel, v -> dialog.dismiss());
                        // An empty code is rejected here without a request; otherwise a loading
                        // tip is shown, which the reply in showData or showError then dismisses.
                        holder.setOnClickListener(R.id.btn_enter, v -> {
                            String code = edtCode.getText().toString();
                            if (TextUtils.isEmpty(code)) {
                                QMUtil.showMsg(context, "请填写邀请码", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                return;
                            }
                            tipDialog = QMUtil.showLoading(context, "验证中...");
                            Map<String, String> map = new HashMap<>();
                            map.put("circleId", circleId);
                            map.put("inviteCode", code);
                            getP().joinCodeVerify(-4, map);

                        });
                    }
                }).setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }


    /**
     * Join dialog for circles that review applicants; enter() opens it when the circle's enter
     * flag is set, or showData does after a tag -4 success. Both the paid and free paths require
     * non-empty application text. The paid path passes the text to the pre-pay screen, and the
     * free path submits it under tag -5.
     */
    private void showJoinAudit() {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_join_circle_audit)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        TextView tvPrice = holder.getView(R.id.tv_price);
                        TextView tvCircleName = holder.getView(R.id.tv_circle_name);
                        TextView tvTime = holder.getView(R.id.tv_time);
                        LinearLayout llApply = holder.getView(R.id.ll_apply);
                        EditText edtApply = holder.getView(R.id.edt_apply);
                        TextView tvProtocol = holder.getView(R.id.tv_protocol);
                        tvProtocol.setOnClickListener(v -> {
                            toProtocol();

                        });

                        QMUIRadiusImageView ivPhoto = holder.getView(R.id.iv_photo);
                        // The apply-text area is shown when the enter flag is set, and the enter
                        // button reads that text on both paths.
                        if (resultData.isEnterCircleFlag()) {
                            llApply.setVisibility(View.VISIBLE);
                        } else {
                            llApply.setVisibility(View.GONE);
                        }
                        tvCircleName.setText(resultData.getCircleName());
                        // Validity is one year for paid circles and permanent for free ones; the
                        // same split appears in showJoinNoAudit.
                        if (resultData.isPayFlag()) {
                            tvPrice.setText("价格：¥" + resultData.getCost());
                            tvTime.setText("2、有效期：1年");
                        } else {
                            tvPrice.setText("价格：免费");
                            tvTime.setText("2、有效期：永久");
                        }
                        Glide.with(context).load(resultData.getCirclePhoto().getThumb())
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new GlideDrawableImageViewTarget(ivPhoto) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                    }
                                });
                        holder.setOnClickListener(R.id.btn_cancel, v -> dialog.dismiss());
                        holder.setOnClickListener(R.id.btn_enter, v -> {
                            // The dialog is dismissed before the text is checked, so an empty-text
                            // message appears over the preview rather than inside the dialog.
                            dialog.dismiss();
                            // 判断是否需要支付
                            if (resultData.isPayFlag()) {
                                // 判断是否需要填写申请信息
                                String content = edtApply.getText().toString();
                                if (TextUtils.isEmpty(content)) {
                                    QMUtil.showMsg(context, "请填写申请信息", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    return;
                                }
                                // Payment and the later audit happen in the pre-pay screen; a
                                // success there is expected to arrive through the
                                // CIRCLE_AUDIT_PAY_OK event handled in receiveBus.
                                PrePayJoinCircleActivity.launch(context, resultData, content);
                            } else {
                                String content = edtApply.getText().toString();
                                if (TextUtils.isEmpty(content)) {
                                    QMUtil.showMsg(context, "请填写申请信息", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    return;
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put("circleId", circleId);
                                map.put("reviewContent", content);
                                // The free audited application goes straight to the server; a
                                // success reply (tag -5) shows a submitted message and reloads the
                                // detail.
                                getP().joinCircleAudit(-5, map);
                            }
                        });
                    }
                }).setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }


    /**
     * Join dialog for circles without review: no application text is asked for. Paid circles go to
     * the pre-pay screen with empty text, and free ones join directly under tag -3.
     */
    private void showJoinNoAudit() {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_join_circle_no_audit)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        TextView tvPrice = holder.getView(R.id.tv_price);
                        TextView tvCircleName = holder.getView(R.id.tv_circle_name);
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView tvProtocol = holder.getView(R.id.tv_protocol);
                        tvProtocol.setOnClickListener(v -> {
                            toProtocol();
                        });

                        QMUIRadiusImageView ivPhoto = holder.getView(R.id.iv_photo);

                        tvCircleName.setText(resultData.getCircleName());
                        if (resultData.isPayFlag()) {
                            tvPrice.setText("价格：¥" + resultData.getCost());
                            tvTime.setText("2、有效期：1年");
                        } else {
                            tvPrice.setText("价格：免费");
                            tvTime.setText("2、有效期：永久");
                        }
                        Glide.with(context).load(resultData.getCirclePhoto().getThumb())
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new GlideDrawableImageViewTarget(ivPhoto) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                    }
                                });
                        holder.setOnClickListener(R.id.btn_cancel, v -> dialog.dismiss());
                        holder.setOnClickListener(R.id.btn_enter, v -> {
                            dialog.dismiss();
                            if (resultData.isPayFlag()) {
                                // Empty content is passed because no application text exists for
                                // circles without review.
                                PrePayJoinCircleActivity.launch(context, resultData, "");
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("circleId", circleId);
                                // On success, showData opens the circle content screen and closes
                                // this preview.
                                getP().joinCircleNoAudit(-3, map);
                            }
                        });
                    }
                }).setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Opens the user agreement in the in-app web screen, with a fixed title.
     */
    public void toProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", "https://admin.circle-portal.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1");
        bundle.putString("EXTRA_TITLE", "用户协议");
        bundle.putBoolean("EXTRA_FIXD_TITLE", true);
        WebExplorerActivity.launch(context, bundle);
    }

    /**
     * Supplies the presenter instance that getP() returns throughout this activity.
     */
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_preview;
    }

    /**
     * Handles a failure for any tag. The loading tip is always dismissed so an invite-code check
     * cannot leave it on screen; the error text is shown only when an error object is given.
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

    /**
     * Routes each presenter reply by tag. The tag checks are separate if statements, not else-if,
     * but every tag matches at most one of them.
     */
    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Member pages are recognized by type, not tag, since their tag is a page number (1, 2,
        // …). Page 1 replaces the list and later pages append, and the tag also updates the page
        // counter.
        if (o instanceof CircleMembers) {
            CircleMembers members = (CircleMembers) o;
            page = tag;
            if(tag == 1){
                getAdapter().setData(members.getResult().getList());
            }else{
                getAdapter().addData(members.getResult().getList());
            }
            // Gives the list the current page and the server's total page count so it can show
            // whether more pages remain.
            recyclerView.setPage(tag, members.getResult().getPagination().getTotalPage());
        }
        // Circle detail: a code of 200 stores the result and redraws the header; any other code
        // shows the server message and leaves resultData as it was.
        if (tag == -1) {
            CircleDetail detail = (CircleDetail) o;
            if (detail.getCode() == 200) {
                resultData = detail.getResult();
                // 重置填充
                fillData();
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Invite code accepted: the code dialog closes, and the same audit or no-audit choice as
        // in enter() opens the next dialog.
        if (tag == -4) {
            BaseModel detail = (BaseModel) o;
            if (detail.getCode() == 200) {
                codeDialog.dismiss();
                if (resultData.isEnterCircleFlag()) {
                    showJoinAudit();
                } else {
                    showJoinNoAudit();
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Direct join succeeded: the circle content screen opens and this preview finishes, so
        // going back skips the preview.
        if (tag == -3) {
            CircleDetail detail = (CircleDetail) o;
            if (detail.getCode() == 200) {
                CircleContentActivity2.launch(context, circleId);
                finish();
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After an audited application the detail is reloaded so audit state is current; the same
        // message and reload follow CIRCLE_AUDIT_PAY_OK.
        if (tag == -5) {
            BaseModel detail = (BaseModel) o;
            if (detail.getCode() == 200) {
                QMUtil.showMsg(context, "已提交申请，请等待审核", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                initCircle();
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Fresh user info requested after a profile update; a successful reply replaces the cached
        // account user that enter() reads.
        if(tag == -18){
            Info info = (Info) o;
            if(info.getCode() == 200){
                AccountManager.getInstance().saveUser(info.getResult());
            }
        }
    }

    /**
     * Fills the header from resultData. A circle with status 2 shows the deleted panel and returns
     * early, so its counts, photo, join-button text and official badge are left as they were.
     */
    private void fillData() {
        tvTvCircleInfo.setText(resultData.getCircleInfo());
        tvCircleName.setText(resultData.getCircleName());
        tvCircleId.setText("商圈ID:" + resultData.getCircleId());
        tvTitle.setText(resultData.getCircleName());
        tvMembers.setText("商圈成员");
        // Status 2 switches the toolbar title to pure black, while the other views keep their
        // earlier state.
        if (resultData.getCircleStatus() == 2) {
            llDelete.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
            return;
        } else {
            llDelete.setVisibility(View.GONE);
            tvDynamicNum.setText("" + resultData.getTrendsCount());
            tvArticleNum.setText("" + resultData.getArticleCount());
            tvGoodsNum.setText("" + resultData.getProductCount());
            tvUserNum.setText("" + resultData.getUserCount());
            Glide.with(context)
                    .load(resultData.getCirclePhoto().getThumb())
                    .placeholder(R.color.c10)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivPhoto));
        }

        // The button text pairs the price with the join kind: paid circles show the cost per year,
        // free ones a free label, and each adds apply or join wording depending on the enter flag.
        if (resultData.isPayFlag()) {
            if (resultData.isEnterCircleFlag()) {
                btnEnter.setText("¥" + resultData.getCost() + "/年 申请加入");
            } else {
                btnEnter.setText("¥" + resultData.getCost() + "/年 加入商圈");
            }
        } else {
            if (resultData.isEnterCircleFlag()) {
                btnEnter.setText("免费 申请加入");
            } else {
                btnEnter.setText("免费 加入商圈");
            }
        }

        // A certification status of 2 shows the official badge; any other value hides it.
        if (resultData.getCertStatus() == 2) {
            //认证
            ivOfficial.setVisibility(View.VISIBLE);
        } else {
            ivOfficial.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the base activity that this screen uses the event bus.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels both bus subscriptions before the base teardown, so their handlers cannot run
        // against a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
