/*
 * Serves as a static menu screen with no presenter and no data loading. A tap on a bound layout id
 * is routed through one switch to a matching activity's static launch method, passing the
 * fragment's context. Three entries open the same service screen and differ only in the code and
 * title strings they pass. All behaviour lives in click; the lifecycle hooks do nothing beyond
 * naming the layout.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ActiveActivity;
import com.lanvero.bfqsh.components.blend.activity.ArticleListActivity;
import com.lanvero.bfqsh.components.blend.activity.AssoListActivity;
import com.lanvero.bfqsh.components.blend.activity.DoctorActivity;
import com.lanvero.bfqsh.components.blend.activity.FindLoveActivity;
import com.lanvero.bfqsh.components.blend.activity.FindPersonActivity;
import com.lanvero.bfqsh.components.blend.activity.FindServiceActivity;
import com.lanvero.bfqsh.components.blend.activity.GoodsListActivity;
import com.lanvero.bfqsh.components.blend.activity.LawyerActivity;
import com.lanvero.bfqsh.components.blend.activity.OtherDynamicActivity;
import com.lanvero.bfqsh.components.blend.activity.RevealListActivity;
import com.lanvero.bfqsh.components.blend.activity.ZcouActivity;
import com.lanvero.bfqsh.components.blend.activity.ZhaoListActivity;

public class CategoryFragment extends XFragment {


    /**
     * A single handler is bound to all sixteen ids. An id that matches no case falls through the
     * switch and nothing happens.
     */
    @OnClick({R.id.ll_mi, R.id.ll_lv, R.id.ll_mo, R.id.ll_lo, R.id.ll_doctor, R.id.ll_ren, R.id.ll_love, R.id.ll_asso,
            R.id.ll_cou, R.id.ll_ju, R.id.ll_xun, R.id.ll_shop, R.id.ll_ask, R.id.ll_dao, R.id.ll_bao, R.id.ll_you})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_ju:
                ActiveActivity.launch(context);
                break;
            case R.id.ll_cou:
                ZcouActivity.launch(context);
                break;
            case R.id.ll_lo:
                LawyerActivity.launch(context);
                break;
            case R.id.ll_doctor:
                DoctorActivity.launch(context);
                break;
            case R.id.ll_ren:
                FindPersonActivity.launch(context);
                break;
            case R.id.ll_mi:
                // The ll_mi, ll_mo and ll_lv entries all open FindServiceActivity and differ only
                // in the code ("1", "2", "5") and the title passed.
                FindServiceActivity.launch(context, "1", "商秘");
                break;
            case R.id.ll_mo:
                FindServiceActivity.launch(context, "2", "商模");
                break;
            case R.id.ll_lv:
                FindServiceActivity.launch(context, "5", "商旅");
                break;
            case R.id.ll_you:
                OtherDynamicActivity.launch(context);
                break;
            case R.id.ll_shop:
                GoodsListActivity.launch(context);
                break;
            case R.id.ll_xun:
                ZhaoListActivity.launch(context);
                break;
            case R.id.ll_dao:
                ArticleListActivity.launch(context);
                break;
            case R.id.ll_asso:
                AssoListActivity.launch(context);
                break;
            case R.id.ll_bao:
                RevealListActivity.launch(context);
                break;
            case R.id.ll_love:
                FindLoveActivity.launch(context);
                break;
        }
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_categray;
    }

    /**
     * Nothing is loaded here; the screen's content comes entirely from its layout.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
