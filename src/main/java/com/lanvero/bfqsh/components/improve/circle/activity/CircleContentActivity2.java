/*
 * Shows one business circle's detail screen. It reads a circle id from the launching intent, asks
 * the PImprove presenter for the circle details, and when they arrive in showData fills the header
 * and builds one tab per content type plus one per block of the circle. The loaded CircleItem kept
 * in resultData is shared state that publishing, sharing and tab building all read. A floating
 * button opens an animated panel of publish options after checks on phone binding and
 * verification, and article publishing goes through a block picker and a publish-type bottom
 * sheet. Bus events and returns from other activities reload the details: request code -1 runs the
 * full header setup and -2 rebuilds only the tabs.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticlePublishTempActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleRecommendActivity;
import com.lanvero.bfqsh.components.improve.article.fragment.CircleArticleOscFragment;
import com.lanvero.bfqsh.components.improve.article.adapter.BlockSelectAdapter;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.fragment.CircleInnerFragment;
import com.lanvero.bfqsh.components.improve.circle.fragment.MembersFragment;
import com.lanvero.bfqsh.components.improve.circle.model.Block;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.activity.PubDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultipleAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.fragment.CircleDynamicOscFragment;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.meeting.fragment.CircleMeetingOscFragment;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.activity.ShoppingCarActivity;
import com.lanvero.bfqsh.components.improve.shop.fragment.CircleShopOscFragment;
import com.lanvero.bfqsh.components.improve.vote.fragment.CircleVoteOscFragment;
import com.lanvero.bfqsh.components.my.activity.BindSetActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.AppBarStateChangeListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 商圈详情
 */
