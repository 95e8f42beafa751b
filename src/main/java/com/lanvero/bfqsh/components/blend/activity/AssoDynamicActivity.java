/*
 * Shows an association's two feeds as swipeable pages under a tab bar, with a post button that
 * opens a small menu. launch packs the ids, the display name and the AssoMsg into intent extras.
 * initData reads them back, sets up the toolbar, and builds both page fragments from those values,
 * so the extras must be read before the pager is built. The post menu is created once, on first
 * use, and its second entry opens PostNotiActivity with the same ids.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.blend.fragment.AssoDynamicFragment;
import com.lanvero.bfqsh.components.blend.fragment.NotiFragment;
import com.lanvero.bfqsh.components.blend.model.AssoMsg;
import com.lanvero.bfqsh.widget.StateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AssoDynamicActivity extends XActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    QMUITabSegment mTabSegment;
    @BindView(R.id.viewpager)
    ViewPager mContentViewPager;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_post)
    ImageView ivPost;
    /**
     * Built lazily by initListPopupIfNeed on the first allowed tap, then reused for every later
     * tap.
     */
    private QMUIListPopup mListPopup;
    /**
     * Kept as a field so a repeat call to initTabAndPager swaps new fragments into the existing
     * adapter instead of making another one.
     */
    protected BaseFragmentAdapter stateAdapter;
    StateView errorView;
    /**
     * Read from the intent extras in initData, then passed to both fragments and to
     * PostNotiActivity.
     */
    private String groupId;
    private String tissueId;
    private String title;
    /**
     * Deserialized from the ASSO extra; its flag decides whether the post menu shows, and
     * NotiFragment receives it too.
     */
    private AssoMsg assoMsg;


    @OnClick({R.id.iv_post})
    public void click(View v) {
        if (v.getId() == R.id.iv_post ) {
            // assoMsg comes from the "ASSO" extra, which is null when the association had not
            // loaded yet; then the tap does nothing. The menu appears only for flag values 1 and 3;
            // any other value makes the tap do nothing.
            if(assoMsg != null && (assoMsg.getTissueFlag()==1 || assoMsg.getTissueFlag()==3)){
                // Must run before the setters below, because mListPopup stays null until the first
                // call.
                initListPopupIfNeed();
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_CENTER_IN_SCREEN);
                mListPopup.show(ivPost);
            }

        }
    }

    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            // Two entries, so onItemClick only ever sees positions 0 and 1.
            String[] listItems = new String[]{"发商脉", "发通告"};
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, data);

            mListPopup = new QMUIListPopup(this, QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);
            // Fixed popup size of 150 by 200 dp, converted to pixels for the current screen
            // density.
            mListPopup.create(QMUIDisplayHelper.dp2px(this, 150), QMUIDisplayHelper.dp2px(this, 200),
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                            // the first entry has no action
                            switch (index){
                                case 0:
                                    break;
                                // With two entries only index 1 reaches here; it opens the notice
                                // poster for the same tissue and group.
                                default:
                                    PostNotiActivity.launch(context,tissueId,groupId);
                                    break;
                            }
                            // Runs for either entry, so the menu closes even when the first entry
                            // does nothing.
                            mListPopup.dismiss();
                        }
                    });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });



        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in initData, just closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each key here must match the string initData reads back; renaming one side leaves the
     * matching field null.
     */
    public static void launch(Activity from, String tissueId,String groupId,String tissueName,AssoMsg assoMsg) {
        Router.newIntent(from)
                .to(AssoDynamicActivity.class)
                .putString("groupId",groupId)
                .putString("tissueId",tissueId)
                .putString("title",tissueName)
                .putSerializable("ASSO",assoMsg)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setSupportActionBar must come first, or getSupportActionBar would return null for the
        // calls below. The action bar title is blanked because tvTitle shows the name instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        tissueId=getIntent().getStringExtra("tissueId");
        groupId=getIntent().getStringExtra("groupId");
        title=getIntent().getStringExtra("title");
        assoMsg=(AssoMsg)getIntent().getSerializableExtra("ASSO");
        tvTitle.setText(title);
        // Called last, because the fragments are built from tissueId, groupId and assoMsg read
        // above.
        initTabAndPager();
    }

    private void initTabAndPager() {
        List<String> titles = new ArrayList<>();
        String[] segment_titles = new String[]{"商脉", "通告"};
        for (String title : segment_titles) {
            titles.add(title);
        }
        // Fragments and titles are parallel lists: index i of each is one page and its tab, so
        // both must keep the same order and length.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AssoDynamicFragment(tissueId,groupId));
        fragments.add(new NotiFragment(tissueId,groupId,assoMsg));
        // On a repeat call the existing adapter takes the new fragments rather than being
        // replaced.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }
        mContentViewPager.setAdapter(stateAdapter);
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_primary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // One tab per fragment, labeled from titles by the same index; a titles list shorter than
        // fragments would throw here.
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            mTabSegment.addTab(tab);
        }
        // 16 dp in pixels, used both for the item spacing and as the tab bar's left and right
        // padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Links tab taps and page swipes both ways; false stops the tab bar from taking labels
        // from the adapter, so the tabs added above stay.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asso_dynamic;
    }

    @Override
    public Object newP() {
        return null;
    }
}
