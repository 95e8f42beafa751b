/*
 * Shows a paged list of AskLaw items and lets a signed-in, verified user open the screen for
 * posting a new one. initData builds the adapter, decides whether the ask panel is visible, then
 * requests page 1 through the PBlend presenter. Pull-to-refresh, load-more and a PostLegalEvent
 * from the bus all reuse the shared map, rewriting pageNum before each request. The presenter
 * answers through showData, where reqType is the page number, so page 1 replaces the list and
 * later pages append. The bus subscription lives from initData until onDestroyView.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.AskSloveDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.PostLawAskActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskLawyerAdapter;
import com.lanvero.bfqsh.components.blend.event.PostLegalEvent;
import com.lanvero.bfqsh.components.blend.model.AskLaw;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LawyerAskFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.ll_ask)
    LinearLayout llAsk;
    AskLawyerAdapter adapter = null;
    private Map<String, String> map;
    private boolean flag;
    /**
     * Bus subscription for PostLegalEvent; it is disposed before each resubscribe in initData and
     * again in onDestroyView, so at most one is live.
     */
    private Disposable postLegalDisposable;

    @OnClick(R.id.btn_enter)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                // When isLogin reports false, nothing further happens here.
                if (AccountManager.getInstance().isLogin(context)) {
                    // Any verify status other than 2 shows a toast and sends the user to
                    // SelectRpActivity instead of the post screen.
                    if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                        getvDelegate().toastShort("请实名认证");
                        SelectRpActivity.launch(context);
                        return;
                    }
                    PostLawAskActivity.launch(context);
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        //隐藏问一问发布按钮
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
            llAsk.setVisibility(View.VISIBLE);
        else {
            // The ask panel is hidden only for identity id 3. An empty token, a missing identity
            // or a missing id all leave it visible, so an id of 1 shows it and an id of 3 hides
            // it.
            if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                llAsk.setVisibility(View.VISIBLE);
            } else {
                if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()))
                    llAsk.setVisibility(View.VISIBLE);
                else {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 3)
                        llAsk.setVisibility(View.GONE);
                    else llAsk.setVisibility(View.VISIBLE);
                }
            }
        }
        this.map = new HashMap<>();
        // pageSize stays 10 for the fragment's life, while pageNum is rewritten by every later
        // request.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().askLawList(map, 1);
        Flowable<PostLegalEvent> flowable = BusProvider.getBus().toFlowable(PostLegalEvent.class);
        if (postLegalDisposable != null) postLegalDisposable.dispose();
        // A newly posted item resets to page 1 with reqType 1, so showData replaces the list
        // rather than appending to it.
        postLegalDisposable = flowable.subscribe(new Consumer<PostLegalEvent>() {
            @Override
            public void accept(PostLegalEvent s) throws Exception {
                map.put("pageNum", "1");
                getP().askLawList(map, 1);
            }
        });
    }

    private void initAdapter() {
        // The vertical layout manager is set before the adapter is attached.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().askLawList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number doubles as reqType, so showData appends for page 2 and up and
                // passes that page to setPage.
                map.put("pageNum", page + "");
                getP().askLawList(map, page);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (postLegalDisposable != null) {
            postLegalDisposable.dispose();
            postLegalDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_lawyer;
    }

    /**
     * Creates the adapter once and reuses it. showData reads the field directly, so initAdapter
     * must run before any data arrives.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the item id as a string and mode 1.
                    AskSloveDetailActivity.launch(context, "" + model.getId(), 1);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int reqType, NetError error) {
        // A null error shows no message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int reqType, Object o) {
        if (o instanceof AskLaw) {
            AskLaw m = (AskLaw) o;
            // Example: loading page 3 arrives with reqType 3, appends its items and reports page 3
            // of totalPage to the recycler view through setPage.
            if (reqType == 1)
                adapter.setData(m.getResult().getList());
            else adapter.addData(m.getResult().getList());
            contentLayout.getRecyclerView().setPage(reqType, m.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
