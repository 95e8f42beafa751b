/*
 * Edits seven hobby fields. initData requests the user's Mate record, and init shows each stored
 * value or a "please fill in" placeholder. Tapping a row opens a text dialog. Confirmed non-empty
 * input updates that row's TextView and records the value in map under its request key. Saving
 * sends only the recorded keys through updateHobby with request type 2, behind a loading dialog
 * that showData or showError dismisses.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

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

public class LoveHobbyActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_dog)
    TextView tvDog;
    @BindView(R.id.tv_movie)
    TextView tvMovie;
    @BindView(R.id.tv_music)
    TextView tvMusic;

    /**
     * Holds only the fields edited since the screen opened. The keys are activity, food, place,
     * sports, music, video (the movie row) and pet (the pet row). Editing a row twice overwrites
     * its value. The map is never cleared, so a later save sends earlier edits again.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Non-null only after a save has started.
     */
    private QMUITipDialog tipDialog;

    @OnClick({R.id.rl_back, R.id.rl_save, R.id.ll_activity, R.id.ll_food, R.id.ll_place, R.id.ll_sports
            , R.id.ll_movie, R.id.ll_music, R.id.ll_dog})
    public void click(View view) {
        // Each row passes a type code from 1 to 7, which the dialog's confirm handler uses to
        // choose the TextView and map key. For example, ll_movie gives 6, which leads to tvMovie
        // and the key "video".
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_save:
                // With nothing edited, no request is sent and only a "no changes" message appears.
                if (map.isEmpty()) {
                    QMUtil.showMsg(context, "未做更改", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    getP().updateHobby(map, 2);
                }
                break;
            case R.id.ll_activity:
                showEditTextDialog("喜欢的活动", "填入喜欢的活动", 1);
                break;
            case R.id.ll_food:
                showEditTextDialog("喜欢的食物", "填入喜欢的食物", 2);
                break;
            case R.id.ll_place:
                showEditTextDialog("喜欢的地方", "填入喜欢的地方", 3);
                break;
            case R.id.ll_sports:
                showEditTextDialog("喜欢的体育运动", "填入喜欢的体育运动", 4);
                break;
            case R.id.ll_music:
                showEditTextDialog("喜欢的音乐", "填入喜欢的音乐", 5);
                break;
            case R.id.ll_movie:
                showEditTextDialog("喜欢的电影", "填入喜欢的电影", 6);
                break;
            case R.id.ll_dog:
                showEditTextDialog("喜欢的宠物", "填入喜欢的宠物", 7);
                break;
        }
    }

    /**
     * builder is final so the confirm listener can read its EditText. type is final so the
     * anonymous listeners can capture it.
     */
    private void showEditTextDialog(String title, String hint, final int type) {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setPlaceholder(hint)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Cancel closes the dialog without touching the TextView or map, so the
                        // input is discarded.
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // A null or empty entry leaves the dialog open and shows a prompt specific
                        // to the row. Only valid input reaches the dismiss call below.
                        if (text != null && text.length() > 0) {
                            switch (type) {
                                case 1:
                                    tvActivity.setText(text);
                                    map.put("activity", text.toString());
                                    break;
                                case 2:
                                    tvFood.setText(text);
                                    map.put("food", text.toString());
                                    break;
                                case 3:
                                    tvPlace.setText(text);
                                    map.put("place", text.toString());
                                    break;
                                case 4:
                                    tvSports.setText(text);
                                    map.put("sports", text.toString());
                                    break;
                                case 5:
                                    tvMusic.setText(text);
                                    map.put("music", text.toString());
                                    break;
                                case 6:
                                    tvMovie.setText(text);
                                    map.put("video", text.toString());
                                    break;
                                case 7:
                                    tvDog.setText(text);
                                    map.put("pet", text.toString());
                                    break;
                            }
                            // The dialog is dismissed only on this branch, after the value has
                            // been shown and recorded.
                            dialog.dismiss();
                        } else {
                            switch (type) {
                                case 1:
                                    QMUtil.showMsg(context, "请填入喜欢的活动", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 2:
                                    QMUtil.showMsg(context, "请填入喜欢的食物", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 3:
                                    QMUtil.showMsg(context, "请填入喜欢的地方", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 4:
                                    QMUtil.showMsg(context, "请填入喜欢的体育运动", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 5:
                                    QMUtil.showMsg(context, "请填入喜欢的音乐", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 6:
                                    QMUtil.showMsg(context, "请填入喜欢的电影", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                                case 7:
                                    QMUtil.showMsg(context, "请填入喜欢的宠物", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                    break;
                            }
                        }
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    public static void launch(Activity context) {
        Router.newIntent(context).to(LoveHobbyActivity.class).launch();
    }

    @Override
    public void showError(int requestType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // This branch handles the initial load and is chosen by runtime type. The requestType == 2
        // branch below handles save results.
        if (data instanceof Mate) {
            Mate mate = (Mate) data;
            if (mate.getCode() == 200) {
                init(mate.getResult());
            } else {
                QMUtil.showMsg(context, mate.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // 2 matches the type passed to updateHobby in click. The cast expects save responses to
        // arrive as a BaseModel.
        if (requestType == 2) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing server value shows the placeholder.
     * Placeholders are never put into map, so rows left untouched are not sent when saving.
     */
    public void init(Mate.ResultBean result) {
        if (TextUtils.isEmpty(result.getActivity())) {
            tvActivity.setText("请填写");
        } else {
            tvActivity.setText(result.getActivity());
        }

        if (TextUtils.isEmpty(result.getFood())) {
            tvFood.setText("请填写");
        } else {
            tvFood.setText(result.getFood());
        }

        if (TextUtils.isEmpty(result.getSports())) {
            tvSports.setText("请填写");
        } else {
            tvSports.setText(result.getSports());
        }

        if (TextUtils.isEmpty(result.getPlace())) {
            tvPlace.setText("请填写");
        } else {
            tvPlace.setText(result.getPlace());
        }

        if (TextUtils.isEmpty(result.getPet())) {
            tvDog.setText("请填写");
        } else {
            tvDog.setText(result.getPet());
        }

        if (TextUtils.isEmpty(result.getVideo())) {
            tvMovie.setText("请填写");
        } else {
            tvMovie.setText(result.getVideo());
        }

        if (TextUtils.isEmpty(result.getMusic())) {
            tvMusic.setText("请填写");
        } else {
            tvMusic.setText(result.getMusic());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hobby_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Same user-id lookup as the monologue screen. The id is turned into a String by appending
        // "" for the parameter map.
        hashMap.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        getP().getMate(hashMap);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }
}
