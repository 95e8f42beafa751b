/*
 * Screen that shows and edits nine of the user's personal details: height, weight, monthly income,
 * education, marital status, wanting children, having children, smoking and drinking. initData
 * builds local height and weight lists, then asks the presenter for server option lists and for
 * the user's saved record. Replies arrive in showData: option lists are stored in optionResult,
 * and a Mate record fills the labels through init. Each picker selection updates its label and
 * writes one key into the shared map. Save sends that map, and showData reports the outcome when
 * called with type 2.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.my.model.LoveOption;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.components.my.model.Number;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * PMy is the presenter, reached through getP(). IntfMyV is the callback interface, and its
 * showData and showError receive the presenter's replies.
 */
public class LoveInfoActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * Shows height with a "cm" suffix, both when loaded in init and when picked.
     */
    @BindView(R.id.tv_body_high)
    TextView tvBodyhigh;

    /**
     * Shows weight with a "kg" suffix. The remaining text views below show server option text as
     * is.
     */
    @BindView(R.id.tv_body_weight)
    TextView tvBodyWeight;

    @BindView(R.id.tv_income)
    TextView tvIncome;

    @BindView(R.id.tv_marriage)
    TextView tvMarriage;

    @BindView(R.id.tv_want_child)
    TextView tvWantChild;

    @BindView(R.id.tv_have_child)
    TextView tvHaveChild;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_smoke)
    TextView tvSmoke;
    @BindView(R.id.tv_drink)
    TextView tvDrink;
    /**
     * Loading dialog, assigned only when a save starts. showData and showError dismiss it whenever
     * it is non-null, on every reply.
     */
    private QMUITipDialog tipDialog;
    /**
     * Pending changes keyed by the server field name, for example "height" or "educationId",
     * holding string values. Only picker selections add to it, and nothing here clears it, so a
     * later save sends every earlier choice again.
     */
    private Map<String,String> map=new HashMap<>();

    /**
     * One handler for fourteen ids. It branches on the clicked view's id to close, save, open
     * three related screens, or open one of nine pickers.
     */
    @OnClick({R.id.rl_back,R.id.rl_save,R.id.ll_stander, R.id.ll_ex, R.id.ll_hobby,
            R.id.ll_body_high, R.id.ll_body_weight, R.id.ll_income, R.id.ll_edu,
            R.id.ll_marriage, R.id.ll_want_child, R.id.ll_have_child, R.id.ll_smoke, R.id.ll_drink})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_save:   // 保存并提交
                // An empty map means no picker has chosen anything since the screen opened. An
                // info notice is shown and no request is sent.
                if (map.isEmpty()){
                    QMUtil.showMsg(context,"未做更改", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                tipDialog = QMUtil.showLoading(context, "请稍后");
                // showData treats type 2 as the reply to this save and casts that reply to
                // BaseModel.
                getP().updateMateInfo(map,2);

                break;
            case R.id.ll_stander:    // 择偶标准
                LoveStanderActivity.launch(context);
                break;
            case R.id.ll_ex:      // 前任信息
                LoveExActivity.launch(context);
                break;
            case R.id.ll_hobby:   // 爱好
                LoveHobbyActivity.launch(context);
                break;
            case R.id.ll_body_high:    // 身高
                selectBodyHigh();
                break;
            case R.id.ll_body_weight:  // 体重
                selectBodyWeight();
                break;
            case R.id.ll_income:       // 月收入
                selectIncome();
                break;
            case R.id.ll_edu:   // 学历
                selectEdu();
                break;
            case R.id.ll_marriage:  // 婚姻状况
                selectMarriage();
                break;
            case R.id.ll_want_child:  // 想要孩子
                selectWantChild();
                break;
            case R.id.ll_have_child:  // 有无小孩
                selectHaveChild();
                break;
            case R.id.ll_smoke:      // 是否吸烟
                selectSmoke();
                break;
            case R.id.ll_drink:     // 是否喝酒
                selectDrink();
                break;
        }
    }

    /**
     * Null until an option reply arrives with code 200. While it is null, the seven server-backed
     * pickers return without showing anything.
     */
    private LoveOption.ResultBean optionResult;
    private ArrayList<Number> bodyHighlist, bodyWeightlist;


    /**
     * Fills two fixed ranges. 150 to 200 gives 51 heights, so picker index i means 150+i cm; index
     * 20 is 170 cm. 30 to 130 gives 101 weights, so index i means 30+i kg.
     */
    public void initOption() {
        bodyHighlist = new ArrayList<>();
        bodyWeightlist = new ArrayList<>();

        for (int i = 150; i <= 200; i++) {
            Number number = new Number();
            number.setNum(i);
            bodyHighlist.add(number);
        }
        for (int i = 30; i <= 130; i++) {
            Number number = new Number();
            number.setNum(i);
            bodyWeightlist.add(number);
        }
    }

    OptionsPickerView pvBodyHigh;   //身高
    public void selectBodyHigh() {
        // The picker is built once and reused, so its item list and listener are fixed at the
        // first tap.
        if (pvBodyHigh == null) {
            pvBodyHigh = (new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the chosen index into bodyHighlist. The label gets the item text
                    // plus "cm", and the map gets the bare text under "height", with no unit.
                    tvBodyhigh.setText(bodyHighlist.get(options1).getPickerViewText() + "cm");
                    map.put("height", bodyHighlist.get(options1).getPickerViewText() + "");
                }
            })).setTitleText("身高")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("cm", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvBodyHigh.setPicker(bodyHighlist);
        }
        // Reopens the same picker each time. isRestoreItem(true) asks the picker library to
        // restore the previously chosen item.
        pvBodyHigh.show();
    }


    OptionsPickerView pvBodyWeight; //体重
    public void selectBodyWeight() {
        if (pvBodyWeight == null) {
            pvBodyWeight = (new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The label gets a "kg" suffix, while "weight" in the map holds the item text
                    // alone.
                    tvBodyWeight.setText(bodyWeightlist.get(options1).getPickerViewText() + "kg");
                    map.put("weight", bodyWeightlist.get(options1).getPickerViewText() + "");
                }
            })).setTitleText("体重")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("kg", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvBodyWeight.setPicker(bodyWeightlist);
        }
        pvBodyWeight.show();
    }


    OptionsPickerView pvIncome;
    public void selectIncome() {
        // If the option lists have not loaded, the tap does nothing and shows no message.
        if (optionResult == null) {
            return;
        }
        if (pvIncome == null) {
            pvIncome = (new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The label shows the option's display text, but the map stores that option's
                    // id under "monthIncomeId". This is the pattern for all seven server-backed
                    // pickers.
                    tvIncome.setText(optionResult.getMonthIncomeList().get(options1).getPickerViewText());
                    map.put("monthIncomeId", optionResult.getMonthIncomeList().get(options1).getId() + "");
                }
            })).setTitleText("月收入")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            // The picker keeps the list it was handed at first build. The listener looks up the
            // chosen entry again through optionResult at selection time.
            pvIncome.setPicker(optionResult.getMonthIncomeList());
        }
        // Checking isShowing avoids calling show on a picker that is already visible.
        if (!pvIncome.isShowing()) {
            pvIncome.show();
        }
    }


    OptionsPickerView pvEdu;  // 学历
    public void selectEdu() {
        if (optionResult == null) {
            return;
        }
        if (pvEdu == null) {
            pvEdu = (new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvEdu.setText(optionResult.getEducationList().get(options1).getPickerViewText());
                    // Stored under "educationId" as a string id. The save request sends exactly
                    // these key names.
                    map.put("educationId", optionResult.getEducationList().get(options1).getId() + "");
                }
            })).setTitleText("学历")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvEdu.setPicker(optionResult.getEducationList());
        }
        if (!pvEdu.isShowing()) {
            pvEdu.show();
        }
    }


    OptionsPickerView pvMarriage;
    public void selectMarriage() {
        if (optionResult == null) {
            return;
        }
        if (pvMarriage == null) {
            pvMarriage = (new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvMarriage.setText(optionResult.getMaritalStatusList().get(options1).getPickerViewText());
                    // Stored under "maritalStatusId".
                    map.put("maritalStatusId", optionResult.getMaritalStatusList().get(options1).getId() + "");
                }
            })).setTitleText("婚姻状况")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvMarriage.setPicker(optionResult.getMaritalStatusList());
        }
        if (!pvMarriage.isShowing()) {
            pvMarriage.show();
        }
    }


    OptionsPickerView pvWantChild;
    public void selectWantChild() {
        if (optionResult == null) {
            return;
        }
        if (pvWantChild == null) {
            pvWantChild = (new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvWantChild.setText(optionResult.getWantChildList().get(options1).getPickerViewText());
                    // Stored under "wantChildId".
                    map.put("wantChildId", optionResult.getWantChildList().get(options1).getId() + "");
                }
            })).setTitleText("是否想要孩子")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvWantChild.setPicker(optionResult.getWantChildList());
        }
        if (!pvWantChild.isShowing()) {
            pvWantChild.show();
        }
    }


    OptionsPickerView pvHaveChild;
    public void selectHaveChild() {
        if (optionResult == null) {
            return;
        }
        if (pvHaveChild == null) {
            pvHaveChild = (new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvHaveChild.setText(optionResult.getHaveChildList().get(options1).getPickerViewText());
                    // Stored under "haveChildId".
                    map.put("haveChildId", optionResult.getHaveChildList().get(options1).getId() + "");
                }
            })).setTitleText("有没有小孩")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvHaveChild.setPicker(optionResult.getHaveChildList());
        }
        if (!pvHaveChild.isShowing()) {
            pvHaveChild.show();
        }
    }

    OptionsPickerView pvSmok;
    public void selectSmoke() {
        if (optionResult == null) {
            return;
        }
        if (pvSmok == null) {
            pvSmok = (new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvSmoke.setText(optionResult.getSmokeList().get(options1).getPickerViewText());
                    // Stored under "smokeId".
                    map.put("smokeId", optionResult.getSmokeList().get(options1).getId() + "");
                }
            })).setTitleText("是否吸烟")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvSmok.setPicker(optionResult.getSmokeList());
        }
        if (!pvSmok.isShowing()) {
            pvSmok.show();
        }
    }


    OptionsPickerView pvDrink;
    public void selectDrink() {
        if (optionResult == null) {
            return;
        }
        if (pvDrink == null) {
            pvDrink = (new OptionsPickerBuilder(this.context, new OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvDrink.setText(optionResult.getDrinkList().get(options1).getPickerViewText());
                    // Stored under "drinkId".
                    map.put("drinkId", optionResult.getDrinkList().get(options1).getId() + "");
                }
            })).setTitleText("是否喝酒")
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x80000000)
                    .setLabels("", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            pvDrink.setPicker(optionResult.getDrinkList());
        }
        if (!pvDrink.isShowing()) {
            pvDrink.show();
        }
    }


    /**
     * Fills the nine labels from the saved record. TextUtils.isEmpty treats both null and "" as
     * empty, and either shows the "please choose" placeholder. Height and weight get units
     * appended, so "172" becomes "172cm". Nothing is written to map, so loaded values are not sent
     * on save unless they are picked again.
     */
    public void init(Mate.ResultBean result) {
        if (TextUtils.isEmpty(result.getHeight())) {  // 身高cm
            tvBodyhigh.setText("请选择");
        } else {
            tvBodyhigh.setText(result.getHeight()+"cm");
        }

        if (TextUtils.isEmpty(result.getWeight())) {  // 体重kg
            tvBodyWeight.setText("请选择");
        } else {
            tvBodyWeight.setText(result.getWeight()+"kg");
        }

        if (TextUtils.isEmpty(result.getMonthIncome())) {  // 月收入
            tvIncome.setText("请选择");
        } else {
            tvIncome.setText(result.getMonthIncome());
        }

        if (TextUtils.isEmpty(result.getEducation())) {  // 学历
            tvEdu.setText("请选择");
        } else {
            tvEdu.setText(result.getEducation());
        }

        if (TextUtils.isEmpty(result.getMaritalStatus())) {  // 婚姻状况
            tvMarriage.setText("请选择");
        } else {
            tvMarriage.setText(result.getMaritalStatus());
        }

        if (TextUtils.isEmpty(result.getWantChild())) {  // 想要孩子
            tvWantChild.setText("请选择");
        } else {
            tvWantChild.setText(result.getWantChild());
        }

        if (TextUtils.isEmpty(result.getHaveChild())) {  // 有无小孩
            tvHaveChild.setText("请选择");
        } else {
            tvHaveChild.setText(result.getHaveChild());
        }

        if (TextUtils.isEmpty(result.getSmoke())) {  // 有无吸烟
            tvSmoke.setText("请选择");
        } else {
            tvSmoke.setText(result.getSmoke());
        }

        if (TextUtils.isEmpty(result.getDrink())) {  // 是否喝酒
            tvDrink.setText("请选择");
        } else {
            tvDrink.setText(result.getDrink());
        }

    }


    /**
     * Opens this screen from any activity, with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(LoveInfoActivity.class)
                .launch();
    }

    @Override
    public void showError(int type, NetError e) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }


    @Override
    public void showData(int type, Object data) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (data instanceof LoveOption) {
            LoveOption loveOption = (LoveOption) data;
            // Only code 200 stores the options. Any other code shows the server message and leaves
            // optionResult as before, null on a first failure.
            if (loveOption.getCode() == 200) {
                optionResult = loveOption.getResult();

            } else {
                QMUtil.showMsg(context, loveOption.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Any data passed with type 2 is cast to BaseModel, so a type 2 reply of another class
        // would throw here.
        if (type==2){
            BaseModel res = (BaseModel) data;
            if (res.getCode() == 200) {
                QMUtil.showMsg(context, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful Mate reply repaints the labels from the saved record through init.
        if (data instanceof Mate) {
            Mate mate = (Mate) data;
            if (mate.getCode() == 200) {
                init(mate.getResult());
            } else {
                QMUtil.showMsg(context, mate.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first so the height and weight lists exist before either of those pickers can open.
        initOption();
        // Requests the option lists that the seven server-backed pickers need.
        getP().getLoveOption(-1);
        // This local map hides the field of the same name. userId goes only into this fetch
        // request, never into the pending changes that save sends.
        Map<String, String> map = new HashMap<>();
        // Assumes AccountManager already holds the current user's info when the screen starts.
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        getP().getMate(map);


    }

    @Override
    public PMy newP() {
        // Creates this screen's presenter with the activity context.
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound or clicked above, or binding fails when the
        // screen starts.
        return R.layout.activity_love_info;
    }


}
