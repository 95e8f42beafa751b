/*
 * Collects the first half of a new event: a cover picked from the gallery, text fields, and a
 * trade and city chosen from pickers whose lists are fetched on demand. next checks the required
 * fields, packs everything into a string map and passes it with the cover file to
 * PostActiveRichActivity; this screen sends no publish request itself. Picker replies arrive in
 * showData keyed by request type (-1 trade, -2 region), and onActivityResult handles both the
 * gallery result and the return from the next step. coverFile, tradeId, provinceId and cityId hold
 * the picked values between those callbacks and next.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.main.present.IntfMainV;
import com.lanvero.bfqsh.components.main.present.PMain;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Publishing a 商聚 event, first step (ActiveActivity "发布"): cover, title, times, place, trade,
 * city, organizer and fee. "下一步" hands them to PostActiveRichActivity for the detail text, which
 * posts the event (activity/publish); when it succeeds this screen closes too.
 */
public class PostActiveActivity extends XActivity<PMain> implements IntfMainV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_begin_time)
    EditText etBeginTime;
    @BindView(R.id.et_end_time)
    EditText etEndTime;
    @BindView(R.id.et_sign_end_time)
    EditText etSignEndTime;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_organizers)
    EditText etOrganizers;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Null until a gallery pick succeeds; next refuses to continue while it is null.
     */
    private File coverFile;
    /**
     * These ids start empty and are sent empty if the user never opens the matching picker, since
     * next does not check them.
     */
    private String tradeId = "";
    private String provinceId = "";
    private String cityId = "";

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.iv_cover, R.id.ll_trade, R.id.ll_city})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                next();
                break;
            case R.id.iv_cover:
                // Single mode allows one image, and the result comes back in onActivityResult
                // under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ll_trade:
                // A new list is fetched on every tap rather than kept from the last one.
                getP().getTrade(-1);
                break;
            case R.id.ll_city:
                getP().getRegion(-2);
                break;
            default:
                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(PostActiveActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("发布商聚");
        tvMenu.setText("下一步");
    }

    private void next() {
        String title = etTitle.getText().toString().trim();
        // Checks run in screen order and stop at the first gap, so only one message is shown at a
        // time.
        if (coverFile == null) {
            QMUtil.showMsg(context, "请选择封面", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // Both begin and end time must be filled; sign-up end time and organizers are optional and
        // may be passed on empty.
        if (TextUtils.isEmpty(etBeginTime.getText().toString().trim()) || TextUtils.isEmpty(etEndTime.getText().toString().trim())) {
            QMUtil.showMsg(context, "请填写活动时间", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            QMUtil.showMsg(context, "请填写活动地址", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        String price = etPrice.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("beginTime", etBeginTime.getText().toString().trim());
        params.put("endTime", etEndTime.getText().toString().trim());
        params.put("signUpEndTime", etSignEndTime.getText().toString().trim());
        params.put("addressDetail", etAddress.getText().toString().trim());
        params.put("organizers", etOrganizers.getText().toString().trim());
        // An empty fee is sent as "0", so a free event needs no input; any other text is passed
        // unchanged.
        params.put("price", TextUtils.isEmpty(price) ? "0" : price);
        params.put("tradeId", tradeId);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        PostActiveRichActivity.launch(this, params, coverFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery, or a back press from the next step, returns here without changes
        // and keeps any earlier cover.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used; an empty list leaves the current cover in
            // place.
            if (selectList != null && selectList.size() > 0) {
                coverFile = new File(selectList.get(0).getPath());
                Glide.with(context).load(coverFile).into(ivCover);
            }
        } else if (requestCode == 1105) {
            // the event was posted from the detail step
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showTrade(final TradeList tradeList) {
        OptionsPickerView picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                tradeId = tradeList.getResult().get(options1).getId() + "";
            }
        }).setTitleText("行业选择").build();
        picker.setPicker(tradeList.getResult());
        picker.show();
    }

    private void showCity(final Region region) {
        // Builds the second column in the same order as the provinces, so cities.get(i) lists the
        // cities of region.getResult().get(i).
        List<List<Area.CityListBean>> cities = new ArrayList<>();
        for (Area area : region.getResult()) {
            cities.add(area.getCityList());
        }
        OptionsPickerView picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 picks the province and options2 the city within it; e.g. rows 1 and 3
                // give the second province and its fourth city, whose ids are stored as strings.
                Area area = region.getResult().get(options1);
                tvCity.setText(area.getCityList().get(options2).getPickerViewText());
                provinceId = area.getId() + "";
                cityId = area.getCityList().get(options2).getId() + "";
            }
        }).setTitleText("城市选择").build();
        picker.setPicker(region.getResult(), cities);
        picker.show();
    }

    @Override
    public PMain newP() {
        return new PMain();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_active;
    }

    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object body) {
        // Both the type and the body class must match, so an unexpected body is ignored instead of
        // causing a cast error; result codes inside the reply are not checked here.
        if (type == -1 && body instanceof TradeList) {
            showTrade((TradeList) body);
        }
        if (type == -2 && body instanceof Region) {
            showCity((Region) body);
        }
    }
}
