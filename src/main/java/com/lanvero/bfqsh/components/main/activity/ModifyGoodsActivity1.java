/*
 * Lets the owner edit an existing goods record. initData reads the goods id from the launch intent
 * and requests its details, and showData fills the form from the reply. The category row fetches a
 * list and opens a one-column picker, and the save button sends the form as text parts. Replies
 * come back through showData, which tells them apart by request type: -1 is the detail, -2 is the
 * category list, and any other type is the save result. categoryId is the one value shared by
 * loading, picking and saving: it starts empty, is set from the loaded detail, and is overwritten
 * by each pick.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.GoodsDetail;
import com.lanvero.bfqsh.components.main.modle.GoodsType;
import com.lanvero.bfqsh.components.main.present.IntfMainV;
import com.lanvero.bfqsh.components.main.present.PMain;
import com.lanvero.bfqsh.components.my.event.ModifyGoodsEvent;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Edits one of my goods (my MyGoodsActivity / CenterGoodsMyFragment "编辑"): name, category, prices
 * and freight, loaded from goods/getGoodsInfo and saved through goods/edit (the cover stays).
 */
public class ModifyGoodsActivity1 extends XActivity<PMain> implements IntfMainV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_product_price)
    EditText etProductPrice;
    @BindView(R.id.et_selling_price)
    EditText etSellingPrice;
    @BindView(R.id.et_freight)
    EditText etFreight;

    /**
     * Read once in initData from the "goodsId" extra that launch puts in; save sends it back with
     * the edited fields.
     */
    private String goodsId;
    private String categoryId = "";

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.ll_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                save();
                break;
            case R.id.ll_type:
                // Asks for page 1 with up to 1000 entries, so the picker lists only what that
                // single page returns; a new request is sent on every tap and nothing is cached.
                Map<String, String> map = new HashMap<>();
                map.put("pageNum", "1");
                map.put("pageSize", "1000");
                getP().goodsType(-2, map);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the id under the same "goodsId" key that initData reads.
     */
    public static void launch(Activity activity, String goodsId) {
        Router.newIntent(activity).to(ModifyGoodsActivity1.class).putString("goodsId", goodsId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("编辑商品");
        tvMenu.setText("保存");
        goodsId = getIntent().getStringExtra("goodsId");
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        getP().getGoodsDetail(-1, map);
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String selling = etSellingPrice.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写商品名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(selling)) {
            QMUtil.showMsg(context, "请填写售价", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // Only name and selling price are checked; product price and freight go out as typed, so
        // an empty field is sent as an empty part. The request carries these six text parts, and
        // the last argument to modifyGoods is passed as null.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("goodsId", part(goodsId));
        map.put("goodsName", part(name));
        map.put("categoryId", part(categoryId));
        map.put("productPrice", part(etProductPrice.getText().toString().trim()));
        map.put("sellingPrice", part(selling));
        map.put("goodsFreight", part(etFreight.getText().toString().trim()));
        getP().modifyGoods(1, map, null);
    }

    /**
     * Wraps each value as a text/plain body; a null value, for example when the intent had no
     * goodsId, becomes an empty string instead of failing.
     */
    private RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    private void showTypes(final GoodsType type) {
        OptionsPickerView picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row index in the same list passed to setPicker, so it selects
                // the matching item; e.g. choosing the third row takes list index 2 and stores its
                // id as a string.
                GoodsType.ResultBean.ListBean item = type.getResult().getList().get(options1);
                tvType.setText(item.getPickerViewText());
                categoryId = item.getId() + "";
            }
        }).setTitleText("商品类别").build();
        picker.setPicker(type.getResult().getList());
        picker.show();
    }

    @Override
    public PMain newP() {
        return new PMain();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_goods;
    }

    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object body) {
        if (type == -1) {
            GoodsDetail detail = (GoodsDetail) body;
            // Any code other than 200, or a missing result, leaves the form empty and shows the
            // server's message.
            if (detail.getCode() == 200 && detail.getResult() != null) {
                GoodsDetail.ResultBean data = detail.getResult();
                Glide.with(context).load(data.getGoodsCover()).placeholder(R.drawable.temp_001).dontAnimate().into(ivCover);
                etName.setText(data.getGoodsName());
                tvType.setText(data.getCategoryName());
                // Keeps the loaded category so a save without a new pick sends the current one
                // rather than an empty id.
                categoryId = data.getCategoryId() + "";
                etProductPrice.setText("" + data.getProductPrice());
                etSellingPrice.setText("" + data.getSellingPrice());
                etFreight.setText("" + data.getGoodsFreight());
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            return;
        }
        if (type == -2) {
            GoodsType goodsType = (GoodsType) body;
            // A failed category reply shows nothing, and the user can simply tap again.
            if (goodsType.getCode() == 200 && goodsType.getResult() != null) {
                showTypes(goodsType);
            }
            return;
        }
        BaseModel model = (BaseModel) body;
        if (model.getCode() == 200) {
            QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // The event lets screens listening on the bus refresh their lists, and RESULT_OK
            // serves a caller that started this screen for a result.
            BusProvider.getBus().post(new ModifyGoodsEvent());
            setResult(RESULT_OK);
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
