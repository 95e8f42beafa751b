/*
 * Shows the members of a group as a checkable list and sends an invite for the ticked members.
 * initData reads tissueId and groupId from the intent extras that launch sets, prepares the list,
 * and asks the presenter for members with request code 1; the reply arrives in showData and fills
 * the adapter. Selection state lives in three places that must agree: each row's checked flag, the
 * counter index, and isSelectAll together with the header checkbox and label. The row listener and
 * selectAll update all three together. invite collects the checked user ids and sends them with
 * request code -2, and showData confirms success for that code.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.AssoSelectAdapter;
import com.lanvero.bfqsh.components.blend.model.AssoPerson;
import com.lanvero.bfqsh.components.blend.model.GroupPeople;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 邀请加入
 */
public class InviteMemberActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.checkbox)
    CheckBox checkBox;


    /**
     * Both views are created on first use in initAdapter and then handed to the content layout.
     */
    EmptyLayout emptyView;
    StateView errorView;

    AssoSelectAdapter adapter = null;
    private String groupId;
    private String tissueId;
    /**
     * Decides whether the next tap on the check-all row checks every row or clears every row.
     */
    private boolean isSelectAll = false;
    /**
     * Number of checked rows; when it equals the data size, all rows are treated as selected.
     */
    private int index = 0;

    @OnClick({R.id.btn_enter, R.id.ll_check_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                invite();
                break;
            case R.id.ll_check_all:
                selectAll();
                break;
        }

    }

    /**
     * Only checked rows contribute ids, and the request is skipped entirely when none are checked.
     */
    public void invite() {
        List<String> list = new ArrayList<>();
        for (GroupPeople people : adapter.getDataSource()) {
            if (people.isChecked()) {
                list.add(people.getUserId() + "");
            }
        }
        if (list.size() > 0) {
            // List.toString gives a bracketed, comma-space form; for ids 5 and 12 it is "[5, 12]",
            // and the substring plus space removal below turn it into "5,12".
            String s = list.toString();
            Log.e("s", s.substring(1, s.length() - 1).replace(" ", ""));
            Map<String, String> map = new HashMap<>();
            map.put("tissueId", tissueId);
            map.put("groupId", groupId);
            map.put("userIds", s.substring(1, s.length() - 1).replace(" ", ""));
            // Code -2 is matched in showData to show the success message.
            getP().privateInvite(-2, map);
        } else {
            QMUtil.showMsg(context, "未选择", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }

    }

    @Override
    public void showError(int requestCode, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        // Any AssoPerson result replaces the adapter's rows, whatever its request code.
        if (data instanceof AssoPerson) {
            AssoPerson person = (AssoPerson) data;
            getAdapter().setData(person.getResult().getList());
        }
        if (-2 == requestCode) {
            QMUtil.showMsg(context, "邀请成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in initData, closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static void launch(Activity activity, String tissueId, String groupId) {
        Router.newIntent(activity).to(InviteMemberActivity.class)
                .putString("tissueId", tissueId)
                .putString("groupId", groupId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        groupId = getIntent().getStringExtra("groupId");
        tissueId = getIntent().getStringExtra("tissueId");


        // The adapter is attached before the request is sent, so it exists when showData delivers
        // the member list.
        initAdapter();
        Map<String, String> map = new HashMap<>();
        map.put("tissueId", tissueId);
        map.put("groupId", groupId);
        getP().getAssoPersonList(1, map);


    }


    private RequestBody convertToRequestBody(String param) {
        // Wraps a string as a plain-text request body.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }


    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh is turned off, so the list is loaded only by the request in initData.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        if (errorView == null) {
            errorView = new StateView(context);
        }

        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        // Created lazily and only once, so the checked-change listener is installed a single time.
        if (adapter == null) {
            adapter = new AssoSelectAdapter(context);
            adapter.setOnItemCheckedChangeListener(new AssoSelectAdapter.OnItemCheckedChangeListener() {
                @Override
                public void onItemCheckedChange(int pos, GroupPeople entity) {

                    // The listener itself flips the row's flag. With three rows, checking them one
                    // by one raises index to 1, 2 and then 3, and only at 3 does the header switch
                    // to "全不选".
                    if (entity.isChecked() == false) {
                        index++;
                        entity.setChecked(true);
                        if (index == adapter.getDataSource().size()) {
                            isSelectAll = true;
                            checkBox.setChecked(true);
                            tvCheckAll.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                            tvCheckAll.setText("全不选");
                        }
                    } else {
                        index--;
                        entity.setChecked(false);
                        // Unchecking any row clears select-all and resets its label text and
                        // color.
                        isSelectAll = false;
                        checkBox.setChecked(false);
                        tvCheckAll.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                        tvCheckAll.setText("全选");
                    }
                    // A full refresh redraws every row so that its checkbox matches its flag.
                    adapter.notifyDataSetChanged();
                }
            });

        }
        return adapter;
    }

    private void selectAll() {
        // Returns early if the list has not been set up yet.
        if (adapter == null) return;
        if (!isSelectAll) {
            for (int i = 0; i < adapter.getDataSource().size(); i++) {
                GroupPeople item = adapter.getDataSource().get(i);
                item.setChecked(true);
            }
            // index is set to the full size so that unchecking one row afterwards leaves size
            // minus one; for example, 4 rows leave 3.
            index=adapter.getDataSource().size();
            checkBox.setChecked(true);
            tvCheckAll.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvCheckAll.setText("全不选");
            isSelectAll = true;
        } else {
            for (int i = 0; i < adapter.getDataSource().size(); i++) {
                GroupPeople item = adapter.getDataSource().get(i);
                item.setChecked(false);
            }
            // index is reset to zero so that checking rows one by one can again reach the full
            // size.
            index=0;
            checkBox.setChecked(false);
            tvCheckAll.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            tvCheckAll.setText("全选");

            isSelectAll = false;
        }

        adapter.notifyDataSetChanged();
    }


    //LinerLayoutManger
    public void setLayoutManager(XRecyclerView xlist) {
        // Applies a vertical linear layout to the list.
        xlist.verticalLayoutManager(context);
    }


    @Override
    public PBlend newP() {
        // Creates the presenter that the getP calls in this class use.
        return new PBlend(context);
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id that the binding class looks up.
        return R.layout.activity_invite_join;
    }
}
