/*
 * A locked modal dialog for changing the user's nickname, seeded from a UserInfo passed through
 * its arguments. newInstance stores the UserInfo, onViewCreated binds views and click handlers,
 * and onActivityCreated fills the nickname field and loads the avatar. Tapping ll_next fetches a
 * nickname from the server into the field; tapping tv_ok sends the field's text and, on code 200,
 * posts UpdateInfoEvent and closes. Both requests share the tipDialog loading indicator, which
 * every reply or failure dismisses.
 */
package com.lanvero.bfqsh.components.improve.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.StringModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class NicknameDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Read back from the arguments in initData, not passed in directly.
     */
    UserInfo userInfo;
    private QMUITipDialog tipDialog;
    private LinearLayout llNext;
    private TextView tvOk;
    private QMUIRadiusImageView ivHead;
    private EditText edtNickname;

    public static NicknameDialogFragment newInstance(UserInfo userInfo) {
        NicknameDialogFragment nicknameDialogFragment = new NicknameDialogFragment();
        Bundle args = new Bundle();
        // Stored as Serializable in the arguments bundle, which the fragment keeps when it is
        // recreated.
        args.putSerializable("USER", userInfo);
        nicknameDialogFragment.setArguments(args);
        return nicknameDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so the style applies when the dialog is built later.
        setStyle(STYLE_NO_TITLE, R.style.XUpdate_Fragment_Dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    private void initDialog() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed and outside taps are disabled, so in this code the
                // dialog closes only after a successful save.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nickname_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        edtNickname = view.findViewById(R.id.edt_nickname);
        llNext = view.findViewById(R.id.ll_next);
        tvOk = view.findViewById(R.id.tv_ok);
        ivHead = view.findViewById(R.id.iv_head);
        tvOk.setOnClickListener(this);
        llNext.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, so edtNickname and ivHead are already bound.
        initData();
    }

    private void initData() {
        // Needs arguments holding "USER", so the fragment must be created through newInstance or
        // this throws.
        userInfo = (UserInfo) getArguments().getSerializable("USER");
        edtNickname.setText(userInfo.getNickname());
        // Picasso loads the avatar in the background and sets it on ivHead when it arrives.
        Picasso.get().load(userInfo.getAvatar()).into(ivHead);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_next:
                // Fetches a nickname from the server into the field without saving it.
                getNickname();
                break;
            case R.id.tv_ok:
                // Saves whatever text is currently in the field.
                setNickname();
                break;
            default:
                break;


        }

    }


    public void setNickname() {
        String nickname = edtNickname.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        // Only zero-length input is rejected with an info tip; whitespace such as "  " passes the
        // check and is sent.
        if (TextUtils.isEmpty(nickname)) {
            QMUtil.showMsg(getContext(), "请填写昵称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // Each request overwrites tipDialog, and its callbacks dismiss whichever indicator is
        // current.
        tipDialog = QMUtil.showLoading(getContext(), "设置中...");
        Api.getApiImprove().setNickname(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        // A network failure keeps the dialog open, so the user can retry.
                        ToastUtils.showShort("设置失败");
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        if (result.getCode() == 200) {
                            // Posts UpdateInfoEvent before dismissing; any other code shows a
                            // toast and keeps the dialog open.
                            BusProvider.getBus().post(new UpdateInfoEvent());
                            dismiss();
                        } else {
                            ToastUtils.showShort("设置失败");
                        }
                    }
                });
    }

    public void getNickname() {
        // Sends no token or parameters, unlike setNickname.
        tipDialog = QMUtil.showLoading(getContext(), "刷新中...");
        Api.getApiImprove().getNickname()
                .compose(XApi.<StringModel>getApiTransformer())
                .compose(XApi.<StringModel>getScheduler())
                .subscribe(new ApiSubscriber<StringModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        ToastUtils.showShort("刷新失败");

                    }

                    @Override
                    public void onNext(StringModel stringModel) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        if (stringModel.getCode() == 200) {
                            // Overwrites anything the user typed; nothing is saved until tv_ok is
                            // tapped.
                            edtNickname.setText(stringModel.getResult());
                        } else {
                            ToastUtils.showShort("刷新失败");
                        }
                    }
                });

    }

    public void show(FragmentManager fragmentManager, String tag) {
        // Returns without showing once the manager is destroyed (checked only above API 16), and
        // exceptions from super.show are swallowed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (fragmentManager.isDestroyed()) {
                return;
            }
        }
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
        }
    }

    public void show(FragmentManager fragmentManager) {
        // Uses a fixed default tag.
        this.show(fragmentManager, "nickname_dialog");
    }
}
