/*
 * Shows one user's posted dynamics in a paged list with pull-to-refresh, and lets the owner pin,
 * unpin or delete an entry. initData puts the user id from the "ID" argument into a shared request
 * map, builds the adapter, then calls onRefreshing, which asks the PHome presenter for page 1;
 * onLoadMore asks for the current page. Replies arrive in showData. It fills or extends the
 * adapter through setListData, then either advances page or stops paging by checking the total
 * page count, and finally clears the refreshing flag in onComplete. Pin and delete requests use
 * request codes -4 and -5, and a successful reply to either reloads the list from page 1.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.present.IntfHomeV;
import com.lanvero.bfqsh.components.home.present.PHome;
import com.lanvero.bfqsh.components.main.service.DynamicNotificationManager;
import com.lanvero.bfqsh.components.my.adapter.DynamicBeautyMyOscAdapter;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicBeautyMyOscFragment extends XFragment<PHome>  implements IntfHomeV, BaseGeneralRecyclerAdapter.Callback,
        RecyclerRefreshLayout.SuperRefreshLayoutListener {

    DynamicBeautyMyOscAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    //当前是下拉刷新还是上拉加载
    protected boolean isRefreshing;
    /**
     * Next page number to request. It is reset to 1 on refresh and advanced by showData only while
     * pages remain.
     */
    int page;
    /**
     * Query parameters shared by every list request. pageNum is rewritten before each call, while
     * pageSize and userId are set once in initData.
     */
    private Map<String, String> map;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    /**
     * Glide request manager created lazily by getImgLoader; it stays null until first asked for.
     */
    private RequestManager mImgLoader;

    /**
     * Factory that stores the given number under the "ID" argument key; initData later sends it as
     * the userId query parameter, so the list shows that user's dynamics.
     */
    public static Fragment instantiate(int data) {
        Fragment taskDetailFragment = new DynamicBeautyMyOscFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", data);
        taskDetailFragment.setArguments(bundle);
        return taskDetailFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fragment created without arguments would fail here, so it must be built through
        // instantiate, which always sets them.
        int type = getArguments().getInt("ID");
        // Registers pubNotify so a successful publish can reload this list; onDestroy unregisters
        // the same instance.
        DynamicNotificationManager.bindNotify(context, pubNotify);
        //初始化列表
        initAdapter();
        //获取列表
        map = new HashMap<>();
        page = 1;
        map.put("pageNum", "" + page);
        map.put("pageSize", "10");
        map.put("userId", "" + type);
        // This runs only after the adapter and the map exist, because onRefreshing uses both right
        // away to request page 1.
        onRefreshing();


    }

    public void initAdapter() {
        // 初始化列表 adapter
        mAdapter = new DynamicBeautyMyOscAdapter(this);
        // Called before and after wiring so the adapter starts in STATE_HIDE without notifying,
        // whatever its default is.
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        mAdapter.setHasStableIds(true);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long downTime) {
                // Opens the detail screen with the tapped entry and its list position.
                DynamicDetailActivity2.launch(context, mAdapter.getItem(position), position);
            }
        });
        mAdapter.setOnOperationListener(new DynamicBeautyMyOscAdapter.OnOperationListener() {


            @Override
            public void onOperation(Dynamic.ResultBean.ListBean item, int position) {
                // Pinned entries (stick == 1) get an unpin menu and all others get a pin menu;
                // both send the same request with the entry's id and differ only in the label.
                if (item.getStick() == 1) {  //取消置顶、编辑、删除
                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("取消置顶", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // A local map, not the paging field, so momentId is never
                                    // added to later list queries.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("momentId", "" + item.getId());
                                    // Request code -4 routes the reply to the pin branch of
                                    // showData, which reloads the list on code 200.
                                    getP().stickDynamic(-4, map);

                                }
                            })

                            .addItem("编辑", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .addItem("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Deletion goes through a second confirm dialog; only its
                                    // negative-styled confirm action sends the delete request.
                                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                    builder.setTitle("删除");
                                    builder.setMessage("确认删除吗！");
                                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            Map<String, String> map = new HashMap<>();
                                            map.put("momentId", item.getId() + "");
                                            // Request code -5 makes showData reload the list on
                                            // success or show the server message otherwise.
                                            getP().deleteDynamic(map, -5);
                                        }
                                    });
                                    builder.create(R.style.QMUI_Dialog).show();
                                }
                            }).show();
                } else {
                    //置顶	编辑	删除
                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("置顶", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("momentId", "" + item.getId());
                                    getP().stickDynamic(-4, map);
                                }
                            })

                            .addItem("编辑", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .addItem("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                    builder.setTitle("删除");
                                    builder.setMessage("确认删除吗！");
                                    // Same confirm flow as in the pinned branch, written with
                                    // lambdas.
                                    builder.addAction("取消", (dialog1, index) -> dialog1.dismiss());
                                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog1, index) -> {
                                        dialog1.dismiss();
                                        Map<String, String> map = new HashMap<>();
                                        map.put("momentId", item.getId() + "");
                                        getP().deleteDynamic(map, -5);
                                    });
                                    builder.create(R.style.QMUI_Dialog).show();
                                }
                            }).show();

                }
            }
        });


        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        // The fragment itself receives the pull-to-refresh and load-more callbacks (onRefreshing,
        // onLoadMore).
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list, if some
                // view has focus.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
    }

    /**
     * A subclass can override this to use another layout; the default is a vertical list.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    /**
     * Lazily creates one Glide manager tied to this fragment's lifecycle and returns the same
     * instance on later calls; synchronized so two concurrent first calls cannot create two
     * managers.
     */
    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Date getSystemTime() {
        // Uses the device clock at the moment of the call.
        return new Date();
    }

    @Override
    public void onRefreshing() {
        // Set before the request so that setListData, when the reply arrives, replaces the list
        // rather than appending to it.
        isRefreshing = true;
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);
        page = 1;
        map.put("pageNum", "" + page);
        getP().getSomeoneDynamicList(page, map);
    }

    @Override
    public void onLoadMore() {
        // While a refresh is still in flight the footer stays hidden; otherwise it shows the
        // loading state. page already points at the next page, because showData increments it
        // after each reply that has pages left.
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, false);
        map.put("pageNum", "" + page);
        getP().getSomeoneDynamicList(page, map);
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * Called after every reply or error. It stops the refresh indicator and clears isRefreshing,
     * so it must run after setListData has read the flag.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * 列表数据填充
     *
     * @param data     数据
     */
    protected void setListData(Dynamic.ResultBean data) {
        // A null result or null list leaves the adapter untouched; only the empty-view check below
        // runs.
        if (data != null) {
            List<Dynamic.ResultBean.ListBean> datas = data.getList();
            if (datas != null) {
                boolean isDataEmpty = (datas == null || datas.size() == 0) ? true : false;
                Log.e("isRefreshing", isRefreshing + "");
                if (isRefreshing) {//刷新
                    // On refresh the adapter is cleared, including its pre-items, and reloaded
                    // with this page. Load-more is re-enabled in case an earlier reply disabled
                    // it.
                    mAdapter.clear();
                    mAdapter.clearPreItems();
                    mAdapter.resetItem(datas);
                    mRefreshLayout.setCanLoadMore(true);

                } else {// 加载更多
                    mAdapter.addItems(datas);
                }
                //没有数据时不再加载更多
                if (isDataEmpty) {

                    // An empty page marks the end of the data. For example, a load-more that
                    // returns 0 items keeps the existing rows and switches the footer to no-more.
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // Visibility depends on the adapter's total item count, not on this page alone. A refresh
        // that returns nothing shows the empty layout with its message.
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无动态");
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener registered in initData so the manager no longer calls back into
        // a destroyed fragment.
        DynamicNotificationManager.unBoundNotify(pubNotify);
        super.onDestroy();
    }


    /**
     * Only a successful publish with postId 0 gets a response, which is to start the refresh
     * layout's refresh; every other callback does nothing.
     */
    DynamicNotificationManager.DynamicPubNotify pubNotify = new DynamicNotificationManager.DynamicPubNotify() {
        @Override
        public void onDynamicPubProgress(String resultMsg) {
        }

        @Override
        public void onDynamicPubSuccess(int postId) {
            if (postId == 0) {
                mRefreshLayout.onRefresh();
            }
        }

        @Override
        public void onDynamicPubFailed(int postId) {
        }

        @Override
        public void pnTweetReceiverSearchFailed(String[] receiverNames) {

        }

        @Override
        public void onTweetPubContinue() {

        }

        @Override
        public void onTweetPubDelete() {

        }
    };


    @Override
    public void showError(int requestCode, NetError error) {
        // Ends the refresh state on any failed request, including pin and delete, and shows the
        // error message when one is given.
        onComplete();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int requestCode, Object o) {
        // List replies are recognised by type. Their requestCode is compared with totalPage, so it
        // is read as the page number that was requested.
        if (o instanceof Dynamic) {
            Dynamic data = (Dynamic) o;
            if (data.getCode() == 200) {
                setListData(data.getResult());
                // Example with totalPage 3: a reply for page 1 or 2 increments page for the next
                // load-more, while the reply for page 3 sets the no-more footer, disables
                // load-more and leaves page unchanged.
                if (data.getResult() != null && requestCode >= data.getResult().getPagination().getTotalPage()) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    mRefreshLayout.setCanLoadMore(false);

                }
                if (data.getResult() != null && requestCode < data.getResult().getPagination().getTotalPage()) {
                    page++;
                }

            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }


        // Runs for every reply type, after setListData has already used isRefreshing.
        onComplete();

        // Pin/unpin reply: code 200 reloads from page 1 so the new order shows; any other code
        // shows the server message.
        if (requestCode == -4) {
            BaseModel baseModel = (BaseModel) o;
            if (200 == baseModel.getCode()) {
                onRefreshing();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

        // Delete reply, handled the same way as the pin reply.
        if (requestCode == -5) {
            BaseModel baseModel = (BaseModel) o;
            if (200 == baseModel.getCode()) {
                onRefreshing();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

    }


}
