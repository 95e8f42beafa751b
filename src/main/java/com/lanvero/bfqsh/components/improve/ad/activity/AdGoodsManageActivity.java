/*
 * Management screen for a single goods advert, fetched by id. It shows the advert's title, type,
 * placement and image, and offers enable/disable, a participant list, edit and delete. Requests go
 * through the PImprove presenter tagged -1 (detail), -2 (toggle) or -3 (delete), and showData or
 * showError switch on that tag. Every onResume discards the cached advert and refetches it. The
 * cached adver is then the source for the views, the edit payload and switch rollback after a
 * failed toggle. Unlike the ask-advert screen, the list button opens MeetingJoinListActivity and
 * editing opens PubAdGoodsActivity.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.ad.event.AdverEvent;
import com.lanvero.bfqsh.components.improve.ad.model.Adver;
import com.lanvero.bfqsh.components.improve.ad.model.AdverDetail;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingJoinListActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class AdGoodsManageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_po)
    TextView tvPo;
    @BindView(R.id.switch_compat)
    SwitchCompat switchCompat;

    /**
     * Progress dialog for toggle and delete requests; dismissed in both result callbacks whenever
     * it is non-null.
     */
    private QMUITipDialog tipDialog;
    /**
     * Advert id from the "id" intent extra; it is the only parameter identifying the advert in
     * each request.
     */
    private String id;
    /**
     * Server copy of the advert; null between onResume and the detail reply, during which edit
     * taps are ignored.
     */
    private Adver adver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_goods_manage;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * One click handler covers the switch, back, list, edit and delete views.
     */
    @OnClick({R.id.switch_compat, R.id.rl_back, R.id.ll_list, R.id.ll_update, R.id.ll_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.switch_compat:
                Map<String, String> map1 = new HashMap<>();
                map1.put("id", id);
                // By the time this click fires the switch shows its toggled value, so isChecked is
                // the state being requested. "true" or "false" is sent as text.
                map1.put("enableFlag", switchCompat.isChecked() + "");
                getP().adverUpdate(-2, map1);
                // Dialog opened after the request starts; the matching result callback closes it.
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                break;
            case R.id.ll_list:
                // The list screen is opened with the same advert id.
                MeetingJoinListActivity.launch(context, id);
                break;
            case R.id.ll_update:
                // No edit until the detail response has filled the cache.
                if (adver == null) return;
                Bundle bundle = new Bundle();
                // Edit mode is signalled with "isEdt" true and the advert is passed whole under
                // "info".
                bundle.putBoolean("isEdt", true);
                bundle.putSerializable("info", adver);
                PubAdGoodsActivity.launch(context, bundle);
                break;
            case R.id.ll_delete:
                // A confirmation dialog guards deletion; the request and loading dialog happen
                // only in the confirm action.
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否要删除该广告？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("id", id);
                            getP().adverDelete(-3, map);
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
            default:
        }
    }

    /**
     * Static launcher that stores the id as the "id" extra read in initData.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(AdGoodsManageActivity.class).putString("id", id).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("广告管理");
        // Stored once at creation; each onResume sends it again.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before refetching so stale data cannot be edited while the new detail is loading.
        adver = null;
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Tag -1 routes the reply to the detail branch of showData.
        getP().adverDetail(-1, map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            if (adver != null) {
                if (adver.isEnableFlag()) {
                    switchCompat.setChecked(true);
                } else {
                    switchCompat.setChecked(false);
                }
            }
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (type == -1) {
            AdverDetail bean = (AdverDetail) data;
            // Code 200 means success; otherwise the server's message is shown and the views stay
            // as they were.
            if (bean.getCode() == 200) {
                adver = bean.getResult();
                initInfo(adver);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -2) {
            AdverDetail bean = (AdverDetail) data;
            if (bean.getCode() == 200) {
                // The toggle reply's advert becomes the new cache, and its enabled flag picks
                // which success message is shown.
                adver = bean.getResult();
                if (adver.isEnableFlag()) {
                    QMUtil.showMsg(context, "开启成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                } else {
                    QMUtil.showMsg(context, "关闭成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                }
                // Broadcasts on the event bus that this advert's state changed.
                BusProvider.getBus().post(new AdverEvent(103));
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                // On a refused toggle the switch is set back from the cache. For example, cached
                // disabled, user switches on, server refuses, switch goes off again.
                if (adver != null) {
                    switchCompat.setChecked(adver.isEnableFlag());
                }
            }
        }
        if (type == -3) {
            BaseModel bean = (BaseModel) data;
            if (bean.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                // The deletion event is sent before the screen closes so listeners can update.
                BusProvider.getBus().post(new AdverEvent(AdverEvent.DELETE));
                finish();
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Writes the advert into the views. Value 1 for location type or ad type gives the first
     * label, and every other value gives the second.
     */
    private void initInfo(Adver adver) {
        tvTitle.setText(adver.getTitle());
        if (adver.getLocationType() == 1) {
            tvPo.setText("投放位置：动态");
        } else {
            tvPo.setText("投放位置：优品");
        }
        if (adver.getAdType() == 1) {
            tvType.setText("商品广告");
        } else {
            tvType.setText("咨询广告");
        }
        // Picasso loads the avatar source into the image view asynchronously.
        Picasso.get().load(adver.getAvatarInfo().getSource()).into(ivPic);
        if (adver.isEnableFlag()) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
    }
}
