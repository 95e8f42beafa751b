/*
 * Shows a paged, pull-to-refresh list of ask entries loaded through PBlend.myAskDoctorList, and
 * opens AskDoctorDetailActivity for a tapped item. initData sets the title from the "name" extra,
 * wires the recycler and its adapter, then requests page 1. Refresh and load-more reuse one
 * request map and change only its pageNum. Responses come back through showData with the page
 * number as index: page 1 replaces the rows and any other page appends them. Response codes other
 * than 200 lead to a login dialog, a verification screen or a failure tip.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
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

public class MyDoctorReplayActivity extends XActivity<PBlend> implements IntfBlendV {


  @BindView(R.id.content_layout)
  XRecyclerContentLayout contentLayout;
  /**
   * Created once by getAdapter. showData writes into it, so initAdapter must run before any
   * response arrives, and initData calls it before the first request.
   */
  AskLawyerAdapter adapter=null;
  private QMUIRadiusImageView ivAvatar;
  private QMUITipDialog tipDialog;
  /**
   * Shared request parameters: pageSize stays "10" while pageNum is overwritten before each
   * request, so the map always carries the page being asked for.
   */
  private Map<String, String> map;
  @BindView(R.id.toolbar_title)
  TextView titleBar;

  @OnClick({R.id.rl_back})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
    }
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
  /**
   * Starts this screen with the given name stored under the "name" extra, which initData shows as
   * the title.
   */
  public static void launch(Activity activity,String name) {
    Router.newIntent(activity)
        .to(MyDoctorReplayActivity.class)
            .putString("name",name)
        .launch();
  }

  @Override public void initData(Bundle savedInstanceState) {
    titleBar.setText(getIntent().getStringExtra("name"));

    // The listeners registered here read map only when they fire, which is after map is assigned
    // below.
    initAdapter();
    map=new HashMap<>();
    map.put("pageSize","10");
    map.put("pageNum","1");
    // The second argument is the index showData later uses, where 1 means a fresh first page.
    getP().myAskDoctorList(map,1);
  }

  private void initAdapter(){
    setLayoutManager(contentLayout.getRecyclerView());
    contentLayout.getRecyclerView().setAdapter(getAdapter());
    contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        // Refresh always returns to page 1, so the response replaces the current rows instead of
        // adding to them.
        map.put("pageNum","1");
        getP().myAskDoctorList(map,1);
      }

      @Override
      public void onLoadMore(int pageNum) {
        // Example: load-more for page 3 sets pageNum to "3" and passes 3 as the index, so showData
        // appends that page.
        map.put("pageNum",pageNum+"");
        getP().myAskDoctorList(map,pageNum);
      }
    });
    contentLayout.getRecyclerView().useDefLoadMoreView();
    contentLayout.getRecyclerView().setRefreshEnabled(true);
    contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
  }

  /**
   * Builds the adapter on the first call and returns the same instance afterwards. Each item tap
   * turns the item's id into a string and opens AskDoctorDetailActivity with it.
   */
  public  SimpleRecAdapter getAdapter(){
    if(adapter==null){
      adapter=new AskLawyerAdapter(context);
      adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          AskDoctorDetailActivity.launch(context,model.getId()+"");
        }
      });


    }
    return adapter;
  }

  public  void setLayoutManager(XRecyclerView recyclerView){
    recyclerView.verticalLayoutManager(context);

  }

  @Override public int getLayoutId() {
    return R.layout.activity_friends;
  }

  @Override public PBlend newP() {
    return new PBlend(context);
  }

  /**
   * Dismisses the tip dialog if there is one, then shows the error message as a failure tip; a
   * null error only dismisses.
   */
  @Override public void showError(int errorCode, NetError error) {
    if (null != tipDialog) {
      tipDialog.dismiss();
    }
    if (null != error)
      QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
  }

  @Override public void showData(int index, Object data) {
    if (contentLayout != null) {
      contentLayout.showContent();
    }
    if(null != tipDialog){
      tipDialog.dismiss();
    }
    // Index -11 marks a BaseModel result. On code 200 it requests getArticleDetail with the shared
    // map and index -1; otherwise it shows the server message.
    if(index==-11){
      BaseModel baseModel=(BaseModel) data;
      if(baseModel.getCode()==200){
        getP().getArticleDetail(map,-1);
      }else{
        QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
    if(data instanceof AskLaw){
      AskLaw friendsData=(AskLaw)data;
      if(friendsData.getCode()==200){
        // Page 1, from the first load or a refresh, replaces the list; any other page is appended.
        if(index==1){
          adapter.setData(friendsData.getResult().getList());
        }else{
          adapter.addData(friendsData.getResult().getList());
        }
        // Passes the current page and the total page count to the recycler for its load-more
        // state. For example, page 2 of 2 means it is on the last page.
        contentLayout.getRecyclerView().setPage(index,friendsData.getResult().getPagination().getTotalPage());
      }else if(friendsData.getCode()==10004){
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
        QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
      }else if (friendsData.getCode() == 10115) {
        getvDelegate().toastShort("请实名认证");
        SelectRpActivity.launch(context);
      } else{
        QMUtil.showMsg(context,friendsData.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }


  }
}
