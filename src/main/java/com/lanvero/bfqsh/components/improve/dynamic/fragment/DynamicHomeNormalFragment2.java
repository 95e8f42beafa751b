/*
 * Shows a paged feed of posts in a pull-to-refresh list, with a header of rotating system
 * messages, and handles taps on posts, likes, follows, circles and a per-post options popup. Every
 * network call goes through the presenter with a numeric tag, and showData or showError receives
 * the result with the same tag. That tag picks which branch updates the adapter: -1 is the first
 * load, 0 is a refresh, positive values are load-more pages, and other negative values are single
 * actions. The shared parameter map carries pageNum, pageSize and, once paging starts, a
 * createTime snapshot across requests. Bus events for publishing, login and exit either reload the
 * feed or insert a new post at the top, and their subscriptions are cleared in onDestroyView.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.PubDynamicActivity;
import com.lanvero.bfqsh.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.my.activity.BindSetActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.utils.NetWorkUtils;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.toprefresh.TipView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Serves as the view for PImprove and as the delegate of the BGA refresh layout; the bound views
 * come from the layout returned by getLayoutId.
 */
public class DynamicHomeNormalFragment2 extends XFragment<PImprove> implements IntfImproveV, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recycler) XRecyclerView recyclerView;
    @BindView(R.id.refresh_layout) BGARefreshLayout mRefreshLayout;
    @BindView(R.id.tip_view) TipView mTipView;
    @BindView(R.id.float_btn) ImageView floatBtn;
    @BindView(R.id.float_top) ImageView toTop;

    /**
     * Built on the first options tap and reused afterwards; its item handler is replaced on every
     * show so that it acts on the post that was tapped.
     */
    private QMUIListPopup mListPopup;
    private List<Dynamic.ResultBean.ListBean> list;
    private Map<String, String> map;
    /**
     * Holds every bus subscription made in receiveBus; it is cleared in onDestroyView so that the
     * handlers stop once the view is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * At most one pool is kept: playAudio releases the old one before building another, and
     * onDestroyView releases the last one.
     */
    private SoundPool soundPool;
    DynamicMultTypeAdapter adapter;
    private int distance;
    /**
     * Adapter position of the latest follow, unfollow or like tap; the -4 and -10 responses update
     * the item at this index, so it must be set before the request is sent.
     */
    private int po = 0;
    /**
     * Loading dialog shown by prise, focus and cancelFocus; showData and showError dismiss it
     * whenever any response arrives.
     */
    private QMUITipDialog tipDialog;
    /**
     * Flipper inside the list header, refilled by each -181 response.
     */
    private ViewFlipper viewFlipper;
    /**
     * Time stamp in yyyy/MM/dd HH:mm:ss form; set on the first load and again when load-more asks
     * for page 1, and from then on sent as createTime for that page and every later one.
     */
    private String requestTime ="";
    /**
     * Set by a pull-down gesture, and cleared when its page-0 response plays the sound, on error,
     * or on resume; refreshes started by events or by the list do not set it, so they stay silent.
     */
    private boolean play = false;
    private boolean visible = true;

    /**
     * The top button jumps to the first row and resets the scroll bookkeeping; the publish button
     * opens the publish screen only for a logged-in user who passes checkPub.
     */
    @OnClick({R.id.float_top, R.id.float_btn})
    public void click(View view) {
        switch (view.getId()){
            case R.id.float_top:
                distance = 0;
                visible = false;
                recyclerView.scrollToPosition(0);
                break;
            case R.id.float_btn:
                    if(AccountManager.getInstance().isLogin(context)){
                        if (checkPub())return;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCircle",false);
                        PubDynamicActivity.launch(context,bundle);
                    }
                break;
        }
    }

    /**
     * Returns true after showing a dialog when the user may not publish yet. The first check is an
     * empty account, which offers the bind screen; the second is a verify status other than 2,
     * which offers the verification screen. It returns false only when both checks pass, so
     * callers stop on true.
     */
    public boolean checkPub() {
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        // Checked only once an account is present, so a user who fails both checks sees only the
        // binding prompt first.
        if(AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    /**
     * Order matters here: the adapter and header must exist before any response arrives, and the
     * map must be created before firstRequest writes into it. The bus handlers, which call
     * initRequest and so use the map, are registered after it exists.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        initRefreshLayout();
        map = new HashMap<>();
        firstRequest();
        receiveBus();
        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the sound flag so that a refresh still pending from before the pause returns
     * silently.
     */
    @Override
    public void onResume() {
        super.onResume();
        play = false;
    }

    /**
     * Makes this fragment the handler of pull-down gestures and sets the pull, release and
     * refreshing texts; loading more is declined by the delegate method below, so paging stays
     * with the XRecyclerView callback.
     */
    public void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // 使用下拉刷新控件
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        // 如果你的布局背景是渐变的，没有纯色背景，则可以设置刷新控件的背景色（更好地解决拖动刷新视图和Recyclerview背景颜色不一致的问题）
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.background);
        refreshViewHolder.setPullDownRefreshText(getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);
    }

    public void initRequest() {
        // A refresh uses page 0, which showData treats as replacing the list and showing how many
        // items came back. The createTime of an earlier load-more is dropped, so newer posts come too.
        map.remove("createTime");
        map.put("pageNum", "0");
        map.put("pageSize", "10");
        getP().dynamicHomeNormal(0, map);
        // The header messages are fetched again on every refresh; a local map shadows the field so
        // that the feed parameters stay untouched.
        Map<String,String> map = new HashMap<>();
        map.put("type","17");
        getP().getSysMsg(map, -181);
    }

    /**
     * Starts the first load with pageNum -1 and tag -1, which showData treats as replacing the
     * list without the update tip or the sound. It records the current time in requestTime but
     * does not put it into the map, and it also requests the header messages under tag -181.
     */
    public void firstRequest() {
        map.put("pageNum", "-1");
        map.put("pageSize", "10");
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        getP().dynamicHomeNormal(-1, map);
        Map<String,String> map = new HashMap<>();
        map.put("type","17");
        getP().getSysMsg(map, -181);
    }

    /**
     * Each handler first drops the event when the host context is empty or finishing, because the
     * handlers go on to touch views and the presenter.
     */
    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(articleEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    // Only PUBLISH article events trigger a reload from page 0; other tags are
                    // ignored.
                    switch (articleEvent.getTag()) {
                        case ArticleEvent.PUBLISH:
                            initRequest();
                            break;
                    }
                }));
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class)
                .subscribe(dynamicEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    switch (dynamicEvent.getTag()) {
                        case DynamicEvent.PUBLISH:
                            // A published post is inserted at the head of the local data instead
                            // of refetching the feed, and the list then scrolls to position 0 to
                            // show it.
                            if(dynamicEvent.getDynamicMultiple() == null) return;
                            DynamicMultiple multiple = dynamicEvent.getDynamicMultiple();
                            // A post whose author has verify status 2 and a non-empty company is
                            // not inserted here.
                            if(multiple.getUser().getVerifyStatus() == 2 && !TextUtils.isEmpty(multiple.getUser().getCompany())){
                                return;
                            }
                            adapter.getDataSource().add(0,multiple);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            break;
                    }
                }));
        disposables.add(BusProvider.getBus().toFlowable(LoginEvent.class)
                .subscribe(loginEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    // Only LOGIN_OK reloads the feed; other login tags are ignored.
                    switch (loginEvent.getTag()) {
                        case LoginEvent.LOGIN_OK:
                            initRequest();
                            break;
                    }
                }));
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(exitEvent -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    // Any ExitEvent, whatever its tag, reloads the feed from page 0.
                    initRequest();

                }));
    }

    /**
     * Sets up the list: the header holding the message flipper is added once, and the refresh and
     * load-more callbacks both write into the shared map.
     */
    private void initAdapter() {

        View headerView = LayoutInflater.from(context).inflate(R.layout.lay_header_tip, null);
        viewFlipper = (ViewFlipper) headerView.findViewById(R.id.filpper);

        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.noDivider();
        recyclerView.addHeaderView(headerView);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.useDefLoadMoreView();
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            // The list's own refresh callback reuses initRequest, so this path never plays the
            // sound.
            @Override
            public void onRefresh() {
                initRequest();
            }

            @Override
            public void onLoadMore(int page) {
                // Page 0 is mapped to 1 so that load-more never reuses the refresh tag. On page 1
                // the current time is fixed as createTime and stays in the map, so pages 1, 2 and
                // 3 all carry the time taken at page 1 until a refresh removes it.
                if (page==0) page=1;
                if(page == 1){
                    String format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                    requestTime = format;
                    map.put("createTime",requestTime);
                    Log.e("page",requestTime);
                }
                // The page number doubles as the response tag, so showData appends the items
                // returned for these tags.
                map.put("pageNum", page + "");
                getP().dynamicHomeNormal(page, map);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide pauses image requests while the list moves and resumes them once scrolling
                // settles to idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(DynamicHomeNormalFragment2.this.context).resumeRequests();
                } else {
                    Glide.with(DynamicHomeNormalFragment2.this.context).pauseRequests();
                }
            }
        });
    }

    /**
     * 显示FloatingActionButton按钮显示动画
     * @param view
     */
    public void showFABAnimation(View view) {
        // Animates alpha and both scales back to 1 over 400 ms, undoing hideFABAnimation.
        ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1f), PropertyValuesHolder.ofFloat("scaleX", 1f), PropertyValuesHolder.ofFloat("scaleY", 1f))
                .setDuration(400).start();
    }
    /**
     * 隐藏FloatingActionButton按钮隐藏动画
     * @param view
     */
    public void hideFABAnimation(View view) {
        // Fades and shrinks the view to zero over 400 ms; only alpha and scale change, so the view
        // stays laid out with its visibility unchanged.
        ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 0f), PropertyValuesHolder.ofFloat("scaleX", 0f), PropertyValuesHolder.ofFloat("scaleY", 0f))
                .setDuration(400).start();
    }

    /**
     * Creates the adapter lazily and registers its click handlers once; later calls return the
     * same instance, which initAdapter, the bus handlers and the response handlers all work on.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId",model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    // isJoin is added only for sourceFlag 1, where the post carries a business
                    // circle; for other flags the bundle has no isJoin entry.
                    if(model.getSourceFlag() == 1){
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context,bundle);
                }
            });
            adapter.setOnForwardDynamicClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                // A forwarded post opens the detail of the post it wraps, taken from
                // getTrUserForward().getComposeTrends(), with the same sourceFlag rule as a normal
                // tap.
                bundle.putString("trendsId",model.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag",model.getTrUserForward().getComposeTrends().getSourceFlag());
                if(model.getTrUserForward().getComposeTrends().getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",model.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context,bundle);
            });
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                // A circle tap first fetches the circle under tag -100; showData then opens the
                // content screen or the preview screen depending on the circle's join flag.
                Map<String,String> map = new HashMap<>();
                map.put("circleId",model.getCircleId());
                getP().circleDetail(-100, map);
            });

            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                // Articles pass their id under the key ID, whereas posts use trendsId.
                bundle.putString("ID",model.getId());
                bundle.putInt("sourceFlag",model.getSourceFlag());
                if(model.getSourceFlag() == 1){
                    bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context,bundle);
            });

            adapter.setOnFocusListener((user, position) -> {
                // po is set before the request so that the -10 response knows which row's user to
                // replace.
                po = position;
                focus(user.getUser(), -10);
            });
            adapter.setOnCancelFocusListener((user, position) -> {
                po = position;
                cancelFocus(user.getUser(), -10);
            });
            adapter.setOnPriseClickListener((position, model) -> {
                // The like response comes back under -4 and replaces the whole item at po.
                po = position;
                prise(model.getId());
            });
            adapter.setOnOptionsClickListener((position, model, view) -> {
                // The popup is reconfigured with this position and model, then shown anchored to
                // the tapped view, preferring the space above it.
                initListPopupIfNeed(position, model);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    /**
     * Inflates the two-item list only once, but calls create on every tap so that the click
     * handler captures the current position and model. Item 0 removes the post locally and reports
     * it under tag -1000, but only for a logged-in user. Item 1 opens the report screen, and the
     * popup closes in either case.
     */
    private void initListPopupIfNeed(int position, DynamicMultiple model) {
        if (mListPopup == null) {
            String[] listItems = new String[]{"不感兴趣", "举报内容"};
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);

            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);
        }
        // The popup is sized 150 by 100 dp, converted to pixels for the device density.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {
            if (i == 0) {
                if(AccountManager.getInstance().isLogin(context)){
                    getAdapter().removeElement(position);
                    Map<String,String> maps = new HashMap<>();
                    maps.put("composeType","1");
                    maps.put("composeId",model.getId());
                    getP().notIntrested(-1000,maps);
                }
            }
            if (i == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }


    /**
     * Shows the loading dialog and sends the like; the -4 response replaces the item at po and
     * dismisses the dialog.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    /**
     * Sends the unfollow before checking the token; without a token no loading dialog is shown,
     * and with one the dialog stays open until showData or showError dismisses it.
     */
    private void cancelFocus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Follows the same flow as cancelFocus but sends a follow; both use tag -10, so showData
     * handles their responses the same way.
     */
    private void focus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            return;
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Gives the list a vertical layout manager; initAdapter calls this before setting the adapter.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_recommend_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Failure path shared by every tag, since the tag is not inspected: it closes any loading
     * dialog, clears the sound flag, stops a running refresh animation and shows the error text
     * when an error is given.
     */
    @Override
    public void showError(int type, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        play = false;
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Routes each response after closing the loading dialog and ending any refresh. A
     * DynamicMultipleList is matched by its type rather than its tag, then replaces the list for
     * -1 and 0 or appends for any other tag. The remaining branches cast t according to the tag,
     * so each tag must carry the type its branch expects.
     */
    @Override
    public void showData(int type, Object t) {
        if (tipDialog != null) tipDialog.dismiss();
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if(t instanceof DynamicMultipleList) {
            DynamicMultipleList m = (DynamicMultipleList) t;
            if (m.getCode() == 200) {
                if(type == -1){
                    adapter.setData(m.getResult().getList());
                }else if(type == 0){
                    //下拉刷新
                    int size = m.getResult().getList().size();
                    // The tip reports how many items this page returned; for example, a page of 10
                    // shows 10. The sound plays once and the flag is cleared, so later refreshes
                    // stay silent unless they are pulled again.
                    mTipView.show("商蜜推荐引擎有"+size+"条更新");
                    if(play){
                        playAudio();
                        play = false;
                    }
                    adapter.setData(m.getResult().getList());
                }else{
                    adapter.addData(m.getResult().getList());
                }
                // setPage receives the tag as the current page together with the total page count,
                // which is how the list tracks its paging position; -1 and 0 are passed through
                // unchanged.
                recyclerView.setPage(type, m.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type ==-4){
            DynamicMultipleDetail m = (DynamicMultipleDetail) t;
            if (m.getCode() == 200) {
                DynamicMultiple dynamicMultiple = m.getResult();
                adapter.updateElement(dynamicMultiple,po);
            } else {
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type ==-10){
            UserResult m = (UserResult) t;
            if (m.getCode() == 200) {
                // The row at po receives the user returned by the follow or unfollow call, and a
                // FocusEvent is then posted on the bus.
                DynamicMultiple multiple = adapter.getDataSource().get(po);
                multiple.setUser(m.getResult());
                adapter.updateElement(multiple,po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type ==-100){
            CircleDetail m = (CircleDetail) t;
            if (m.getCode() == 200) {
                CircleItem item =  m.getResult();
                if (item.isJoinFlag()) {
                    CircleContentActivity2.launch(context,item.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context,item.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -181){
            SysMsg m = (SysMsg) t;
            if (m.getCode() == 200) {
                // 重新请求时先清掉旧的滚动消息
                viewFlipper.removeAllViews();
                // Each message becomes one inflated marquee row; with an empty result the flipper
                // stays empty but is still started.
                for (SysMsg.ResultBean item :m.getResult()) {
                    View view = LayoutInflater.from(context).inflate(R.layout.lay_header_marquee, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_marquee);
                    textView.setText(item.getContent());
                    viewFlipper.addView(view);
                }
                viewFlipper.startFlipping();
            } else {
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs when the user pulls down. Without a network it shows the tip view and ends the refresh
     * at once. Otherwise it sets the sound flag and sends the same page-0 request as initRequest,
     * without the header messages.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        play = true;
        map.remove("createTime");
        map.put("pageNum", "0");
        map.put("pageSize", "10");
        getP().dynamicHomeNormal(0, map);
    }

    /**
     * Returning false declines the refresh layout's own load-more; paging runs through the
     * XRecyclerView onLoadMore callback instead.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * 播放音频
     */
    public void playAudio(){
        // The previous SoundPool is released before a new one is created.
        if (soundPool != null) {
            soundPool.release();
        }
        // Builds a single-stream pool, loads the sound asynchronously and plays it from the
        // load-complete callback, because the sample cannot be played before loading finishes. API
        // 21 and later use SoundPool.Builder with music-stream attributes; older versions use the
        // constructor.
        int voiceId;
        if(Build.VERSION.SDK_INT >= 21 ){
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        }else{
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        }
         voiceId = soundPool.load(context, R.raw.audio, 1);
        // The listener needs an effectively final reference, so the pool is copied here.
        SoundPool finalSoundPool = soundPool;
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the load succeeded; the sample then plays once at full volume on
                // both channels, with priority 1, no loop and normal rate.
                if (status == 0){
                    finalSoundPool.play(voiceId,1, 1, 1, 0, 1);
                }
            }
        });
    }

    /**
     * Clears the bus subscriptions and releases the sound pool before the base class tears down
     * the view, so no event handler or pending sound outlives the views it touches.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroyView();
    }
}
