/*
 * Shows a paged list of dynamic posts and lets each row be liked, and its author followed or
 * unfollowed, through the PHome presenter. Each presenter call passes an int tag, and showData
 * branches on that same value. Positive values are list page numbers, while -1, -2 and -3 mark
 * like, follow and unfollow replies. Row callbacks store the tapped position and entity in poTag
 * and itemTag before calling, and showData edits that stored entity and redraws its row. A
 * HomeRefreshEvent on the bus reloads page 1, and each successful page load posts
 * DynamicLoadEndEvent.
 */
package com.lanvero.bfqsh.components.home.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity;
import com.lanvero.bfqsh.components.home.adapter.DynamicAdapter;
import com.lanvero.bfqsh.components.home.event.DynamicLoadEndEvent;
import com.lanvero.bfqsh.components.home.event.DynamicPriseEvent;
import com.lanvero.bfqsh.components.home.event.HomeRefreshEvent;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.present.IntfHomeV;
import com.lanvero.bfqsh.components.home.present.PHome;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FcousDynamicFragment extends XFragment<PHome> implements IntfHomeV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;

    /**
     * Built lazily by getAdapter, which initAdapter calls before any request is made; showData
     * writes into it directly.
     */
    DynamicAdapter adapter;

    /**
     * Shared query parameters for list requests: pageNum is overwritten for each request, while
     * pageSize stays 10.
     */
    private Map<String, String> map;

    private List<Dynamic.ResultBean.ListBean> list;

    private QMUITipDialog tipDialog;

    private Disposable refreshDisposable;
    private Disposable priseDisposable;

    /**
     * Position and entity of the row last acted on. Each row callback sets them, and showData
     * reads them when the matching -1, -2 or -3 reply arrives, so only the latest action's row is
     * remembered.
     */
    private int poTag=0;
    private Dynamic.ResultBean.ListBean itemTag=null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before the first request, since showData fills it.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        // Page 1 is also the tag, so showData replaces rather than appends.
        getP().getFcousDynamicList(1,map);
        refreshDisposable = BusProvider.getBus().toFlowable(HomeRefreshEvent.class).subscribe(new Consumer<HomeRefreshEvent>() {
            @Override
            public void accept(HomeRefreshEvent event) throws Exception {
                // Resets paging so the reply replaces the whole list; HomeFragment posts this
                // event from its pull-to-refresh.
                map.put("pageNum","1");
                getP().getFcousDynamicList(1,map);
            }
        });
        priseDisposable = BusProvider.getBus().toFlowable(DynamicPriseEvent.class).subscribe(new Consumer<DynamicPriseEvent>() {
            @Override
            public void accept(DynamicPriseEvent event) throws Exception {

            }
        });
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Built-in refresh is off because reloads come through HomeRefreshEvent; the recycler only
        // handles load-more.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.useDefLoadMoreView();

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {
                // The page number from the recycler goes into the query and is also the tag, so
                // any page above 1 is appended in showData.
                map.put("pageNum",""+page);
                getP().getFcousDynamicList(page,map);
            }
        });
    }

    public SimpleRecAdapter getAdapter(){
        // Listeners are attached only on first creation, so repeated calls return the same wired
        // adapter.
        if(adapter==null){
            adapter = new DynamicAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean entity, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, entity, tag, holder);
                    poTag = position;
                    itemTag = entity;
                    DynamicDetailActivity.launch(context,entity,position);
                }
            });
            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean entity, int position) {
                    // A fresh local map keeps momentId out of the shared paging map.
                    Map<String,String > map = new HashMap<>();
                    map.put("momentId",""+entity.getId());
                    poTag = position;
                    itemTag = entity;
                    // Tag -1 routes the reply to the like branch of showData.
                    getP().dynamicPrise(-1,map);
                }
            });
            adapter.setOnFocusListener(new DynamicAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean entity, int position) {
                    Map<String,String > map = new HashMap<>();
                    map.put("userId",""+entity.getUserId());
                    poTag = position;
                    itemTag = entity;
                    // Tag -2 routes the reply to the follow branch.
                    getP().focus(-2,map);
                }
            });
            adapter.setOnCancelFocusListener(new DynamicAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean entity, int position) {
                    Map<String,String > map = new HashMap<>();
                    map.put("userId",""+entity.getUserId());
                    poTag = position;
                    itemTag = entity;
                    // Tag -3 routes the reply to the unfollow branch.
                    getP().cancelFocus(-3,map);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops bus events from reloading or touching the adapter after the view is
        // gone.
        if(refreshDisposable!=null){
            refreshDisposable.dispose();
        }
        if(priseDisposable!=null){
            priseDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        // A failure with any tag only shows its message; list and row state stay as they were.
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        // Only Dynamic replies are list pages; other reply objects fall through to the tag checks
        // below.
        if(o instanceof Dynamic){
            Dynamic dynamic = ( Dynamic)o;
            if(dynamic.getCode() == 200){
                // Page 1 replaces the list; later pages are appended.
                if(page==1){
                    adapter.setData(dynamic.getResult().getList());
                }else{
                    adapter.addData(dynamic.getResult().getList());
                }
                // Gives the recycler the current page and the total page count so it can tell
                // whether more pages remain.
                recyclerView.setPage(page,dynamic.getResult().getPagination().getTotalPage());
                // Lets HomeFragment end its pull-to-refresh spinner.
                BusProvider.getBus().post(new DynamicLoadEndEvent());
            }else{
                QMUtil.showMsg(context,dynamic.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The like state toggles locally from the entity's current value. For example, unliked
        // with 5 likes becomes liked with 6, and liked with 6 goes back to unliked with 5.
        if(page == -1){
            if(!itemTag.isLiked()){
                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount()+1);
                QMUtil.showMsg(context,"点赞成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount()-1);
                QMUtil.showMsg(context,"取消点赞",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            List<Dynamic.ResultBean.ListBean> list = adapter.getDataSource();
            adapter.updateElement(itemTag,poTag);
        }
        if(page == -2){
            QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Follow moves likeType 0 to 2 and 3 to 4. The checks run in sequence, but a value set
            // by the first never matches the second, so at most one step happens; other values are
            // left alone.
            if(itemTag.getUser().getLikeType()==0){
                itemTag.getUser().setLikeType(2);
            }
            if(itemTag.getUser().getLikeType()==3){
                itemTag.getUser().setLikeType(4);
            }
            adapter.updateElement(itemTag,poTag);
        }
        if(page == -3){
            QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Unfollow reverses the follow steps, moving 2 back to 0 and 4 back to 3.
            if(itemTag.getUser().getLikeType()==2){
                itemTag.getUser().setLikeType(0);
            }
            if(itemTag.getUser().getLikeType()==4){
                itemTag.getUser().setLikeType(3);
            }
            adapter.updateElement(itemTag,poTag);
        }
    }
}
