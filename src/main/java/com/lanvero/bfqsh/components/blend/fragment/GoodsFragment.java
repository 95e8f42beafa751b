/*
 * Shows goods in a vertical list under a banner header, using PBlend to fetch them and showData to
 * receive the result. initData builds the list before asking for page 1 with a page size of 20, so
 * the adapter exists when data arrives. Tapping the banner opens the goods list screen, and
 * tapping an item opens its detail screen by id.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.GoodsListActivity;
import com.lanvero.bfqsh.components.blend.adapter.GoodsBlendAdapter;
import com.lanvero.bfqsh.components.blend.model.Goods;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class GoodsFragment extends XFragment<PBlend> implements IntfBlendV {
  @BindView(R.id.recycler_blend)
  XRecyclerView recyclerView;
  GoodsBlendAdapter adapter = null;

  @Override
  public void initData(Bundle savedInstanceState) {
    initAdapter();
    // Request code 1 marks a first-page load. showData replaces the list for code 1 and appends
    // for any other code.
    Map<String, String> map = new HashMap<>();
    map.put("pageSize", "20");
    map.put("pageNum", "1");
    getP().getGoodsList(1, map);

  }

  private void initAdapter() {
    View headerView = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
    ImageView ivAdv=headerView.findViewById(R.id.iv_adv);
    // The whole header is the click target, not just the image inside it.
    headerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        GoodsListActivity.launch(context);
      }
    });
    setLayoutManager(recyclerView);
    recyclerView.setAdapter(getAdapter());
    // Refresh is off and no load-more listener is set, so only the request made in initData fills
    // this list.
    recyclerView.setRefreshEnabled(false);
    recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
    recyclerView.addHeaderView(headerView);
  }

  public SimpleRecAdapter getAdapter() {
    if (adapter == null) {
      adapter = new GoodsBlendAdapter(context);
      adapter.setRecItemClick(new RecyclerItemCallback<Goods.ResultBean.ListBean, GoodsBlendAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, Goods.ResultBean.ListBean model, int tag, GoodsBlendAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          // The goods id is passed as a string.
          GoodsDetailActivity.launch(context, "" + model.getId());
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
    return R.layout.fragment_association;
  }

  @Override
  public PBlend newP() {
    return new PBlend(context);
  }

  /**
   * Errors are ignored, and the list keeps whatever it showed before.
   */
  @Override
  public void showError(int errorType, NetError error) {

  }

  @Override
  public void showData(int requestCode, Object data) {
    // Data of any other type is ignored.
    if (data instanceof Goods) {
      Goods model = (Goods) data;
      if (requestCode == 1) {
        getAdapter().setData(model.getResult().getList());
      } else {
        getAdapter().addData(model.getResult().getList());
      }
    }
  }
}
