/*
 * Lists the labels of one type, passed in the launch intent, as chips in a flexbox and submits the
 * chosen one. initData asks the PMy presenter for the labels, and showData rebuilds the chips when
 * a Label answer arrives. A chip tap sends addLabelMsg with request type -1. An answer carrying
 * that type is read as an Info and, on code 200, is saved, announced on the bus, and the screen
 * closes.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.my.model.Label;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 选择标签: the labels (identities) of the given type as chips; a tap adds that label to my identities
 * (user/accounts/identitySubmit), saves the returned user, posts UpdateInfoEvent and closes.
 */
public class LabelSelectActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;

    public static void launch(Activity activity, String type) {
        Router.newIntent(activity)
                .to(LabelSelectActivity.class)
                .putString("type", type)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_select;
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("选择标签");
        Map<String, String> map = new HashMap<>();
        // The type extra from the launch intent is the only filter sent for the label list.
        map.put("type", getIntent().getStringExtra("type"));
        getP().getLable(map);
    }

    private void addLabel(Label.ResultBean label) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label, flexboxLayout, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(label.getLabelName());
        // The lambda captures this label, so each chip submits its own id. The id is sent as text,
        // so id 7 becomes "7".
        view.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("identityId", label.getId() + "");
            // The -1 request type is what showData uses to recognise the answer to this submit.
            getP().addLabelMsg(map, -1);
        });
        flexboxLayout.addView(view);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object object) {
        // Two kinds of answer arrive here: the label list, recognised by its class, and the submit
        // result, recognised by request type -1.
        if (object instanceof Label) {
            Label label = (Label) object;
            if (label.getCode() == 200 && label.getResult() != null) {
                // Chips are cleared only on a good answer, so a failed reload keeps the earlier
                // chips.
                flexboxLayout.removeAllViews();
                for (Label.ResultBean bean : label.getResult()) {
                    addLabel(bean);
                }
            } else {
                QMUtil.showMsg(context, label.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Request type -1 is sent only by the chip tap in addLabel, so this branch handles the
        // submit answer.
        if (requestType == -1) {
            Info info = (Info) object;
            if (info.getCode() == 200) {
                // The returned user is stored before the event is posted, so anything that reacts
                // to the event and reads AccountManager gets the saved user.
                AccountManager.getInstance().saveUser(info.getResult());
                BusProvider.getBus().post(new UpdateInfoEvent());
                // The screen closes only on success. A failure shows the message and keeps the
                // chips for another try.
                finish();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
