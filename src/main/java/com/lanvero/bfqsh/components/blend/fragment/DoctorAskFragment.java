/*
 * Lists AskLaw questions page by page through the PBlend presenter and offers a button for posting
 * a new question. initData wires the adapter and refresh listeners, shows or hides the button by
 * the user's identity, builds a shared request map and loads page 1. Refresh, load-more and a
 * PostDoctorEvent all reload through that map. showData replaces the list on code 1 and appends on
 * any other code; there are no follow actions here.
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
import com.lanvero.bfqsh.components.blend.activity.AskSloveDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.PostDoctorAskActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskLawyerAdapter;
import com.lanvero.bfqsh.components.blend.event.PostDoctorEvent;
import com.lanvero.bfqsh.components.blend.model.AskLaw;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class DoctorAskFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.ll_ask)
    LinearLayout llAsk;

    /**
     * Shared request parameters: pageSize is fixed at 10, and pageNum is rewritten before each
     * request.
     */
    private Map<String, String> map;
    private boolean loaded;
    private Disposable postDoctorDisposable;

    AskLawyerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_lawyer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        btnEnter.setText("名医咨询");

        // The button is hidden only for a signed-in user whose identity id is 6. No token, a
        // missing identity or a missing identity id all leave it visible.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            llAsk.setVisibility(View.VISIBLE);
        } else {

            if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                llAsk.setVisibility(View.VISIBLE);
            } else {
                if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
                    llAsk.setVisibility(View.VISIBLE);
                } else {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6) {
                        llAsk.setVisibility(View.GONE);
                    } else {
                        llAsk.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Page 1 is also the reply code, which showData uses to replace the list rather than
        // append to it.
        getP().askDoctorList(map, 1);

        // Disposes any subscription left from an earlier initData, so one PostDoctorEvent never
        // triggers two reloads.
        if (postDoctorDisposable != null) {
            postDoctorDisposable.dispose();
        }
        postDoctorDisposable = BusProvider.getBus()
                .toFlowable(PostDoctorEvent.class)
                .subscribe(new Consumer<PostDoctorEvent>() {
                    @Override
                    public void accept(PostDoctorEvent event) throws Exception {
                        map.put("pageNum", "1");
                        getP().askDoctorList(map, 1);
                    }
                });
    }

    @OnClick({R.id.btn_enter})
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.btn_enter) {
            if (AccountManager.getInstance().isLogin(context)) {
                // Only a verify status of 2 opens the question form. Any other status shows a
                // toast and opens SelectRpActivity.
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() == 2) {
                    PostDoctorAskActivity.launch(context);
                } else {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                }
            }

        }
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh resets to page 1. onLoadMore(4) sets pageNum to "4" and requests with code 4,
        // and showData appends that reply.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().askDoctorList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().askDoctorList(map, page);
            }
        });
    }

    /**
     * Built once; an item tap opens AskSloveDetailActivity with the question id as a string and
     * the flag 2.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AskSloveDetailActivity.launch(context, model.getId() + "",2);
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
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int code, Object data) {
        if (data instanceof AskLaw) {
            AskLaw askLaw = (AskLaw) data;
            if (code == 1) {
                // Uses the adapter field directly. It is non-null because initAdapter called
                // getAdapter during initData.
                adapter.setData(askLaw.getResult().getList());
            } else {
                adapter.addData(askLaw.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(code, askLaw.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void onDestroyView() {
        // Disposed and nulled before super.onDestroyView, so bus events stop before the view goes
        // away and a later initData starts with no stale subscription.
        if (postDoctorDisposable != null) {
            postDoctorDisposable.dispose();
            postDoctorDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
