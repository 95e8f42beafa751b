/*
 * Shows the signed-in user's own goods in a paged, pull-to-refresh list where each row can be
 * opened, edited or deleted. initData builds the list and asks the PMy presenter for page 1
 * through one shared parameter map. pageNum in that map is rewritten before every request.
 * Refresh, load-more, a ModifyGoodsEvent on the bus and a successful delete all send the request
 * again. The presenter answers through showData: page 1 replaces the rows, higher pages append,
 * and page -1 marks a delete result. The publish text first runs the real-name and job
 * verification checks in isVerify.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.main.activity.ModifyGoodsActivity1;
import com.lanvero.bfqsh.components.my.adapter.CenterGoodsMyAdapter;
import com.lanvero.bfqsh.components.my.event.ModifyGoodsEvent;
import com.lanvero.bfqsh.components.my.model.GoodsMy;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MyGoodsActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    CenterGoodsMyAdapter adapter = null;
    /**
     * Request parameters shared by every list request; pageSize is always "10" and pageNum is
     * overwritten before each call, so it must be created in initData before any refresh,
     * load-more or bus event can use it.
     */
    private Map<String, String> map;
    private Disposable busDisposable;

    /**
     * Created lazily in initAdapter and handed to contentLayout as its error and empty views.
     */
    StateView errorView;
    EmptyLayout emptyView;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyGoodsActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Back always finishes; the publish text finishes only when isVerify reports that both checks
     * passed, otherwise the dialog isVerify opened stays on screen.
     */
    @OnClick({R.id.rl_back, R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                // True means a blocking dialog is already showing, so the click stops here.
                if (isVerify()) return;
                finish();
                break;
        }
    }

    /**
     * 检查是否审核认证
     */
    public boolean isVerify() {
        //实名认证
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            // Any verifyStatus other than 2 fails the real-name check; the dialog offers cancel or
            // UserVerifyActivity, and the method returns true without reaching the job check.
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            UserVerifyActivity.launch(context);
                        }
                    }).create(R.style.QMUI_Dialog).show();
            return true;
        }
        //工作认证
        if (!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()) {
            // Reached only after the real-name check passed; the dialog's single action opens
            // WorkVerifyActivity.
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请职务认证！\n职务认证只需一步，一张图片就可以")
                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            WorkVerifyActivity.launch(context);
                        }
                    }).create(R.style.QMUI_Dialog).show();
            return true;
        }
        // False tells the caller both checks passed and it may go on.
        return false;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    /**
     * initAdapter runs before showLoading so the custom loading view is installed, and the map
     * exists before the first request is made.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商品");
        tvMenu.setText("发布");

        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The first argument comes back as page in showData; 1 makes the reply replace the adapter
        // contents.
        getP().myGoodsList(1, map);
        // Every ModifyGoodsEvent posted on the bus resets the paging parameters and reloads page
        // 1, so the list is rebuilt from the server whenever that event arrives.
        busDisposable = BusProvider.getBus().toFlowable(ModifyGoodsEvent.class).subscribe(new Consumer<ModifyGoodsEvent>() {
            @Override
            public void accept(ModifyGoodsEvent modifyGoodsEvent) throws Exception {
                map.put("pageSize", "10");
                map.put("pageNum", "1");
                getP().myGoodsList(1, map);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * Sets up the recycler inside contentLayout and installs the loading, empty and error views
     * that contentLayout switches between.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();//添加默认加载更多
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);//添加默认下划线
        // Refresh always asks for page 1; load-more passes the page number XRecyclerView supplies
        // both as the pageNum parameter and as the page tag, so showData appends that page instead
        // of replacing the rows.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().myGoodsList(1, map);
            }

            @Override
            public void onLoadMore(int pageNum) {
                map.put("pageNum", pageNum + "");
                getP().myGoodsList(pageNum, map);
            }
        });

        // The null checks keep an existing StateView and EmptyLayout, with their message and
        // visibility, if initAdapter runs again.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    /**
     * Builds the adapter and wires its callbacks once; later calls, including the ones in
     * showData, return the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterGoodsMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsMy.ResultBean.ListBean, CenterGoodsMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsMy.ResultBean.ListBean model, int tag, CenterGoodsMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // A row tap opens GoodsSaleActivity with the goods id as a string and the row
                    // model.
                    GoodsSaleActivity.launch(context, model.getId() + "", model);
                }
            });
            // Delete goes through a confirmation dialog; only the confirm action sends the
            // request.
            adapter.setOnDeleteListener(new CenterGoodsMyAdapter.OnDeleteListener() {
                @Override
                public void onDelete(GoodsMy.ResultBean.ListBean item, int position) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("商品删除后，关于该商品的记录将彻底删除！");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            deletePosition = position;
                            // A separate local map keeps the shared list parameters unchanged;
                            // goodsId is its only key, and the tag -1 routes the reply to the
                            // delete branch of showData.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("goodsId", item.getId() + "");
                            getP().deleteGoods(map, -1);
                        }
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // Touches outside the dialog do not close it, but the back key does, and the
                    // goods stay untouched.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });
            adapter.setOnEdtListener(new CenterGoodsMyAdapter.OnEdtListener() {
                @Override
                public void onEdt(GoodsMy.ResultBean.ListBean item, int position) {
                    // Edit opens ModifyGoodsActivity1 with the goods id as a string.
                    ModifyGoodsActivity1.launch(context, item.getId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Holds the adapter position of the row whose delete was last confirmed.
     */
    private int deletePosition;

    /**
     * Switches the layout back to content so the loading view is not left showing, then shows the
     * network message when an error object is given.
     */
    @Override
    public void showError(int errorType, NetError error) {
        if (null != contentLayout)
            contentLayout.showContent();
        if (null != error) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The page value tells the two kinds of reply apart: 1 or more marks a GoodsMy list page, and
     * -1 marks a deleteGoods result.
     */
    @Override
    public void showData(int page, Object o) {
        if (null != contentLayout)
            contentLayout.showContent();
        if (o instanceof GoodsMy) {
            GoodsMy model = (GoodsMy) o;
            // For a 200 reply, page 1 replaces the rows and page 2 or higher appends them; setPage
            // receives the current page together with the server's totalPage.
            if (model.getCode() == 200) {
                if (page == 1)
                    getAdapter().setData(model.getResult().getList());
                else
                    getAdapter().addData(model.getResult().getList());
                contentLayout.getRecyclerView().setPage(page, model.getResult().getPagination().getTotalPage());
                // Checked after the data is set, so a page 1 with no items switches to the empty
                // layout.
                if (adapter.getItemCount() <= 0)
                    contentLayout.showEmpty();
            } else if (model.getCode() == 10004) {
                // Code 10004 shows a dialog that cannot be closed by an outside touch; its only
                // action opens LoginActivity and finishes this screen.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        // A delete reply with code 200 reloads page 1 so the list matches the server; any other
        // code shows the server message. The cast requires that replies tagged -1 are BaseModel
        // instances, otherwise it throws ClassCastException.
        if (-1 == page) {//删除商品结果
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                map.put("pageSize", "10");
                map.put("pageNum", "1");
                getP().myGoodsList(1, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
