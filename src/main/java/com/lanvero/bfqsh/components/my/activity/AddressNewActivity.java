/*
 * Form for creating or editing one delivery address. initData reads an optional serialized Address
 * from the intent; if one is present, the views and the shared request map are pre-filled,
 * including its id, and submit calls modifyAddress, otherwise submit calls newAddress. Tapping the
 * area row asks the presenter for region data, which comes back as viewType 1 and opens a
 * two-level province/city picker that writes provinceId and cityId into the same map. A 200 reply
 * to the save (viewType -1) posts AddressEvent so the list screen reloads, then closes this
 * screen.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.event.AddressEvent;
import com.lanvero.bfqsh.components.my.model.Address;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.Validator;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressNewActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView title;             //标题
    @BindView(R.id.tv_area)
    TextView tvArea;            //地区
    @BindView(R.id.tv_name)
    EditText tvName;            //姓名
    @BindView(R.id.tv_phone)
    EditText tvPhone;           //手机
    @BindView(R.id.tv_addr)
    EditText tvAddr;            //详细地址

    @BindView(R.id.check_box)
    CheckBox checkBox;

    private QMUITipDialog tipDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.ll_area, R.id.ll_check})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;

            case R.id.btn_enter:
                next();
                break;

            case R.id.ll_area:
                ScreenUtil.HideKeyboard(v);
                getP().getRegion(1);
                break;

            // The whole row toggles the checkbox, so tapping anywhere in it flips the default
            // flag.
            case R.id.ll_check:
                if(checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                break;
        }
    }

    OptionsPickerView pvOptions;
    /**
     * Builds a fresh picker on each call; the selection handler joins the province and city texts
     * for display (province "A" and city "B" show as "AB") and stores both ids in the fields and
     * in the map. The third index is not used.
     */
    public void initArea(Region region) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = region.getResult().get(options1).getPickerViewText()
                        + region.getResult().get(options1).getCityList().get(options2).getPickerViewText();
                tvArea.setText(tx);
                provinceId = region.getResult().get(options1).getId() + "";
                cityId = region.getResult().get(options1).getCityList().get(options2).getId() + "";
                map.put("provinceId", region.getResult().get(options1).getId() + "");
                map.put("cityId", region.getResult().get(options1).getCityList().get(options2).getId() + "");
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        // options2Items is a field, so it is cleared and rebuilt on every opening of the picker.
        options2Items.clear();
        // Each province's city list is copied into its own inner list, so the picker's second
        // column follows the selected first-column index.
        for(int i = 0; i < region.getResult().size(); i++) {
            ArrayList<Area.CityListBean> linkList = new ArrayList<>();
            Area area = region.getResult().get(i);
            for(int j = 0; j < area.getCityList().size(); j++) {
                linkList.add(area.getCityList().get(j));
            }
            options2Items.add(linkList);
        }

        pvOptions.setPicker(region.getResult(), options2Items);
        pvOptions.show();
    }

    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    /**
     * Request body shared by init, the picker and next; in edit mode it already holds id, so a
     * modify request carries it.
     */
    HashMap<String, String> map = new HashMap<>();
    String consigneeName;
    String consigneePhone;
    String consigneeDetail;
    String provinceId;
    String cityId;
    /**
     * Checks name, phone, mobile format, detail and province in that order and stops at the first
     * failure with a tip; only provinceId is checked because the picker and init always set cityId
     * together with it.
     */
    public void next() {
        consigneeName = tvName.getText().toString();
        consigneePhone = tvPhone.getText().toString();
        consigneeDetail = tvAddr.getText().toString();

        if(TextUtils.isEmpty(consigneeName)) {
            QMUtil.showMsg(context, "请填入联系人", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(TextUtils.isEmpty(consigneePhone)) {
            QMUtil.showMsg(context, "请填入联系方式", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(!Validator.isMobile(consigneePhone)) {
            QMUtil.showMsg(context, "请输入正确手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(TextUtils.isEmpty(consigneeDetail)) {
            QMUtil.showMsg(context, "请填入详细地址", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(TextUtils.isEmpty(provinceId)) {
            QMUtil.showMsg(context, "请填选择城市", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        map.put("consigneeName", consigneeName);
        map.put("consigneePhone", consigneePhone);
        map.put("consigneeDetail", consigneeDetail);
        // Takes the checkbox state at submit time, replacing the isDefault value init put in the
        // map.
        map.put("isDefault", checkBox.isChecked() + "");

        // data is the Address from the intent; its presence alone picks modify over create, and
        // both replies arrive as viewType -1.
        if(data == null) {
            getP().newAddress(-1, map);
        } else {
            getP().modifyAddress(-1, map);
        }
    }

    private Address data;
    /**
     * A null address opens the form for a new entry; the Address travels in the intent as a
     * Serializable extra.
     */
    public static void launch(Activity activity, Address data) {
        Router.newIntent(activity)
                .to(AddressNewActivity.class)
                .putSerializable("data", data)
                .launch();
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Dismisses any tip dialog before showing the error message.
     */
    @Override
    public void showError(int viewType, NetError e) {
        if(tipDialog != null) {
            tipDialog.dismiss();
        }
        if(e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int viewType, Object data) {
        if(tipDialog != null) {
            tipDialog.dismiss();
        }
        BaseModel model = (BaseModel) data;
        if(viewType == -1) {
            if(model.getCode() == 200) {
                AddressEvent event = new AddressEvent();
                // AddressActivity listens for this event and reloads its list.
                BusProvider.getBus().post(event);
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(viewType == 1) {
            initArea((Region) data);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when launched for a new address, which leaves the map without an id.
        this.data = (Address) getIntent().getSerializableExtra("data");
        if(data != null) {
            title.setText("修改收货地址");
            init(data);
        } else {
            title.setText("新建收货地址");
        }
    }

    /**
     * Copies the existing values into the views, the cached fields and the map, so an untouched
     * area still passes the provinceId check in next.
     */
    private void init(Address address) {
        tvName.setText(address.getConsigneeName());
        tvPhone.setText(address.getConsigneePhone());
        tvArea.setText(address.getProvinceName() + address.getCityName());
        tvAddr.setText(address.getConsigneeDetail());

        consigneeName = address.getConsigneeName();
        consigneePhone = address.getConsigneePhone();
        consigneeDetail = address.getConsigneeDetail();
        provinceId = address.getProvinceId();
        cityId = address.getCityId();

        map.put("consigneeName", consigneeName);
        map.put("consigneePhone", consigneePhone);
        map.put("consigneeDetail", consigneeDetail);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("isDefault", address.isIsDefault()+"");
        map.put("id", address.getId()+"");

        if(address.isIsDefault()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
