/*
 * Builds a tabbed pager of post categories fetched from the server. initData requests the
 * categories through PBlend. The reply reaches showData, which on success hands the list to
 * initTabAndPager to create one ZhaoFragment page and one tab per category. Back finishes the
 * activity.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.blend.fragment.ZhaoFragment;
import com.lanvero.bfqsh.components.blend.model.ZhaoCatagory;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The 商机 posts (CategoryFragment ll_xun): one tab per category from articleTypeList, each tab a
 * ZhaoFragment listing that category's posts.
 */
public class ZhaoListActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tab_segment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.view_pager)
    ViewPager mContentViewPager;

    @OnClick(R.id.rl_back)
    public void click(View view) {
        finish();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ZhaoListActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商机");
        // 1 is the request type; showData checks the model's class rather than this number.
        getP().getZhaoCatagory(1);
    }

    /**
     * titles and fragments are filled in the same loop, so tab i, page i and category i always
     * match; an empty list gives an empty pager and no tabs.
     */
    private void initTabAndPager(List<ZhaoCatagory.ResultBean> list) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (ZhaoCatagory.ResultBean item : list) {
            titles.add(item.getTypeName());
            fragments.add(new ZhaoFragment(item));
        }
        mContentViewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        for (String title : titles) {
            mTabSegment.addTab(new QMUITabSegment.Tab(title));
        }
        mTabSegment.setHasIndicator(true);
        // More than four categories switch to a scrolling strip: five tabs scroll, while four or
        // fewer share the width in fixed mode.
        mTabSegment.setMode(titles.size() > 4 ? QMUITabSegment.MODE_SCROLLABLE : QMUITabSegment.MODE_FIXED);
        // false keeps the tabs added above instead of rebuilding them from the adapter's titles.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhao_list;
    }

    @Override
    public void showError(int type, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Any other model class is ignored; a category reply with a non-200 code or a null result
        // shows the server message and builds no tabs.
        if (data instanceof ZhaoCatagory) {
            ZhaoCatagory catagory = (ZhaoCatagory) data;
            if (catagory.getCode() == 200 && catagory.getResult() != null) {
                initTabAndPager(catagory.getResult());
            } else {
                QMUtil.showMsg(context, catagory.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
