/*
 * Lists the users the current account follows and lets a row's cancel action unfollow that user.
 * initData sets up the toolbar and a vertical XRecyclerView with a lazily built FriendsAdapter,
 * then asks the PMy presenter for page 1 of friends. Both that load and every unfollow request
 * reply through showData. A Friends result is judged by its code, while a page value of -1 marks
 * an unfollow reply and removes the row saved in cancelPosition.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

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
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.adapter.FriendsAdapter;
import com.lanvero.bfqsh.components.my.model.Friends;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;

public class CenterLawyerActivity extends XActivity<PMy> implements IntfMyV {


    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Wraps the XRecyclerView that holds the list; initAdapter reaches the list through
     * getRecyclerView.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private QMUITipDialog tipDialog;
    /**
     * Built once by getAdapter and reused; showData writes replies into it.
     */
    FriendsAdapter adapter = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow closes the screen and is reported as handled.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CenterLawyerActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("我的关注");
        initAdapter();
        // The adapter must exist before this request, since showData calls adapter.setData on the
        // reply.
        getP().getFriends(1, null);
    }

    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh is off, so the list is loaded only by the request above.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

    }

    public SimpleRecAdapter getAdapter() {
        // Creates the adapter and its listeners on the first call only; later calls return the
        // same instance.
        if (adapter == null) {
            adapter = new FriendsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Friends.ResultBean.ListBean, FriendsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Friends.ResultBean.ListBean model, int tag, FriendsAdapter.ViewHolder holder) {
                    // An item tap does nothing beyond the base callback.
                    super.onItemClick(position, model, tag, holder);
                }
            });

            adapter.setOnCancleListener(new FriendsAdapter.OnCancleListener() {
                @Override
                public void onCancel(Friends.ResultBean.ListBean data, int position) {
                    // The row is remembered before the request so that showData can remove it when
                    // the reply with page -1 arrives.
                    cancelPosition = position;
                    HashMap<String, String> map = new HashMap<>();
                    // The friend id is turned into a string by concatenation and sent as userId.
                    // The -1 passed as page tags the reply as an unfollow result.
                    map.put("userId", "" + data.getFriendId());
                    getP().cancelFocus(-1, map);
                }
            });
        }
        return adapter;
    }

    /**
     * Row index of the latest unfollow request; each new cancel overwrites it.
     */
    int cancelPosition;

    public void setLayoutManager(XRecyclerView rv) {
        rv.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // Any tip dialog is dismissed before the error is shown; a null error shows no message.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only Friends results are interpreted by their code; other objects skip straight to the
        // page check.
        if (object instanceof Friends) {
            Friends friends = ((Friends) object);
            if (friends.getCode() == 200) {
                // Code 200 replaces the list with the result's entries.
                adapter.setData(friends.getResult().getList());
            } else if (friends.getCode() == 10004) {
                // Code 10004 opens a dialog saying the login has expired. Its confirm action opens
                // LoginActivity and closes this screen.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int i) {
                        qmuiDialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Outside taps do not close the dialog, but setCancelable(true) still lets the
                // back key dismiss it without going to login.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Any other code shows the reply's own message.
                QMUtil.showMsg(context, friends.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // This check is independent of the type check above. A reply with page -1 and code 200
        // shows the unfollow success message and drops the saved row, e.g. a cancelPosition of 3
        // removes the fourth row.
        if (-1 == page && object instanceof BaseModel && ((BaseModel) object).getCode() == 200) {
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            adapter.removeElement(cancelPosition);
        }

    }

    @Override
    public int getLayoutId() {
        // Uses the activity_friends layout, which must contain the toolbar, title and
        // content_layout ids.
        return R.layout.activity_friends;
    }
}
