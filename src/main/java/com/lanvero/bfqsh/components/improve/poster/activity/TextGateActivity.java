/*
 * Shows a paged, pull-to-refresh list of text entries fetched through the PImprove presenter, and
 * returns one chosen entry to the calling activity. initData sets up the toolbar, builds the
 * adapter and requests page 1 with a shared query map. Refresh and load-more reuse that map and
 * change only pageNum. Results arrive in showData, which replaces the list on page 1, appends on
 * later pages and passes the total page count to the recycler. Tapping the menu row finds the
 * checked entry and puts its content under the "text" extra with RESULT_OK before finishing.
 */
package com.lanvero.bfqsh.components.improve.poster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.poster.adapter.TextGateAdapter;
import com.lanvero.bfqsh.components.improve.poster.model.TextGate;
import com.lanvero.bfqsh.components.improve.poster.model.TextGateList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class TextGateActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter(). showData and onViewClicked read this field directly, so they
     * rely on initAdapter having run first.
     */
    TextGateAdapter adapter;
    /**
     * Request parameters shared by every page request. pageSize and type stay fixed, while pageNum
     * is overwritten before each request.
     */
    Map<String, String> map = new HashMap<>();


    /**
     * Started for a result, so the caller receives the chosen text in onActivityResult under
     * requestCode.
     */
    public static void launch(Activity from, int requestCode) {
        Router.newIntent(from).to(TextGateActivity.class)
                .requestCode(requestCode).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText("文案库");
        tvMenu.setText("确定");
        tvMenu.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        initAdapter();
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        map.put("type", "20");
        // The page argument is kept in step with the map's pageNum value, which is 1 here.
        getP().textGate(1, map);
    }

    private void initAdapter() {
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        contentLayout.getRecyclerView().setLayoutManager(layoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().textGate(1, map);
            }

            @Override
            public void onLoadMore(int pageNumber) {
                // Writes the page supplied by the recycler into the shared map before requesting
                // it, so the map always reflects the latest request.
                map.put("pageNum", pageNumber + "");
                getP().textGate(pageNumber, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    public TextGateAdapter getAdapter() {
        if (adapter == null) {
            adapter = new TextGateAdapter(context);
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // Null errors are ignored. Otherwise the message is shown as a failure tip and the list is
        // left unchanged.
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object o) {
        // Responses of any other type are silently ignored. A code other than 200 shows the server
        // message and leaves the list untouched.
        if (o instanceof TextGateList) {
            TextGateList data = (TextGateList) o;
            if (data.getCode() == 200) {
                // Page 1 replaces the data, so a refresh drops earlier pages. For example, after
                // pages 1 to 3 are loaded, a refresh leaves only page 1's entries, up to the
                // requested 20.
                if (page == 1) {
                    adapter.setData(data.getResult().getList());
                } else {
                    adapter.addData(data.getResult().getList());
                }
                // Gives the recycler the current page and the total page count, from which it
                // works out whether more pages remain to load.
                contentLayout.getRecyclerView().setPage(page, data.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                // The loop keeps the content of the last checked entry; the adapter allows only
                // one checked entry at a time. Empty content, whether because nothing is checked
                // or because the checked text is empty, shows a prompt instead of returning.
                String content = "";
                for (TextGate model : adapter.getDataSource()) {
                    if (model.isChecked()) {
                        content = model.getContent();
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    QMUtil.showMsg(context, "请选择文案", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    // The result Intent carries only the text extra.
                    Intent intent = new Intent();
                    intent.putExtra("text", content);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }
}
