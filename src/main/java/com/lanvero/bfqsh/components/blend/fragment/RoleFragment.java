/*
 * Shows a label list as an expandable list whose groups stay open. initData asks the presenter for
 * the list, and the presenter answers through showData. showData builds the adapter in initExpand,
 * which then adds one header row through initHeader.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.SecondExpandAdapter;
import com.lanvero.bfqsh.components.blend.model.LabelList;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.widget.DockingExpandableListView;

public class RoleFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.expand_list)
    DockingExpandableListView expandList;

    private ImageView ivAdv;
    private View header;
    private SecondExpandAdapter sAdapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getLabelList(0);
    }

    /**
     * Replaces any earlier adapter with one built from labelList, so a second response rebuilds
     * the list rather than merging into it.
     */
    public void initExpand(LabelList labelList, int position) {
        sAdapter = new SecondExpandAdapter(getActivity(), expandList, labelList);
        expandList.setAdapter(sAdapter);
        expandList.setGroupIndicator(null);
        expandList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Returning true consumes every group tap, so the user cannot collapse a group; groups
        // open only through the loop below.
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Opens the first two groups, at positions 0 and 1.
        for (int i = 0; i < 2; i++) {
            expandList.expandGroup(i);
        }
        initHeader(position);
    }

    public void initHeader(int position) {
        // The null check makes the header a one-time addition. A later showData call reuses the
        // existing header instead of stacking another one above the list.
        if (header == null) {
            header = getLayoutInflater().inflate(R.layout.item_category_adv, expandList, false);
            ivAdv = (ImageView) header.findViewById(R.id.iv_adv);
            // Passing false as the last argument keeps the header from being selectable as a list
            // item.
            expandList.addHeaderView(header, null, false);
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_role;
    }

    @Override
    public void showData(int category, Object t) {
        // Results of any other type are ignored.
        if (t instanceof LabelList) {
            initExpand((LabelList) t, 0);
        }
    }

    @Override
    public void showError(int category, NetError error) {
    }
}
