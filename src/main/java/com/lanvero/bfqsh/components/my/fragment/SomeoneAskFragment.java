/*
 * Lists the questions asked by one user in a paged recycler view, opening the question detail
 * screen on a tap. The user id comes from the arguments and goes into a query map that the first
 * load and the load-more listener share, each writing pageNum before calling getAskList on the PMy
 * presenter. showData replaces the rows when code is 1, appends them otherwise, and passes the
 * total page count to the list; showError shows a fail tip.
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
import com.lanvero.bfqsh.components.blend.activity.AskDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskAdapter;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class SomeoneAskFragment extends XFragment<PMy> implements IntfMyV {
  @BindView(R.id.id_stickynavlayout_innerscrollview)
  XRecyclerView xRecyclerView;
  /**
   * Created on the first getAdapter call and reused after that.
   */
  AskAdapter adapter = null;
  StateView errorView;
  EmptyLayout emptyView;
  private String userId;
  /**
   * Mutable query shared with the listener callbacks; the last pageNum written is the one sent.
   */
  private Map<String, String> map;

  public SomeoneAskFragment() {
  }

  /**
   * The id is saved in the arguments bundle and read back into this field in initData.
   */
  public SomeoneAskFragment(String userId) {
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
    // Depends on arguments holding "userId", as set by the one-argument constructor.
    userId = getArguments().getString("userId");
    // Listeners are wired before map is built; they read it only when they fire, after initData
    // has returned.
    initAdapter();
    map = new HashMap<>();
    map.put("userId", userId);
    map.put("pageSize", "10");
    map.put("pageNum", "1");
    // getAskList takes the page first and the map second, the reverse of the order used by the
    // other list calls.
    getP().getAskList(1, map);
  }

  private void initAdapter() {
    setLayoutManager(xRecyclerView);
    xRecyclerView.setAdapter(getAdapter());
    xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        // Resets pageNum in the shared map so a stale later page is not sent with a first-page
        // request.
        map.put("pageNum", "1");
        getP().getAskList(1, map);
      }

      @Override
      public void onLoadMore(int page) {
        // E.g. page 2 becomes "2" in the map and stays there until it is overwritten.
        map.put("pageNum", page + "");
        getP().getAskList(page, map);
      }
    });
    xRecyclerView.useDefLoadMoreView();
    // Pull-to-refresh is off, so only the first load and load-more fill the list.
    xRecyclerView.setRefreshEnabled(false);
    xRecyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
  }

  public SimpleRecAdapter getAdapter() {
    if (null == adapter) {
      adapter = new AskAdapter(context);
      adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          // Opens the detail screen with the question id as text, e.g. 12 gives "12".
          AskDetailActivity.launch(context, model.getId() + "");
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
    // With a null error no tip is shown.
    if (error != null) {
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override
  public void showData(int code, Object object) {
    // Non-Ask replies leave the list untouched.
    if (object instanceof Ask) {
      Ask models = (Ask) object;
      // Code 1 replaces the shown rows; any other code, e.g. 2, appends the new rows.
      if (code == 1) {
        getAdapter().setData(models.getResult().getList());
      } else {
        getAdapter().addData(models.getResult().getList());
      }
      // The current and total pages let the list decide whether more can be loaded.
      xRecyclerView.setPage(code, models.getResult().getPagination().getTotalPage());

    }
  }
}
