/*
 * Shows a vertical list of associations loaded through the PBlend presenter, topped by a tappable
 * banner header that opens the full association list screen. initData attaches the adapter and
 * then requests page 1 with 20 rows, and results come back into showData or showError, which are
 * the IntfBlendV view callbacks. showData replaces the list when the flag is 1 and appends for any
 * other flag. Tapping a row opens the association detail screen with that row's tissue id.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.AssoListActivity;
import com.lanvero.bfqsh.components.blend.activity.AssociationActivity;
import com.lanvero.bfqsh.components.blend.adapter.AssoListAdapter;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class AssociationFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    AssoListAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter and header are attached before any data is requested, so rows have a list to
        // land in when showData runs.
        initAdapter();

        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "20");
        params.put("pageNum", "1");
        // The leading 1 is the same value showData checks to replace, rather than append to, the
        // list.
        getP().getAssociationList(1, params);

    }

    private void initAdapter() {

        // Inflating with a null parent means the layout's root layout params are not applied; the
        // view is attached later through addHeaderView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssoListActivity.launch(context);
            }
        });

        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is turned off, so only the request made in initData fills this list.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);

    }

    /**
     * Creates the adapter lazily, only once, so initAdapter and showData share one instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Concatenating with "" turns the id into a String, so an id of 42 is passed
                    // as "42".
                    AssociationActivity.launch(context, model.getTissueId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView rc) {
        rc.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errCode, NetError error) {
        // A null error shows nothing, so the failure is silent.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object result) {
        // Any result that is not an Association is ignored. With flag 1 the page replaces the
        // rows; with flag 2, for example, the page is added after the existing rows.
        if (result instanceof Association) {
            Association association = (Association) result;
            if (flag == 1) {
                getAdapter().setData(association.getResult().getList());
            } else {
                getAdapter().addData(association.getResult().getList());
            }
        }
    }


}