public class CircleContentActivity2 extends XActivity<PImprove> implements IntfImproveV {
    /**
     * Created lazily by getAdapter; showData fills it from DynamicMultipleList replies, replacing
     * the data on request code 1 and appending on any other code.
     */
    private DynamicMultipleAdapter adapter;
    /**
     * Read from the "circleId" intent extra in initData and sent with every detail request and
     * every publish bundle.
     */
    private String circleId;
    /**
     * Subscription made in receiveBus and disposed in onDestroy.
     */
    private Disposable busDisposable;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_id)
    TextView tvCircleId;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Built on the first updateTab and afterwards given new fragment and title lists on each
     * rebuild instead of being replaced.
     */
    protected BaseFragmentAdapter stateAdapter;
    @BindView(R.id.ll_content_delete)
    LinearLayout llDelete;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.content_layout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Circle details from the last successful detail reply; null until the first one arrives,
     * which is why pubBoard returns early on null.
     */
    CircleItem resultData;

    /**
     * Passes the id under the "circleId" key, the same key initData reads back.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(CircleContentActivity2.class).putString("circleId", circleId).launch();
    }

    /**
     * Handles every bound click; rl_menu and ll_info lead to the same screen, and ll_close and
     * rl_blank both only hide the publish panel.
     */
    @OnClick({R.id.rl_back, R.id.float_btn_car, R.id.float_btn, R.id.rl_menu, R.id.ll_dy, R.id.ll_close, R.id.ll_info, R.id.tv_invite, R.id.ll_article, R.id.llTemp, R.id.rl_blank})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_btn_car:
                ShoppingCarActivity.launch(context);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_invite:
                CircleCreatePhotoActivity.launch(context, circleId);
                break;
            case R.id.rl_menu:
            case R.id.ll_info:
                CircleMoreActivity.launch(context, circleId);
                break;
            case R.id.float_btn:
                pubBoard();
                break;
            case R.id.ll_dy:
                // The dynamic publish screen is told it comes from a circle and which one; the
                // panel is closed afterwards so it is not left open on return.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                PubDynamicActivity.launch(context, bundle);
                closePanelView();
                break;
            case R.id.ll_close:
            case R.id.rl_blank:
                closePanelView();
                break;
            case R.id.llTemp:
                // Same bundle shape as the dynamic case, sent to the template article screen.
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("isCircle", true);
                bundle3.putString("circleId", circleId);
                ArticlePublishTempActivity.launch(context, bundle3);
                closePanelView();
                break;
            case R.id.ll_article:
                // The block list comes from the loaded circle details. showBlockDialog adds its
                // entry to a copy, so resultData stays as loaded.
                pubArticle(resultData.getBlockList());
                closePanelView();
                break;
        }
    }

    /**
     * Gates the publish panel: nothing happens before details load, an empty account field gets a
     * bind prompt, and a circle that requires verification turns away users who are not verified.
     */
    private void pubBoard() {
        if (resultData == null) {
            return;
        }
        // An empty account string stops publishing with a prompt whose second action closes it and
        // opens the binding screen.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
            return;
        }
        // Applies only when the circle's verify flag is set; a user whose verify status is
        // anything but 2 is offered the verification screen instead.
        if (resultData.isUserVerifyFlag() && AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("该商圈发布内容需实名认证")
                    .addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("去认证", (dialog, index) -> {
                        UserVerifyActivity.launch(context);
                        dialog.dismiss();
                    })
                    .create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
            return;
        }
        // Reached only when every check above has passed.
        openPanelView();
    }

    /**
     * Builds a WeChat mini-program share card from the loaded details. It reads resultData without
     * a null check, so it relies on details having arrived. The query carries the circle id and
     * the sharer's unique id so the opened page gets both.
     */
    public void share() {
        // The same page path is given here as the web-link form and again below through setPath.
        UMMin umMin = new UMMin("pages/index/index?circleId=" + resultData.getCircleId() + "&shareId=" +
                AccountManager.getInstance().getUserInfo().getUniqueId() + "&pageType=1&isShare=true"); //兼容低版本的网页链接
        umMin.setThumb(new UMImage(context, resultData.getCirclePhoto().getThumb()));
        umMin.setTitle(resultData.getCircleName());
        umMin.setDescription("中国商人社群分享平台");
        //小程序页面路径
        umMin.setPath("pages/index/index?circleId=" + resultData.getCircleId() + "&shareId=" +
                AccountManager.getInstance().getUserInfo().getUniqueId() + "&pageType=1&isShare=true");
        //原始id
        umMin.setUserName("MINI_PROGRAM_ORIGINAL_ID");
        // Outcomes are reported through umShareListener as tip messages.
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umMin)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Turns each share callback into a short tip: a 2000 ms loading tip at start, then success,
     * failure or cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            QMUtil.showLoading(context, "启动分享...", 2000L);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };
    /**
     * Buttons of the publish-type sheet, kept as fields so later showPubDialog calls can rebind
     * their listeners.
     */
    private View btnPubOld;
    private View btnPubRecommend;

    /**
     * A null or empty block list skips the picker and opens the publish-type sheet with an empty
     * block id; any blocks route through showBlockDialog first.
     */
    private void pubArticle(List<Block> blockList) {
        if (blockList != null) {
            if (blockList.size() > 0) {
                showBlockDialog(blockList);
            } else {
                showPubDialog("");
            }
        } else {
            showPubDialog("");
        }
    }

    /**
     * Built once on first use and reused by later calls.
     */
    private BottomSheetDialog pubDialog;

    /**
     * Offers plain or recommended article publishing for the given block id. Because the listeners
     * capture blockId, the reuse branch rebinds both buttons so a second call with another block
     * does not publish into the block from the first call; the cancel listener captures nothing
     * and is bound only once.
     */
    private void showPubDialog(String blockId) {
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pub_article_board, null);
            btnPubOld = contentView.findViewById(R.id.btn_pub);
            btnPubRecommend = contentView.findViewById(R.id.btn_recommend);
            btnPubOld.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishActivity.launch(context, bundle);
            });
            btnPubRecommend.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticleRecommendActivity.launch(context, bundle);
            });
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> pubDialog.dismiss());
            pubDialog.setContentView(contentView);
            // Clears the default sheet container background so the inflated layout's own
            // background shows.
            pubDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior from = BottomSheetBehavior.from(((View) contentView.getParent()));
            // Measuring with spec 0, which is MeasureSpec.UNSPECIFIED, yields the content's
            // natural height; using it as the peek height makes the sheet open showing the whole
            // layout.
            contentView.measure(0, 0);
            from.setPeekHeight(contentView.getMeasuredHeight());
        } else {
            btnPubOld.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticlePublishActivity.launch(context, bundle);
            });
            btnPubRecommend.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", true);
                bundle.putString("circleId", circleId);
                bundle.putString("blockId", blockId);
                ArticleRecommendActivity.launch(context, bundle);
            });
        }
        pubDialog.show();
    }

    /**
     * Created once in getBlockAdapter together with its click handler.
     */
    BlockSelectAdapter blockSelectAdapter;
    /**
     * Built on the first showBlockDialog call and shown again on later calls.
     */
    private BottomSheetDialog blockDialog;

    /**
     * Puts a "文章" entry with no id at index 0 of a copy of the passed list, ahead of the circle's
     * real blocks. The item click handler relies on that slot.
     */
    private void showBlockDialog(List<Block> blockList) {
        blockList = new ArrayList<>(blockList);
        Block block = new Block();
        block.setBlockName("文章");
        blockList.add(0, block);
        if (blockDialog == null) {
            blockDialog = new BottomSheetDialog(this);
            View popContent = LayoutInflater.from(this).inflate(R.layout.popup_circle_pub_article_block, null);
            popContent.findViewById(R.id.btn_cancel).setOnClickListener(v -> blockDialog.dismiss());
            RecyclerView recyclerView = (RecyclerView) popContent.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(getBlockAdapter());
            getBlockAdapter().setData(blockList);
            blockDialog.setContentView(popContent);
        }
        blockDialog.show();
    }

    /**
     * Lazily builds the picker adapter. A tap on position 0, the placeholder entry, opens the
     * publish sheet with an empty block id; any other row passes its own block's id. The picker is
     * dismissed after the publish sheet is shown.
     */
    public SimpleRecAdapter getBlockAdapter() {
        if (blockSelectAdapter == null) {
            blockSelectAdapter = new BlockSelectAdapter(context);
            blockSelectAdapter.setRecItemClick(new RecyclerItemCallback<Block, BlockSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Block model, int tag, BlockSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (position == 0) {
                        showPubDialog("");
                    } else {
                        showPubDialog(model.getId());
                    }
                    blockDialog.dismiss();
                }
            });
        }
        return blockSelectAdapter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_content_2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // Only the title color and the divider line differ by state: the title stays transparent
        // and the line hidden unless the bar is fully collapsed, when the title turns black above
        // a visible line; the icons are the same in every state.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    ivBack.setImageResource(R.mipmap.icon_stander_back);
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                    line.setVisibility(View.GONE);

                } else if (state == State.COLLAPSED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    ivBack.setImageResource(R.mipmap.icon_stander_back);
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
                    line.setVisibility(View.VISIBLE);
                } else {
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    line.setVisibility(View.GONE);
                    ivBack.setImageResource(R.mipmap.icon_stander_back);
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                }
            }
        });
        circleId = getIntent().getStringExtra("circleId");
        // -1 marks the first load, which showData answers with the full initInfo setup.
        initRequest(-1);
        initAnimation();
        receiveBus();
    }


    /**
     * Sends a detail request tagged with the given code; showData branches on that code, -1 for
     * full setup and -2 for tabs only.
     */
    private void initRequest(int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        getP().circleDetail(requestCode, params);
    }

    /**
     * Listens for circle events on the shared bus. CIRCLE_EXIT closes this screen. BLOCK_OK reloads the
     * details with code -2, which rebuilds only the tabs.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(s -> {
                    // CIRCLE_EXIT does not return after finish, so the BLOCK_OK check below still
                    // runs for the same event.
                    if (s.getTag() == CircleEvent.CIRCLE_EXIT) {
                        finish();
                    }
                    if (s.getTag() == CircleEvent.BLOCK_OK) {
                        // A BLOCK_OK arriving while the screen is gone or closing is ignored, so
                        // no request is sent for a closing screen.
                        if (ObjectUtil.isEmpty(context)) {
                            return;
                        }
                        if (context.isFinishing()) {
                            return;
                        }
                        initRequest(-2);
                    }
                });
    }

    public void initCoordinatorLayout() {
        QMUIContinuousNestedTopAreaBehavior topAreaBehavior = new QMUIContinuousNestedTopAreaBehavior(context);
        CoordinatorLayout.LayoutParams layoutParams1 = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.setBehavior(topAreaBehavior);

        QMUIContinuousNestedBottomAreaBehavior bottomAreaBehavior = new QMUIContinuousNestedBottomAreaBehavior();
        CoordinatorLayout.LayoutParams layoutParams2 = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.setBehavior(bottomAreaBehavior);
    }

    /**
     * Creates the dynamic-list adapter on the first call and returns the same instance afterwards.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultipleAdapter(context);
        }
        return adapter;
    }

    /**
     * Gives the list a vertical layout manager through the XRecyclerView helper.
     */
    public void setLayoutManager(XRecyclerView recy) {
        recy.verticalLayoutManager(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * Loaded once in initAnimation; the in-animation plays on the panel's two buttons when it
     * opens and the out-animation when it closes.
     */
    private Animation mButtonInAnimation;
    private Animation mButtonOutAnimation;
    private Animation mButtonScaleLargeAnimation;
    private Animation mButtonScaleSmallAnimation;
    private Animation mCloseRotateAnimation;

    /**
     * The out-animation listener is what hides the panel: closePanelView only starts the
     * animation, and the panel becomes GONE when it ends.
     */
    private void initAnimation() {
        mButtonInAnimation = AnimationUtils.loadAnimation(this, R.anim.button_in);
        mButtonOutAnimation = AnimationUtils.loadAnimation(this, R.anim.button_out);
        mButtonScaleLargeAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_large);
        mButtonScaleSmallAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_small);
        mCloseRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.close_rotate);
        mButtonOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPanelView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The panel is made visible first so the buttons' in-animation can be seen.
     */
    private void openPanelView() {
        mPanelView.setVisibility(View.VISIBLE);
        ll_dy.startAnimation(mButtonInAnimation);
        ll_article.startAnimation(mButtonInAnimation);
    }

    /**
     * Both buttons share one out-animation object, and its end listener hides the whole panel.
     */
    private void closePanelView() {
        ll_dy.startAnimation(mButtonOutAnimation);
        ll_article.startAnimation(mButtonOutAnimation);
    }

    @BindView(R.id.float_btn_car)
    ImageView floatBtnCar;
    /**
     * Container of the publish option buttons; its visibility is driven by openPanelView and by
     * the out-animation's end.
     */
    @BindView(R.id.panel)
    View mPanelView;
    @BindView(R.id.ll_dy)
    View ll_dy;
    @BindView(R.id.ll_article)
    View ll_article;

    @Override
    public void showError(int requestCode, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @BindView(R.id.llTemp)
    View llTemp;

    @Override
    public void showData(int requestCode, Object data) {
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList result = (DynamicMultipleList) data;
            if (result.getCode() == 200) {
                if (requestCode == 1) {
                    adapter.setData(result.getResult().getList());
                } else {
                    adapter.addData(result.getResult().getList());
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -1) {
            CircleDetail circleResult = (CircleDetail) data;
            if (circleResult.getCode() == 200) {
                resultData = circleResult.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, circleResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -2) {
            CircleDetail circleResult = (CircleDetail) data;
            if (circleResult.getCode() == 200) {
                resultData = circleResult.getResult();
                updateTab();
            } else {
                QMUtil.showMsg(context, circleResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fills the header from resultData. A circle status of 2 shows the llDelete block, forces the
     * title to black above the divider line, hides the menu and builds no tabs; any other status
     * loads the photo, shows the official badge only when cert status is 2, and builds the tabs.
     */
    private void initInfo() {
        tvCircleName.setText(resultData.getCircleName());
        tvCircleId.setText("商圈ID:" + resultData.getCircleId());
        tvTitle.setText(resultData.getCircleName());
        if (resultData.getCircleStatus() == 2) {
            llDelete.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
            line.setVisibility(View.VISIBLE);
            rlMenu.setVisibility(View.GONE);

        } else {
            llDelete.setVisibility(View.GONE);
            Glide.with(context).load(resultData.getCirclePhoto().getThumb()).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPhoto);
            if (resultData.getCertStatus() == 2) {
                ivOfficial.setVisibility(View.VISIBLE);
            } else {
                ivOfficial.setVisibility(View.GONE);
            }
            updateTab();
        }
    }

    /**
     * Rebuilds the fragment list and the title list in step, so index i of one always matches
     * index i of the other. The order is 动态, 文章, one article tab per block, then 优品, 投票, 活动, 成员,
     * 内部圈.
     */
    public void updateTab() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        //动态
        fragmentList.add(CircleDynamicOscFragment.instantiate(circleId, resultData.isAdminFlag()));
        //文章
        fragmentList.add(CircleArticleOscFragment.instantiate(circleId, false, "", resultData.isAdminFlag()));
        List<String> arrayList = new ArrayList<>();
        arrayList.add("动态");
        arrayList.add("文章");
        //板块文章
        if (resultData.getBlockList().size() > 0) {
            for (Block item : resultData.getBlockList()) {
                fragmentList.add(CircleArticleOscFragment.instantiate(circleId, true, item.getId(), resultData.isAdminFlag()));
                arrayList.add(item.getBlockName());
            }
        }
        //优品
        arrayList.add("优品");
        fragmentList.add(CircleShopOscFragment.instantiate(resultData.getStoreId()));
        //投票
        arrayList.add("投票");
        fragmentList.add(CircleVoteOscFragment.instantiate(circleId));
        //活动
        arrayList.add("活动");
        fragmentList.add(CircleMeetingOscFragment.instantiate(circleId));
        //成员
        arrayList.add("成员");
        // Only the member tab receives both the admin and the creator flags from the details.
        fragmentList.add(MembersFragment.instantiate(circleId, resultData.isAdminFlag(), resultData.isCreateFlag()));
        //内部圈
        arrayList.add("内部圈");
        fragmentList.add(CircleInnerFragment.instantiate(circleId));
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, arrayList);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragmentList, arrayList);
        }

        // Setting the adapter again and relinking the tab strip makes both show the new lists; the
        // pager then returns to the first tab on every rebuild.
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The shopping-cart button is only shown on the 优品 tab, fifth from last
                if (position == stateAdapter.getCount() - 5) {
                    floatBtnCar.setVisibility(View.VISIBLE);
                } else {
                    floatBtnCar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Any activity result reloads the circle details with code -1, which rebuilds the header and
     * tabs. The request code and result code are not checked. The notice reply comes back under
     * code -3, which showData leaves alone, since -2 is the detail refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        getP().circleDetail(-1, params);
        getP().circleNoticeHome(-3, params);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops bus events from reaching the screen while it is torn down,
        // so a late BLOCK_OK cannot send a request.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
