package com.lanvero.bfqsh.components.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.fragment.BlendFragment;
import com.lanvero.bfqsh.components.blend.fragment.CategoryFragment;
import com.lanvero.bfqsh.components.home.fragment.HomeFragment;
import com.lanvero.bfqsh.components.home.fragment.HomeFragmentSq;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.explosives.event.ExplosivesEvent;
import com.lanvero.bfqsh.components.improve.fragment.ExploreFragment;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;
import com.lanvero.bfqsh.components.main.modle.SmPoster;
import com.lanvero.bfqsh.components.message.fragment.MsgSqFragment;
import com.lanvero.bfqsh.components.message.model.NoticeAllNumber;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.components.my.fragment.MyFragment;
import com.lanvero.bfqsh.components.my.fragment.MyFragmentSq;
import com.lanvero.bfqsh.mina.network.NetworkUtils;
import com.lanvero.bfqsh.utils.ObjectUtil;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 主界面: 底部八个标签页 首页 / 发现 / 消息 / 我的 / 商脉 / 商秘 / 商友 / 主页, 切换时显示一页、隐藏其余 (onHiddenChanged)。
 * 消息页在启动时就加入, 它每次 onResume 都调 minaToServer 取未读数; 其它页第一次点开时才加入。
 */
public class MainActivity extends XActivity<PLogin> implements IntfLoginV {

    private static final int TAB_HOME = 0;
    private static final int TAB_EXPLORE = 1;
    private static final int TAB_MSG = 2;
    private static final int TAB_MY = 3;
    private static final int TAB_BLEND = 4;
    private static final int TAB_CATEGORY = 5;
    private static final int TAB_FEED = 6;
    private static final int TAB_PROFILE = 7;

    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_explore)
    TextView tvTabExplore;
    @BindView(R.id.tv_tab_msg)
    TextView tvTabMsg;
    @BindView(R.id.tv_tab_my)
    TextView tvTabMy;
    @BindView(R.id.tv_tab_blend)
    TextView tvTabBlend;
    @BindView(R.id.tv_tab_category)
    TextView tvTabCategory;
    @BindView(R.id.tv_tab_feed)
    TextView tvTabFeed;
    @BindView(R.id.tv_tab_profile)
    TextView tvTabProfile;
    @BindView(R.id.rl_tab_msg)
    RelativeLayout rlTabMsg;

    private final Fragment[] fragments = new Fragment[8];
    private int currentTab = -1;
    private Badge badgeMsg;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MainActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        receiveBus();
        fragments[TAB_HOME] = new HomeFragmentSq();
        fragments[TAB_MSG] = new MsgSqFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, fragments[TAB_HOME], "tab" + TAB_HOME)
                .add(R.id.fl_main_content, fragments[TAB_MSG], "tab" + TAB_MSG)
                .hide(fragments[TAB_MSG])
                .commitNow();
        currentTab = TAB_HOME;
        updateTabs();
        // 创业海报: shown when the server turns them on
        getP().smPoster(-2);
    }

    @OnClick({R.id.ll_tab_home, R.id.ll_tab_explore, R.id.rl_tab_msg, R.id.ll_tab_my, R.id.ll_tab_blend,
            R.id.ll_tab_category, R.id.ll_tab_feed, R.id.ll_tab_profile})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_home:
                showTab(TAB_HOME);
                break;
            case R.id.ll_tab_explore:
                showTab(TAB_EXPLORE);
                break;
            case R.id.rl_tab_msg:
                showTab(TAB_MSG);
                break;
            case R.id.ll_tab_my:
                showTab(TAB_MY);
                break;
            case R.id.ll_tab_blend:
                showTab(TAB_BLEND);
                break;
            case R.id.ll_tab_category:
                showTab(TAB_CATEGORY);
                break;
            case R.id.ll_tab_feed:
                showTab(TAB_FEED);
                break;
            case R.id.ll_tab_profile:
                showTab(TAB_PROFILE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the page of the tab and hides the one shown before, so each page gets onHiddenChanged.
     * A publish event can call it while the screen is stopped, so the switch allows state loss.
     */
    public void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[tab] == null) {
            fragments[tab] = tab == TAB_EXPLORE ? new ExploreFragment() : tab == TAB_MY ? new MyFragmentSq()
                    : tab == TAB_BLEND ? new BlendFragment() : tab == TAB_CATEGORY ? new CategoryFragment()
                    : tab == TAB_FEED ? new HomeFragment() : new MyFragment();
            transaction.add(R.id.fl_main_content, fragments[tab], "tab" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        transaction.hide(fragments[currentTab]);
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        updateTabs();
    }

    private void updateTabs() {
        TextView[] tabs = {tvTabHome, tvTabExplore, tvTabMsg, tvTabMy, tvTabBlend, tvTabCategory, tvTabFeed, tvTabProfile};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == currentTab);
            tabs[i].setTextColor(ContextCompat.getColor(context, i == currentTab ? R.color.colorPrimary : R.color.text_disabled));
        }
    }

    /**
     * 连接消息服务: the message socket only served to tell the app about unread messages; it is not part
     * of this build, so the unread counts are asked of the server instead. Needs a login and a network.
     */
    public void minaToServer() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        getP().msgAllNumber(-1);
    }

    private void receiveBus() {
        // 退出登录: the message page clears its own counts, the tab badge goes too
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context) || context.isFinishing()) {
                return;
            }
            updateBadge(0);
        }));
        // A new article, tip or dynamic (tag 101) is shown on its page of the explore tab.
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context) || context.isFinishing()) {
                return;
            }
            if (event.getTag() == ArticleEvent.PUBLISH && event.getArticleItem() != null) {
                showTab(TAB_EXPLORE);
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(ExplosivesEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context) || context.isFinishing()) {
                return;
            }
            if (event.getTag() == ExplosivesEvent.PUBLISH && event.getExplosive() != null) {
                showTab(TAB_EXPLORE);
            }
        }));
        disposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context) || context.isFinishing()) {
                return;
            }
            if (event.getTag() == DynamicEvent.PUBLISH && event.getDynamicMultiple() != null) {
                showTab(TAB_EXPLORE);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    private void updateBadge(int count) {
        if (badgeMsg == null) {
            badgeMsg = new QBadgeView(context)
                    .setBadgeNumber(count)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .bindTarget(rlTabMsg);
        } else {
            badgeMsg.setBadgeNumber(count);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // -1 未读消息数
        if (tag == -1) {
            NoticeAllNumber number = (NoticeAllNumber) data;
            if (number.getCode() == 200 && number.getResult() != null) {
                updateBadge(number.getResult().getTotalCount());
                ((MsgSqFragment) fragments[TAB_MSG]).updateNumber(number.getResult());
            }
        }
        // -2 创业海报
        if (tag == -2) {
            SmPoster poster = (SmPoster) data;
            if (poster.getCode() == 200 && poster.getResult() != null && poster.getResult().isShowPoster()
                    && poster.getResult().getTrPosters() != null && !poster.getResult().getTrPosters().isEmpty()) {
                SmCreatePhotoActivity2.launch(context, poster.getResult());
            }
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        // Counts and posters are background requests: a failure leaves the screen as it is.
    }
}
