/*
 * Shows the signed-in user's work entries in a vertical list and routes taps to adding or
 * verifying an entry. Each time the screen resumes, it asks the PMy presenter for fresh user info
 * under request tag -18. The answer comes back in showData: on code 200 the user is stored through
 * AccountManager, and init() rebuilds the list from that stored user. Code 10004 logs out, posts
 * an ExitEvent and offers a login dialog. Both callbacks close any tip dialog before showing a
 * failure message.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.adapter.WorkVerifyAdapter;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.components.my.model.Work;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

public class WorkVerifyActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.no_work)
    LinearLayout noWork;
    /**
     * Created once by getWorkAdapter and reused; init() replaces its data on every successful
     * refresh.
     */
    WorkVerifyAdapter adapter;
    private QMUITipDialog tipDialog;

    /**
     * The back bar and the empty-list placeholder both land here; the placeholder opens
     * EdtWorkActivity in "ADD" mode with no work entry.
     */
    @OnClick({R.id.rl_back, R.id.no_work})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.no_work:
                EdtWorkActivity.launch(context, "ADD", null);
                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(WorkVerifyActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_verify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Request tag -18 is what showData matches to recognise this answer.
        getP().myInfo(-18);
    }

    /**
     * 显示数据
     */
    void init() {
        // Reads the user cached by AccountManager, which showData saved just before calling this,
        // so the list reflects the latest server answer.
        UserInfo info = AccountManager.getInstance().getUserInfo();
        adapter.setData(info.getCircleWorkList());
        // An empty list, e.g. zero work entries, swaps the RecyclerView for the noWork
        // placeholder; any count above zero shows the list instead.
        if (adapter.getItemCount() <= 0) {
            noWork.setVisibility(View.VISIBLE);
            recyclerWork.setVisibility(View.GONE);
        } else {
            noWork.setVisibility(View.GONE);
            recyclerWork.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(linearLayoutManager);
        recyclerWork.setAdapter(getWorkAdapter());

    }


    /**
     * 循环的adapter
     */
    public SimpleRecAdapter getWorkAdapter() {
        // Lazy creation keeps a single adapter however often this getter runs; its click callback
        // opens WorkVerifyOptionActivity with the tapped Work.
        if (adapter == null) {
            adapter = new WorkVerifyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Work, WorkVerifyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Work model, int tag, WorkVerifyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    WorkVerifyOptionActivity.launch(context, model);
                }
            });
        }
        return adapter;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int reqType, NetError error) {
        // The null check guards the dismissal when no loading dialog was shown.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only dismisses the dialog and shows no message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int reqType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Answers with any other request tag are ignored here.
        if (-18 == reqType) {
            Info info = (Info) data;
            switch (info.getCode()) {
                case 200:
                    // Saved before init() because init() reads the list back out of AccountManager
                    // rather than from this response.
                    AccountManager.getInstance().saveUser(info.getResult());
                    init();
                    break;
                case 10004:
                    // Login expiry: the local session is cleared and ExitEvent is posted on the
                    // bus before the dialog appears. Confirming the dialog opens LoginActivity. A
                    // tap outside does not close it, but the back key does.
                    AccountManager.getInstance().loginOut();
                    BusProvider.getBus().post(new ExitEvent());
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("登录失效");//设置标题
                    builder.setMessage("请重新登录！");//设置提示信息
                    builder.addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                    });
                    QMUIDialog alertDialog = builder.create(R.style.QMUI_Dialog);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                    break;
                default:
                    // Any other code shows the server's message as a failure tip.
                    QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    break;

            }

        }
    }
}
