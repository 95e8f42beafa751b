/*
 * Runs the account verification screen. The back row closes it, the work button opens
 * WorkVerifyActivity, and the name button asks the presenter for the real-name status under tag
 * -2. showData reads each reply by the tag it arrives with: it either reports that verification is
 * already done, sends the user to RpHandActivity or login, or shows the server message. A separate
 * chain in permission() checks camera and storage permissions one at a time, then fetches an
 * identity token under tag -1, starts RPSDK with it, and on a pass or fail result reports the
 * ticket under tag -3. The token reply is kept in idTokenResult, which the RPSDK callback reads
 * later, so rp must only run after a successful -1 reply.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.security.rp.RPSDK;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.model.IdToken;
import com.lanvero.bfqsh.components.my.model.RealCheck;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.PermissionUtil;
import com.lanvero.bfqsh.utils.PermissionUtils;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class UserVerifyActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * Result of the last successful token request (tag -1). It stays null until then, and the
     * RPSDK callback reads its ticket id from here.
     */
    private IdToken.ResultBean idTokenResult;
    /**
     * Loading dialog that showError and showData dismiss first, when one is set.
     */
    private QMUITipDialog tipDialog;


    /**
     * The binding class attaches this to three views; each click is routed here by view id.
     */
    @OnClick({R.id.rl_back,R.id.btn_work,R.id.btn_name})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_name:
                // Tag -2 marks this request, so showData can tell the real-name status reply apart
                // from the token replies.
                getP().realCheck(-2);
                break;
            case R.id.btn_work:
                WorkVerifyActivity.launch(context);
                break;
        }
    }

    /**
     * Opens this screen from any activity through the Router intent helper.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(UserVerifyActivity.class)
                .launch();
    }

    /**
     * Starts the RPSDK identity check with a token from a -1 reply. Only pass and fail results
     * report back, and both send the same ticketId map under tag -3. In-audit, not-audited and
     * exception results do nothing.
     */
    public void rp(String token) {
        RPSDK.start(token, UserVerifyActivity.this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    Map<String,String> map = new HashMap<>();
                    // Reads the ticket id from the stored token result, which showData sets before
                    // it calls rp.
                    map.put("ticketId", idTokenResult.getTicketId());
                    getP().putAliIdToken(-3, map);
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    Map<String,String> map = new HashMap<>();
                    map.put("ticketId", idTokenResult.getTicketId());

                    getP().putAliIdToken(-3, map);
                } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public PMy newP() {
        // Each activity instance gets its own presenter, built with this context.
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_verify;
    }



    @Override
    public void showError(int errCode, NetError error) {


        // Any loading dialog is closed before reporting, so a failed request does not leave it
        // showing.
        if (tipDialog != null)
        {
            tipDialog.dismiss();
        }


        // Only a non-null error produces a failure tip; errCode is not used here.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int status, Object o) {



        if (tipDialog != null)
        {
            tipDialog.dismiss();
        }

        // Status -3 is the ticket report sent after an RPSDK result. A 200 reply needs no further
        // action; other codes show the server message.
        if (-3 == status) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {

            } else {
                QMUtil.showMsg(context, baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Status -1 carries the token. On 200 the result is stored before rp is called, because
        // rp's callback reads the ticket id from idTokenResult.
        if (-1 == status) {
            IdToken baseModel = (IdToken) o;
            if (baseModel.getCode() == 200) {
                idTokenResult = baseModel.getResult();
                rp(idTokenResult.getToken());
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Status -2 is the real-name check. Example: code 200 with result status 2 shows the
        // already-verified dialog; code 200 with any other status, or code 10001, opens
        // RpHandActivity; code 10004 asks the user to log in again.
        if (-2 == status) {
            RealCheck baseModel = (RealCheck) o;
            if (baseModel.getCode() == 200) {
                if (baseModel.getResult().getStatus() == 2)
                {
                    // The message says the user has already passed real-name verification; its
                    // only action closes the dialog.
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("您已通过实名认证！")
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                }else {
                    RpHandActivity.launch(context);
                }
            } else if (baseModel.getCode() == 10004)
            {
                // Login-expired dialog. Its button opens LoginActivity and finishes this screen.
                // Touches outside the dialog do not close it, but the back key can.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });

                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else if (baseModel.getCode() == 10001) {
                RpHandActivity.launch(context);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

    }


    /**
     * Checks camera, read storage and write storage in that order, and requests only the first
     * missing one, under its own code 1001, 1002 or 1003. Example: if camera is granted and read
     * storage is missing, only 1002 is requested. Once all three are granted it fetches the token
     * under tag -1. onRequestPermissionsResult calls back into this method, so the chain walks
     * through each missing permission in turn.
     */
    public void permission() {
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            PermissionUtil.requestPermissions(context, 1001, new String[]{Manifest.permission.CAMERA});
        } else if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtil.requestPermissions(context, 1002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        } else if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtil.requestPermissions(context, 1003, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            getP().getAliIdToken(-1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers an empty result; otherwise the result carries the
        // single permission requested under this code.
        if (grantResults.length == 0) {
            return;
        }
        // On a grant, all three permissions are rechecked, because a grant under one code says
        // nothing of the others. If any is still missing, permission() requests the next one.
        if (requestCode == 1001) {//系统相机权限申请
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户允许申请
                boolean granted = PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (granted) {
                    getP().getAliIdToken(-1);

                } else {
                    permission();
                }
            } else {
                // On a denial, the dialog explains that camera access is needed. Cancel goes back
                // through permission(), which rechecks in order, while confirm requests the camera
                // again directly.
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("需要打开相机权限才能进行下一步操作！")
                        .addAction(0, "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                permission();

                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                PermissionUtil.requestPermissions(context, 1001, new String[]{Manifest.permission.CAMERA});
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
        }
        // Same handling as 1001, for read storage: a full recheck on grant, and an explanatory
        // dialog with two retry paths on denial.
        if (requestCode == 1002) {//读取储存权限申请
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户允许申请
                boolean granted = PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (granted) {
                    getP().getAliIdToken(-1);

                } else {
                    permission();
                }
            } else {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("需要打开读取储存权限才能进行下一步操作！")
                        .addAction(0, "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                permission();

                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                PermissionUtil.requestPermissions(context, 1002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
        }
        // Same handling for write storage, the last permission that permission() checks.
        if (requestCode == 1003) {//写入储存权限申请
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户允许申请
                boolean granted = PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (granted) {
                    getP().getAliIdToken(-1);

                } else {
                    permission();
                }
            } else {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("需要打开写入储存权限才能进行下一步操作！")
                        .addAction(0, "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                permission();

                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                PermissionUtil.requestPermissions(context, 1003, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
        }
    }




}
