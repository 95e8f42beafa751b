/*
 * Starts with an order line passed as the serializable "data" extra, shows that line's goods name
 * and cover, and collects review text plus pictures. Picked pictures are stored in datas as maps
 * with a "path" key, and the grid adapter displays them. Tapping past the last picture opens
 * PictureSelector for the remaining slots, and its result returns in onActivityResult under
 * request 1105. post sends the order id, goods id and text as text parts, plus one File per path,
 * to commentGoods while a loading dialog shows; showError and showData both dismiss it. A reply
 * code of 200 closes the screen.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.components.my.model.GoodsBuy;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 评价商品: a review of goods I bought (text, up to nine pictures), sent with goods/comment for that order.
 */
public class CommentGoodsActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.gw)
    GridView gw;

    /**
     * Must be present in the launch intent: initData and post use it without a null check.
     */
    private GoodsBuy.ResultBean.ListBean item;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Each entry holds one picked image under the key "path". The adapter uses this same list, so
     * it is changed in place and then notifyDataSetChanged is called.
     */
    private final List<Map<String, Object>> datas = new ArrayList<>();
    private QMUITipDialog tipDialog;

    public static void launch(Activity activity, GoodsBuy.ResultBean.ListBean item) {
        Router.newIntent(activity)
                .to(CommentGoodsActivity.class)
                .putSerializable("data", item)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_goods;
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                post();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("评价商品");
        item = (GoodsBuy.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        tvName.setText(item.getGoodsName());
        Glide.with(context).load(item.getGoodsCover()).into(ivPic);
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);
        gw.setOnItemClickListener((parent, v, position, id) -> {
            // Only taps at index datas.size() or beyond open the picker; taps on an existing
            // picture do nothing here.
            if (position >= datas.size()) {
                // Limits the pick to the slots left out of nine: with 3 pictures in datas,
                // maxSelectNum is 9 - 3 = 6. The result returns through onActivityResult with
                // request code 1105.
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)
                        .maxSelectNum(9 - datas.size())
                        .isCamera(true)
                        .compress(false)
                        .forResult(1105);
            }
        });
    }

    private void post() {
        String content = edtContent.getText().toString().trim();
        // The text is required but pictures are optional, so an empty datas sends an empty file
        // list.
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写评价内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        for (Map<String, Object> map : datas) {
            // Files are added in the order the pictures were picked.
            files.add(new File(map.get("path").toString()));
        }
        Map<String, RequestBody> params = new HashMap<>();
        // Ids become strings by concatenation; for example, an id of 12 is sent as the part "12".
        params.put("orderId", text(item.getId() + ""));
        params.put("goodsId", text(item.getGoodsId() + ""));
        params.put("content", text(content));
        // The dialog is kept in a field so whichever callback ends the request can close it.
        tipDialog = QMUtil.showLoading(context, "提交中...");
        getP().commentGoods(-1, params, files);
    }

    private RequestBody text(String value) {
        // Each form field is sent as a text/plain RequestBody.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled pick are ignored; new paths are added after the
        // existing ones.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList != null) {
                for (LocalMedia media : mediaList) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("path", media.getPath());
                    datas.add(map);
                }
                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The cast is unchecked: every reply on this screen is read as a BaseModel.
        BaseModel model = (BaseModel) object;
        if (model.getCode() == 200) {
            QMUtil.showMsg(context, "评价成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
