/*
 * Lists a circle's adverts in a paged, pull-to-refresh recycler view, and lets the user open,
 * delete or publish one. initData reads circleId from the intent, builds the adapter with a header
 * button that opens the publish sheet, and then requests page 1. Every presenter reply comes back
 * to showData or showError with the code it was sent with: a positive code is a page number of the
 * list, and -3 marks a delete. An AdverEvent subscription reloads page 1 after a publish or
 * delete, until onDestroy disposes it.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.ad.adapter.AdManageAdapter;
import com.lanvero.bfqsh.components.improve.ad.event.AdverEvent;
import com.lanvero.bfqsh.components.improve.ad.model.Adver;
import com.lanvero.bfqsh.components.improve.ad.model.AdverList;
import com.lanvero.bfqsh.components.improve.meeting.event.MeetingEvent;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CircleAdActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created only by getAdapter, which initAdapter calls, so it exists before any reply arrives.
     */
    AdManageAdapter adapter;
    private String circleId;
    /**
     * Parameters shared by every list request. Refresh and load-more rewrite only pageNum, so the
     * pageSize and circleId set in initData carry over.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Built on first use by showPubDialog and reused after that, so its listeners and peek height
     * are set up once.
     */
    private BottomSheetDialog pubDialog;
    /**
     * Loading dialog shown while a delete is pending. showData and showError dismiss it when the
     * reply arrives.
     */
    private QMUITipDialog tipDialog;
    private Disposable busDisposable;

    /**
     * Passes the circle id under the key circleId, which initData reads back.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleAdActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        tvTitle.setText("广告工具");
        initAdapter();
        // Request code 1 is also the page number, so showData replaces the adapter data instead of
        // appending to it.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        getP().adverList(1,map);
        receiveBus();
    }

    private void receiveBus() {
        // PUB_OK and DELETE reload the list from page 1. The context checks stop a reload
        // from running after the screen is finishing.
        busDisposable = BusProvider.getBus().toFlowable(AdverEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if(context.isFinishing()){
                return;
            }
            // Other tags are ignored, so unrelated advert events do not reload the list.
            if (event.getTag() == AdverEvent.PUB_OK || event.getTag() == AdverEvent.DELETE) {
                map.put("pageSize", "10");
                map.put("pageNum", "1");
                map.put("circleId", circleId);
                getP().adverList(1,map);
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late event from reaching the handler. The null
        // check covers a destroy that comes before the subscription exists.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initAdapter() {
        View head = LayoutInflater.from(context).inflate(R.layout.layout_circle_ad_head,null,false);
        View btnEnter = head.findViewById(R.id.btn_enter);
        btnEnter.setOnClickListener(v -> {
            showPubDialog();
        });

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().addHeaderView(head);
        // The library passes the next page number to onLoadMore. Writing it into pageNum keeps the
        // sent page equal to the request code, which showData uses to decide between appending and
        // replacing.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Without this reset, a refresh would resend the last page that was loaded.
                map.put("pageNum", "1");
                getP().adverList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().adverList(page, map);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AdManageAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Adver, AdManageAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Adver model, int tag, AdManageAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // adType 1 opens AdGoodsManageActivity and any other value opens
                    // AdAskManageActivity, each given the id as a string; for example, id 42 is
                    // passed as "42".
                    if(model.getAdType() == 1){
                        //产品广告
                        AdGoodsManageActivity.launch(context,model.getId()+"");
                    } else {
                        //询盘广告
                        AdAskManageActivity.launch(context,model.getId()+"");
                    }
                }
            });
            // Only the confirm action sends the delete; cancel just closes the dialog.
            adapter.setOnDeleteListener((positon, meeting) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否要删除该活动？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            // This local map holds only the id, so the shared paging map keeps its
                            // pageSize, pageNum and circleId.
                            Map<String, String> map = new HashMap<>();
                            map.put("id", meeting.getId() + "");
                            // Code -3 sends the reply to the delete branch of showData, not the
                            // list branches.
                            getP().adverDelete(-3, map);
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                        })
                        .create(R.style.QMUI_Dialog).show();
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView contentView) {
        contentView.verticalLayoutManager(context);
    }

    /**
     * Both sheet buttons dismiss the sheet and open a publish screen with isEdt false and the
     * current circleId.
     */
    private void showPubDialog(){
        if(pubDialog == null){
            pubDialog = new BottomSheetDialog(this,R.style.BottomSheetEdit);

            View sheetView = LayoutInflater.from(this).inflate(R.layout.layout_pub_ad_board,null);
            View btnProduc = sheetView.findViewById(R.id.btn_goods);
            View btnInquiry = sheetView.findViewById(R.id.btn_ask);

            btnProduc.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdt",false);
                bundle.putString("circleId",circleId);
                PubAdGoodsActivity.launch(context,bundle);
            });

            btnInquiry.setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdt",false);
                bundle.putString("circleId",circleId);
                PubAdAskActivity.launch(context,bundle);
            });


            // This call must come before the parent lookup below, because sheetView has no parent
            // until the dialog wraps it.
            pubDialog.setContentView(sheetView);

            Window window = pubDialog.getWindow();
            View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
            // design_bottom_sheet is the Material container around the content; clearing its
            // background lets the layout's own background show.
            bottomSheet.setBackgroundResource(android.R.color.transparent);

            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            // A 0, 0 measure is an unspecified spec, so the view reports its natural height. Using
            // that height as the peek height shows the whole sheet as soon as it opens.
            sheetView.measure(0,0);
            sheetBehavior.setPeekHeight(sheetView.getMeasuredHeight());

        }

        pubDialog.show();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int from, NetError error) {
        if(tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int from, Object data) {
        if(tipDialog != null) tipDialog.dismiss();
        if (data instanceof AdverList) {
            AdverList info = (AdverList) data;
            // For example, load-more for page 3 arrives with from 3 and appends, while the first
            // load or a refresh arrives with from 1 and replaces.
            if (from == 1) {
                getAdapter().setData(info.getResult().getList());
            } else {
                getAdapter().addData(info.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(from, info.getResult().getPagination().getTotalPage());
        }
        // The delete reply is assumed to be a BaseModel. Code 200 posts a MeetingEvent with tag
        // 103 so other screens can refresh, and reloads this list from page 1.
        if(from == -3){
            BaseModel model = (BaseModel) data;
            if(model.getCode() == 200){
                ToastUtils.showShort("删除成功");
                BusProvider.getBus().post(new MeetingEvent(103));
                map.put("pageNum", "1");
                getP().adverList(1, map);
            } else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
