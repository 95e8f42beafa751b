/*
 * Add-or-edit form for one education entry. launch passes a mode of "ADD" or "EDT" and, for "EDT",
 * the Education to edit; initData sets the title and delete-button visibility from that mode and
 * prefills the fields. Text values come from edit-text dialogs and dates from a year-month picker,
 * and picking the end date also sets sort. save validates the fields, fills the shared map, and
 * calls addEdu (code 0) or updateEdu (code -1); delete calls deleteEdu (code -2). showData handles
 * all three codes alike: a result code of 200 posts UpdateInfoEvent and finishes.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.my.model.Education;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EdtEduActivity extends XActivity<PMy> implements IntfMyV {


    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_master)
    TextView tvMaster;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_sp)
    TextView tvSp;

    /**
     * Set only in "EDT" mode; it stays null in "ADD" mode.
     */
    private Education education;
    /**
     * Holds "ADD" or "EDT" from the intent. Any other value leaves the title unset and makes save
     * send nothing.
     */
    private String type;
    /**
     * Loading dialog shown by save and dismissed in showError or showData.
     */
    private QMUITipDialog tipDialog;
    /**
     * Sent as "sort". It is prefilled from the entry in edit mode and overwritten whenever an end
     * date is picked.
     */
    public String sort;
    /**
     * Reused across saves. Each save overwrites the same keys, and "id" is added only in "EDT"
     * mode.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_edu;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public static void launch(Activity activity, String type, Education education) {
        Router.newIntent(activity).to(EdtEduActivity.class)
                .putString("type", type)
                .putSerializable("data", education)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Field codes are 1 for the tvMaster dialog, 2 for tvSchool and 3 for tvSp. Date codes are 1
     * for the start date and 2 for the end date.
     */
    @OnClick({R.id.btn_delete, R.id.btn_enter, R.id.ll_school, R.id.ll_master, R.id.ll_sp, R.id.tv_end_time, R.id.tv_start_time, R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_enter:
                save();
                break;
            case R.id.tv_start_time:
                selectDate("入学时间", 1);
                break;
            case R.id.tv_end_time:
                selectDate("毕业时间", 2);
                break;
            case R.id.ll_master:
                showEditTextDialog("学历", "请输入学历", 1);
                break;
            case R.id.ll_sp:
                showEditTextDialog("专业", "请输入专业", 3);
                break;
            case R.id.ll_school:
                showEditTextDialog("学校", "请输入学校", 2);
                break;
        }
    }

    public void delete() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("删除");
        builder.setMessage("是否删除？");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                Map<String, String> map = new HashMap<>();
                // The delete button is visible only in "EDT" mode, the only mode that sets
                // education.
                map.put("id", "" + education.getId());
                // Request code -2 is matched in showData.
                getP().deleteEdu(map, -2);
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    public void save() {
        // The local names do not match the views. school holds tvMaster's text, major holds
        // tvSchool's, and education holds tvSp's; the map keys below follow the views: tvMaster to
        // "education", tvSchool to "school", tvSp to "major".
        String school = tvMaster.getText().toString();
        String major = tvSchool.getText().toString();
        String start = tvStartTime.getText().toString();
        String end = tvEndTime.getText().toString();
        String education = tvSp.getText().toString();
        // Checks tvMaster, tvSchool, tvSp, start and end in that order. The first empty one shows
        // a prompt and returns before any loading dialog or request.
        if (TextUtils.isEmpty(school)) {
            QMUtil.showMsg(context, "请填写学历", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(major)) {
            QMUtil.showMsg(context, "请填写学校", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(education)) {
            QMUtil.showMsg(context, "请填专业", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(start)) {
            QMUtil.showMsg(context, "请选择入学时间", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(end)) {
            QMUtil.showMsg(context, "请选择毕业时间", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // The loading dialog appears only after every check passes.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        map.put("education", school);
        map.put("school", major);
        map.put("admissionTime", start);
        map.put("graduationTime", end);
        map.put("major", education);
        map.put("sort", sort);
        Log.e("map", map.toString());
        // type must be non-null here; initData reads it from the intent extra that launch always
        // sets.
        if (type.equals("ADD")) {
            getP().addEdu(map, 0);
        }
        if (type.equals("EDT")) {
            // "EDT" mode sends the entry id so the presenter updates that record instead of adding
            // a new one.
            map.put("id", "" + this.education.getId());
            getP().updateEdu(map, -1);
        }
    }

    public void selectDate(final String title, final int type) {
        boolean showNow = false;
        // The picker's show-now option is enabled only for the end date. When the callback reports
        // islong, the end text becomes "至今" instead of a month.
        if (type == 2) {
            showNow = true;
        }
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds, boolean islong) {
                        Date date = new Date(millseconds);
                        // The result is a four-digit year, a dot, then a two-digit month.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
                        String text = format.format(date);
                        switch (type) {
                            case 1:
                                tvStartTime.setText(text);
                                break;
                            case 2:
                                if (islong) {
                                    tvEndTime.setText("至今");
                                    // sort becomes the millisecond time of the chosen end date, or
                                    // the current time for the show-now choice. A later end
                                    // therefore gives a larger sort value.
                                    sort = "" + System.currentTimeMillis();
                                } else {
                                    tvEndTime.setText(text);
                                    sort = "" + millseconds;
                                }
                                break;
                        }

                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(title)
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(true)
                .setShowNow(showNow)
                .setMinMillseconds(System.currentTimeMillis() - 2838240000000L)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_disabled))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_primary))
                .setWheelItemTextSize(16)
                .build()
                .show(getSupportFragmentManager(), "ALL");
    }

    private void showEditTextDialog(String title, String hint, final int type) {
        // final so the confirm action can read this builder's EditText.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setPlaceholder(hint)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // Empty input keeps the dialog open and shows a prompt for that field;
                        // only non-empty text is written and closes it.
                        if (text != null && text.length() > 0) {
                            switch (type) {
                                case 1:
                                    tvMaster.setText(text);
                                    break;
                                case 2:
                                    tvSchool.setText(text);
                                    break;
                                case 3:
                                    tvSp.setText(text);
                                    break;
                            }
                            dialog.dismiss();
                        } else {
                            switch (type) {
                                case 1:
                                    QMUtil.showMsg(context, "请填入学历", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 2:
                                    QMUtil.showMsg(context, "请填入学校", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 3:
                                    QMUtil.showMsg(context, "请填入专业", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                            }
                        }
                    }
                });
        builder.create(R.style.QMUI_Dialog).show();
    }

    //初始化控件
    @Override
    public void initData(Bundle bundle) {
        // Must be present: a missing extra makes getStringExtra return null, and the equals call
        // would then fail.
        type = getIntent().getStringExtra("type");
        if (type.equals("ADD")) {
            title.setText("添加教育经历");
            btnDelete.setVisibility(View.GONE);
        }
        if (type.equals("EDT")) {
            title.setText("修改教育经历");
            btnDelete.setVisibility(View.VISIBLE);
            // The serialized entry sent by launch; init then reads it to prefill the form.
            education = (Education) getIntent().getSerializableExtra("data");
            init();
        }
    }

    public void init() {
        tvSp.setText(education.getMajor());
        tvSchool.setText(education.getSchool());
        tvMaster.setText(education.getEducation());
        tvEndTime.setText(education.getGraduationTime());
        tvStartTime.setText(education.getAdmissionTime());
        // The numeric sort is kept as a string so save can put it straight into the map.
        sort = education.getSort() + "";
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int RequestType, NetError error) {
        // Dismissing here ensures a failed request never leaves the loading dialog showing.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int Code, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Code 0 (add), -1 (update) and -2 (delete) are handled the same way. object is cast to
        // BaseModel; a code of 200 posts UpdateInfoEvent and closes the form, and any other code
        // shows the server message and keeps the form open.
        if (Code == 0) {
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (Code == -1) {
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (Code == -2) {
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
