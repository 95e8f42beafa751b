/*
 * Shows a paged list of articles fetched through PBlend, with follow and unfollow actions on each
 * item and a button for posting a new article. One shared map holds the page parameters. initData,
 * pull-to-refresh, load-more, a post event on the bus and a successful follow change each rewrite
 * its pageNum and call bleachery. showData then replaces or appends the list by request code. The
 * bus subscription opened in initData is disposed in onDestroyView.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.PostLawDynamicActivity;
import com.lanvero.bfqsh.components.blend.activity.SpecialArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.SpecialArticleAdapter;
import com.lanvero.bfqsh.components.blend.event.PostBleacheryEvent;
import com.lanvero.bfqsh.components.blend.model.SpecialArticle;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class LawyerArticleFragment extends XFragment<PBlend> implements IntfBlendV {
  @BindView(R.id.content_layout)
  XRecyclerContentLayout contentLayout;
  SpecialArticleAdapter adapter;
  @BindView(R.id.ll_ask)
  LinearLayout llAsk;
  /**
   * Shared by all page requests. It is created in initData, so the refresh and load-more callbacks
   * depend on initData having run.
   */
  private Map<String, String> map;
  /**
   * Held so onDestroyView can dispose it.
   */
  private Disposable postSubscription;
  @BindView(R.id.btn_enter)
  TextView btnEnter;

  @OnClick({R.id.btn_enter})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.btn_enter:
        // For a user who is not logged in, the button does nothing.
        if (AccountManager.getInstance().isLogin(context)) {
          // A logged-in user whose verify status is not 2 is sent to real-name verification.
          // Verified users go on to PostLawDynamicActivity.
          if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            getvDelegate().toastShort("请实名认证");
            SelectRpActivity.launch(context);
          } else {
            PostLawDynamicActivity.launch(context);
          }
        }
        break;
    }
  }

  /**
   * Follow and unfollow both send only the item's user id and share request code -11, so showData
   * handles their replies the same way.
   */
  private void focus(SpecialArticle.ResultBean.ListBean model) {
    Map<String, String> map = new HashMap<>();
    map.put("userId", model.getUserId() + "");
    getP().focus(-11, map);
  }

  private void cancelFocus(SpecialArticle.ResultBean.ListBean model) {
    Map<String, String> map = new HashMap<>();
    map.put("userId", model.getUserId() + "");
    getP().cancelFocus(-11, map);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initAdapter();
    btnEnter.setText("发布说法");
    // With a token, the post row shows only when the user's identity id is 3. It is hidden when
    // the identity or its id is empty. Without a token, the row is shown.
    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
      if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
        if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
          if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 3) {
            llAsk.setVisibility(View.VISIBLE);
          } else {
            llAsk.setVisibility(View.GONE);
          }
        } else {
          llAsk.setVisibility(View.GONE);
        }
      } else {
        llAsk.setVisibility(View.GONE);
      }
    } else {
      llAsk.setVisibility(View.VISIBLE);
    }
    map = new HashMap<>();
    map.put("pageSize", "10");
    map.put("pageNum", "1");
    // Request code 1 also serves as the page number that showData passes to setPage.
    getP().bleachery(map, 1);


    // After a post event, the list reloads from page 1. The subscription is made on every initData
    // call and is disposed when the view is destroyed.
    postSubscription = BusProvider.getBus().toFlowable(PostBleacheryEvent.class).subscribe(new Consumer<PostBleacheryEvent>() {
      @Override
      public void accept(PostBleacheryEvent postBleacheryEvent) throws Exception {
        map.put("pageNum", "1");
        getP().bleachery(map, 1);
      }
    });
  }


  private void initAdapter() {
    setLayoutManager(contentLayout.getRecyclerView());
    contentLayout.getRecyclerView().setAdapter(getAdapter());
    contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    contentLayout.getRecyclerView().useDefLoadMoreView();
    // Refresh resets to page 1. Load-more uses the page index the list reports as both pageNum and
    // request code. For example, onLoadMore(3) sends pageNum "3" with code 3, and showData then
    // calls addData and setPage(3, totalPage).
    contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        map.put("pageNum", "1");
        getP().bleachery(map, 1);
      }

      @Override
      public void onLoadMore(int pageIndex) {
        map.put("pageNum", pageIndex + "");
        getP().bleachery(map, pageIndex);
      }
    });
  }


  public SimpleRecAdapter getAdapter() {
    if (adapter == null) {
      adapter = new SpecialArticleAdapter(context);
      adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          // The trailing 2 is passed to the detail screen unchanged.
          SpecialArticleDetailActivity.launch(context, "" + model.getId(), 2);
        }
      });
      adapter.setOnFocusListener(new SpecialArticleAdapter.OnFocusListener() {
        @Override
        public void onFocus(SpecialArticle.ResultBean.ListBean model, int position) {
          focus(model);
        }
      });
      adapter.setOnCancelFocusListener(new SpecialArticleAdapter.OnCancelFocusListener() {
        @Override
        public void onCancel(SpecialArticle.ResultBean.ListBean model, int position) {
          cancelFocus(model);
        }
      });
    }
    return adapter;
  }

  public void setLayoutManager(XRecyclerView recyclerView) {
    recyclerView.verticalLayoutManager(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_ask_lawyer;
  }

  @Override
  public PBlend newP() {
    return new PBlend(context);
  }

  @Override
  public void showError(int errorType, NetError error) {
    // A null error shows no message.
    if (error != null) {
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override
  public void showData(int requestCode, Object data) {
    if (data instanceof SpecialArticle) {
      SpecialArticle model = (SpecialArticle) data;
      // Code 1 replaces the list and any other code appends. setPage then gives the list the
      // current page and the total number of pages.
      if (requestCode == 1) {
        getAdapter().setData(model.getResult().getList());
      } else {
        getAdapter().addData(model.getResult().getList());
      }
      contentLayout.getRecyclerView().setPage(requestCode, model.getResult().getPagination().getTotalPage());
    }
    // A follow reply is cast to BaseModel. On code 200 the list reloads from page 1, so the follow
    // states shown are refreshed; otherwise the server's message is shown.
    if (requestCode == -11) {
      BaseModel model = (BaseModel) data;
      if (model.getCode() == 200) {
        map.put("pageNum", "1");
        getP().bleachery(map, 1);
      } else {
        QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public void onDestroyView() {
    // Disposed before super, so no post event triggers a request after the view is gone. Clearing
    // the field keeps a later call from disposing it again.
    if (postSubscription != null) {
      postSubscription.dispose();
      postSubscription = null;
    }
    super.onDestroyView();
  }
}
