/*
 * Loads one circle's detail through the PImprove presenter and shows one swipeable tab page per
 * selected channel block, rebuilding those pages whenever the selection changes. initData
 * subscribes to the bus and requests the detail with event code -1. showData(-1) stores the result
 * in resultData, caches it in AccountManager and calls updateTab. Channel edits arrive either as a
 * result from CircleChannelActivity (request 101) or as a CHANNEL_UPDATE bus event. Both paths
 * compare old and new selected lists and send channelUpdate with code -2 only when they differ.
 * showData(-2) then copies the new lists into resultData and rebuilds the tabs, while
 * CHANNEL_DEFAULT or BLOCK_OK events reload the whole detail.
 */
package com.lanvero.bfqsh.components.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.improve.article.fragment.CircleArticleRedFragment;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleChannelActivity;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.fragment.CircleInnerFragment;
import com.lanvero.bfqsh.components.improve.circle.fragment.CirclePageFragment;
import com.lanvero.bfqsh.components.improve.circle.fragment.MembersFragment;
import com.lanvero.bfqsh.components.improve.circle.model.ChannelEntity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.fragment.CircleDynamicOscFragment;
import com.lanvero.bfqsh.components.improve.dynamic.fragment.DouyinDynamicFragment;
import com.lanvero.bfqsh.components.improve.livevideo.fragment.LiveVideoFragment;
import com.lanvero.bfqsh.components.improve.meeting.fragment.CircleMeetingOscFragment;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.fragment.CircleShopOscFragment;
import com.lanvero.bfqsh.components.improve.vote.fragment.CircleVoteOscFragment;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class HomeFragmentSq extends XFragment<PImprove> implements IntfImproveV {

    /**
     * These view fields are filled by HomeFragmentSq_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager     viewPager;
    @BindView(R.id.iv_mi_share)
    ImageView ivMiShare;

    /**
     * Kept across rebuilds so that updateTab hands new pages to the same adapter instead of
     * creating another one.
     */
    protected com.lanvero.bfqsh.base.BaseFragmentAdapter stateAdapter;
    /**
     * Rebuilt on every updateTab call, with entry i holding the page for tab i. It stays null
     * until the first detail load succeeds, which onHiddenChanged relies on.
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * Latest circle detail; null until showData(-1) succeeds with code 200, and both updateTab and
     * the list comparisons read it.
     */
    private CircleItem          resultData;
    private List<ChannelEntity> selectedBlockList;
    /**
     * Holds both bus subscriptions. clear() in onDestroyView disposes them but leaves the
     * container able to take new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_enterprise;
    }

    @OnClick({R.id.iv_channel})
    public void click(View view) {
        if (view.getId() == R.id.iv_channel) {
            // The channel editor needs the loaded detail, so taps before the first successful load
            // do nothing.
            if (resultData == null) {
                return;
            }
            // Users who are not logged in get no reaction. Request code 101 is what
            // onActivityResult checks for.
            if (AccountManager.getInstance().isLogin(context)) {
                CircleChannelActivity.launch(context, 101, resultData);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Two separate subscriptions on the same event type. Each one drops events once the host
     * activity is gone or finishing, so nothing touches a dead context. Both are disposed in
     * onDestroyView.
     */
    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }

            // Lists are compared as Gson JSON trees, element by element and in order, so a pure
            // reorder counts as a change. For example, [a, b] against [b, a] differs and sends an
            // update.
            if (event.getTag() == CircleEvent.CHANNEL_UPDATE) {
                CircleItem resultData = event.getResultData();
                JsonElement e1        = new Gson().toJsonTree(this.resultData.getSelectedBlockList());
                JsonElement e2        = new Gson().toJsonTree(resultData.getSelectedBlockList());
                Log.e("ppppp", e1.toString() + "  \n" + e2.toString());
                if (!e1.equals(e2)) {
                    // Joins the new ids with a trailing comma. For example, ids 5 and -9 give
                    // "5,-9,".
                    StringBuffer sf = new StringBuffer();
                    for (ChannelEntity channelEntity : resultData.getSelectedBlockList()) {
                        sf.append(channelEntity.getId() + ",");
                    }
                    Map<String, String> request = new HashMap<>();
                    request.put("circleId", "200630pa6k");
                    request.put("blockIds", sf.toString());
                    // Event code -2 routes the reply to the branch of showData that replaces only
                    // the block lists.
                    getP().channelUpdate(-2, request);
                }
            }
        }));

        disposables.add(BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            // Reloads the full detail with code -1, so showData replaces resultData and rebuilds
            // every tab.
            if (event.getTag() == CircleEvent.CHANNEL_DEFAULT || event.getTag() == CircleEvent.BLOCK_OK) {
                //刷新模块
                initRequest(-1);
            }
        }));
    }



    /**
     * The code comes back as the event argument of showData or showError and selects which branch
     * handles the reply.
     */
    private void initRequest(int code) {
        Map<String, String> request = new HashMap<>();
        request.put("circleId", "200630pa6k");
        getP().circleDetail(code, request);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        receiveBus();
        initRequest(-1);
    }

    /**
     * Builds one page and one title per selected block in list order, so titles and pages stay
     * aligned by index. resultData must already be loaded.
     */
    public void updateTab() {
        mFragmentList = new ArrayList<>();
        List<String> mTabList = new ArrayList<>();
        selectedBlockList = resultData.getSelectedBlockList();
        for ( ChannelEntity channelEntity : selectedBlockList) {
            // Listed negative ids select fixed page types. Any other id falls to the last branch
            // as an article page keyed by that id as a string, so id 37 becomes "37".
            if (channelEntity.getId() == -12) {
                mFragmentList.add(CirclePageFragment.instantiate("200630pa6k"));
                mTabList.add(channelEntity.getBlockName());
            } else if (channelEntity.getId() == -11) {
                mFragmentList.add(DouyinDynamicFragment.instantiate("200630pa6k", resultData.isAdminFlag()));
                mTabList.add(channelEntity.getBlockName());
            } else if (channelEntity.getId() == -10) {
                mFragmentList.add(CircleDynamicOscFragment.instantiate("200630pa6k", resultData.isAdminFlag()));
                mTabList.add(channelEntity.getBlockName());
            } else if (channelEntity.getId() == -9) {
                mFragmentList.add(CircleArticleRedFragment.instantiate("200630pa6k", false, "", resultData.isAdminFlag()));
                mTabList.add(channelEntity.getBlockName());
            } else if (channelEntity.getId() == -8) {
                mTabList.add(channelEntity.getBlockName());
                // The store id comes from the circle info that showData(-1) saved in
                // AccountManager.
                mFragmentList.add(CircleShopOscFragment.instantiate(AccountManager.getInstance().getCircleInfo().getStoreId()));
            } else if (channelEntity.getId() == -7) {
                mTabList.add(channelEntity.getBlockName());
                mFragmentList.add(CircleVoteOscFragment.instantiate("200630pa6k"));
            } else if (channelEntity.getId() == -6) {
                mTabList.add(channelEntity.getBlockName());
                mFragmentList.add(CircleMeetingOscFragment.instantiate("200630pa6k"));
            }else if (channelEntity.getId() == -5) {
                mTabList.add(channelEntity.getBlockName());
                mFragmentList.add(MembersFragment.instantiate("200630pa6k",resultData.isAdminFlag(),resultData.isCreateFlag()));
            }  else if (channelEntity.getId() == -4) {
                mTabList.add(channelEntity.getBlockName());
                mFragmentList.add(CircleInnerFragment.instantiate("200630pa6k"));
            } else if (channelEntity.getId() == -3) {
                mTabList.add(channelEntity.getBlockName());
                mFragmentList.add(new LiveVideoFragment());
            } else {
                mFragmentList.add(CircleArticleRedFragment.instantiate("200630pa6k", true, channelEntity.getId() + "", resultData.isAdminFlag()));
                mTabList.add(channelEntity.getBlockName());
            }
        }

        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mFragmentList, mTabList);
        } else {
            // Hands the new lists to the same adapter under the current child fragment manager.
            stateAdapter.setFragments(getChildFragmentManager(), mFragmentList, mTabList);
        }

        // Setting the adapter again makes the pager rebuild its pages from the new lists.
        // setViewPager rebinds the tab titles, and each rebuild returns to the first tab.
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Up to four pages on each side of the current one stay alive off-screen, so switching
        // between nearby tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError(int event, NetError error) {
        // A null error shows nothing; otherwise its message appears in a failure tip.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int event, Object data) {
        // Full detail reply: replaces resultData entirely and caches it for other screens such as
        // the shop page's store id.
        if (event == -1) {
            CircleDetail sd = (CircleDetail) data;
            if (sd.getCode() == 200) {
                resultData = sd.getResult();
                AccountManager.getInstance().saveCircleInfo(resultData);
                updateTab();
            } else {
                QMUtil.showMsg(context, sd.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Update reply: keeps every other field of the existing resultData and swaps in only the
        // selected and unselected block lists.
        if (event == -2) {
            CircleDetail sd = (CircleDetail) data;
            if (sd.getCode() == 200) {
                resultData.setSelectedBlockList(sd.getResult().getSelectedBlockList());
                resultData.setUnselectedBlockList(sd.getResult().getUnselectedBlockList());
                updateTab();
            } else {
                QMUtil.showMsg(context, sd.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in click. Cancelled or other results are ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            // The editor returns the edited circle under the "CircleInfo" extra. This block
            // follows the same compare-then-update rule as the CHANNEL_UPDATE handler.
            CircleItem circleInfo = (CircleItem) data.getSerializableExtra("CircleInfo");

            JsonElement e1 = new Gson().toJsonTree(resultData.getSelectedBlockList());
            JsonElement e2 = new Gson().toJsonTree(circleInfo.getSelectedBlockList());
            Log.e("ppppp", e1.toString() + "  \n" + e2.toString());
            // No request is sent when the selection is unchanged, so tabs are not rebuilt
            // needlessly.
            if (!e1.equals(e2)) {
                StringBuffer sf = new StringBuffer();
                for (ChannelEntity channelEntity : circleInfo.getSelectedBlockList()) {
                    sf.append(channelEntity.getId() + ",");
                }
                Map<String, String> request = new HashMap<>();
                request.put("circleId", "200630pa6k");
                request.put("blockIds", sf.toString());
                getP().channelUpdate(-2, request);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // tabs are only built once the circle detail has loaded
        if (hidden && mFragmentList != null) {
            for (Fragment fragment : mFragmentList) {
                // Hiding a fragment does not move its lifecycle, so each child page's onPause is
                // called directly to let it stop work while hidden.
                fragment.onPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are disposed before the view is torn down, so no bus event reaches the tab
        // or pager views afterwards.
        disposables.clear();
        super.onDestroyView();
    }
}
