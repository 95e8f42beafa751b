/*
 * Report screen. The user types a reason, picks a category chip and adds evidence images, then
 * submits. Picked image paths go into datas, which the grid adapter shows. Submitting sends the
 * reason and the images to the presenter with flag -1. showData closes the screen when the reply
 * code is 200. The chip choice is kept only in the checked flags of submitList.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.components.my.model.GoodsBuy;
import com.lanvero.bfqsh.components.my.model.Submit;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubmitActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    /**
     * One map per picked image, holding its file path under "path". The adapter reads the same
     * list, so any change must be followed by notifyDataSetChanged.
     */
    private List<Map<String, Object>> datas;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    @BindView(R.id.gw)
    MyGridView gw;


    String content;//内容
    /**
     * Category chips in display order. At most one is checked after a tap.
     */
    private List<Submit> submitList;
    private GoodsBuy.ResultBean.ListBean item;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                postComment();
                break;
        }
    }


    /**
     * Checks run in order: empty text first, then no images. The first failure shows a toast and
     * stops.
     */
    public void postComment() {
        String reason = edtContent.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            QMUtil.showMsg(context, "请填写举报内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        } else if (datas.size() <= 0) {
            QMUtil.showMsg(context, "请上传举报凭证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Builds File objects and plain path strings from the same entries, e.g. two picks give
        // two files and two paths in the same order.
        ArrayList<File> files = null;
        ArrayList<String> pathS = null;
        if (datas != null) {
            files = new ArrayList<>();
            pathS = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                File file = new File(datas.get(i).get("path").toString());
                files.add(file);
                pathS.add(datas.get(i).get("path").toString());
            }
        }
        // Dismissed by showError or showData once the presenter replies.
        tipDialog = QMUtil.showLoading(context, "提交中...");

        Map<String, RequestBody> params = new HashMap<>();

        params.put("reason", convertToRequestBody(reason));

        // On Android Q and above the path strings go to jubaoQ. Below Q the File list goes to
        // jubao. Both use flag -1.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            getP().jubaoQ(-1, params, pathS);
        } else {
            getP().jubao(-1, params, files);
        }
    }


    //把字符串转换为RequestBody
    private RequestBody convertToRequestBody(String param) {
        // Wraps plain text as a text/plain body so it can go in the same multipart request as the
        // images.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SubmitActivity.class)
                .launch();
    }

    /*
     * 举报类型
     * 1.用户 2.商会 3.商筹 4.商聚  5.商讯 6.商品 7.商询 8.商道 9.商报
     * */
    public void initSubmit() {
        // Creates nine unchecked entries with codes "1" to "9". The add order here sets the chip
        // order on screen.
        submitList = new ArrayList<>();
        Submit user = new Submit(false, "用户", "1");
        Submit business = new Submit(false, "商会", "2");
        Submit commerceSeek = new Submit(false, "商筹", "3");
        Submit commercePeak = new Submit(false, "商聚", "4");
        Submit commerceIssue = new Submit(false, "商讯", "5");
        Submit commerceGoods = new Submit(false, "商品", "6");
        Submit commerceDetail = new Submit(false, "商询", "7");
        Submit commerceRoad = new Submit(false, "商道", "8");
        Submit commerceCommercial = new Submit(false, "商报", "9");


        submitList.add(user);
        submitList.add(business);
        submitList.add(commerceSeek);
        submitList.add(commercePeak);
        submitList.add(commerceIssue);
        submitList.add(commerceGoods);
        submitList.add(commerceDetail);
        submitList.add(commerceRoad);
        submitList.add(commerceCommercial);
    }

    /**
     * Inflates one chip for bean and styles it by its checked flag. The click listener keeps bean
     * in a closure.
     */
    private void addChildToFlexboxLayout(Submit bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_evaluate, null);
        TextView tvChild = (TextView) view.findViewById(R.id.tv_name);
        tvChild.setText(bean.getName());
        view.setTag(bean);

        if (bean.isChecked()) {
            tvChild.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tvChild.setTextColor(Color.parseColor("#E16235"));
        } else {
            tvChild.setBackgroundResource(R.drawable.shape_evaluate_item);
            tvChild.setTextColor(Color.parseColor("#979797"));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a chip checks it, unchecks every entry not equal to it, then rebuilds
                // all chips. For example, tapping 商讯 leaves only code "5" checked.
                bean.setChecked(true);
                for (Submit item : submitList) {
                    if (!item.equals(bean)) {
                        item.setChecked(false);
                    }
                }
                checkLabel();
            }
        });

        flexboxLayout.addView(view);
    }

    /**
     * All chips are removed before they are re-added. Without this each tap would add another full
     * set of chips.
     */
    private void checkLabel() {
        flexboxLayout.removeAllViews();
        for (Submit item : submitList) {
            addChildToFlexboxLayout(item);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("举报");
        initSubmit();


        item = (GoodsBuy.ResultBean.ListBean) getIntent().getSerializableExtra("data");

        // Must be created before the adapter, which is given this same list.
        datas = new ArrayList<>();

        for (Submit item : submitList) {
            addChildToFlexboxLayout(item);
        }
        //初始化图片选择
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gridViewAddImagesAdapter.setOnItemDeleteListener(this::onItemDelete);
        gw.setAdapter(gridViewAddImagesAdapter);
        // The allowance is 9 minus the tapped position. For example, tapping position 3 lets the
        // picker return up to 6 images.
        gw.setOnItemClickListener((parent, v, position, id) -> {
            final int max = 9;//图片最大数量
            int num = max - position;//还未添加的item个数
            selectPic(num, 1105);
        });

    }

    //选择图片
    private void selectPic(int max, int requestCode) {
        /*开启图片选择器*/
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(max)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(false)
                .isGif(true)
                .forResult(requestCode);
    }

    private void onItemDelete(int index) {

    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    private QMUITipDialog tipDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    @Override
    public void showError(int flag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Reply to postComment. Code 200 shows a toast and closes the screen. Any other code shows
        // the server message and keeps the user's input.
        if (flag == -1) {
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                ToastUtils.showShort("举报成功，我们将尽快处理");
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Picks are used only on RESULT_OK. They are appended to datas, so images picked
            // earlier stay in the grid.
            case 1105:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    if (mediaList != null) {
                        for (int i = 0, len = mediaList.size(); i < len; i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("path", mediaList.get(i).getPath());
                            datas.add(map);
                        }
                        gridViewAddImagesAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                break;
        }
    }

    private void selectImage() {
    }


}
