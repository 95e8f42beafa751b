/*
 * Shows a paged list of dynamics for one activity, chosen by the activityId argument, with follow,
 * unfollow and delete actions and a header board that tracks a publish in progress. Requests go
 * through the PImprove presenter, and results come back to showData or showError. There the
 * requestType is the page number for list requests, -10 for follow or unfollow and -4 for delete.
 * The fields page, isRefreshing, requestTime and map carry paging state between onRefreshing,
 * onLoadMore and showData. The field po carries the tapped position from an adapter callback to
 * the matching result. Publish progress arrives through the PubMeetingDynamicNofManager callbacks,
 * and a PUB_DY MeetingEvent on the bus reloads page 1.
 */
package com.lanvero.bfqsh.components.improve.meeting.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListFile;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListString;
import com.lanvero.bfqsh.components.improve.meeting.adapter.MeetingDynamicSpAdapter;
import com.lanvero.bfqsh.components.improve.meeting.event.MeetingEvent;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamic;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamicList;
import com.lanvero.bfqsh.components.improve.meeting.service.PubMeetingDynamicNofManager;
import com.lanvero.bfqsh.components.improve.meeting.service.PubMeetingDynamicService;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MeetingDynamicFragment extends XFragment<PImprove>
        implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener, PubMeetingDynamicNofManager.MeetingDynamicPubNotify {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    /**
     * Created lazily by getAdapter; other methods read this field directly, so getAdapter must
     * have run first, which initAdapter does.
     */
    MeetingDynamicSpAdapter adapter;

    /**
     * True from the start of a refresh until onComplete; setListData uses it to replace the list
     * rather than append to it.
     */
    protected boolean isRefreshing;
    /**
     * Next page to request. It is reset to 1 on refresh and incremented in showData only when the
     * returned page is below totalPage.
     */
    int page = 1;

    private RequestManager mImgLoader;//ImgLoader图片加载框架
    /**
     * Taken at each refresh and sent again unchanged by load-more, so every page of one refresh
     * uses the same time snapshot.
     */
    private String requestTime;
    /**
     * Query parameters shared by the first load, refresh and load-more; each call overwrites
     * pageNum and createTime in place.
     */
    private Map<String, String> map = new HashMap<>();
    private QMUITipDialog tipDialog;
    /**
     * Adapter position from the last follow, unfollow or delete callback, read by showData when
     * that request's result arrives.
     */
    private int po;

    /**
     * Publish board views from the list header, looked up in initAdapter.
     */
    TextView tvPubHint;
    ProgressBar progressPub;
    LinearLayout llPubBoard;
    ImageView ivThumb;
    TextView tvPubHintMin;

    private String activityId;
    private Disposable busDisposable;

    /**
     * Stores activityId in the arguments under the key that initData reads back.
     */
    public static Fragment instantiate(String activityId) {
        Bundle args = new Bundle();
        args.putString("activityId",activityId);
        Fragment fragment = new MeetingDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        PubMeetingDynamicNofManager.bindNotify(context,this);
        activityId = bundle.getString("activityId");
        initAdapter();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // Current time as year/month/day hour:minute:second; it stays fixed until the next
        // refresh.
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);
        map.put("activityId", activityId);
        getP().meetingDynamicList(1, map);
        receiveBus();
    }

    private void receiveBus() {
        // PUB_DY reloads from page 1. This request uses a fresh map without pageSize or
        // createTime, so it does not match the field map used by refresh and load-more.
        busDisposable = BusProvider.getBus().toFlowable(MeetingEvent.class).subscribe(o -> {
            // Events can arrive after the host activity has gone, so they are dropped when context
            // is empty or finishing.
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            if (o.getTag() == MeetingEvent.PUB_DY) {
                isRefreshing = true;
                page = 1;
                requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                Map<String, String> map = new HashMap<>();
                map.put("pageNum", page + "");
                map.put("activityId", activityId);
                Log.e("map", map.toString());
                getP().meetingDynamicList(page, map);
            }
        });
    }

    public void initAdapter() {
        // Inflated without a parent and set as the list header, so the publish board scrolls with
        // the list.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_circle_article_head,null);
        tvPubHint = headerView.findViewById(R.id.tv_pub_hint);
        progressPub = headerView.findViewById(R.id.progress_pub);
        llPubBoard = headerView.findViewById(R.id.ll_pub_board);
        tvPubHintMin = headerView.findViewById(R.id.tv_pub_hint_min);
        ivThumb = headerView.findViewById(R.id.iv_thumb);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        getAdapter().setHeaderView(headerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null)
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // Keeps the footer hidden until the first result arrives.
        adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }


    public MeetingDynamicSpAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MeetingDynamicSpAdapter(
                    context
                    , BaseRecyclerAdapter.MODE_HEADER_FOOTER);
            adapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            // Follow needs a logged-in user and a pass of the circle permission check on the
            // dynamic's business circle; otherwise nothing is sent.
            adapter.setOnFocusListener((dynamic, position) -> {
                po = position;
                if (!AccountManager.getInstance().isLogin(context)) {
                    return;
                }
                boolean flag = AccountManager.getInstance().checkCircleTalkPermission(
                        context
                        , dynamic.getBusinessCircle().isHasVipSystemFlag()
                        , dynamic.getBusinessCircle().isVipFlag()
                        , dynamic.getBusinessCircle().isBlackFlag()
                        , dynamic.getBusinessCircle().isUserVerifyFlag()
                        , dynamic.getBusinessCircle().isNeedWorkFlag());
                if (flag) {
                    focus(dynamic.getUser(), -10);
                }
            });
            // Unfollow uses the same request code -10 as follow, so showData handles both by
            // replacing the item's user with the returned one.
            adapter.setOnCancelFocusListener((dynamic, position) -> {
                po = position;
                if (!AccountManager.getInstance().isLogin(context)) {
                    return;
                }
                boolean flag = AccountManager.getInstance().checkCircleTalkPermission(
                        context
                        , dynamic.getBusinessCircle().isHasVipSystemFlag()
                        , dynamic.getBusinessCircle().isVipFlag()
                        , dynamic.getBusinessCircle().isBlackFlag()
                        , dynamic.getBusinessCircle().isUserVerifyFlag()
                        , dynamic.getBusinessCircle().isNeedWorkFlag());
                if (flag) {
                    cancelFocus(dynamic.getUser(), -10);
                }
            });
            // Delete asks for confirmation first; only the confirm action stores the position and
            // sends the request with code -4.
            adapter.setOnDeleteListener((dynamic, po) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("确定要删除该内容吗？")
                        .addAction("取消", (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            this.po = po;
                            Map<String, String> map = new HashMap<>();
                            map.put("id", dynamic.getId() + "");
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            getP().meetingDynamicDel(-4, map);
                        })
                        .create(R.style.QMUI_Dialog).show();
            });
        }
        return adapter;
    }

    private void cancelFocus(User user, int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(requestCode, map);
        // The request is sent before this check, and the loading dialog is shown only when a user
        // token exists.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(requestCode, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void showError(int errorType, NetError error) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        onComplete();
    }

    @Override
    public void showData(int requestType, Object data) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // For list results requestType is the page sent. With totalPage 3, page 3 disables
        // load-more, while page 2 advances page to 3.
        if (data instanceof MeetingDynamicList) {
            MeetingDynamicList result = (MeetingDynamicList) data;
            if (result.getCode() == 200) {
                setListData(result.getResult());
                if (result.getResult() != null && requestType >= result.getResult().getPagination().getTotalPage()) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (result.getResult() != null && requestType < result.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            onComplete();
        }
        // Follow or unfollow result: the returned user replaces the one on the item at po, and a
        // FocusEvent tells other screens.
        if (requestType == -10) {//关注
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                adapter.getItem(po).setUser(result.getResult());
                adapter.updateItem(po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Delete result: on success the item at po - 1 is removed from the item list and the whole
        // list is redrawn.
        if (requestType == -4) {
            BaseModel result = (BaseModel) data;
            if (result.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.getItems().remove(po - 1);
                adapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(getActivity());
        }
        return mImgLoader;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    @Override
    public void onRefreshing() {
        isRefreshing = true;
        page = 1;
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);
        map.put("pageNum", page + "");
        getP().meetingDynamicList(page, map);
    }

    @Override
    public void onLoadMore() {
        // The footer is hidden during a refresh and shows loading otherwise.
        adapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        map.put("createTime", requestTime);
        map.put("pageNum", page + "");
        getP().meetingDynamicList(page, map);
    }


    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }


    protected void setListData(MeetingDynamicList.ResultBean itemList) {
        // A page with no items disables load-more; a null list leaves both the items and load-more
        // unchanged.
        boolean empty = false;
        if (itemList != null) {
            List<MeetingDynamic> list = itemList.getList();
            if (list != null) {
                empty = list == null || list.size() == 0;
                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(list);
                }
                // Fewer items than the page size of 10 marks the last page, for example 7 items
                // shows the no-more footer.
                if (list == null || list.size() < 10) {
                    adapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                }
                if (empty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // The empty layout depends on all items in the adapter, not only this page, so an empty
        // later page keeps the list visible.
        List<MeetingDynamic> items = adapter.getItems();
        if (items.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }
    }


    @Override
    public void onPubStart(Bundle bundle) {
        emptyLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.scrollToPosition(0);
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle, false);
    }

    @Override
    public void onPublish(Bundle bundle) {
        setPubBoard(bundle, true);
    }

    /**
     * The Bundle comes from the publish notifier. Photo and video posts show a thumbnail, loaded
     * only at start (isPublishing false), and text posts show their content.
     */
    private void setPubBoard(Bundle bundle, boolean isPublishing) {
        if (ObjectUtil.isEmpty(context)) {
            return;
        }
        if (context.isFinishing()) {
            return;
        }
        // Only the "content" entry of these request parameters is read, and only for text posts.
        SerializableHashMap requestListMap = (SerializableHashMap) bundle.getSerializable(PubMeetingDynamicService.REQUEST_PARAMS);
        Map<String, String> rmap = requestListMap.getMap();
        boolean isPhoto = bundle.getBoolean(PubMeetingDynamicService.IS_PHOTO, false);
        boolean isVideo = bundle.getBoolean(PubMeetingDynamicService.IS_VIDEO, false);
        if (isPhoto) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublishing) {
                tvPubHint.setText("正在发布中...");
            } else {
                SerializableListFile serializableListFile = (SerializableListFile) bundle.getSerializable(PubMeetingDynamicService.FILE_LIST);
                ArrayList<File> fileList = serializableListFile.getFiles();
                SerializableListString serializableListString = (SerializableListString) bundle.getSerializable(PubMeetingDynamicService.PATH_LIST);
                ArrayList<String> pathList = serializableListString.getPaths();
                // On Android Q and later the stored path strings are parsed as URIs; below that
                // the first File is loaded through a file URI.
                if(SdkVersionUtils.checkedAndroid_Q()){
                    Glide.with(context).load(Uri.parse(pathList.get(0))).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                }else{
                    Glide.with(context).load(Uri.fromFile(fileList.get(0))).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                }
            }
        } else if (isVideo) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublishing) {
                tvPubHint.setText("正在发布中...");
            } else {
                String videoPath = bundle.getString(PubMeetingDynamicService.VIDEO_PATH);
                if(SdkVersionUtils.checkedAndroid_Q()){
                    Glide.with(context).load(Uri.parse(videoPath)).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                }else{
                    Glide.with(context).load(Uri.fromFile(new File(videoPath))).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivThumb);
                }
            }
        } else {
            // Text posts have no upload progress, so the bar jumps to 60 once publishing begins.
            if (isPublishing) {
                progressPub.setProgress(60);
            }
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
            for (String s : rmap.keySet()) {
                if (s.equals("content")) {
                    tvPubHint.setText(rmap.get(s).toString());
                }
            }
            tvPubHintMin.setText("正在发布中...");
        }
    }

    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");
        progressPub.setProgress(100);
        progressPub.postDelayed(() -> {
            llPubBoard.setVisibility(View.GONE);
        }, 500);
    }

    @Override
    public void onPubFailed(String msg) {
        ToastUtils.showShort(msg);
        llPubBoard.setVisibility(View.GONE);
    }

    @Override
    public void onPubProgress(String uploadInfo, int progress) {
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        // Upload progress is scaled to 90 percent, for example 50 becomes 45, leaving the last
        // step to onPubSuccess.
        progressPub.setProgress((int) (progress * 0.9));
        tvPubHint.setText(uploadInfo);
    }

    @Override
    public void onDestroy() {
        // Unregisters the publish notifier bound in initData.
        super.onDestroy();
        PubMeetingDynamicNofManager.destroy(context);
    }

    @Override
    public void onDestroyView() {
        // Disposes the bus subscription so no event reaches a fragment whose views are gone.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }
}
