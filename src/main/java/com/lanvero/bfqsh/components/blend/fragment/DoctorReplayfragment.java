/*
 * Shows a paged, pull-to-refresh list of AskLaw items for one userId, and a tap on an item opens
 * its detail screen. initData reads userId, wires the recycler view and asks the PBlend presenter
 * for page 1 of askDoctorList. The shared request map has pageNum overwritten before each request.
 * showData routes list replies by code: 200 fills the list and 10004 asks the user to log in
 * again. 10115 opens SelectRpActivity, and any other code shows the server message.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.AskDoctorDetailActivity;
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

/**
 * 回答
 */
public class DoctorReplayfragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created once by getAdapter during initData. showData uses this field directly, so it relies
     * on that earlier call.
     */
    AskLawyerAdapter adapter=null;


    private QMUIRadiusImageView ivAvatar;
    /**
     * Parameters for every list request. pageSize and userId stay fixed, and only pageNum changes.
     */
    private Map<String,String> map;
    private String userId;

    private QMUITipDialog tipDialog;



    public DoctorReplayfragment() {
    }

    /**
     * userId is kept in the arguments, so a fragment that the system re-creates reads it back in
     * initData.
     */
    @SuppressLint("ValidFragment")
    public DoctorReplayfragment(String userId){
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on the arguments set by the userId constructor.
        userId = getArguments().getString("userId");

        // The listeners only read map when a refresh or load-more fires, after map has been
        // created below.
        initAdapter();

        map=new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("userId",userId);
        // Tag 1 makes showData replace the items rather than append them.
        getP().askDoctorList(map,1);

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh must reset pageNum, because the shared map still holds the last page
                // loaded.
                map.put("pageNum", "1");
                getP().askDoctorList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // For page 2, pageNum becomes "2" and 2 is the tag, so the reply is appended.
                map.put("pageNum", page + "");
                getP().askDoctorList(map, page);

            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);

        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    public SimpleRecAdapter getAdapter(){
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The detail screen receives the item's id converted to a string.
                    AskDoctorDetailActivity.launch(context,model.getId()+"");

                }
            });

            
        }
        return adapter;

    }


    public void setLayoutManager(XRecyclerView recyclerView) {

        recyclerView.verticalLayoutManager(context);

    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only closes any dialog.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int page, Object data) {
        // contentLayout is null after the binding's unbind, so it is checked first.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (page == -11) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);


            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // Only AskLaw replies reach this branch. A non-200 code leaves the current items in place.
        if (data instanceof AskLaw) {
            AskLaw baseModel = (AskLaw) data;
            if (baseModel.getCode() == 200) {
                // Page 1 replaces the items and later pages append. setPage gets the server's
                // total page count to decide whether load-more continues.
                if (page == 1) {
                    adapter.setData(baseModel.getResult().getList());
                } else {
                    adapter.addData(baseModel.getResult().getList());
                }

                contentLayout.getRecyclerView().setPage(page, baseModel.getResult().getPagination().getTotalPage());

            } else if (baseModel.getCode() == 10004) {
                // Code 10004 builds a dialog whose single button opens LoginActivity and finishes
                // the hosting activity.
                QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(context);
                dialogBuilder.setTitle("登录失效");
                dialogBuilder.setMessage("请重新登录！");
                dialogBuilder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });

                QMUIDialog dialog = dialogBuilder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false); // 欲关闭外部取消需将TouchOutside置为true
                // Back still closes the dialog and leaves the user on this screen without going to
                // login.
                dialog.setCancelable(true);
                dialog.show();
            } else if (baseModel.getCode() == 10115) {
                // The list is not changed for this code.
                getvDelegate().toastShort("请实名认证");

                SelectRpActivity.launch(context);

            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }
}
