/*
 * Shows one user's non-anonymous reveals as a paged list, and tapping a row opens the reveal
 * detail screen. initData reads the user id from the arguments and builds a query map that adds
 * isAnonymous "0" to the paging values; then it asks the PMy presenter for page 1. The load-more
 * listener reuses that map with a new pageNum. Replies are of the Article type: showData replaces
 * the rows for code 1, appends them otherwise, and passes the total page count to the list. Errors
 * show a fail tip.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.RevealDetailActivity;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.my.adapter.SomeoneRevealAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class SomeoneRevealFragment extends XFragment<PMy> implements IntfMyV {
  @BindView(R.id.id_stickynavlayout_innerscrollview)
  XRecyclerView xRecyclerView;
  /**
   * Built lazily by getAdapter and reused on later calls.
   */
  SomeoneRevealAdapter adapter = null;
  StateView errorView;
  EmptyLayout emptyView;
  private String userId;
  /**
   * Shared with the listener callbacks; pageNum is the only value they change, while userId and
   * isAnonymous stay fixed.
   */
  private Map<String, String> map;

  public SomeoneRevealFragment() {
  }

  /**
   * The user id is kept in the arguments and read back into this field in initData.
   */
  public SomeoneRevealFragment(String userId) {
    Bundle args = new Bundle();
    args.putString("userId", userId);
    setArguments(args);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_dynamic;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Expects arguments holding "userId", as set by the one-argument constructor.
    userId = getArguments().getString("userId");
    // Listeners are installed before map exists; they only read it when they fire, after initData
    // has filled it.
    initAdapter();
    map = new HashMap<>();
    map.put("userId", userId);
    map.put("pageSize", "10");
    // Keeps the "0" filter on every request, because the callbacks change only pageNum.
    map.put("isAnonymous", "0");
    map.put("pageNum", "1");
    getP().getRevealList(map, 1);
  }

  private void initAdapter() {
    setLayoutManager(xRecyclerView);
    xRecyclerView.setAdapter(getAdapter());
    xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        // Resets pageNum so a later page left in the shared map is not sent for the first page.
        map.put("pageNum", "1");
        getP().getRevealList(map, 1);
      }

      @Override
      public void onLoadMore(int page) {
        // E.g. page 2 is stored as "2" before the request.
        map.put("pageNum", page + "");
        getP().getRevealList(map, page);
      }
    });
    xRecyclerView.useDefLoadMoreView();
    // Pull-to-refresh is disabled, so load-more is the only way to add rows after the first load.
    xRecyclerView.setRefreshEnabled(false);
    xRecyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
  }

  public SimpleRecAdapter getAdapter() {
    if (null == adapter) {
      adapter = new SomeoneRevealAdapter(context);
      adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, SomeoneRevealAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, SomeoneRevealAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          // Passes the id as text, e.g. 8 gives "8", together with the same 1004 value that the
          // article list uses.
          RevealDetailActivity.launch(context, model.getId() + "", 1004);
        }
      });
    }

    return adapter;
  }

  public void setLayoutManager(XRecyclerView xRecyclerView) {
    xRecyclerView.verticalLayoutManager(context);
  }

  @Override
  public PMy newP() {
    return new PMy(context);
  }

  @Override
  public void showError(int code, NetError error) {
    // Nothing is shown for a null error.
    if (error != null) {
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override
  public void showData(int code, Object object) {
    // Reveal replies use the Article model; anything else is ignored.
    if (object instanceof Article) {
      Article models = (Article) object;
      // Code 1 replaces the rows and any later page appends, e.g. page 2 adds up to 10 more.
      if (code == 1) {
        getAdapter().setData(models.getResult().getList());
      } else {
        getAdapter().addData(models.getResult().getList());
      }
      // The current and total page counts decide whether the list keeps offering load-more.
      xRecyclerView.setPage(code, models.getResult().getPagination().getTotalPage());

    }
  }
}
