/*
 * Lists the activities of the circle whose id arrives in the launch intent. The screen supports
 * paging and pull-to-refresh, has a header button to create a new activity, opens the management
 * screen when an item is tapped, and deletes an activity after a confirm dialog. List requests go
 * through PImprove with the page number as tag, while the delete request uses tag -3. showData
 * tells the two kinds apart by tag and by response type, and reloads happen through the
 * MeetingEvent bus subscription.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.lanvero.bfqsh.components.improve.meeting.adapter.MeetingManageAdapter;
import com.lanvero.bfqsh.components.improve.meeting.event.MeetingEvent;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CircleMeetingActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    MeetingManageAdapter adapter;

    /**
     * Query parameters reused by every list request; pageNum is overwritten before each call, and
     * the bus reload also rewrites pageSize and circleId.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Read from the launch intent in initData; it is null if the caller put no circleId extra, and
     * then the query and the create bundle carry null.
     */
    private String circleId;

    /**
     * Loading dialog shown after a confirmed delete; showData and showError dismiss it, and both
     * check for null because it exists only once a delete has been confirmed.
     */
    private QMUITipDialog tipDialog;
    /**
     * Kept so that onDestroy can dispose the MeetingEvent subscription.
     */
    private Disposable busDisposable;

    public static void launch(Activity activity, String circleId) {
        // The circle id goes into the intent under the same key that initData reads back.
        Router.newIntent(activity).to(CircleMeetingActivity.class).putString("circleId", circleId).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleId");
        tvTitle.setText("活动工具");
        initAdapter();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        // Page 1 doubles as the tag, so this response replaces the list.
        getP().getMeetingCircle(1, map);
        receiveBus();
    }

    private void receiveBus() {
        // PUB_OK and DELETE reload page 1; this screen posts DELETE itself after a delete,
        // so its own list refreshes through this subscription.
        busDisposable = BusProvider.getBus().toFlowable(MeetingEvent.class).subscribe(meetingEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (!context.isFinishing()) {
                if (meetingEvent.getTag() == MeetingEvent.PUB_OK || meetingEvent.getTag() == MeetingEvent.DELETE) {
                    // Rewrites all three keys, not just pageNum, which puts the map back to its
                    // first-page state.
                    map.put("pageSize", "10");
                    map.put("pageNum", "1");
                    map.put("circleId", circleId);
                    getP().getMeetingCircle(1, map);
                }
            }
        });
    }

    private void initAdapter() {
        // The header holds the create button; it opens PubMeetingActivity in create mode (isEdt
        // false) for this circle, and only for a logged-in user.
        View head = LayoutInflater.from(context).inflate(R.layout.layout_circle_meeting_head, null, false);
        View rlPub = head.findViewById(R.id.btn_enter);
        rlPub.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdt", false);
                bundle.putString("circleId", circleId);
                PubMeetingActivity.launch(context, bundle);
            }
        });
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().addHeaderView(head);
        // Refresh returns to page 1 and replaces the rows; load-more asks for the page the
        // recycler view supplies, and showData appends those rows.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getMeetingCircle(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page+"");
                getP().getMeetingCircle(page, map);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        // Builds the adapter once and attaches both callbacks at that point, so every later call
        // returns the same configured instance.
        if (adapter==null){
            adapter = new MeetingManageAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Meeting, MeetingManageAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Meeting model, int tag, MeetingManageAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the management screen with the meeting id turned into a string.
                    MeetingManageActivity.launch(context,model.getId()+"");
                }
            });
            // Deleting asks for confirmation first. Cancel only closes the dialog; confirm sends
            // the id with tag -3 and shows a loading dialog until showData or showError answers.
            adapter.setOnDeleteListener((p,model)->{
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否要删除该活动？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            Map<String, String> deleteMap = new HashMap<>();
                            deleteMap.put("id", model.getId()+"");
                            // The tag -3 is how showData recognises the delete response, as
                            // opposed to a list page.
                            getP().deleteMeeting(-3, deleteMap);
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
            });

        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Hides the delete loading dialog on any failure; the error text is shown only when an
        // error object is present.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // List pages: tag 1 replaces the rows and any other tag appends them, so tag 2 adds the
        // second page; the pagination's total page count then goes to the recycler view.
        if (data instanceof MeetingList) {
            MeetingList liveListData = (MeetingList) data;
            if (tag == 1) {
                getAdapter().setData(liveListData.getResult().getList());
            } else {
                getAdapter().addData(liveListData.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag, liveListData.getResult().getPagination().getTotalPage());
        }
        if (tag == -3) {
            // The delete response is cast to BaseModel; code 200 counts as success and posts the
            // DELETE event, and any other code shows the server's message.
            BaseModel result = (BaseModel) data;
            if (result.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                BusProvider.getBus().post(new MeetingEvent(MeetingEvent.DELETE));
            }else {
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before the base teardown keeps a later MeetingEvent from starting a request on
        // a finished screen.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
