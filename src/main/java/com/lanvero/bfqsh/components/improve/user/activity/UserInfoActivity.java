/*
 * Shows and edits the signed-in user's profile. It fills the views from the cached UserInfo in
 * AccountManager, then lets the user change fields through text dialogs, option pickers, a date
 * picker, an image picker and two switches. Most edits are written into the shared map field,
 * which is sent whole through the PMy presenter's updateInfo, either at once or when the user
 * saves. Each presenter call carries an int type code, and the reply comes back in showData or
 * showError with the same code, which decides how it is handled. Most successful profile replies
 * replace the cached user and post UpdateInfoEvent on the bus.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.activity.ChooseRoleActivity;
import com.lanvero.bfqsh.components.my.activity.ExperienceActivity;
import com.lanvero.bfqsh.components.my.activity.LoveInfoActivity;
import com.lanvero.bfqsh.components.my.activity.RoleActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.adapter.CompanyAdapter;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Number;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.Sex;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.ObservableScrollView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for the PMy presenter (IntfMyV) and as the date picker's callback
 * (OnDateSetListener). Type codes in use: 0 profile update with the shared map, -1 debounced
 * about-me auto-save, 1 region list, 2 trade list, 3 avatar upload, 4 isMate switch, 5
 * phone-visibility switch, and -18 adding or deleting a work entry.
 */
