/*
 * Shows the current user's own Explosive list, ten items per page, opens the detail screen when a
 * row is tapped, and sends a like request from each row. As in the other list screens, one request
 * map is reused: refresh resets pageNum to 1 and load-more sets it to the requested page. Replies
 * arrive in showData with the page number as loadType for list data, or -4 for like replies. A
 * like click stores the row position in po, and the -4 branch uses it to patch that row with the
 * server's like state and count.
 */
package com.lanvero.bfqsh.components.improve.explosives.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.explosives.adapter.ExplosivesAdapter;
import com.lanvero.bfqsh.components.improve.explosives.event.ExplosivesEvent;
import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosiveResult;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosivesList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MyExplosiveActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created on first use by getAdapter; initAdapter calls it before any request, so showData can
     * use it directly.
     */
    ExplosivesAdapter adapter;

    EmptyLayout emptyView;
    StateView errorView;
    /**
     * Shared by the first load, refresh and load-more; only pageNum changes between requests.
     */
    private Map<String, String> map;
    /**
     * Set by the like callback and read by the -4 branch of showData to find the row to update.
     */
    private int po;
    private QMUITipDialog tipDialog;
    private Disposable busDisposable;

    /**
     * Sent as the "source" extra, together with the row position, when a row opens the detail
     * screen.
     */
    public static final String TAG_SOURCE = "MyExplosiveActivity";


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyExplosiveActivity.class)
                .launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的爆料");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }

        map = new HashMap<>();
        // With pageSize "10", load-more for page 3 asks for the items after the first twenty.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // loadType 1 makes showData replace the adapter's contents.
        getP().explosivesMyList(1, map);

        receiveBus();
    }

    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(ExplosivesEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
        });
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().explosivesMyList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is both the pageNum value and the loadType, so any page other
                // than 1 is appended to the rows already shown.
                map.put("pageNum", "" + page);
                getP().explosivesMyList(page, map);
            }
        });

        // Uses the recycler view's default footer while the next page loads.
        contentLayout.getRecyclerView().useDefLoadMoreView();

        if (errorView==null) {
            errorView = new StateView(context);
        }

        if (emptyView==null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public ExplosivesAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExplosivesAdapter(context);
            adapter.setShowOption(false);
            adapter.setRecItemClick(new RecyclerItemCallback<Explosive, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, Explosive model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The detail screen receives the item id under "ID", plus the source tag and
                    // the row position.
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", model.getId());
                    bundle.putString("source", TAG_SOURCE);
                    bundle.putInt("source_position", position);
                    ExplosivesDetailActivity.launch(context, bundle);
                }
            });

            // The tapped position is stored before the request goes out, so a second like on
            // another row before the reply arrives moves po to that row.
            adapter.setOnPriseClickListener((po,model)->{
                this.po = po;
                prise(model.getId());
            });
        }
        return adapter;
    }

    /**
     * The loading dialog is shown before the request is sent; its reply arrives with loadType -4.
     */
    private void prise(String reportId){
        Map<String, String> map = new HashMap<>();
        map.put("reportId",reportId);
        tipDialog=QMUtil.showLoading(context,"请稍后...");
        getP().priseExplosives(-4,map);
    }

    public void setLayoutManager(XRecyclerView listView) {
        listView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Dismisses the loading dialog for any failure; the content and message are shown only when
     * error is non-null.
     */
    @Override
    public void showError(int loadType, NetError error) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error!=null){
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int loadType, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        // List replies only; like replies are ExplosiveResult and are handled below.
        if (data instanceof ExplosivesList){
            ExplosivesList explosivesList = (ExplosivesList)data;
            if (explosivesList.getCode() == 200) {

                if(loadType == 1) {
                    adapter.setData(explosivesList.getResult().getList());
                } else {
                    adapter.addData(explosivesList.getResult().getList());
                }
                // Passes the current page and the total page count to the recycler view, which
                // uses them to decide whether more pages remain.
                contentLayout.getRecyclerView().setPage(loadType, explosivesList.getResult().getPagination().getTotalPage());
                // This check runs after the data update, so an empty first page shows the empty
                // layout.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else{
                QMUtil.showMsg(context,explosivesList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A separate if, so any reply tagged -4 is cast to ExplosiveResult and applied to the row
        // at po.
        if(loadType == -4) {
            ExplosiveResult result = (ExplosiveResult)data;
            if (result.getCode()==200){
                Explosive model = result.getResult();
                // Only the like flag and like count are copied into the existing row; its other
                // fields keep their current values before that single row is refreshed.
                adapter.getDataSource().get(po).setZanFlag(model.isZanFlag());
                adapter.getDataSource().get(po).setLikeCount(model.getLikeCount());

                adapter.updateElement(adapter.getDataSource().get(po),po);
            }else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
