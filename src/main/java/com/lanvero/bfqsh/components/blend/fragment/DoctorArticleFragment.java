/*
 * Shows a paged, pull-to-refresh list of SpecialArticle entries fetched through the PBlend
 * presenter, with a button for posting and follow or unfollow actions on each entry. initData
 * builds the adapter, sets the post button's visibility from the signed-in user's identity,
 * creates a shared request map and asks for page 1. Refresh, load-more, a PostBleacheryDoctorEvent
 * on the bus and a successful follow change all reuse that map. Replies arrive in showData: code 1
 * replaces the list, other list codes append, and code -11 carries a follow result.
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

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.PostDoctorDynamicActivity;
import com.lanvero.bfqsh.components.blend.activity.SpecialArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.SpecialArticleAdapter;
import com.lanvero.bfqsh.components.blend.event.PostBleacheryDoctorEvent;
import com.lanvero.bfqsh.components.blend.model.SpecialArticle;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 名医文章列表
 */
public class DoctorArticleFragment extends XFragment<PBlend> implements IntfBlendV {

    /**
     * These fields are filled by DoctorArticleFragment_ViewBinding, so they must stay non-private;
     * they are null again after unbind.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.ll_ask)
    LinearLayout llAsk;

    /**
     * Request parameters shared by every list request. pageSize stays 10, and pageNum is
     * overwritten before each call, so the map always carries the page last asked for.
     */
    private Map<String, String> map;
    private boolean loaded;
    private Disposable eventDisposable;

    SpecialArticleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_lawyer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This must run before any data arrives, because showData goes through getAdapter and the
        // recycler view needs its adapter and listeners. Those listeners read map only when they
        // fire, which is after it is assigned below.
        initAdapter();


        btnEnter.setText("发布文章");
        // llAsk holds the post button. With no token the button is shown, and tapping it then goes
        // through the login check in click. A signed-in user sees it only when their identity id
        // is exactly 6; a missing identity or a missing identity id hides it.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            llAsk.setVisibility(View.VISIBLE);
        } else {
            if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                llAsk.setVisibility(View.GONE);
            } else {
                if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
                    llAsk.setVisibility(View.GONE);
                } else {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6) {
                        llAsk.setVisibility(View.VISIBLE);
                    } else {
                        llAsk.setVisibility(View.GONE);
                    }
                }
            }
        }
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The second argument is the page number, which matches showData's test of code 1 for a
        // first page that replaces the list.
        getP().bleacheryDoctor(map, 1);

        // Another screen can post a PostBleacheryDoctorEvent, which reloads the list from page 1.
        // The subscription is disposed when the view is destroyed.
        eventDisposable = BusProvider.getBus()
                .toFlowable(PostBleacheryDoctorEvent.class)
                .subscribe(new Consumer<PostBleacheryDoctorEvent>() {
                    @Override
                    public void accept(PostBleacheryDoctorEvent event) throws Exception {
                        // Resets pageNum so the reloaded list starts again from page 1 instead of
                        // the page last loaded.
                        map.put("pageNum", "1");
                        getP().bleacheryDoctor(map, 1);
                    }
                });
    }

    @OnClick({R.id.btn_enter})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.btn_enter) {
            // Nothing happens unless isLogin returns true. A verify status other than 2 shows a
            // toast and opens SelectRpActivity instead of the posting screen.
            if (AccountManager.getInstance().isLogin(context)) {

                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                } else {
                    PostDoctorDynamicActivity.launch(context);
                }
            }

        }
    }

    /**
     * Sends a follow request for the entry's author. userId becomes a string by concatenation with
     * an empty string, and code -11 routes the reply to the follow branch of showData.
     */
    private void focus(SpecialArticle.ResultBean.ListBean bean) {
        Map map = new HashMap<>();
        map.put("userId", "" + bean.getUserId());
        getP().focus(-11, map);
    }

    /**
     * Works like focus but unfollows. Both use code -11, so showData handles their replies the
     * same way.
     */
    private void cancelFocus(SpecialArticle.ResultBean.ListBean bean) {
        Map map = new HashMap<>();
        map.put("userId", "" + bean.getUserId());
        getP().cancelFocus(-11, map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always asks for page 1. Load-more stores the page the list asks for:
        // onLoadMore(3) sets pageNum to "3" and requests with code 3, and that reply is appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().bleacheryDoctor(map, page);
            }
        });
    }

    /**
     * Creates the adapter once and reuses it, attaching the item, follow and unfollow callbacks
     * only on first use. An item tap opens the detail screen with the entry id as a string and the
     * flag 1.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    SpecialArticleDetailActivity.launch(context, model.getId() + "", 1);
                }
            });
            adapter.setOnFocusListener(new SpecialArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(SpecialArticle.ResultBean.ListBean bean, int position) {
                    focus(bean);
                }
            });
            adapter.setOnCancelFocusListener(new SpecialArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(SpecialArticle.ResultBean.ListBean bean, int position) {
                    cancelFocus(bean);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int code, NetError error) {
        // A null error is ignored; otherwise its message is shown in a failure tip dialog.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int code, Object data) {
        if (data instanceof SpecialArticle) {
            SpecialArticle specialArticle = (SpecialArticle) data;
            if (code == 1) {
                getAdapter().setData(specialArticle.getResult().getList());
            } else {
                getAdapter().addData(specialArticle.getResult().getList());
            }
            // Passes the page just loaded and the server's total page count to the list's paging
            // state.
            contentLayout.getRecyclerView().setPage(code, specialArticle.getResult().getPagination().getTotalPage());
        }

        // The follow or unfollow reply is cast to BaseModel. Code 200 reloads page 1 so the listed
        // entries show the new follow state; any other code shows the server's message.
        if (code == -11) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map, 1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Disposes the bus subscription so a later PostBleacheryDoctorEvent does not call the
     * presenter for a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
    }

    /**
     * Reports to the XFragment base that this fragment uses the event bus.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

}
