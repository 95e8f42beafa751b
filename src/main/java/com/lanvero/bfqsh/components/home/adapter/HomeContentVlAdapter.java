/*
 * Renders the home page's tabbed content block as one vlayout item: a ViewPager of two
 * DynamicFragment pages under a QMUITabSegment titled 商机 and 商友圈. onCreateViewHolder inflates
 * view_home_content, and each onBindViewHolder builds new fragments and tabs. The pager adapter is
 * created on the first bind and kept in stateAdapter, and later binds only swap its contents
 * through setFragments, so the ViewPager always gets the same adapter instance.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.home.fragment.DynamicFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeContentVlAdapter extends DelegateAdapter.Adapter<HomeContentVlAdapter.ViewHolder> {

    /**
     * Owns the pager's fragments; it is passed to BaseFragmentAdapter both when the adapter is
     * created and on each setFragments call.
     */
    private FragmentManager childFragmentManager;
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * Null until the first bind, then reused for every later bind.
     */
    BaseFragmentAdapter stateAdapter;

    public HomeContentVlAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams,
                                FragmentManager childFragmentManager) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutParams = layoutParams;
        this.childFragmentManager = childFragmentManager;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public HomeContentVlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeContentVlAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_home_content, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeContentVlAdapter.ViewHolder holder, final int position) {
        List<String> titles = new ArrayList<>();
        titles.add("商机");
        titles.add("商友圈");
        List<Fragment> fragments = new ArrayList<>();
        DynamicFragment fragment1 = new DynamicFragment();
        fragments.add(fragment1);
        DynamicFragment fragment2 = new DynamicFragment();
        fragments.add(fragment2);
        // The fragments and titles lists are new on every bind, even when the adapter instance is
        // reused.
        if(stateAdapter == null){
            stateAdapter = new BaseFragmentAdapter(childFragmentManager, fragments, titles);
        }else{
            stateAdapter.setFragments(childFragmentManager, fragments, titles);
        }

        holder.mContentViewPager.setAdapter(stateAdapter);
        // Smooth scrolling is off, so each bind jumps straight back to the first page.
        holder.mContentViewPager.setCurrentItem(0, false);


        holder.mTabSegment.setDefaultNormalColor(ContextCompat.getColor(mContext, R.color.text_primary));
        holder.mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Tabs are added on every bind, so the tabs from an earlier bind of the same holder are
        // cleared first.
        holder.mTabSegment.reset();
        for (int i = 0; i < titles.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            holder.mTabSegment.addTab(tab);
        }
        int space = QMUIDisplayHelper.dp2px(mContext, 16);
        holder.mTabSegment.setHasIndicator(true);
        // Fixed mode; the scroll-mode item spacing is set just after it.
        holder.mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        holder.mTabSegment.setItemSpaceInScrollMode(space);
        // Because the second argument is false, the segment keeps the tabs added by hand above
        // rather than rebuilding them from the adapter's titles. From here on, tab selection and
        // page changes follow each other.
        holder.mTabSegment.setupWithViewPager(holder.mContentViewPager, false);
        holder.mTabSegment.setPadding(space, 0, space, 0);
    }


    @Override
    public int getItemCount() {
        // The whole tab-and-pager block is a single row in the virtual layout.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_home)
        QMUITabSegment mTabSegment;

        @BindView(R.id.viewpager)
        ViewPager mContentViewPager;
        
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
