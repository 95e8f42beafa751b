/*
 * Builds a two-pane screen: a left ListView of nine section labels and a content container where
 * nine child fragments are stacked, with only one shown at a time. initData fills the list first
 * and then adds or recovers the children and shows the one at index 0. A tap on a label highlights
 * it, scrolls the list so the tapped row moves toward the middle, and passes the same position to
 * switchTo. The order of the labels must therefore match the case numbers in switchTo.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.BlendListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlendFragment extends XFragment {

    @BindView(R.id.content_layout)
    XStateController contentLayout;
    @BindView(R.id.lv_blend)
    ListView listLeft;

    BlendListAdapter adapter = null;

    List<String> itemList = new ArrayList<>();

    private Fragment roleFragment, loveFragment, associationFragment, askFragment, zcouFragment, articleFragment, revealFragment, activeFragment, goodsFragment;

    /**
     * Zero means not yet measured. It is filled on the first click, once the list has been laid
     * out.
     */
    private int visibleCount = 0;// 屏幕可见个数
    private int lastPosition = 0;
    /**
     * Half the visible rows, used as the scroll offset around the tapped row. It stays 0 when
     * every row fits, so the list then scrolls to the tapped row itself.
     */
    private int halfVisibleCount = 0;
    private boolean isOut = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        initLeft();

        initFragment(savedInstanceState);
    }

    public void initLeft() {

        // Index order here sets the mapping used by switchTo: 0 role, 1 love, 2 association, 3
        // ask, 4 zcou, 5 article, 6 active, 7 reveal, 8 goods.
        itemList.add("商脉");
        itemList.add("商恋");
        itemList.add("商会");
        itemList.add("商询");
        itemList.add("商筹");
        itemList.add("商道");
        itemList.add("商聚");
        itemList.add("商报");
        itemList.add("商城");

        adapter = new BlendListAdapter(getActivity(), itemList);
        listLeft.setAdapter(adapter);

        listLeft.setOnItemClickListener(new MyOnItemOnClick());

        // The first row is highlighted to match the switchTo(0) call in initFragment.
        adapter.setSelected(0);
        adapter.notifyDataSetChanged();
    }

    private class MyOnItemOnClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getChildCount returns only the rows currently laid out, so this is the number
            // visible on screen, not the item count.
            if (visibleCount == 0) {
                visibleCount = listLeft.getChildCount();
                if (visibleCount == itemList.size()) {
                    isOut = false;
                } else {
                    // For example, 7 visible rows give a halfVisibleCount of 3 (integer division).
                    halfVisibleCount = visibleCount / 2;
                }
            }
            // If the tap is below the middle of the visible window, the list scrolls further down.
            // For example, with the first visible row 0, half 3 and a tap on row 5: 5 > 3, so the
            // downward branch runs.
            if (position > parent.getFirstVisiblePosition() + halfVisibleCount) {
                // This checks whether scrolling half a screen past the last visible row stays
                // inside the list. With the last visible row 6, half 3 and 9 items, 6+3+1=10 > 9,
                // so the list scrolls to the final row (8).
                if (parent.getLastVisiblePosition() + halfVisibleCount + 1 <= parent.getCount()) {
                    listLeft.smoothScrollToPosition(position + halfVisibleCount);
                } else {
                    listLeft.smoothScrollToPosition(parent.getCount() - 1);
                }

            } else {
                listLeft.smoothScrollToPosition(position - halfVisibleCount);
            }
            // Highlighting and switching both use the same position, which keeps the list
            // selection and the visible fragment in step.
            lastPosition = position;
            adapter.setSelected(position);
            adapter.notifyDataSetChanged();
            switchTo(position);

        }
    }


    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // After a restore, the fragment manager has already recreated the children. Looking them
        // up by tag reuses those instances; adding new ones would stack duplicates in the
        // container.
        if (savedInstanceState != null) {
            roleFragment = getChildFragmentManager().findFragmentByTag("role");
            loveFragment = getChildFragmentManager().findFragmentByTag("love");
            associationFragment = getChildFragmentManager().findFragmentByTag("association");
            askFragment = getChildFragmentManager().findFragmentByTag("ask");
            zcouFragment = getChildFragmentManager().findFragmentByTag("zcou");
            articleFragment = getChildFragmentManager().findFragmentByTag("article");
            revealFragment = getChildFragmentManager().findFragmentByTag("reveal");
            activeFragment = getChildFragmentManager().findFragmentByTag("active");
            goodsFragment = getChildFragmentManager().findFragmentByTag("goods");
        } else {
            roleFragment = new RoleFragment();
            loveFragment = new LoveFragment();
            associationFragment = new AssociationFragment();
            askFragment = new AskFragment();
            zcouFragment = new ZcouFragment();
            articleFragment = new ArticleFragment();
            revealFragment = new RevealFragment();
            activeFragment = new ActiveFragment();
            goodsFragment = new GoodsFragment();

            // All nine fragments share the R.id.content container and overlap there. The tags must
            // match the lookups above for restore to find them.
            transaction.add(R.id.content, roleFragment, "role");
            transaction.add(R.id.content, loveFragment, "love");
            transaction.add(R.id.content, associationFragment, "association");
            transaction.add(R.id.content, askFragment, "ask");
            transaction.add(R.id.content, zcouFragment, "zcou");
            transaction.add(R.id.content, articleFragment, "article");
            transaction.add(R.id.content, revealFragment, "reveal");
            transaction.add(R.id.content, activeFragment, "active");
            transaction.add(R.id.content, goodsFragment, "goods");
        }
        // This transaction is empty on the restore path, but it is still committed. Commits run in
        // order, so the hide/show transaction from switchTo applies after these adds.
        transaction.commit();


        switchTo(0);
    }

    /**
     * Each case shows one child and hides the other eight. A position outside 0 to 8 changes
     * nothing. commitAllowingStateLoss avoids an exception when a switch happens after state has
     * been saved, but that visibility change can then be lost on restore.
     */
    private void switchTo(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        switch (position) {
            case 0:
                transaction.show(roleFragment);
                transaction.hide(loveFragment);
                transaction.hide(associationFragment);
                transaction.hide(askFragment);
                transaction.hide(zcouFragment);
                transaction.hide(articleFragment);
                transaction.hide(activeFragment);
                transaction.hide(revealFragment);
                transaction.hide(goodsFragment);

                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(roleFragment);
                transaction.show(loveFragment);
                transaction.hide(associationFragment);
                transaction.hide(askFragment);
                transaction.hide(zcouFragment);
                transaction.hide(articleFragment);
                transaction.hide(activeFragment);
                transaction.hide(revealFragment);
                transaction.hide(goodsFragment);

                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(roleFragment);
                transaction.hide(loveFragment);
                transaction.show(associationFragment);
                transaction.hide(askFragment);
                transaction.hide(zcouFragment);
                transaction.hide(articleFragment);
                transaction.hide(activeFragment);
                transaction.hide(revealFragment);
                transaction.hide(goodsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(roleFragment);
                transaction.hide(loveFragment);
                transaction.hide(associationFragment);
                transaction.show(askFragment);
                transaction.hide(zcouFragment);
                transaction.hide(articleFragment);
                transaction.hide(activeFragment);
                transaction.hide(revealFragment);
                transaction.hide(goodsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 4:
                transaction.hide(roleFragment);
                transaction.hide(loveFragment);
                transaction.hide(associationFragment);
                transaction.hide(askFragment);
                transaction.show(zcouFragment);
                transaction.hide(articleFragment);
                transaction.hide(activeFragment);
                transaction.hide(revealFragment);
                transaction.hide(goodsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 5:
                transaction.hide(roleFragment);
                transaction.hide(loveFragment);
                transaction.hide(associationFragment);
                transaction.hide(askFragment);
                transaction.hide(zcouFragment);
                transaction.show(articleFragment);
                transaction.hide(activeFragment);
                transaction.hide(revealFragment);
                transaction.hide(goodsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 6:
                transaction.hide(roleFragment);
                transaction.hide(loveFragment);
                transaction.hide(associationFragment);
                transaction.hide(askFragment);
                transaction.hide(zcouFragment);
                transaction.hide(articleFragment);
                transaction.hide(revealFragment);
                transaction.show(activeFragment);
                transaction.hide(goodsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 7:
                transaction.hide(roleFragment);
                transaction.hide(loveFragment);
                transaction.hide(associationFragment);
                transaction.hide(askFragment);
                transaction.hide(zcouFragment);
                transaction.hide(articleFragment);
                transaction.show(revealFragment);
                transaction.hide(activeFragment);
                transaction.hide(goodsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 8:
                transaction.hide(roleFragment);
                transaction.hide(loveFragment);
                transaction.hide(associationFragment);
                transaction.hide(askFragment);
                transaction.hide(zcouFragment);
                transaction.hide(articleFragment);
                transaction.hide(revealFragment);
                transaction.hide(activeFragment);
                transaction.show(goodsFragment);
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_blend;
    }

    @Override
    public Object newP() {
        return null;
    }




}
