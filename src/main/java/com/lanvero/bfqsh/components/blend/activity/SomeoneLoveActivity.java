/*
 * Shows another user's partner preferences as text fields plus an HTML detail section. launch
 * passes the user id as the "ID" extra. initData sends it to the PBlend presenter's someoneLove
 * call, and showData hands any SomeoneLove response to initInfo. initInfo maps the sentinel "-1"
 * on each field to "--" and then renders the HTML detail in a WebView with JavaScript and zoom
 * controls turned off.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.SomeoneLove;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class SomeoneLoveActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_start_age)
    TextView tvStartAge;
    @BindView(R.id.tv_end_age)
    TextView tvEndAge;
    @BindView(R.id.tv_start_high)
    TextView tvStartHigh;
    @BindView(R.id.tv_end_high)
    TextView tvEndHigh;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_dog)
    TextView tvDog;
    @BindView(R.id.tv_movie)
    TextView tvMovie;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * User whose preferences are shown, taken from the "ID" extra.
     */
    String userId;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The user id is passed as the "ID" extra that initData reads.
     */
    public static void launch(Activity context, String userId) {
        Router.newIntent(context).to(SomeoneLoveActivity.class).putString("ID", userId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        userId = getIntent().getStringExtra("ID");
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // The request map carries only userId; flag 1 is not checked by showData, which dispatches
        // on the data type alone.
        getP().someoneLove(map, 1);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_someone_love;
    }

    /**
     * Failures leave the layout's default texts in place; nothing is shown to the user.
     */
    @Override
    public void showError(int errorCode, NetError error) {

    }

    @Override
    public void showData(int flag, Object data) {
        // Only SomeoneLove responses are rendered; any other data object is ignored.
        if (data instanceof SomeoneLove) {
            initInfo(((SomeoneLove) data).getResult());
        }
    }

    private void initInfo(SomeoneLove.ResultBean result) {
        // Sex is an int: -1 means unset, 0 picks the first label and any other value picks the
        // second.
        if (-1 == result.getSex()) {
            tvSex.setText("--");
        } else {
            if (result.getSex() == 0)
                tvSex.setText("女");
            else
                tvSex.setText("男");
        }
        // Only the province is checked for "-1"; when it is set, the city name is appended after a
        // space.
        if ("-1".equals(result.getProvinceName())) {
            tvArea.setText("--");
        } else {
            tvArea.setText(result.getProvinceName() + " " + result.getCityName());
        }
        // Every text field below follows the same rule: the string "-1" shows "--", otherwise the
        // value is shown as is.
        if ("-1".equals(result.getAgeStart()))
            tvStartAge.setText("--");
        else
            tvStartAge.setText(result.getAgeStart());
        if ("-1".equals(result.getAgeEnd()))
            tvEndAge.setText("--");
        else
            tvEndAge.setText(result.getAgeEnd());
        if ("-1".equals(result.getHeightStart()))
            tvStartHigh.setText("--");
        else
            tvStartHigh.setText(result.getHeightStart());
        if ("-1".equals(result.getHeightEnd()))
            tvEndHigh.setText("--");
        else
            tvEndHigh.setText(result.getHeightEnd());
        if ("-1".equals(result.getDescription()))
            tvDetail.setText("--");
        else
            tvDetail.setText(result.getDescription());
        if ("-1".equals(result.getActivity()))
            tvActivity.setText("--");
        else
            tvActivity.setText(result.getActivity());
        if ("-1".equals(result.getFood()))
            tvFood.setText("--");
        else
            tvFood.setText(result.getFood());
        if ("-1".equals(result.getSports()))
            tvSports.setText("--");
        else
            tvSports.setText(result.getSports());
        if ("-1".equals(result.getPlace()))
            tvPlace.setText("--");
        else
            tvPlace.setText(result.getPlace());
        if ("-1".equals(result.getMusic()))
            tvMusic.setText("--");
        else
            tvMusic.setText(result.getMusic());
        if ("-1".equals(result.getPet()))
            tvDog.setText("--");
        else
            tvDog.setText(result.getPet());
        if ("-1".equals(result.getVideo()))
            tvMovie.setText("--");
        else
            tvMovie.setText(result.getVideo());
        // These WebView settings are applied each time initInfo runs, before the HTML is loaded.
        webView.getSettings().setJavaScriptEnabled(false);  //不允许使用js
        webView.getSettings().setBuiltInZoomControls(false);//不使用内置缩放
        webView.getSettings().setDisplayZoomControls(false);//隐藏webview缩放按钮
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认文本编码
        webView.getSettings().setBlockNetworkImage(false);//不阻止加载网络图片
        // The mixed-content setting only exists from API 21, so older devices skip it; with
        // NEVER_ALLOW, http resources are not loaded into the page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The appended style block forces images and iframes in the detail HTML to the full screen
        // width with proportional height. The base URL is null, so relative links in the detail
        // have no base to resolve against.
        webView.loadDataWithBaseURL(null, result.getDetail() +
                        "<style type=\"text/css\">" +
                        "img{" +
                        "width:100% !important;" +
                        "height:auto !important;" +
                        "}" +
                        "iframe{" +
                        "width:100% !important;" +
                        "height:auto !important;" +
                        "}" +
                        "</style>",
                "text/html", "UTF-8", null);
    }
}
