/*
 * Shows a paged list of questions and answers for one user, whose id and display name arrive as
 * launch extras. initData sets the title, wires the recycler through initAdapter, and asks the
 * presenter for page 1. Refresh and load-more reuse the shared map, changing only pageNum, and
 * pass the page number as the request code. showData reads that code back: 1 replaces the list,
 * and any other page appends to it. Non-200 response codes lead to a re-login dialog, a
 * verification screen or an error message.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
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
import com.lanvero.bfqsh.components.blend.adapter.AskLawyerAdapter;
import com.lanvero.bfqsh.components.blend.model.AskLaw;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class LawyerReplayActivity extends XActivity<PBlend> implements IntfBlendV {


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    private QMUITipDialog tipDialog;
    /**
     * Query parameters shared by the first load, refresh and load-more; pageSize stays "10" and
     * userId stays fixed, while only pageNum is rewritten before each request.
     */
    private Map<String, String> map;


    /**
     * Created lazily by getAdapter; showData calls it without a null check, so initAdapter must
     * already have run.
     */
    AskLawyerAdapter adapter = null;


    @OnClick({R.id.rl_back})
    public void click(View view) {

        int id = view.getId();

        if (id == R.id.rl_back) {
            finish();

        }

    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's home arrow closes the screen, as the rl_back view does in click.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both extras are read back in initData: "name" becomes the title and "userId" goes into the
     * request map.
     */
    public static void launch(Activity mActivity, String userId, String name) {
        Router.newIntent(mActivity)
                .to(LawyerReplayActivity.class)
                .putString("userId", userId)
                .putString("name", name).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText(getIntent().getStringExtra("name"));

        // Runs before map exists; this is fine because the listeners read the map field only when
        // a refresh or load-more fires.
        initAdapter();

        String userId = getIntent().getStringExtra("userId");

        map = new HashMap<>();

        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", userId);
        // Request code 1 makes showData replace the adapter contents rather than append.
        getP().askLawList(map, 1);

    }


    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets pageNum to "1" and uses request code 1, so the list is replaced
                // and paging starts over.
                map.put("pageNum", "1");
                getP().askLawList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number doubles as the request code. For example, page 3 sends pageNum
                // "3", and the reply with code 3 is appended, then setPage(3, totalPage) runs.
                map.put("pageNum", page + "");
                getP().askLawList(map, page);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);

    }

    public SimpleRecAdapter getAdapter() {

        // The adapter is built only once, so the item-click callback is attached a single time.
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // Opens the detail screen with the tapped item's id as text and a fixed mode
                    // value of 1.
                    AskSloveDetailActivity.launch(context, model.getId() + "", 1);

                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }


    @Override
    public void showError(int errCode, NetError error) {

        // tipDialog may be null here, so it is dismissed only when it exists.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public void showData(int requestCode, Object object) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }


        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // For request code -11, the object is cast to BaseModel before any type check, so the
        // caller must deliver a BaseModel with that code. On 200, it follows up with
        // getArticleDetail using the same map and request code -1.
        if (requestCode == -11) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // List replies are handled only when the object is an AskLaw. setPage passes the current
        // page and the server's total page count, so the recycler can tell whether more pages
        // remain.
        if (object instanceof AskLaw) {

            AskLaw model = (AskLaw) object;

            if (model.getCode() == 200) {

                if (requestCode == 1) {
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                contentLayout.getRecyclerView()
                        .setPage(requestCode, model.getResult().getPagination().getTotalPage());
            } else if (model.getCode() == 10004) {

                // The login dialog cannot be closed by tapping outside it, but it is still
                // cancelable with the back key. Its only action opens the login screen and
                // finishes this one.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                qmuiDialog.setCanceledOnTouchOutside(false);
                qmuiDialog.setCancelable(true);
                qmuiDialog.show();
            } else if (model.getCode() == 10115) {
                // This activity stays open underneath the verification screen it launches.
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else {
                // Any other response code shows the server's message as a failure tip.
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


}
