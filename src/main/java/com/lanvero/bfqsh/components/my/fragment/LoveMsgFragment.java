/*
 * Shows and edits a user's partner preferences: sex, region, height range, age range and a
 * description. initData builds the fixed picker lists and requests the saved record. showData
 * sends a Mate to init, a type 1 Region to initArea, and reports the outcome of a type 2 update.
 * The field map is the shared form state: init seeds every key from the server record, and each
 * picker's select callback overwrites one or two keys. The enter button adds the description and
 * sends the whole map with updateMate.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.Sex;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoveMsgFragment extends XFragment<PMy> implements IntfMyV {

    /**
     * pvSex and pvOptions hold the latest sex and area pickers; pvBodyHigh is reassigned by both
     * the age and the height pickers.
     */
    OptionsPickerView pvOptions, pvTrade, pvSex, pvBodyHigh, pvBodyWeight;
    /**
     * Cleared and refilled in initArea on every opening of the area picker.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Filled by initOptionData in initData before any picker can open; a picker's selected index
     * maps straight into these lists.
     */
    private ArrayList<com.lanvero.bfqsh.components.my.model.Number> bodyHighlist;
    private ArrayList<com.lanvero.bfqsh.components.my.model.Number> ageList;
    private ArrayList<Sex> sexList;
    private QMUITipDialog tipDialog;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_trade)
    TextView tvArea;
    @BindView(R.id.tv_high_start)
    TextView tvHighStart;
    @BindView(R.id.tv_high_end)
    TextView tvHighEnd;
    @BindView(R.id.tv_age_start)
    TextView tvAgeStart;
    @BindView(R.id.tv_age_end)
    TextView tvAgeEnd;
    @BindView(R.id.edt_content)
    EditText edtDescrible;
    /**
     * Form values as strings, keyed by the names sent to updateMate; it starts empty and is filled
     * by init when the saved record arrives.
     */
    Map<String, String> map = new HashMap<>();

    @OnClick({R.id.ll_sex, R.id.ll_trade, R.id.tv_high_start, R.id.tv_high_end,
            R.id.tv_age_start, R.id.tv_age_end, R.id.btn_enter, R.id.edt_content})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.ll_sex:
                initSex();

                break;
            case R.id.ll_trade:
                // The region list is fetched on every tap; nothing is shown until showData
                // receives type 1 and opens the area picker with it.
                getP().getRegion(1);
                break;
            case R.id.tv_high_start:
                initBodyHigh(true);
                break;
            case R.id.tv_high_end:
                initBodyHigh(false);
                break;
            case R.id.tv_age_start:
                initAge(true);
                break;
            case R.id.tv_age_end:
                initAge(false);
                break;
            case R.id.btn_enter:
                // The description is read from the text box only here, so edits to it reach the
                // map only when enter is pressed; the other keys were already set by init or by
                // the pickers.
                map.put("description", edtDescrible.getText().toString());
                // Kept in tipDialog so showData or showError can dismiss it when the response
                // comes back.
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().updateMate(map, 2);
                break;
            case R.id.edt_content:

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_love_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initOptionData();
        // This local map shadows the field, so userId goes only into this request and never into
        // the map later sent by updateMate.
        Map<String, String> map = new HashMap<>();
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        getP().getMate(map);
    }

    public void init(Mate mate) {
        // In sex, age and height, -1 means nothing has been chosen; those values are still copied
        // into map, so an untouched field is sent back as "-1" on update.
        Mate.ResultBean result = mate.getResult();
        map.put("ageStart", result.getAgeStart() + "");
        map.put("ageEnd", result.getAgeEnd() + "");
        map.put("sex", result.getSex() + "");
        map.put("heightStart", result.getHeightStart() + "");
        map.put("provinceId", result.getProvinceId() + "");
        map.put("cityId", result.getCityId() + "");
        map.put("heightEnd", result.getHeightEnd() + "");
        map.put("description", result.getDescription());
        if (!TextUtils.isEmpty(result.getDescription())) {
            edtDescrible.setText(result.getDescription());
        }
        // Region uses an empty province id, not -1, to mean unset.
        if (TextUtils.isEmpty(result.getProvinceId())) {
            tvArea.setText("请选择");
        } else {
            tvArea.setText(result.getProvinceName() + result.getCityName());
        }
        // Sex 1 shows 男, -1 shows the prompt, and any other value shows 女, which matches the 0 the
        // sex picker writes for 女.
        if (-1 == result.getSex()) {
            tvSex.setText("请选择");
        } else if (1 == result.getSex()) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }

        if (-1 == result.getAgeStart()) {
            tvAgeStart.setText("请选择");
        } else {
            tvAgeStart.setText(result.getAgeStart() + "");
        }
        if (-1 == result.getAgeEnd()) {
            tvAgeEnd.setText("请选择");
        } else {
            tvAgeEnd.setText(result.getAgeEnd() + "");
        }
        if (-1 == result.getHeightStart()) {
            tvHighStart.setText("请选择");
        } else {
            tvHighStart.setText(result.getHeightStart() + "");
        }
        if (-1 == result.getHeightEnd()) {
            tvHighEnd.setText("请选择");
        } else {
            tvHighEnd.setText(result.getHeightEnd() + "");
        }
    }

    public void initOptionData() {
        // Order matters: 女 (type 0) is added before 男 (type 1), so picker index 0 is 女 and index 1
        // is 男, as initSex's callback assumes.
        sexList = new ArrayList<>();
        Sex sex = new Sex();
        sex.setType(1);
        sex.setName("男");
        Sex sex1 = new Sex();
        sex1.setType(0);
        sex1.setName("女");
        sexList.add(sex1);
        sexList.add(sex);

        bodyHighlist = new ArrayList<>();
        // 51 entries, 150 to 200 inclusive, so picker index i is height 150 + i; index 20 gives
        // 170.
        for (int i = 150; i <= 200; i++) {
            com.lanvero.bfqsh.components.my.model.Number number = new com.lanvero.bfqsh.components.my.model.Number();
            number.setNum(i);
            bodyHighlist.add(number);
        }

        ageList = new ArrayList<>();
        // 120 entries, 1 to 120, so picker index i is age i + 1; index 17 gives 18.
        for (int i = 1; i <= 120; i++) {
            com.lanvero.bfqsh.components.my.model.Number number = new com.lanvero.bfqsh.components.my.model.Number();
            number.setNum(i);
            ageList.add(number);
        }
    }


    public void initSex() {

        // Only the first column is used. Index 0 writes sex "0" and any other index writes "1",
        // relying on the order built in initOptionData. Because of setSelectOptions(0), the picker
        // opens on 女 each time, whatever the current value is.
        pvSex = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 == 0) {
                    tvSex.setText("女");
                    map.put("sex", "0");
                } else {
                    tvSex.setText("男");
                    map.put("sex", "1");
                }
            }
        })

                .setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // A new picker is built and shown on every tap of ll_sex.
        pvSex.setPicker(sexList);
        pvSex.show();
    }

    /**
     * 年龄
     *
     * @param isStart
     */
    public void initAge(boolean isStart) {
        // isStart decides which bound and which map key the pick updates, so one dialog serves
        // both ends. It always opens at index 0, age 1, rather than at the current value. The
        // stored value is the entry's picker text, so index 17 stores "18".
        pvBodyHigh = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (isStart) {
                    tvAgeStart.setText(ageList.get(options1).getPickerViewText() + "");
                    map.put("ageStart", ageList.get(options1).getPickerViewText() + "");
                } else {
                    tvAgeEnd.setText(ageList.get(options1).getPickerViewText());
                    map.put("ageEnd", ageList.get(options1).getPickerViewText() + "");
                }
            }
        })
                .setTitleText("年龄选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000)
                .setLabels("岁", "", "")
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        pvBodyHigh.setPicker(ageList);
        pvBodyHigh.show();
    }

    /**
     * 身高
     *
     * @param isStart
     */
    public void initBodyHigh(boolean isStart) {
        // Works like initAge but over bodyHighlist, opening at 150. Index 20 stores "170" under
        // heightStart or heightEnd, depending on isStart.
        pvBodyHigh = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (isStart) {
                    tvHighStart.setText(bodyHighlist.get(options1).getPickerViewText() + "");
                    map.put("heightStart", bodyHighlist.get(options1).getPickerViewText() + "");
                } else {
                    tvHighEnd.setText(bodyHighlist.get(options1).getPickerViewText());
                    map.put("heightEnd", bodyHighlist.get(options1).getPickerViewText() + "");
                }
            }
        })
                .setTitleText("身高选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000)
                .setLabels("cm", "", "")
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        pvBodyHigh.setPicker(bodyHighlist);
        pvBodyHigh.show();
    }

    /**
     * 选择地区
     *
     * @param region
     */
    public void initArea(Region region) {
        // The callback reads the Region captured here, so it indexes the same lists the picker was
        // given. It shows the province name followed by the city name and stores both ids. With
        // options1 2 and option2 0, provinceId becomes result[2]'s id and cityId becomes the id of
        // that province's first city.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = region.getResult().get(options1).getPickerViewText()
                        + region.getResult().get(options1).getCityList().get(option2).getPickerViewText();
                tvArea.setText(tx);
                map.put("provinceId", region.getResult().get(options1).getId() + "");
                map.put("cityId", region.getResult().get(options1).getCityList().get(option2).getId() + "");
            }
        })

                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        // Rebuilt from this region so the second column lines up with the first: entry i holds the
        // cities of province i, and the city column follows options2Items.get(options1).
        options2Items.clear();
        for (int i = 0; i < region.getResult().size(); i++) {
            ArrayList<Area.CityListBean> optionsItems = new ArrayList<>();
            Area area = region.getResult().get(i);
            for (int j = 0; j < area.getCityList().size(); j++) {
                optionsItems.add(area.getCityList().get(j));
            }
            options2Items.add(optionsItems);
        }
        // show comes after setPicker so the dialog opens with both columns filled.
        pvOptions.setPicker(region.getResult(), options2Items);
        pvOptions.show();
    }






    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int code, NetError e) {
        // Any failure dismisses the loading dialog if one was ever shown; a message appears only
        // when an error object is present.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // tipDialog is never reset to null, so every response dismisses the last dialog shown,
        // even one already dismissed.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The Mate check uses the runtime type, not the type code, so the saved record is applied
        // whatever code it arrives with.
        if (data instanceof Mate) {
            init((Mate) data);
        }
        // Types 1 and 2 cast without checking, so the presenter must deliver a Region with 1 and a
        // BaseModel with 2.
        if (type == 1) {
            Region region = (Region) data;
            initArea(region);
        }
        if (type == 2) {
            BaseModel baseModel = (BaseModel) data;
            // Code 200 counts as success; any other code shows the server's message as a failure.
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "更新成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }

        }

    }
}