public class UserInfoActivity extends XActivity<PMy> implements OnDateSetListener, IntfMyV {
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_body_weight)
    TextView tvBodyWeight;
    @BindView(R.id.tv_bodyhigh)
    TextView tvBodyHigh;
    @BindView(R.id.edt_aboutme)
    EditText edtAboutme;
    @BindView(R.id.ll_love)
    LinearLayout ll_love;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_love1)
    LinearLayout llLove1;
    /**
     * Mirrors the user's isMate flag. Checking it shows ll_love. A user click sends the new value
     * with type 4, and a failed reply flips the switch back.
     */
    @BindView(R.id.btn_switch)
    Switch loveSwitch;
    @BindView(R.id.tv_work_if)
    TextView tvWorkIf;
    @BindView(R.id.tv_edu_if)
    TextView tvEduIf;
    @BindView(R.id.tv_enterprise_if)
    TextView tvEnterpriseIf;
    @BindView(R.id.scroll)
    ObservableScrollView scrollView;
    /**
     * A user click sends showPhone with type 5. On a failed reply the switch is flipped back; on
     * success init() re-reads its state from isShowPhoneNumber.
     */
    @BindView(R.id.phone_switch)
    Switch phoneSwitch;
    /**
     * Built once on the first ll_add click and reused afterwards; etText and etLink are the two
     * input fields inside its inflated layout.
     */
    private Dialog companyInputDialog;
    private EditText etText, etLink;

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home button closes the screen and consumes the event. The save item falls through to
        // the superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.save:
                save();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the current about-me text to the shared map and sends the whole map with type 0. Any
     * pending picker values (sex, height, weight, tradeId) go along in the same request. The
     * loading dialog shown here is closed in showData or showError.
     */
    public void save() {
        tipDialog = QMUtil.showLoading(context, "请稍后");
        map.put("aboutme", edtAboutme.getText().toString());
        Log.e("map", map.toString());
        getP().updateInfo(map, 0);
    }


    /**
     * Loading dialog for the latest request. It is reassigned on each call and dismissed by both
     * showData and showError, so only the most recently shown one is closed there.
     */
    private QMUITipDialog tipDialog;

    @OnClick({R.id.rl_back, R.id.rl_save, R.id.ll_date, R.id.ll_area, R.id.ll_trade, R.id.ll_sex, R.id.ll_body_high, R.id.ll_body_weight,
            R.id.ll_nickname, R.id.ll_name, R.id.ll_city, R.id.ll_hobby, R.id.ll_love, R.id.ll_photo, R.id.ll_add, R.id.ll_sf, R.id.ll_experience,
            R.id.ll_email, R.id.ll_phone, R.id.ll_qq, R.id.ll_weixin, R.id.ll_work, R.id.ll_enterprise})
    public void click(View view) {
        // Routes every bound row. Rows that open a picker first hide the keyboard, which the
        // about-me EditText may have raised. The area and trade rows only ask the presenter for
        // their lists; their pickers open later in showData for types 1 and 2.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_save:
                save();
                break;
            case R.id.ll_photo:
                selectImage();
                break;
            case R.id.ll_nickname:
                showEditTextDialog("昵称", tvNickName.getText().toString(), "在此输入您的昵称", 1);
                break;
            case R.id.ll_phone:
                showEditTextDialog("手机号", tvPhone.getText().toString(), "在此输入您的手机号", 2);
                break;
            case R.id.ll_weixin:
                showEditTextDialog("微信", tvWeixin.getText().toString(), "在此输入您的微信", 3);
                break;
            case R.id.ll_qq:
                showEditTextDialog("QQ", tvQq.getText().toString(), "在此输入您的QQ", 4);
                break;
            case R.id.ll_enterprise:
                UserEnterpriseActivity.launch(context);
                break;
            case R.id.ll_email:
                showEditTextDialog("Email", tvEmail.getText().toString(), "在此输入您的Email", 5);
                break;
            case R.id.ll_area:
                ScreenUtil.HideKeyboard(view);
                getP().getRegion(1);
                break;
            case R.id.ll_love:
                LoveInfoActivity.launch(context);
                break;
            case R.id.ll_experience:
            case R.id.ll_work:
                ExperienceActivity.launch(context);
                break;
            case R.id.ll_name:
                // The verification screen opens only for a logged-in user; otherwise the tap does
                // nothing.
                if (AccountManager.getInstance().isLogin(context)) {
                    UserVerifyActivity.launch(context);
                }
                break;
            case R.id.ll_body_weight:
                ScreenUtil.HideKeyboard(view);
                initBodyWeight();
                break;
            case R.id.ll_body_high:
                ScreenUtil.HideKeyboard(view);
                initBodyHigh();
                break;
            case R.id.ll_date:
                ScreenUtil.HideKeyboard(view);
                initDate();
                break;
            case R.id.ll_trade:
                ScreenUtil.HideKeyboard(view);
                getP().getTrade(2);
                break;
            case R.id.ll_sex:
                ScreenUtil.HideKeyboard(view);
                initSex();
                break;
            case R.id.ll_sf:
                toLabel();
                break;
            case R.id.ll_add:
                onCompanyClick(view);

                break;
            default:
                break;
        }
    }

    public void toLabel() {
        // With no user token the tap goes to login. With a token, an identityType other than -1
        // opens RoleActivity with the user's identity id as a string, and -1 opens
        // ChooseRoleActivity so a role is chosen first.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            LoginActivity.launch(context);
        } else {
            if (AccountManager.getInstance().getUserInfo().getIdentityType() != -1) {
                RoleActivity.launch(context, "" + AccountManager.getInstance().getUserInfo().getUserIdentity().getId());
            } else {
                ChooseRoleActivity.launch(context);
            }
        }
    }

    /**
     * 公用一个dialog，每次显示前清空输入
     */
    private void onCompanyClick(View v) {
        // Created lazily, so the inflated layout and its two fields exist once for the whole
        // activity, and later clicks only reset and reshow it.
        if (companyInputDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_company, null);
            etText = view.findViewById(R.id.et_text);
            etLink = view.findViewById(R.id.et_link);
            companyInputDialog = new AlertDialog.Builder(this)
                    .setTitle("添加工作信息")
                    .setView(view)
                    .setCancelable(true)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // Buttons set through AlertDialog.Builder close the dialog after their
                        // listener runs, so the dialog is gone even when the empty-input toast
                        // appears.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String text = etText.getText().toString().trim();
                            String link = etLink.getText().toString().trim();
                            // Both fields must be non-blank after trimming. The first field is
                            // sent as company and the second as position.
                            if (text.isEmpty() || link.isEmpty()) {
                                Toast.makeText(getApplication(), "内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                Map<String, String> map1 = new HashMap<>();
                                map1.put("company", text);
                                map1.put("position", link);
                                tipDialog = QMUtil.showLoading(context, "请稍后");
                                // Type -18 routes the reply to the branch that closes this dialog
                                // and refreshes the work list from the returned user.
                                getP().addCompany(map1, -18);
                            }
                        }
                    })
                    .create();
        }
        // Clearing both fields before each show keeps the previous entry's text out of the reused
        // dialog.
        etLink.setText("");
        etText.setText("");
        companyInputDialog.show();
    }

    /**
     * Opens the gallery, with the camera allowed, for one image. It forces a 1:1 crop and turns
     * off compression. The result returns in onActivityResult under PictureConfig.CHOOSE_REQUEST,
     * where only the cropped path is used.
     */
    private void selectImage() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)// 裁剪比例
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Copies the cached UserInfo into the views and seeds the shared map with the current sex and
     * isMate, plus empty height and weight where they are unset. It then attaches the switch
     * listeners. Runs from initData and again after a successful type 5 reply.
     */
    public void init() {

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();

        Glide.with(context)
                .load(userInfo.getAvatar())
                .into(ivPhoto);
        // Empty values get a hint rather than text, so the view's text stays empty and
        // showEditTextDialog opens with an empty default.
        if (TextUtils.isEmpty(userInfo.getNickname())) {
            tvNickName.setHint("请填写");
        } else {
            tvNickName.setText(userInfo.getNickname());
        }

        if (TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            tvPhone.setHint("请填写");
        } else {
            tvPhone.setText(userInfo.getPhoneNumber());
        }
        if (TextUtils.isEmpty(userInfo.getWeixinNumber())) {
            tvWeixin.setHint("请填写");
        } else {
            tvWeixin.setText(userInfo.getWeixinNumber());
        }
        if (TextUtils.isEmpty(userInfo.getQqNumber())) {
            tvQq.setHint("请填写");
        } else {
            tvQq.setText(userInfo.getQqNumber());
        }

        if (TextUtils.isEmpty(userInfo.getEmail())) {
            tvEmail.setHint("请填写");
        } else {
            tvEmail.setText(userInfo.getEmail());
        }
        if (TextUtils.isEmpty(userInfo.getName())) {
            // The name row has no hint form: an empty name shows the prompt to verify, and a set
            // name shows the verified name.
            tvName.setText("去实名认证");
        } else {
            tvName.setText(userInfo.getName());
        }
        if (TextUtils.isEmpty(userInfo.getProvinceName())) {
            tvArea.setText("请选择");
        } else {
            // Province and city names are joined without a separator, as in initArea; province "A"
            // with city "B" shows "AB".
            tvArea.setText(userInfo.getProvinceName() + userInfo.getCityName());
        }
        if (TextUtils.isEmpty(userInfo.getTradeName())) {
            tvTrade.setText("请选择");
        } else {
            tvTrade.setText(userInfo.getTradeName());
        }
        // -1 means unset and seeds an empty sex value. 1 maps to "1", and any other value maps to
        // "0", the same codes initSex stores.
        if (-1 == userInfo.getSex()) {
            tvSex.setText("请选择");
            map.put("sex", "");
        } else if (1 == userInfo.getSex()) {
            tvSex.setText("男");
            map.put("sex", "1");
        } else {
            map.put("sex", "0");
            tvSex.setText("女");
        }
        // For a set height only the label changes; for example 175 shows "175" and adds no map
        // entry. So a save carries height only when it is unset (empty) or after the picker has
        // been used.
        if (-1 == userInfo.getHeight()) {
            tvBodyHigh.setText("请选择");
            map.put("height", "");

        } else {
            tvBodyHigh.setText(userInfo.getHeight() + "");
        }
        // Weight follows the same rule as height: an unset value seeds an empty entry, and a set
        // value only fills the label.
        if (-1 == userInfo.getWeight()) {
            tvBodyWeight.setText("请选择");
            map.put("weight", "");

        } else {
            tvBodyWeight.setText(userInfo.getWeight() + "");
        }

        if (TextUtils.isEmpty(userInfo.getAboutme())) {
            edtAboutme.setText("");
        } else {
            edtAboutme.setText(userInfo.getAboutme());
        }
        if (!TextUtils.isEmpty(userInfo.getAboutme())) {
            edtAboutme.setText(userInfo.getAboutme());
        }

        if (TextUtils.isEmpty(userInfo.getBirthday())) {
            tvDate.setText("请选择");
        } else {
            tvDate.setText(userInfo.getBirthday());
        }
        // isMate 1 shows ll_love and seeds "1". 0 and any other value hide it and seed "0".
        if (1 == userInfo.getIsMate()) {
            loveSwitch.setChecked(true);
            ll_love.setVisibility(View.VISIBLE);
            map.put("isMate", "1");

        } else if (userInfo.getIsMate() == 0) {
            loveSwitch.setChecked(false);
            ll_love.setVisibility(View.GONE);
            map.put("isMate", "0");
        } else {
            loveSwitch.setChecked(false);
            ll_love.setVisibility(View.GONE);
            map.put("isMate", "0");
        }
        if (userInfo.isShowPhoneNumber()) {
            phoneSwitch.setChecked(true);
        } else {
            phoneSwitch.setChecked(false);
        }
        // Empty checked listener. Only the click listener below sends requests, so the setChecked
        // calls in init, showError and showData send nothing.
        phoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // By the time this runs the click has already toggled the switch. The request carries no
        // value of its own and its reply arrives as type 5.
        phoneSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().showPhone(5);
            }
        });


        // Keeps ll_love visibility in step with the checked state. It also runs on the
        // programmatic reverts in showError and showData.
        loveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_love.setVisibility(View.VISIBLE);
                } else {
                    ll_love.setVisibility(View.GONE);
                }
            }
        });
        // Reads the state after the toggle and stores it in isMate, so a successful type 4 reply
        // can write it into the cached UserInfo. It sends only isMate in a fresh map, leaving the
        // shared map untouched.
        loveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((Switch) v).isChecked()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("isMate", "1");
                    isMate = 1;
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    getP().modifyLove(map, 4);
                } else {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    Map<String, String> map = new HashMap<>();
                    map.put("isMate", "0");
                    isMate = 0;
                    getP().modifyLove(map, 4);
                }
            }
        });

        // The adapter is filled only when the list has entries; an empty or null list leaves any
        // rows already shown.
        if (userInfo.getCompanyPositionList() != null && userInfo.getCompanyPositionList().size() > 0) {
            getAdapter().setData(userInfo.getCompanyPositionList());
        }

        // Each completion label shows the finished text when its data is present and the
        // to-complete text when it is empty.
        if (ObjectUtil.isEmpty(userInfo.getCircleCompany())) {
            tvWorkIf.setText("去完善");
        } else {
            tvWorkIf.setText("已完善");
        }
        if (userInfo.getEducationList().size() > 0) {
            tvEduIf.setText("已完善");
        } else {
            tvEduIf.setText("去完善");
        }
        if (userInfo.getEnterpriseList().size() > 0) {
            tvEnterpriseIf.setText("已完善");
        } else {
            tvEnterpriseIf.setText("去完善");
        }


    }


    /**
     * Shows a single-line text dialog prefilled with the view's current text. i selects the field:
     * 1 nickname, 2 phoneNumber, 3 weixinNumber, 4 qqNumber, 5 email. On confirm the value goes
     * into the view and the shared map, and the whole map is sent at once with type 0 without a
     * loading dialog.
     */
    private void showEditTextDialog(String t, String c, String hint, int i) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(t)
                .setDefaultText(c)
                .setPlaceholder(hint)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    if (text != null) {
                        switch (i) {
                            case 1:
                                tvNickName.setText(text);
                                // A blank nickname is removed from the map and nothing is sent;
                                // the other four fields are sent even when blank. Because the
                                // whole map goes out, picking sex 女 and then editing QQ sends both
                                // sex "0" and qqNumber in one request.
                                if (!TextUtils.isEmpty(text.toString())) {
                                    map.put("nickname", text.toString());
                                    getP().updateInfo(map, 0);
                                } else {
                                    map.remove("nickname");
                                }
                                break;
                            case 2:
                                tvPhone.setText(text);
                                map.put("phoneNumber", text.toString());
                                getP().updateInfo(map, 0);
                                break;
                            case 3:
                                tvWeixin.setText(text);
                                map.put("weixinNumber", text.toString());
                                getP().updateInfo(map, 0);
                                break;
                            case 4:
                                tvQq.setText(text);
                                map.put("qqNumber", text.toString());
                                getP().updateInfo(map, 0);
                                break;
                            case 5:
                                tvEmail.setText(text);
                                map.put("email", text.toString());
                                getP().updateInfo(map, 0);
                                break;
                        }
                        // Only this branch closes the dialog. The null branch leaves it open and
                        // shows a prompt for the field chosen by i.
                        dialog.dismiss();
                    } else {
                        switch (i) {
                            case 1:
                                tvNickName.setText(text);
                                QMUtil.showMsg(context, "请填入昵称", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                break;
                            case 2:
                                QMUtil.showMsg(context, "请填入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                break;
                            case 3:
                                QMUtil.showMsg(context, "请填入微信号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                break;
                            case 4:
                                QMUtil.showMsg(context, "请填入QQ号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                break;
                            case 5:
                                QMUtil.showMsg(context, "请填入邮箱", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                break;
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * Style passed to create() for the text-edit dialogs.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Each picker is rebuilt every time it opens, so it always shows the current list and
     * selection rules.
     */
    OptionsPickerView pvOptions, pvBodyWeight, pvBodyHigh, pvSex, pvTrade;
    /**
     * Filled in initOptionData with 女 (type 0) at index 0 and 男 (type 1) at index 1; initSex
     * depends on this order when it maps an index to a code.
     */
    private ArrayList<Sex> sexList;
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    /**
     * One entry per whole number: weight from 30 to 250 and height from 150 to 200. Both are built
     * in initOptionData before any picker can open.
     */
    private ArrayList<Number> bodyWeightlist, bodyHighlist;
    /**
     * Profile fields waiting to be sent. init, the pickers, the text dialogs, onDateSet and save
     * all write into it, and each updateInfo with type 0 sends it whole. Entries are removed only
     * for a blank nickname, so a value once set rides along in every later request.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Created lazily by getAdapter; always reach it through that method.
     */
    CompanyAdapter adapter;

    public void initBodyWeight() {
        // The selected index maps straight into bodyWeightlist. setSelectOptions(20) starts at
        // index 20, which is 30 + 20 = 50. The label gets a Kg suffix while the map stores the
        // bare number, and nothing is sent until save.
        pvBodyWeight = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                tvBodyWeight.setText(bodyWeightlist.get(options1).getPickerViewText() + "Kg");
                map.put("weight", "" + bodyWeightlist.get(options1).getPickerViewText() + "");

            }
        }).setTitleText("体重选择")
                .setContentTextSize(20)
                .setSelectOptions(20)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setLabels("Kg", "", "")
                .isCenterLabel(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        pvBodyWeight.setPicker(bodyWeightlist);

        pvBodyWeight.show();
    }

    public void initBodyHigh() {
        // Works like the weight picker over bodyHighlist, starting at index 0, which is 150. The
        // label gets a cm suffix and the map the bare number, sent on save.
        pvBodyHigh = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvBodyHigh.setText(bodyHighlist.get(options1).getPickerViewText() + "cm");
                map.put("height", "" + bodyHighlist.get(options1).getPickerViewText() + "");
            }
        })
                .setTitleText("身高选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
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
     * Must run before the sex, weight and height pickers, which read these lists without building
     * them. Weight gets 250 - 30 + 1 = 221 entries and height 200 - 150 + 1 = 51.
     */
    public void initOptionData() {
        sexList = new ArrayList<>();

        Sex s1 = new Sex();
        s1.setType(1);
        s1.setName("男");
        Sex s2 = new Sex();
        s2.setType(0);
        s2.setName("女");

        sexList.add(s2);
        sexList.add(s1);

        bodyWeightlist = new ArrayList<Number>();
        Number number;
        for (int i = 30; i <= 250; i++) {// 循环添加
            number = new Number();
            number.setNum(i);
            bodyWeightlist.add(number);
        }
        bodyHighlist = new ArrayList<Number>();
        for (int i = 150; i <= 200; i++) {// 循环添加
            number = new Number();
            number.setNum(i);
            bodyHighlist.add(number);
        }
    }

    public void initSex() {


        // Index 0 is 女 and stores "0"; any other index is 男 and stores "1", matching sexList. The
        // change waits for save.
        pvSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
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
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        pvSex.setPicker(sexList);
        pvSex.show();

    }

    public void initTrade(final TradeList tradeList) {
        // Shows the list from a type 2 reply. The picked entry's text goes to the label and its id
        // under tradeId, sent on the next type 0 request.
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId", "" + tradeList.getResult().get(options1).getId() + "");
            }
        })

                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        pvTrade.setPicker(tradeList.getResult());
        pvTrade.show();
    }

    public void initArea(final Region region) {
        // Two-level picker over a type 1 reply: provinces in the first column, each province's
        // cities in the second, index-aligned with region.getResult(). A pick stores provinceId
        // and cityId and sends the whole map at once with type 0.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = region.getResult().get(options1).getPickerViewText()
                        + region.getResult().get(options1).getCityList().get(options2).getPickerViewText();

                // options2 indexes the city list of the province at options1; picking (3, 0) takes
                // the first city of the fourth province.
                tvArea.setText(tx);
                map.put("provinceId", "" + region.getResult().get(options1).getId() + "");
                map.put("cityId", "" + region.getResult().get(options1).getCityList().get(options2).getId() + "");
                if (!TextUtils.isEmpty("" + region.getResult().get(options1).getId() + "")) {
                    getP().updateInfo(map, 0);
                }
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
        // Copies each province's cities into its own list, so options2Items entry i pairs with
        // province i in the first column.
        for (int i = 0; i < region.getResult().size(); i++) {//遍历省份
            ArrayList<Area.CityListBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            Area area = region.getResult().get(i);
            for (int c = 0; c < area.getCityList().size(); c++) {//遍历该省份的所有城市
                Area.CityListBean Areabean = area.getCityList().get(c);
                CityList.add(Areabean);//添加城市
            }
            options2Items.add(CityList);//添加该省所有地区数据
        }

        pvOptions.setPicker(region.getResult(), options2Items);
        pvOptions.show();
    }

    public void initDate() {
        // Year-month-day picker that runs from 2838240000000 ms before now (32,850 days, 90 × 365
        // ignoring leap days) up to now, starting at today. The choice arrives in onDateSet
        // because this activity is set as the callback.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - 2838240000000L)// 90年前
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_disabled))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_primary))
                .setWheelItemTextSize(16)
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "ALL");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets up the toolbar with an empty title and the home button, which onOptionsItemSelected
        // handles.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        String show = getIntent().getStringExtra("SHOW");//SHOW为需要滚动到底部并显示引导
        // initAdapter and initOptionData run before init(), which fills the adapter. The
        // TextWatcher is attached last, so the setText in this first init() schedules no
        // auto-save; a later init() run after a type 5 reply does.
        initAdapter();
        initOptionData();
        init();
        // The guide is built each time but shows at most once for label scroll1
        // (setShowCounts(1)), and it is triggered only from the scroll listener below.
        controller = NewbieGuide.with(context)
                .setLabel("scroll1")
                .alwaysShow(false)//总是显示，调试时可以打开
                .setShowCounts(1)//控制次数
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(llLove1, new RelativeGuide(R.layout.love_guide, Gravity.TOP, 20))
                )
                .build();
        // Only the exact value SHOW arms the scroll and guide; launch(Activity) passes an empty
        // string.
        if ("SHOW".equals(show)) {
            scrollView.setScrollViewListener(new ObservableScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {
                    // Bottom check: scrolled offset plus visible inner height equals the content
                    // height. With content 2400 px, a view 1000 px tall and no padding, scrollY
                    // 1400 gives 1400 + 1000 = 2400 and shows the guide.
                    if (view.getScrollY() + view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()
                            == view.getChildAt(0).getHeight()) {
                        //滑动到底部时显示引导
                        controller.show();
                    }
                }
            });
            // Posted so the scroll runs after layout, once the content height is known; reaching
            // the bottom then fires the listener above.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }


        edtAboutme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change cancels the pending save and reschedules it. Typing "abc" quickly
                // therefore sends one request with aboutme "abc", 800 ms after the last key.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                aboutme = s.toString();
                //延迟800ms，如果不再输入字符，则执行该线程的运行方法
                handler.postDelayed(delayRun, 800);
            }
        });
    }

    /**
     * Latest about-me text, written by the TextWatcher and read by delayRun when it fires.
     */
    String aboutme;
    /**
     * Created along with the activity on the main thread, so delayRun runs on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Sends only aboutme in its own map with type -1, so pending picker values in the shared map
     * are not sent by the auto-save. Its reply shows a short toast instead of a dialog.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            Map<String, String> map = new HashMap<>();
            map.put("aboutme", aboutme);
            getP().updateInfo(map, -1);
        }

    };

    /**
     * Vertical list for the work entries, backed by the shared CompanyAdapter.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * Creates the single CompanyAdapter on first use; init and the -18 reply both go through here.
     * Its delete listener asks for confirmation, then sends deleteCompany with the item id and
     * type -18, and that reply replaces the list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CompanyAdapter(context);
            adapter.setOnCancleListener(new CompanyAdapter.OnCancleListener() {
                @Override
                public void onCancel(Company item, int index) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除吗！");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss(); // 关闭dialog
                        }
                    });
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Only this confirm action sends the request; the cancel action just
                            // closes the dialog.
                            dialog.dismiss(); // 关闭dialog
                            Map<String, String> map = new HashMap<>();
                            map.put("id", item.getId());
                            tipDialog = QMUtil.showLoading(context, "请稍后");
                            getP().deleteCompany(map, -18);


                        }
                    });
                    builder.create(R.style.QMUI_Dialog).show();
                }
            });
        }
        return adapter;
    }


    /**
     * Passes an empty SHOW, so the screen opens without scrolling or the guide.
     */
    public static void launch(Activity activity) {

        Router.newIntent(activity)
                .to(UserInfoActivity.class)
                .putString("SHOW", "")
                .launch();

    }

    /**
     * Passing "SHOW" scrolls to the bottom on open and shows the guide once when the bottom is
     * reached.
     */
    public static void launch(Activity activity, String show) {

        Router.newIntent(activity)
                .to(UserInfoActivity.class)
                .putString("SHOW", show)
                .launch();


    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds, boolean inputText) {
        // The date is formatted in the device's default time zone, then stored under birthday and
        // sent at once with the whole shared map as type 0.
        Date date = new Date(millseconds);
        // The stored birthday is, for example, "1990-05-01".
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String d = sf.format(date);
        tvDate.setText(d);
        map.put("birthday", d);
        if (!TextUtils.isEmpty(d)) {
            getP().updateInfo(map, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int type, NetError error) {
        // Closes the loading dialog and shows the network error. For types 4 and 5 it flips the
        // switch back, because the user's click toggled it before the request. setChecked fires
        // only the checked listeners, not the click listeners, so the revert sends no new request.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (type == 4) {
            if (loveSwitch.isChecked()) {
                loveSwitch.setChecked(false);

            } else {
                loveSwitch.setChecked(true);
            }
        }
        if (type == 5) {
            if (phoneSwitch.isChecked()) {
                phoneSwitch.setChecked(false);

            } else {
                phoneSwitch.setChecked(true);
            }
        }

    }


    @Override
    public void showData(int type, Object o) {
        // Closes the loading dialog first, then handles the reply by its type code; the codes are
        // checked one after another, and a reply matches one branch.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The debounced about-me save. It reports through short toasts and, on code 200, caches
        // the returned user.
        if (type == -1) {//自动保存
            Info info = (Info) o;
            if (info.getCode() == 200) {
                ToastUtils.showShort("自动保存成功");
                AccountManager.getInstance().saveUser(info.getResult());
                BusProvider.getBus().post(new UpdateInfoEvent());
            } else {
                ToastUtils.showShort("自动保存失败");
            }

        }
        // Covers every updateInfo call made with the shared map. Code 200 replaces the cached user
        // with the server's copy and tells other screens through UpdateInfoEvent; any other code
        // shows the server message.
        if (type == 0) {
            Info info = (Info) o;
            if (info.getCode() == 200) {
                QMUtil.showMsg(context, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                AccountManager.getInstance().saveUser(info.getResult());
                BusProvider.getBus().post(new UpdateInfoEvent());
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Types 1 and 2 carry the lists requested by the area and trade rows and only open the
        // matching picker.
        if (type == 1) {
            initArea((Region) o);
        }
        if (type == 2) {
            initTrade((TradeList) o);
        }
        if (type == 3) {
            // The avatar upload. The preview was already set from the local file in
            // onActivityResult, so success only caches the user and posts the event.
            Info getProvinceNameInfo = (Info) o;
            if (getProvinceNameInfo.getCode() == 200) {
                AccountManager.getInstance().saveUser(getProvinceNameInfo.getResult());
                BusProvider.getBus().post(new UpdateInfoEvent());
            } else {
                QMUtil.showMsg(context, getProvinceNameInfo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
//        type -18是添加或删除工作信息
        if (type == -18) {
            // On success the shared input dialog is closed and the list is replaced from the
            // returned user; a null list leaves the current rows.
            Info info = (Info) o;
            if (info.getCode() == 200) {
                if (companyInputDialog != null) {
                    companyInputDialog.dismiss();
                }
                if (info.getResult().getCompanyPositionList() != null) {

                    getAdapter().setData(info.getResult().getCompanyPositionList());
                }
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == 4) {
            // Success writes the requested isMate into the cached user and saves it. Failure shows
            // the message and flips the switch back, the same as showError.
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                userInfo.setIsMate(isMate);
                AccountManager.getInstance().saveUser(userInfo);
                BusProvider.getBus().post(new UpdateInfoEvent());
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

                if (loveSwitch.isChecked()) {
                    loveSwitch.setChecked(false);

                } else {
                    loveSwitch.setChecked(true);
                }

            }
        }
        if (type == 5) {
            // Success caches the returned user and reruns init(), so every view, including the
            // phone switch, matches the server. Failure reverts the switch.
            Info info = (Info) o;
            if (info.getCode() == 200) {
                AccountManager.getInstance().saveUser(info.getResult());
                BusProvider.getBus().post(new UpdateInfoEvent());
                init();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                if (phoneSwitch.isChecked()) {
                    phoneSwitch.setChecked(false);

                } else {
                    phoneSwitch.setChecked(true);
                }
            }

        }
    }

    /**
     * Value requested by the last isMate switch click, kept until its type 4 reply writes it into
     * the cached user.
     */
    int isMate;
    /**
     * 向导
     */
    private Controller controller;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a result other than RESULT_OK and are ignored.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> s = null;
            // 图片选择结果回调
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    s = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回多种path
                    // 1.media.getPath(); 原图path
                    // 2.media.getCutPath();裁剪后path，需判断media.isCut()是否为true
                    // 3.media.getCompressPath();压缩后path，需判断media.isCompressed()是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : s) {
                        // Only cropped media is used, since selectImage turns cropping on. The
                        // preview loads from the local cut file before the upload is sent with
                        // type 3.
                        if (media.isCut()) {
                            File file = new File(media.getCutPath());
                            Picasso.get().load(file).into(ivPhoto);
                            tipDialog = QMUtil.showLoading(context, "图片处理中...");
                            getP().updateUserIcon(file, 3);

                        }
                    }


                    break;
            }

        }
    }
}
