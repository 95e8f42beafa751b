/*
 * Shows a paged, pull-to-refresh list of ask entries fetched with PBlend.myAskLawList, and opens
 * AskSloveDetailActivity for a tapped item. initData installs the bound toolbar as the action bar
 * with an up arrow and an empty built-in title, puts the "name" extra in the title view, wires the
 * recycler, then asks for page 1. Refresh and load-more reuse one parameter map and change only
 * pageNum. showData receives each response with its page number as index and either replaces or
 * appends rows. Codes other than 200 lead to a login dialog, a verification screen or a failure
 * tip.
 */
package com.lanvero.bfqsh.components.blend.activity;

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

public class MyLawyerReplayActivity extends XActivity<PBlend> implements IntfBlendV {


  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.toolbar_title)
  TextView titleBar;

  @BindView(R.id.content_layout)
  XRecyclerContentLayout contentLayout;
  /**
   * Created on the first getAdapter call; showData fills it, which relies on initAdapter having
   * run before the first request.
   */
  AskLawyerAdapter adapter=null;
  private QMUIRadiusImageView ivAvatar;
  private QMUITipDialog tipDialog;
  /**
   * Request parameters shared by every load: pageSize is fixed at "10" and pageNum is rewritten
   * for each page.
   */
  private Map<String, String> map;

  /**
   * The home item is the up arrow enabled in initData; it finishes the screen, and other items go
   * to the default handling.
   */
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
   * Opens this screen and passes the name under the "name" extra, which becomes the title text.
   */
  public static void launch(Activity activity,String name) {
    Router.newIntent(activity)
        .to(MyLawyerReplayActivity.class)
            .putString("name",name)
        .launch();
  }

  @Override public void initData(Bundle savedInstanceState) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    // Clears the action bar's own title so that only titleBar's text appears.
    getSupportActionBar().setTitle("");
    titleBar.setText(getIntent().getStringExtra("name"));
    initAdapter();
    map=new HashMap<>();
    map.put("pageSize","10");
    map.put("pageNum","1");
    // Index 1 tells showData to replace the rows instead of appending them.
    getP().myAskLawList(map,1);
  }

  private void initAdapter(){
    setLayoutManager(contentLayout.getRecyclerView());
    contentLayout.getRecyclerView().setAdapter(getAdapter());
    contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        // Resets to page 1, so the response clears the old rows.
        map.put("pageNum","1");
        getP().myAskLawList(map,1);
      }

      @Override
      public void onLoadMore(int pageNum) {
        // Example: asking for page 4 stores "4" in pageNum and passes 4 as the index, so the
        // response is appended.
        map.put("pageNum",pageNum+"");
        getP().myAskLawList(map,pageNum);
      }
    });
    contentLayout.getRecyclerView().useDefLoadMoreView();
    contentLayout.getRecyclerView().setRefreshEnabled(true);
    contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
  }

  /**
   * Builds the adapter once and then reuses it. A tap passes the item's id as a string and the
   * fixed value 1 to AskSloveDetailActivity.launch.
   */
  public  SimpleRecAdapter getAdapter(){
    if(adapter==null){
      adapter=new AskLawyerAdapter(context);
      adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          AskSloveDetailActivity.launch(context,model.getId()+"",1);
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
   * Dismisses any tip dialog and shows the error message as a failure tip when an error is given.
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
    // Index -11 carries a BaseModel result. Code 200 triggers getArticleDetail with the shared map
    // and index -1; any other code shows its message.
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
        // Page 1 replaces the adapter's data and later pages are added after it.
        if(index==1){
          adapter.setData(friendsData.getResult().getList());
        }else{
          adapter.addData(friendsData.getResult().getList());
        }
        // Hands the recycler the current page and the total page count for its load-more state.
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
