/*
 * Lets a user view and edit a set of preference fields (age, height and weight ranges, income,
 * education, marital status, area, children, smoking, drinking), each shown as a text row that
 * opens a picker when tapped. At start it fills the numeric range lists locally, then asks the
 * presenter for the option lists and for the saved values. showData routes each reply by its type
 * or code: it stores the option lists, builds the area picker, fills the rows, or reports the save
 * result. Each picker choice writes its text into a row and also puts a key into the shared change
 * map. Save sends that map only when it is not empty.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.LoveOpItem;
import com.lanvero.bfqsh.components.my.model.LoveOption;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.components.my.model.Number;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the view for PMy: the presenter comes from newP, and every network reply comes back
 * through showData or showError on this activity.
 */
public class LoveStanderActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_body_high)
    TextView tvBodyhigh;
    @BindView(R.id.tv_body_weight)
    TextView tvBodyWeight;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_want_child)
    TextView tvWantChild;
    @BindView(R.id.tv_have_child)
    TextView tvHaveChild;
    @BindView(R.id.tv_smoke)
    TextView tvSmoke;
    @BindView(R.id.tv_drink)
    TextView tvDrink;


    /**
     * Stays null until a LoveOption reply with code 200 arrives; the income, education, marriage,
     * children, smoke and drink pickers do nothing until then.
     */
    private LoveOption.ResultBean optionResult;

    /**
     * Each picker below is built on its first tap and then reused, so it keeps the list it was
     * built with and shows its last selection again.
     */
    OptionsPickerView pvIncome;
    OptionsPickerView pvEdu;
    OptionsPickerView pvMarriage;
    OptionsPickerView pvWantChild;
    OptionsPickerView pvHaveChild;
    OptionsPickerView pvSmok;
    OptionsPickerView pvDrink;

    //身高
    private ArrayList<Number> bodyHighlist = new ArrayList<>();
    /**
     * Second-column data for the height picker: entry i holds the values above bodyHighlist entry
     * i, so an upper bound always exceeds the lower one.
     */
    private ArrayList<ArrayList<Number>> bodyHighlist2 = new ArrayList<>();
    OptionsPickerView pvBodyHigh;

    //体重
    private ArrayList<Number> bodyWeightlist = new ArrayList<>();
    /**
     * Same pairing as the height lists, for weights 30 to 130 with upper values up to 131.
     */
    private ArrayList<ArrayList<Number>> bodyWeightlist2 = new ArrayList<>();
    OptionsPickerView pvBodyWeight;

    //年龄
    private ArrayList<Number> ageList = new ArrayList<>();
    /**
     * Same pairing for ages: entry i holds ages from ageList entry i plus one up to 100.
     */
    private ArrayList<ArrayList<Number>> ageList2 = new ArrayList<>();
    OptionsPickerView pvAge;

    OptionsPickerView pvArea;
    /**
     * One city list per province, in the same order as the region result, so a province index in
     * the picker also indexes its cities here.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items  = new ArrayList<>();

    /**
     * Loading dialog shown while a save is in flight; showData and showError dismiss it when a
     * reply arrives.
     */
    private QMUITipDialog tipDialog;
    /**
     * Collects only the fields the user picked in this session, keyed by the name the server
     * update expects; an empty map means nothing changed, and save refuses it.
     */
    private Map<String, String> map = new HashMap();


    /**
     * Handles every tappable row plus the back and save buttons; most rows open a local picker,
     * but the area row first fetches region data.
     */
    @OnClick({R.id.rl_back, R.id.ll_age, R.id.ll_body_high, R.id.ll_body_weight, R.id.ll_income, R.id.ll_edu, R.id.ll_marriage,
            R.id.ll_area, R.id.ll_want_child, R.id.ll_have_child, R.id.ll_smoke, R.id.ll_drink, R.id.rl_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_age:
                selectAge();
                break;
            case R.id.ll_body_high:
                selectBodyHigh();
                break;
            case R.id.ll_body_weight:
                selectBodyWeight();
                break;
            case R.id.ll_income:
                selectIncome();
                break;
            case R.id.ll_edu:
                selectEdu();
                break;
            case R.id.ll_marriage:
                selectMarriage();
                break;
            case R.id.ll_area:
                // The area picker is not opened here; the request is sent with code 1, and
                // showData builds and shows the picker when a Region reply carrying that code
                // arrives.
                getP().getRegion(1);
                break;
            case R.id.ll_want_child:
                selectWantChild();
                break;
            case R.id.ll_have_child:
                selectHaveChild();
                break;
            case R.id.ll_smoke:
                selectSmoke();
                break;
            case R.id.ll_drink:
                selectDrink();
                break;
            case R.id.rl_save:
                // Nothing picked since the screen opened, so no request is made and no loading
                // dialog is left open.
                if (map.isEmpty()) {
                    QMUtil.showMsg(context, "未做更改", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // The dialog is kept in tipDialog so that the showData or showError call answering
                // this request can dismiss it.
                tipDialog = QMUtil.showLoading(context, "请稍后");
                // Code 2 is the value showData checks to treat the reply as a BaseModel save
                // result.
                getP().updateMate(map, 2);
                break;
        }
    }

    /**
     * Fills the three range pickers' data; it must run before any of them is opened, which
     * initData ensures by calling it first.
     */
    public void initOption() {


        // Lower bounds 150 through 200, 51 entries, the same count as bodyHighlist2 so that every
        // first-column index has a second column.
        for (int i = 150; i <= 200; i++) {
            Number obj = new Number();
            obj.setNum(i);
            bodyHighlist.add(obj);
        }
        for (int i = 150; i <= 200; i++) {
            ArrayList<Number> list = new ArrayList<>();
            // For lower bound i the upper choices run from i+1 to 201; e.g. i=150 gives 151..201
            // (51 values) and i=200 gives only 201, so the second list is never empty.
            for (int j = i + 1; j <= 201; j++) {
                Number obj = new Number();
                obj.setNum(j);
                list.add(obj);
            }
            bodyHighlist2.add(list);
        }


        for (int i = 30; i <= 130; i++) {
            Number obj = new Number();
            obj.setNum(i);
            bodyWeightlist.add(obj);
        }
        // Upper weights for lower bound i run from i+1 to 131; e.g. i=30 gives 31..131 and i=130
        // gives just 131.
        for (int i = 30; i <= 130; i++) {
            ArrayList<Number> list = new ArrayList<>();
            for (int j = i + 1; j <= 131; j++) {
                Number obj = new Number();
                obj.setNum(j);
                list.add(obj);
            }
            bodyWeightlist2.add(list);
        }

        for (int i = 18; i <= 99; i++) {
            Number obj = new Number();
            obj.setNum(i);
            ageList.add(obj);
        }
        // Upper ages for lower bound i run from i+1 to 100; e.g. i=18 gives 19..100 and i=99 gives
        // only 100.
        for (int i = 18; i <= 99; i++) {
            ArrayList<Number> list = new ArrayList<>();
            for (int j = i + 1; j <= 100; j++) {
                Number obj = new Number();
                obj.setNum(j);
                list.add(obj);
            }
            ageList2.add(list);
        }

    }

    /**
     * Builds the two-level province/city picker from the first successful region reply; later
     * calls only show the existing picker again.
     */
    public void initArea(Region region) {
        if (pvArea == null) {
            //条件选择器
            pvArea = new OptionsPickerBuilder(LoveStanderActivity.this, new OnOptionsSelectListener() {
                // options1 is the province index and options2 the city index within that
                // province's city list.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = region.getResult().get(options1).getPickerViewText()
                            + region.getResult().get(options1).getCityList().get(options2).getPickerViewText();

                    // Row text is the province text followed directly by the city text, with no
                    // separator, matching how init shows a saved area from provinceName plus
                    // cityName.
                    tvArea.setText(tx);
                    // Stores the numeric ids, not the shown text, as strings; both keys are set
                    // together so a save never carries a province without its city.
                    map.put("provinceId", region.getResult().get(options1).getId() + "");
                    map.put("cityId", region.getResult().get(options1).getCityList().get(options2).getId() + "");
                }
            })
                    .setTitleText("工作地区")
                    .setContentTextSize(20)
                    .setSelectOptions(0, 1)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {

                        }
                    })
                    .build();
            // Copies each province's cities into a new list so that options2Items lines up index
            // for index with region.getResult().
            for (int i = 0; i < region.getResult().size(); i++) {//遍历省份
                ArrayList<Area.CityListBean> CityList = new ArrayList<>();

                Area cityModel1 = region.getResult().get(i);
                for (int c = 0; c < cityModel1.getCityList().size(); c++) {//遍历该省份的所有城市
                    Area.CityListBean CityModel = cityModel1.getCityList().get(c);
                    CityList.add(CityModel);
                }


                options2Items.add(CityList);
            }
            // Both columns come from the same region object the select listener reads, so the
            // picked indexes stay valid for that lookup.
            pvArea.setPicker(region.getResult(), options2Items);//二级选择器
        }
        // Runs on every area response, including when the picker already existed.
        pvArea.show();
    }

    /**
     * 年龄选择
     */
    public void selectAge() {
        // Built only on first use; ageList and ageList2 are already filled by initOption, so no
        // server data is needed here.
        if (pvAge == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = ageList.get(options1).getPickerViewText() + "-"
                            + ageList2.get(options1).get(options2).getPickerViewText() + "岁";

                    // Picking first index 0 (the entry set to 18) and second index 0 (the entry
                    // set to 19) joins their picker texts with "-" and ends with "岁".
                    tvAge.setText(tx);
                    // The value sent is the exact text shown in the row, range and unit included.
                    map.put("mateAge", tvAge.getText().toString());
                }
            })
                    .setTitleText("年龄")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("岁", "岁", "")
                    .isCenterLabel(false)
                    .build();
            // Kept in the field so later taps skip the build and only call show.
            pvAge = mPickerView;
            mPickerView.setPicker(ageList, ageList2);//二级选择器
        }
        pvAge.show();
    }

    /**
     * 身高选择
     */
    public void selectBodyHigh() {
        if (pvBodyHigh == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String high = bodyHighlist.get(options1).getPickerViewText() + "-"
                            + bodyHighlist2.get(options1).get(options2).getPickerViewText() + "cm";

                    // E.g. first index 0 (150) and second index 0 (151) give the two picker texts
                    // joined by "-" and followed by "cm"; that same string is what gets saved.
                    tvBodyhigh.setText(high);
                    map.put("mateHeight", tvBodyhigh.getText().toString());
                }
            })
                    .setTitleText("身高")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("cm", "cm", "")
                    .isCenterLabel(false)
                    .build();
            // Cached like the age picker, so the lists passed below are read only once.
            pvBodyHigh = mPickerView;
            mPickerView.setPicker(bodyHighlist, bodyHighlist2);//二级选择器
        }
        pvBodyHigh.show();
    }

    /**
     * 体重选择
     */
    public void selectBodyWeight() {
        if (pvBodyWeight == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String weight = bodyWeightlist.get(options1).getPickerViewText() + "-"
                            + bodyWeightlist2.get(options1).get(options2).getPickerViewText() + "kg";

                    // Text is the two chosen picker texts joined by "-" with "kg" appended; the
                    // same text goes into the map under mateWeight.
                    tvBodyWeight.setText(weight);
                    map.put("mateWeight", tvBodyWeight.getText().toString());
                }
            })
                    .setTitleText("体重")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("kg", "kg", "")
                    .isCenterLabel(false)
                    .build();
            // Cached after the first build; later taps only show it.
            pvBodyWeight = mPickerView;
            mPickerView.setPicker(bodyWeightlist, bodyWeightlist2);//二级选择器
        }
        pvBodyWeight.show();
    }

    /**
     * 收入选择
     */
    public void selectIncome() {
        // Returns quietly while the option lists have not arrived or the request failed, since the
        // picker has no data to show.
        if (optionResult == null) return;
        if (pvIncome == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    tvIncome.setText(optionResult.getMonthIncomeList().get(options1).getPickerViewText());
                    // Saves the shown option text, not an index or id, under mateMonthIncome.
                    map.put("mateMonthIncome", tvIncome.getText().toString());
                }
            })
                    .setTitleText("月收入")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();
            pvIncome = mPickerView;
            // Single-column picker; the list is taken from optionResult once and not refreshed if
            // optionResult changes later.
            mPickerView.setPicker(optionResult.getMonthIncomeList());
        }
        // Avoids calling show again while this picker is already on screen.
        if (!pvIncome.isShowing()) {
            pvIncome.show();
        }
    }

    /**
     * 学历选择
     */
    public void selectEdu() {
        // Same guard as income: no options yet means the tap does nothing.
        if (optionResult == null) return;
        if (pvEdu == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    tvEdu.setText(optionResult.getEducationList().get(options1).getPickerViewText());
                    // The key spelling mateEduction is what this screen sends and what init reads
                    // back through getMateEduction.
                    map.put("mateEduction", tvEdu.getText().toString());
                }
            })
                    .setTitleText("学历")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();
            pvEdu = mPickerView;
            mPickerView.setPicker(optionResult.getEducationList());
        }
        if (!pvEdu.isShowing()) {
            pvEdu.show();
        }
    }

    /**
     * 婚姻状况选择
     */
    public void selectMarriage() {
        // No picker until the option lists are loaded.
        if (optionResult == null) return;
        if (pvMarriage == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    tvMarriage.setText(optionResult.getMaritalStatusList().get(options1).getPickerViewText());
                    // The stored value is the chosen option's picker text.
                    map.put("mateMaritalStatus", tvMarriage.getText().toString());
                }
            })
                    .setTitleText("婚姻状况")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();
            pvMarriage = mPickerView;
            mPickerView.setPicker(optionResult.getMaritalStatusList());
        }
        if (!pvMarriage.isShowing()) {
            pvMarriage.show();
        }
    }

    /**
     * 选择是否要孩子
     */
    public void selectWantChild() {
        // Needs loaded options before the picker can be built.
        if (optionResult == null) return;
        if (pvWantChild == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    tvWantChild.setText(optionResult.getWantChildList().get(options1).getPickerViewText());
                    // Puts the chosen text into the change map under mateWantChild.
                    map.put("mateWantChild", tvWantChild.getText().toString());
                }
            })
                    .setTitleText("是否想要孩子")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();
            pvWantChild = mPickerView;
            mPickerView.setPicker(optionResult.getWantChildList());
        }
        if (!pvWantChild.isShowing()) {
            pvWantChild.show();
        }
    }

    /**
     * 选择有无孩子
     */
    public void selectHaveChild() {
        // Ignored until optionResult is set by a successful options reply.
        if (optionResult == null) return;
        if (pvHaveChild == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    tvHaveChild.setText(optionResult.getHaveChildList().get(options1).getPickerViewText());
                    // Puts the chosen text into the change map under mateHaveChild.
                    map.put("mateHaveChild", tvHaveChild.getText().toString());
                }
            })
                    .setTitleText("有没有小孩")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();
            pvHaveChild = mPickerView;
            mPickerView.setPicker(optionResult.getHaveChildList());
        }
        if (!pvHaveChild.isShowing()) {
            pvHaveChild.show();
        }
    }

    /**
     * 选择吸烟
     */
    public void selectSmoke() {
        // Nothing happens until the option lists are present.
        if (optionResult == null) return;
        if (pvSmok == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    tvSmoke.setText(optionResult.getSmokeList().get(options1).getPickerViewText());
                    // Puts the chosen text into the change map under mateSmoke.
                    map.put("mateSmoke", tvSmoke.getText().toString());
                }
            })
                    .setTitleText("是否吸烟")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();
            pvSmok = mPickerView;
            mPickerView.setPicker(optionResult.getSmokeList());
        }
        if (!pvSmok.isShowing()) {
            pvSmok.show();
        }
    }

    /**
     * 选择喝酒
     */
    public void selectDrink() {
        // Skipped while the option lists are missing.
        if (optionResult == null) return;
        if (pvDrink == null) {
            OptionsPickerView mPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置

                    tvDrink.setText(optionResult.getDrinkList().get(options1).getPickerViewText());
                    // Puts the chosen text into the change map under mateDrink.
                    map.put("mateDrink", tvDrink.getText().toString());
                }
            })
                    .setTitleText("是否喝酒")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000) //设置外部遮罩颜色
                    .setLabels("", "", "")
                    .isCenterLabel(false)
                    .build();
            pvDrink = mPickerView;
            mPickerView.setPicker(optionResult.getDrinkList());
        }
        if (!pvDrink.isShowing()) {
            pvDrink.show();
        }
    }

    /**
     * Fills the rows from saved values without touching the change map, so loaded data never
     * counts as an edit; an empty or null field shows the "请选择" prompt.
     */
    public void init(Mate.ResultBean result) {
        if (TextUtils.isEmpty(result.getMateAge())) {
            tvAge.setText("请选择");
        } else {
            tvAge.setText(result.getMateAge());
        }
        if (TextUtils.isEmpty(result.getMateHeight())) {
            tvBodyhigh.setText("请选择");
        } else {
            tvBodyhigh.setText(result.getMateHeight());
        }
        if (TextUtils.isEmpty(result.getMateWeight())) {
            tvBodyWeight.setText("请选择");
        } else {
            tvBodyWeight.setText(result.getMateWeight());
        }
        if (TextUtils.isEmpty(result.getMateMonthIncome())) {
            tvIncome.setText("请选择");
        } else {
            tvIncome.setText(result.getMateMonthIncome());
        }
        if (TextUtils.isEmpty(result.getMateEduction())) {
            tvEdu.setText("请选择");
        } else {
            tvEdu.setText(result.getMateEduction());
        }
        if (TextUtils.isEmpty(result.getMateMaritalStatus())) {
            tvMarriage.setText("请选择");
        } else {
            tvMarriage.setText(result.getMateMaritalStatus());
        }
        // Whether an area exists is judged by the province id, but the shown text is built from
        // the province and city names.
        if (TextUtils.isEmpty(result.getProvinceId())) {
            tvArea.setText("请选择");
        } else {
            tvArea.setText(result.getProvinceName()+result.getCityName());
        }
        if (TextUtils.isEmpty(result.getMateWantChild())) {
            tvWantChild.setText("请选择");
        } else {
            tvWantChild.setText(result.getMateWantChild());
        }
        if (TextUtils.isEmpty(result.getMateHaveChild())) {
            tvHaveChild.setText("请选择");
        } else {
            tvHaveChild.setText(result.getMateHaveChild());
        }
        if (TextUtils.isEmpty(result.getMateSmoke())) {
            tvSmoke.setText("请选择");
        } else {
            tvSmoke.setText(result.getMateSmoke());
        }
        if (TextUtils.isEmpty(result.getMateDrink())) {
            tvDrink.setText("请选择");
        } else {
            tvDrink.setText(result.getMateDrink());
        }

    }

    /**
     * Starts this screen through the Router helper, with no extras passed.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(LoveStanderActivity.class).launch();
    }

    /**
     * Any failed request ends here; the loading dialog is closed first so it cannot stay up after
     * a failed save.
     */
    @Override
    public void showError(int code, NetError e) {
        if (tipDialog != null) tipDialog.dismiss();
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int code, Object object) {
        if (tipDialog != null) tipDialog.dismiss();
        // The options reply is recognised by its type rather than by code, and only a 200 result
        // replaces optionResult.
        if (object instanceof LoveOption) {
            LoveOption loveOption = (LoveOption) object;
            if (loveOption.getCode() == 200) {
                optionResult = loveOption.getResult();
            } else {
                QMUtil.showMsg(context, loveOption.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A code of 1 marks the region reply asked for by the area row; the object is cast to
        // Region on that basis.
        if (code == 1) {
            Region region = (Region) object;
            if (region.getCode() == 200) {
                initArea(region);
            } else {
                QMUtil.showMsg(context, region.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The saved-values reply is recognised by its type; a 200 result fills the rows through
        // init.
        if (object instanceof Mate) {
            Mate mate = (Mate) object;
            if (mate.getCode() == 200) {
                init(mate.getResult());
            } else {
                QMUtil.showMsg(context, mate.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A code of 2 marks the reply to updateMate, so the object is read as a BaseModel carrying
        // only a code and a message.
        if (code == 2) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first so the range lists are filled before any row can be tapped.
        initOption();
        // The reply comes back to showData as a LoveOption and sets optionResult.
        getP().getLoveOption(-1);

        // This local map is separate from the change field map, so the lookup request never adds
        // to the edits that save sends.
        Map map = new HashMap();
        // The current user's id is converted to a string because every value in the request map is
        // a string.
        map.put("userId",AccountManager.getInstance().getUserInfo().getId()+"");
        getP().getMate(map);
    }

    @Override
    public PMy newP() {
        // Gives the presenter the activity context it needs for its requests.
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        // Layout holding the rows bound above with BindView and the click targets listed in the
        // OnClick annotation.
        return R.layout.activity_love_stander;
    }
}
