/*
 * Share screen that stacks five poster-type fragments in one container and shows one at a time,
 * with a matching check icon, according to the tab the user taps. initFragment creates and tags
 * the five fragments on a fresh start, or looks them up by tag after recreation, then selects
 * index 0. switchTo records the chosen index in current, which onActivityResult reads to forward
 * results to the fragment on display. newP supplies a PLogin presenter, but its data and error
 * callbacks do nothing here.
 */
package com.lanvero.bfqsh.components.improve.poster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.poster.fragment.SharePosterType1Fragment;
import com.lanvero.bfqsh.components.improve.poster.fragment.SharePosterType2Fragment;
import com.lanvero.bfqsh.components.improve.poster.fragment.SharePosterType3Fragment;
import com.lanvero.bfqsh.components.improve.poster.fragment.SharePosterType4Fragment;
import com.lanvero.bfqsh.components.improve.poster.fragment.SharePosterType5Fragment;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;

public class SharePosterActivity extends XActivity<PLogin> implements IntfLoginV {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_check_1)
    ImageView ivCheck1;
    @BindView(R.id.iv_check_2)
    ImageView ivCheck2;
    @BindView(R.id.iv_check_3)
    ImageView ivCheck3;
    @BindView(R.id.iv_check_4)
    ImageView ivCheck4;
    @BindView(R.id.iv_check_5)
    ImageView ivCheck5;

    /**
     * Null until initFragment runs; after recreation they hold whatever the fragment manager finds
     * under tags type1 to type5.
     */
    public Fragment sharePosterType1Fragment;
    public Fragment sharePosterType2Fragment;
    public Fragment sharePosterType3Fragment;
    public Fragment sharePosterType4Fragment;
    public Fragment sharePosterType5Fragment;

    /**
     * Tab ids map to indices 0 to 4 in the same order as the fragment fields; rl_back shares this
     * handler and closes the screen.
     */
    @OnClick({R.id.sr_type1, R.id.sr_type2, R.id.sr_type3, R.id.sr_type4, R.id.sr_type5, R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.sr_type1:
                switchTo(0);
                break;
            case R.id.sr_type2:
                switchTo(1);
                break;
            case R.id.sr_type3:
                switchTo(2);
                break;
            case R.id.sr_type4:
                switchTo(3);
                break;
            case R.id.sr_type5:
               switchTo(4);
                break;
            case R.id.rl_back:
                finish();
                break;
        }


    }


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SharePosterActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_poster;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is set before initFragment, which needs the bound check icons because it ends
        // in switchTo.
        toolbarTitle.setText("分享");
        initFragment(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initFragment(Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A non-null bundle means the activity is being recreated and the fragment manager has
        // already restored the fragments, so adding new ones would stack duplicates in the
        // container; the tags here must match the ones used in add below.
        if (bundle != null) {
            sharePosterType1Fragment = getSupportFragmentManager().findFragmentByTag("type1");
            sharePosterType2Fragment = getSupportFragmentManager().findFragmentByTag("type2");
            sharePosterType3Fragment = getSupportFragmentManager().findFragmentByTag("type3");
            sharePosterType4Fragment = getSupportFragmentManager().findFragmentByTag("type4");
            sharePosterType5Fragment = getSupportFragmentManager().findFragmentByTag("type5");
        } else {
            sharePosterType1Fragment = new SharePosterType1Fragment();
            sharePosterType2Fragment = new SharePosterType2Fragment();
            sharePosterType3Fragment = new SharePosterType3Fragment();
            sharePosterType4Fragment = new SharePosterType4Fragment();
            sharePosterType5Fragment = new SharePosterType5Fragment();
            // All five go into the same container and stay visible together until switchTo hides
            // four of them.
            transaction.add(R.id.content, sharePosterType1Fragment, "type1");
            transaction.add(R.id.content, sharePosterType2Fragment, "type2");
            transaction.add(R.id.content, sharePosterType3Fragment, "type3");
            transaction.add(R.id.content, sharePosterType4Fragment, "type4");
            transaction.add(R.id.content, sharePosterType5Fragment, "type5");
        }
        // The commit is queued rather than run at once, but transactions execute in commit order,
        // so the show and hide calls in switchTo apply after these adds.
        transaction.commit();
        // Selection always restarts at index 0, also after recreation, so a previously chosen tab
        // is not restored.
        switchTo(0);

    }

    /**
     * Last index given to switchTo, read by onActivityResult; it is stored even when the index
     * matches no case.
     */
    private int current = 0;

    /**
     * Each case shows one fragment, hides the other four and sets the check icons to match.
     * commitAllowingStateLoss avoids the exception a plain commit raises after the state has been
     * saved, at the cost that this change can be lost if the activity is then restored.
     */
    public void switchTo(int index) {
        current = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (index) {
            case 0:
                transaction.show(sharePosterType1Fragment);
                transaction.hide(sharePosterType2Fragment);
                transaction.hide(sharePosterType3Fragment);
                transaction.hide(sharePosterType4Fragment);
                transaction.hide(sharePosterType5Fragment);
                transaction.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.VISIBLE);
                ivCheck2.setVisibility(View.GONE);
                ivCheck3.setVisibility(View.GONE);
                ivCheck4.setVisibility(View.GONE);
                ivCheck5.setVisibility(View.GONE);
                break;
            case 1:
                transaction.hide(sharePosterType1Fragment);
                transaction.show(sharePosterType2Fragment);
                transaction.hide(sharePosterType3Fragment);
                transaction.hide(sharePosterType4Fragment);
                transaction.hide(sharePosterType5Fragment);
                transaction.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.VISIBLE);
                ivCheck3.setVisibility(View.GONE);
                ivCheck4.setVisibility(View.GONE);
                ivCheck5.setVisibility(View.GONE);

                break;
            case 2:
                transaction.hide(sharePosterType1Fragment);
                transaction.hide(sharePosterType2Fragment);
                transaction.show(sharePosterType3Fragment);
                transaction.hide(sharePosterType4Fragment);
                transaction.hide(sharePosterType5Fragment);
                transaction.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.GONE);
                ivCheck3.setVisibility(View.VISIBLE);
                ivCheck4.setVisibility(View.GONE);
                ivCheck5.setVisibility(View.GONE);

                break;
            case 3:
                transaction.hide(sharePosterType1Fragment);
                transaction.hide(sharePosterType2Fragment);
                transaction.hide(sharePosterType3Fragment);
                transaction.show(sharePosterType4Fragment);
                transaction.hide(sharePosterType5Fragment);
                transaction.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.GONE);
                ivCheck3.setVisibility(View.GONE);
                ivCheck4.setVisibility(View.VISIBLE);
                ivCheck5.setVisibility(View.GONE);

                break;
            case 4:
                transaction.hide(sharePosterType1Fragment);
                transaction.hide(sharePosterType2Fragment);
                transaction.hide(sharePosterType3Fragment);
                transaction.hide(sharePosterType4Fragment);
                transaction.show(sharePosterType5Fragment);
                transaction.commitAllowingStateLoss();
                ivCheck1.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.GONE);
                ivCheck3.setVisibility(View.GONE);
                ivCheck4.setVisibility(View.GONE);
                ivCheck5.setVisibility(View.VISIBLE);

                break;
            // Out-of-range indices change nothing on screen, yet current has already been set
            // above, so for example switchTo(7) leaves onActivityResult forwarding to no fragment.
            default:
                break;
        }

    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hands the result to the fragment for current by calling its onActivityResult directly; if
     * the user switched tabs after a request was started, the fragment now selected receives it
     * instead of the one that asked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa", requestCode + "");
        switch (current) {
            case 0:
                sharePosterType1Fragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:
                sharePosterType2Fragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 2:
                sharePosterType3Fragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 3:
                sharePosterType4Fragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 4:
                sharePosterType5Fragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Presenter callbacks are ignored on this screen, so network failures and data produce no
     * visible response.
     */
    @Override
    public void showError(int errorCode, NetError error) {

    }

    @Override
    public void showData(int type, Object object) {


    }

    /**
     * Opts this screen into the base class's event bus handling.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

}
