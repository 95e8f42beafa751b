/*
 * Shows a paged, pull-to-refresh vertical list of people from PBlend.getpersonList, with no action
 * on tapping a row. initData installs the adapter and listeners, then search requests page 1 with
 * an empty keyword. The refresh and load-more listeners reuse the map that search built and only
 * change pageNum. In showData the flag is the page number, so page 1 replaces the rows and later
 * pages append them. A 10004 code asks the user to log in again.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.PersonListAdapter;
import com.lanvero.bfqsh.components.blend.model.Person;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PushPersonFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;
    PersonListAdapter adapter = null;
    /**
     * Request parameters shared by search and both listeners. Each search builds a new map, and it
     * stays null until the first search.
     */
    private Map<String, String> map;

    @Override
    public int getLayoutId() {
        // This reuses the association search layout, which supplies the same list and hint ids.
        return R.layout.fragment_search_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is set up before the first request so its reply has an adapter to fill.
        initAdapter();
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * Starts a new query at page 1 with 10 rows under "keyword". Flag 1 makes showData replace the
     * list.
     */
    public void search(String correlationName) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", correlationName);
        getP().getpersonList(map, 1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh rewinds to page 1 and keeps the current keyword.
                map.put("pageNum", "1");
                getP().getpersonList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 4 sends pageNum "4" and flag 4, so showData appends.
                map.put("pageNum", "" + page);
                getP().getpersonList(map, page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * The adapter is created once and reused. No item-click callback is set, so rows do nothing
     * when tapped.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int flag, NetError error) {
        // Closes any tip dialog first, then shows the error text with a failure icon when an error
        // is supplied.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Replies that are not Person objects are ignored.
        if (data instanceof Person) {
            Person person = (Person) data;
            tvHint.setVisibility(View.GONE);
            // Code 200 is success. Page 1 replaces the list and later pages extend it, then the
            // page and total page count go to the list's paging state.
            if (person.getCode() == 200) {
                if (flag == 1) {
                    getAdapter().setData(person.getResult().getList());
                } else {
                    getAdapter().addData(person.getResult().getList());
                }
                recyclerView.setPage(flag, person.getResult().getPagination().getTotalPage());
            }else if (person.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context, person.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
