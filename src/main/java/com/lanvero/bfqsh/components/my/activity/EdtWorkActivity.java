/*
 * Form for adding or editing one work-history entry, with company, position, start and end month
 * and an optional description. initData picks the mode from the "type" extra and, in edit mode,
 * fills the fields from the passed Work. save checks the fields and calls addWork or updateWork,
 * and the confirmed delete calls deleteWork. The presenter answers in showData, which closes the
 * form on success. tipDialog is shared between save and the two reply callbacks.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.my.model.Work;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 添加/修改工作经历: "ADD" adds a work entry, "EDT" edits (or deletes) the given one. Company and position come
 * from edit dialogs, the dates from a year-month picker (the end may be "至今"). A saved change posts
 * UpdateInfoEvent, so the lists reload the profile, and closes the form.
 */
public class EdtWorkActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.edt_desc)
    EditText edtDesc;

    private Work work;//修改的工作经历
    private String type;//ADD 添加, EDT 修改
    /**
     * Loading tip shown only by save. It stays null until the first save, which is why both reply
     * callbacks check it before dismissing.
     */
    private QMUITipDialog tipDialog;

    /**
     * type must be "ADD" or "EDT". work is read only in edit mode, so add callers may pass null.
     */
    public static void launch(Activity activity, String type, Work work) {
        Router.newIntent(activity).to(EdtWorkActivity.class)
                .putString("type", type)
                .putSerializable("data", work)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_work;
    }

    @OnClick({R.id.rl_back, R.id.btn_delete, R.id.btn_enter, R.id.ll_company, R.id.ll_position, R.id.tv_start_time, R.id.tv_end_time})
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
            case R.id.ll_company:
                showEditTextDialog("公司", "请输入公司名称", tvCompany);
                break;
            case R.id.ll_position:
                showEditTextDialog("职位", "请输入职位", tvPosition);
                break;
            case R.id.tv_start_time:
                selectDate("入职时间", tvStartTime, false);
                break;
            case R.id.tv_end_time:
                selectDate("离职时间", tvEndTime, true);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        // Any type except "EDT", null included, is treated as add, and the delete button stays
        // hidden.
        if ("EDT".equals(type)) {
            title.setText("修改工作经历");
            btnDelete.setVisibility(View.VISIBLE);
            // Edit mode needs a non-null Work, because its getters are called right away.
            work = (Work) getIntent().getSerializableExtra("data");
            tvCompany.setText(work.getCompany());
            tvPosition.setText(work.getPosition());
            tvStartTime.setText(work.getEntryTime());
            tvEndTime.setText(work.getDepartureTime());
            edtDesc.setText(work.getDesc());
        } else {
            title.setText("添加工作经历");
            btnDelete.setVisibility(View.GONE);
        }
    }

    public void save() {
        // All values are read back from TextViews, so each one comes either from a dialog, a
        // picker or the entry being edited.
        String company = tvCompany.getText().toString();
        String position = tvPosition.getText().toString();
        String start = tvStartTime.getText().toString();
        String end = tvEndTime.getText().toString();
        // Checks run in field order, and the first empty field stops the save with its own
        // message. The end field accepts "至今" as well as a month.
        if (TextUtils.isEmpty(company)) {
            QMUtil.showMsg(context, "请填写公司", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(position)) {
            QMUtil.showMsg(context, "请填写职位", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(start)) {
            QMUtil.showMsg(context, "请选择入职时间", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(end)) {
            QMUtil.showMsg(context, "请选择离职时间", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // The loading tip appears before the request and is dismissed in showData or showError.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        Map<String, String> map = new HashMap<>();
        map.put("company", company);
        map.put("position", position);
        map.put("entryTime", start);
        map.put("departureTime", end);
        // The description is optional and is sent even when empty.
        map.put("desc", edtDesc.getText().toString());
        // Request codes: update -1, add 0, delete -2. showData treats them all the same.
        if ("EDT".equals(type)) {
            map.put("id", "" + work.getId());
            getP().updateWork(map, -1);
        } else {
            getP().addWork(map, 0);
        }
    }

    /**
     * Asks for confirmation first and sends the delete only on 确定. The button is visible only in
     * edit mode, so work is set whenever this runs.
     */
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
                map.put("id", "" + work.getId());
                // Delete shows no loading tip, so tipDialog may still hold an earlier save's
                // dismissed dialog.
                getP().deleteWork(map, -2);
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * Opens a year-month picker that writes its result into target. When the callback flag is set,
     * the text becomes "至今"; otherwise the chosen time is formatted as a four-digit year, a dot
     * and a two-digit month. Only the end-date picker is built with showNow true. The selectable
     * range ends at the current time and starts a fixed millisecond offset before it.
     */
    private void selectDate(String title, final TextView target, boolean showNow) {
        new TimePickerDialog.Builder()
                .setCallBack((timePickerView, millseconds, islong) -> {
                    if (islong) {
                        target.setText("至今");
                    } else {
                        target.setText(new SimpleDateFormat("yyyy.MM").format(new Date(millseconds)));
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

    /**
     * Opens a single-line text dialog, and on 确定 copies non-empty input into target.
     */
    private void showEditTextDialog(String title, String hint, final TextView target) {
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
                        // The builder is final so the listener can read its EditText when the
                        // button is pressed.
                        CharSequence text = builder.getEditText().getText();
                        // Empty input keeps the dialog open with a hint. Whitespace-only text has
                        // a length above zero, so it is accepted.
                        if (text != null && text.length() > 0) {
                            target.setText(text);
                            dialog.dismiss();
                        } else {
                            QMUtil.showMsg(context, "内容不能为空", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        }
                    }
                });
        builder.create(R.style.QMUI_Dialog).show();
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
        // A null error only dismisses the loading tip and shows no message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // 0 添加, -1 修改, -2 删除: all close the form on 200
        BaseModel model = (BaseModel) object;
        if (model.getCode() == 200) {
            // UpdateInfoEvent is posted before finish so that profile lists reload with the
            // change.
            BusProvider.getBus().post(new UpdateInfoEvent());
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
