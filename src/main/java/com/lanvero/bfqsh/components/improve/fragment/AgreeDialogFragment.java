/*
 * A modal consent dialog that shows an agreement notice with two tappable bracketed titles and
 * records the user's answer. onCreate sets the style, onViewCreated binds the views and starts an
 * app-info request, onActivityCreated builds the linked text, and onStart locks the dialog against
 * outside taps and the back key. The request result lands in appInfo, which both link spans read
 * only when tapped, so links do nothing until a code 200 reply has arrived. Confirming posts
 * AgreeEvent and stores isAgree=true in the "isAgree" preferences; cancelling dismisses and
 * finishes the host activity.
 */
package com.lanvero.bfqsh.components.improve.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.model.AppInfo;
import com.lanvero.bfqsh.components.main.event.AgreeEvent;
import com.lanvero.bfqsh.net.Api;

import java.util.HashMap;
import java.util.Map;

public class AgreeDialogFragment extends DialogFragment implements View.OnClickListener {

    private QMUITipDialog tipDialog;
    private TextView tvCancel;
    private TextView tvContent;
    private TextView tvOk;
    /**
     * Set only by a successful (code 200) app-info reply and null until then; a failed request
     * leaves it null, so both links stay inert.
     */
    private AppInfo.ResultBean appInfo;

    public static AgreeDialogFragment newInstance() {
        return new AgreeDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because DialogFragment applies its style when the dialog is built in a
        // later lifecycle step.
        setStyle(STYLE_NO_TITLE, R.style.XUpdate_Fragment_Dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    /**
     * Runs on every onStart, so these settings are applied again each time the dialog becomes
     * visible.
     */
    private void initDialog() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog cannot be cancelled that way
                // and the user must tap one of the two buttons.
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
        return inflater.inflate(R.layout.agree_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        tvOk = view.findViewById(R.id.tv_ok);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvContent = view.findViewById(R.id.tv_content);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        Map<String, String> params = new HashMap<>();
        // The circle id is a fixed value sent with the user token; onFail does nothing, so appInfo
        // simply stays null on error.
        params.put("circleId", "200630pa6k");
        Api.getApiImprove().appInfo(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AppInfo>getApiTransformer())
                .compose(XApi.<AppInfo>getScheduler())
                .safeSubscribe(new ApiSubscriber<AppInfo>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(AppInfo appInfo) {
                        // Any other code leaves appInfo unchanged.
                        if (appInfo.getCode() == 200) {
                            AgreeDialogFragment.this.appInfo = appInfo.getResult();
                        }
                    }
                });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has bound tvContent, which setText below needs.
        initData();
    }

    private void initData() {

        String head = "我们非常重视您的个人信息和隐私保护，为了更好地保证您的个人权益，在使用我们产品前，请务必仔细阅读";
        String clause1 = "《用户协议》";
        String and = "&";
        String clause2 = "《隐私政策》";
        String end = "内的所有条款。\n其中隐私政策将向您说明：\n1.为了向您提供交易服务，我们仅收集使用必要的信息；\n2.为了保证您的账号安全，您需要授权我们去读本机识别码；\n3.我们已采取网络安全保护等措施保障您的信息安全；\n4.未经您的同意，我们不会向第三方提供您的信息；\n如果您同意请点击下面的按钮以接收我们的服务。";
        // Span bounds come from indexOf on this joined string: clause1 starts at head.length() and
        // ends 6 chars later, and clause2 starts one char after that because of the "&" between
        // them.
        String intro = head + clause1 + and + clause2 + end;
        SpannableStringBuilder builder = new SpannableStringBuilder(intro);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // appInfo is read at tap time, not when the span is built, so a reply that arrives
                // after the text is set still makes the link work.
                if (appInfo != null) {
                    WebCommonActivity.launch(getActivity(), appInfo.getAppUserAgreementUrl());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the title in green with an underline so it looks like a link; the second
                // span uses the same style.
                ds.setColor(Color.parseColor("#00BF72"));
                ds.setUnderlineText(true);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        builder.setSpan(clickableSpan, intro.indexOf(clause1), intro.indexOf(clause1) + clause1.length(), SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (appInfo != null) {
                    WebCommonActivity.launch(getActivity(), appInfo.getAppPrivacyTermsUrl());

                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#00BF72"));
                ds.setUnderlineText(true);
            }
        };
        builder.setSpan(clickableSpan2, intro.indexOf(clause2), intro.indexOf(clause2) + clause2.length(), SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(builder);
        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan.onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancelling writes no preference; it closes the dialog and then finishes the host
                // activity.
                dismiss();
                getActivity().finish();

                break;
            case R.id.tv_ok:
                // The event is posted before the flag is saved; commit writes synchronously and
                // its result is ignored.
                BusProvider.getBus().post(new AgreeEvent());
                SharedPreferences.Editor sharedPre=getActivity().getSharedPreferences("isAgree", Context.MODE_PRIVATE).edit();
                sharedPre.putBoolean("isAgree", true);
                sharedPre.commit();
                dismiss();
                break;
        }
    }

    public void show(FragmentManager fragmentManager, String tag) {
        // Returns without showing once the manager is destroyed (this check runs only above API
        // 16), and any exception from super.show is swallowed, so a failed show just leaves no
        // dialog.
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
        this.show(fragmentManager, "agree_dialog");
    }
}
