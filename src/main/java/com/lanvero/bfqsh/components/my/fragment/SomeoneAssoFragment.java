/*
 * Lists the associations created by one user as a paged recycler view, where tapping a row opens
 * that association's screen. initData reads the creator id from the arguments, builds the shared
 * query map and calls getAssociationList with the account manager's current user token and page 1.
 * The load-more listener sets pageNum in the same map and fetches the token again for each
 * request. showData swaps in the rows for code 1, appends them for other codes, and reports the
 * total page count to the list; failures show a fail tip.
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
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.AssociationActivity;
import com.lanvero.bfqsh.components.blend.adapter.AssoListAdapter;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class SomeoneAssoFragment extends XFragment<PMy> implements IntfMyV {
  @BindView(R.id.id_stickynavlayout_innerscrollview)
  XRecyclerView xRecyclerView;
  /**
   * Created on demand by getAdapter, then reused.
   */
  AssoListAdapter adapter = null;
  StateView errorView;
  EmptyLayout emptyView;
  private String createId;
  /**
   * Shared with the listener callbacks, which overwrite pageNum in place before each request.
   */
  private Map<String, String> map;

  public SomeoneAssoFragment() {
  }

  /**
   * The creator id is kept in the arguments and read back into this field in initData.
   */
  public SomeoneAssoFragment(String createId) {
    Bundle args = new Bundle();
    args.putString("createId", createId);
    setArguments(args);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_dynamic;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Requires arguments holding "createId"; unlike the other lists, the id is sent under the
    // "createId" key.
    createId = getArguments().getString("createId");
    // The listeners are set up before map is built, but they read it only when they fire, after
    // initData has finished.
    initAdapter();
    map = new HashMap<>();
    map.put("pageSize", "10");
    map.put("pageNum", "1");
    map.put("createId", createId);
    // The token is read from AccountManager at each call rather than cached, so each request
    // carries whatever token is current then.
    getP().getAssociationList(AccountManager.getInstance().getUserToken(), 1, map);
  }

  private void initAdapter() {
    setLayoutManager(xRecyclerView);
    xRecyclerView.setAdapter(getAdapter());
    xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        // Puts pageNum back to 1 in the shared map so a first-page request does not reuse a later
        // page number.
        map.put("pageNum", "1");
        getP().getAssociationList(AccountManager.getInstance().getUserToken(), 1, map);
      }

      @Override
      public void onLoadMore(int page) {
        // E.g. page 4 is stored as "4" and is sent along with a freshly read token.
        map.put("pageNum", page + "");
        getP().getAssociationList(AccountManager.getInstance().getUserToken(), page, map);
      }
    });
    xRecyclerView.useDefLoadMoreView();
    // Pull-to-refresh is turned off, so new rows arrive only through load-more.
    xRecyclerView.setRefreshEnabled(false);
    xRecyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    // The null checks keep the existing instances if initAdapter runs again.
    if (errorView == null)
      errorView = new StateView(context);
    if (emptyView == null) {
      emptyView = new EmptyLayout(context);
    }
  }

  public SimpleRecAdapter getAdapter() {
    if (null == adapter) {
      adapter = new AssoListAdapter(context);
      adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          // Uses the row's tissue id, turned into text, rather than a general id.
          AssociationActivity.launch(context, model.getTissueId() + "");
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
    // A null error gives no tip.
    if (error != null) {
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override
  public void showData(int code, Object object) {
    // Replies that are not Association objects are ignored.
    if (object instanceof Association) {
      Association models = (Association) object;
      // E.g. code 1 replaces the rows, while code 3 appends the third page after the first two.
      if (code == 1) {
        getAdapter().setData(models.getResult().getList());
      } else {
        getAdapter().addData(models.getResult().getList());
      }
      // The current and total pages let the list stop offering load-more once the last page is
      // reached.
      xRecyclerView.setPage(code, models.getResult().getPagination().getTotalPage());

    }
  }
}
