/*
 * Shows the signed-in user's work and education entries from the locally stored account, each in
 * its own vertical RecyclerView, and opens add or edit screens for either list. initData sets the
 * title, builds both adapters, fills them from AccountManager and subscribes to UpdateInfoEvent on
 * the bus. Each event asks the presenter for action -18, and showData handles the reply. A 200
 * reply saves the returned user and refills both lists. A 10004 reply logs the user out, posts
 * ExitEvent and shows a dialog that leads to the login screen.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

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
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.adapter.EduAdapter;
import com.lanvero.bfqsh.components.my.adapter.WorkAdapter;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.components.my.model.Education;
import com.lanvero.bfqsh.components.my.model.Work;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ExperienceActivity extends XActivity<PMy> implements IntfMyV{

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;

    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;

    WorkAdapter workAdapter;
    EduAdapter eduAdapter;
    private Disposable busDisposable;

    /**
     * The back row closes the screen. The two add buttons open the work or education editor in
     * "ADD" mode with no model. llGo opens UserVerifyActivity.
     */
    @OnClick({R.id.rl_back,R.id.btn_add_work,R.id.btn_add_edu,R.id.llGo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_add_work:
                EdtWorkActivity.launch(context, "ADD", null);
                break;
            case R.id.btn_add_edu:
                EdtEduActivity.launch(context, "ADD", null);
                break;
            case R.id.llGo:
                UserVerifyActivity.launch(context);
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts this screen with no extras, because everything it shows is read from AccountManager.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ExperienceActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("背景经历");
        // initAdapter must run before init: the adapter fields are only created inside
        // getWorkAdapter and getEduAdapter, and init calls setData on them, so the reverse order
        // would dereference null fields.
        initAdapter();
        init();

        // The subscription is disposed in onDestroy, so only the open screen refreshes on an
        // UpdateInfoEvent.
        busDisposable = BusProvider.getBus().toFlowable(UpdateInfoEvent.class).subscribe(new Consumer<UpdateInfoEvent>() {
            @Override
            public void accept(UpdateInfoEvent o) throws Exception {
                // -18 is the action tag that showData matches on, and the presenter's reply
                // arrives there under that tag.
                getP().myInfo(-18);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expirence;
    }


    /**
     * Reads the stored user afresh on each call, so after saveUser a call to init shows the new
     * lists. It assumes AccountManager already holds a user; a null one would throw here.
     */
    public void init(){
        UserInfo userInfo= AccountManager.getInstance().getUserInfo();
        workAdapter.setData(userInfo.getCircleWorkList());
        eduAdapter.setData(userInfo.getEducationList());
    }

    /**
     * 初始化Adapter
     *
     */
    private void initAdapter() {
        LinearLayoutManager workManager = new LinearLayoutManager(context);
        workManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(workManager);
        recyclerWork.setAdapter(getWorkAdapter());

        LinearLayoutManager eduManager = new LinearLayoutManager(context);
        eduManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerEdu.setLayoutManager(eduManager);
        recyclerEdu.setAdapter(getEduAdapter());
    }

    /**
     * 返回WorkAdapter
     */

    public SimpleRecAdapter getWorkAdapter() {
        // Creates the adapter lazily, so repeated calls return the same instance. Tapping a row
        // opens the work editor in "EDT" mode with that row's Work model.
        if (workAdapter == null) {
            workAdapter = new WorkAdapter(context);
            workAdapter.setRecItemClick(new RecyclerItemCallback<Work, WorkAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Work model, int tag, WorkAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    EdtWorkActivity.launch(context,"EDT",model);
                }
            });
        }
        return workAdapter;
    }

    /**
     * 返回EduAdapter
     */

    public SimpleRecAdapter getEduAdapter() {
        // Same lazy pattern as getWorkAdapter. Tapping an education row opens its editor in "EDT"
        // mode with the tapped Education.
        if (eduAdapter == null) {
            eduAdapter = new EduAdapter(context);
            eduAdapter.setRecItemClick(new RecyclerItemCallback<Education, EduAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Education model, int tag, EduAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    EdtEduActivity.launch(context, "EDT", model);
                }
            });
        }
        return eduAdapter;
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int action, NetError error) {
        // A null error shows nothing; otherwise its message appears as a failure tip.
        if(error!=null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int action, Object obj) {
        // Replies under any other action tag are ignored. For -18, code 200 stores the result and
        // redraws the lists, 10004 forces a logout, and any other code shows the server's message.
        if(action==-18){
            Info info= (Info) obj;
            if(info.getCode()==200){
                AccountManager.getInstance().saveUser(info.getResult());
                init();
            }else if(info.getCode()==10004){
                    // The local logout comes first, then ExitEvent goes out on the bus for any
                    // subscribers, and only then is the prompt shown.
                    AccountManager.getInstance().loginOut();
                    BusProvider.getBus().post(new ExitEvent());
                    QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("登录失效");
                    builder.setMessage("请重新登录！");
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            LoginActivity.launch(context);
                        }
                    });
                    QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
                    // Taps outside the dialog don't close it, while back still can; only the
                    // button goes on to LoginActivity.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();

            }else {
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check keeps onDestroy from failing if the subscription was never created.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
