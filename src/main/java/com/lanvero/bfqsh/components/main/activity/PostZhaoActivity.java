/*
 * Publishes a post with a category, title and text. The category list is fetched on the first tap
 * of the category row and cached in types, so later taps open the picker straight away; the picked
 * id is kept in typeId. post checks category, title and text in that order and sends them as a
 * map. showData splits replies by type: -1 is the category list, and anything else is read as the
 * publish result, which on code 200 closes the screen with RESULT_OK.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.ZhaoCatagory;
import com.lanvero.bfqsh.components.main.present.IntfFileV;
import com.lanvero.bfqsh.components.main.present.Pfile;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.github.yedaxia.richeditor.IUploadEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes a 商机 post (my CenterZhaoActivity "发布"): category (articleTypeList), title and text,
 * sent to article/post. On success the screen closes with RESULT_OK (request code 1006).
 */
public class PostZhaoActivity extends XActivity<Pfile> implements IntfFileV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Null until the first category reply with code 200; after that the picker reuses it for the
     * rest of the screen's life.
     */
    private List<ZhaoCatagory.ResultBean> types;
    /**
     * Null until a category is picked; post treats null and empty alike through TextUtils.isEmpty.
     */
    private String typeId;

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.ll_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                post();
                break;
            case R.id.ll_type:
                // Only a missing list triggers a request; a failed load leaves types null, so the
                // next tap tries again.
                if (types == null) {
                    getP().getZhaoCatagory(-1);
                } else {
                    showTypes();
                }
                break;
            default:
                break;
        }
    }

    public static void launch(Activity activity) {
        // Request code 1006 lets the caller recognise this screen's RESULT_OK.
        Router.newIntent(activity).to(PostZhaoActivity.class).requestCode(1006).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("发布商机");
        tvMenu.setText("发布");
    }

    private void showTypes() {
        OptionsPickerView<ZhaoCatagory.ResultBean> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the same types list given to setPicker; e.g. the second row
                // sets the text and id from types.get(1).
                tvType.setText(types.get(options1).getTypeName());
                typeId = types.get(options1).getId() + "";
            }
        }).setTitleText("商机类别").build();
        picker.setPicker(types);
        picker.show();
    }

    private void post() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Category is checked first, so a form with no category reports that even when title and
        // text are also empty.
        if (TextUtils.isEmpty(typeId)) {
            QMUtil.showMsg(context, "请选择类别", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("newsTitle", title);
        map.put("newsContent", content);
        getP().postZhao(map, 1);
    }

    @Override
    public Pfile newP() {
        return new Pfile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_zhao;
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
            ZhaoCatagory catagory = (ZhaoCatagory) body;
            // On success the list is stored before the picker opens, because showTypes reads the
            // field, not the reply.
            if (catagory.getCode() == 200 && catagory.getResult() != null) {
                types = catagory.getResult();
                showTypes();
            } else {
                QMUtil.showMsg(context, catagory.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            return;
        }
        // Any reply not of type -1 is taken as the publish result.
        BaseModel model = (BaseModel) body;
        if (model.getCode() == 200) {
            QMUtil.showMsg(context, "发布成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            setResult(RESULT_OK);
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showUpload(int requestCode, Object key, Uri uri, IUploadEngine.UploadProgressListener listener) {
    }
}
