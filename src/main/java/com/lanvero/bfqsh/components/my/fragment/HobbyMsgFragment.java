/*
 * Lets the signed-in user view and edit seven hobby fields and send them to the server through the
 * PMy presenter. initData requests the current values by user id, and the reply arrives in
 * showData. init then copies each value into the shared map and into its TextView, showing a
 * placeholder when a value is empty. Tapping a row opens a text dialog whose non-empty input
 * replaces that entry in both the view and the map. The confirm button sends the whole map with
 * request code 2, and showData closes the loading dialog and reports the result.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class HobbyMsgFragment extends XFragment<PMy> implements IntfMyV {

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_movie)
    TextView tvMovie;
    @BindView(R.id.tv_dog)
    TextView tvDog;
    /**
     * Loading dialog shown while an update is being sent. It stays null until the first submit,
     * which is why it is null-checked before dismiss.
     */
    private QMUITipDialog tipDialog;

    /**
     * Update payload shared by init, the edit dialogs and the submit button. Its keys are
     * activity, food, sports, place, music, pet and video, and each holds the latest value shown
     * on screen.
     */
    private Map<String, String> map = new HashMap<>();

    @OnClick({R.id.btn_enter, R.id.ll_activity, R.id.ll_dog, R.id.ll_food, R.id.ll_movie, R.id.ll_music, R.id.ll_place, R.id.ll_sports})
    public void click(View view) {
        // Each row maps to a type code for showEditTextDialog: 1 activity, 2 food, 3 place, 4
        // sports, 5 music, 6 movie, 7 pet.
        switch (view.getId()) {
            case R.id.btn_enter:  //确定
                tipDialog = QMUtil.showLoading(context, "请稍后");
                // Sends the map as it stands, including untouched values loaded by init; the reply
                // comes back to showData with request code 2.
                getP().updateHobby(map, 2);
                break;
            case R.id.ll_activity:  //活动
                showEditTextDialog("喜欢的活动", "填入喜欢的活动", 1);
                break;
            case R.id.ll_dog:  //宠物
                showEditTextDialog("喜欢的宠物", "填入喜欢的宠物", 7);
                break;
            case R.id.ll_food:  //食物
                showEditTextDialog("喜欢的食物", "填入喜欢的食物", 2);
                break;
            case R.id.ll_movie:  //电影
                showEditTextDialog("喜欢的电影", "填入喜欢的电影", 6);
                break;
            case R.id.ll_music:  //音乐
                showEditTextDialog("喜欢的音乐", "填入喜欢的音乐", 5);
                break;
            case R.id.ll_place:  //地方
                showEditTextDialog("喜欢的地方", "填入喜欢的地方", 3);
                break;
            case R.id.ll_sports:  //运动
                showEditTextDialog("喜欢的体育运动", "填入喜欢的体育运动", 4);
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void showEditTextDialog(String title, String hintStr, int type) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setPlaceholder(hintStr)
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
                        // Reads the dialog's edit field at the moment of confirming, so the value
                        // is whatever the user typed last.
                        CharSequence text = builder.getEditText().getText();
                        // Empty input keeps the dialog open and shows a prompt; only non-empty
                        // text is stored and closes the dialog.
                        if (text != null && text.length() > 0) {
                            switch (type) {
                                case 1:   //活动
                                    tvActivity.setText(text);
                                    map.put("activity", text.toString());
                                    break;
                                case 2:   //食物
                                    tvFood.setText(text);
                                    map.put("food", text.toString());
                                    break;
                                case 3:   //地方
                                    tvPlace.setText(text);
                                    map.put("place", text.toString());
                                    break;
                                case 4:   //运动
                                    tvSports.setText(text);
                                    map.put("sports", text.toString());
                                    break;
                                case 5:   //音乐
                                    tvMusic.setText(text);
                                    map.put("music", text.toString());
                                    break;
                                case 6:   //电影
                                    tvMovie.setText(text);
                                    // The movie row is stored under the key "video", the same
                                    // field init reads through getVideo.
                                    map.put("video", text.toString());
                                    break;
                                case 7:   //宠物
                                    tvDog.setText(text);
                                    // The pet row writes to the tvDog view and the "pet" key.
                                    map.put("pet", text.toString());
                                    break;
                            }
                            dialog.dismiss();
                        } else {
                            switch (type) {
                                case 1:   //活动
                                    QMUtil.showMsg(context, "请填入喜欢的活动", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 2:   //食物
                                    QMUtil.showMsg(context, "请填入喜欢的食物", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 3:   //地方
                                    QMUtil.showMsg(context, "请填入喜欢的地方", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 4:   //运动
                                    QMUtil.showMsg(context, "请填入喜欢的体育运动", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 5:   //音乐
                                    QMUtil.showMsg(context, "请填入喜欢的音乐", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 6:   //电影
                                    QMUtil.showMsg(context, "请填入喜欢的电影", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 7:   //宠物
                                    QMUtil.showMsg(context, "请填入喜欢的宠物", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                            }
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_hobby_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A separate local map carries the userId, so the update payload field never gets that
        // key.
        Map<String, String> map = new HashMap<>();
        // Queries by the signed-in account's own id from AccountManager.
        map.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        getP().getMate(map);
    }

    /**
     * Copies every server value into the payload first, so a later submit resends the fields the
     * user did not edit. Each value is then displayed, with "请填写" shown wherever TextUtils.isEmpty
     * reports null or empty.
     */
    public void init(Mate mate) {
        Mate.ResultBean data = mate.getResult();
        map.put("activity", data.getActivity());
        map.put("food", data.getFood());
        map.put("sports", data.getSports());
        map.put("place", data.getPlace());
        map.put("music", data.getMusic());
        map.put("pet", data.getPet());
        map.put("video", data.getVideo());

        if (TextUtils.isEmpty(data.getActivity())) {
            tvActivity.setText("请填写");
        } else {
            tvActivity.setText(data.getActivity());
        }
        if (TextUtils.isEmpty(data.getFood())) {
            tvFood.setText("请填写");
        } else {
            tvFood.setText(data.getFood());
        }
        if (TextUtils.isEmpty(data.getSports())) {
            tvSports.setText("请填写");
        } else {
            tvSports.setText(data.getSports());
        }
        if (TextUtils.isEmpty(data.getPlace())) {
            tvPlace.setText("请填写");
        } else {
            tvPlace.setText(data.getPlace());
        }
        if (TextUtils.isEmpty(data.getMusic())) {
            tvMusic.setText("请填写");
        } else {
            tvMusic.setText(data.getMusic());
        }

        if (TextUtils.isEmpty(data.getPet())) {
            tvDog.setText("请填写");
        } else {
            tvDog.setText(data.getPet());
        }

        if (TextUtils.isEmpty(data.getVideo())) {
            tvMovie.setText("请填写");
        } else {
            tvMovie.setText(data.getVideo());
        }

    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestCode, NetError error) {
        // Closes the loading dialog on any failure, then shows the error message if one is given.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The reply to the initial fetch is recognised by its type rather than by its request
        // code.
        if (o instanceof Mate) {  //爱好
            Mate data = (Mate) o;
            init(data);
        }

        // Request code 2 is the update reply: code 200 shows a success tip, and any other code
        // shows the server message.
        if (requestCode == 2) {  //更新
            BaseModel baseModel = (BaseModel) o;
            if (200 == baseModel.getCode()) {
                QMUtil.showMsg(context, "更新成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }

        }
    }
}
