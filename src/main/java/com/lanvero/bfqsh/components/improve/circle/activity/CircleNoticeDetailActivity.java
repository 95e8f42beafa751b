/*
 * Shows one circle notice, fetched by the id passed at launch, and offers admins a delete action
 * and an edit screen. launch puts notifyId and adminFlag into the intent. initData reads them
 * back, sets up the menu, the edit button and the image list, and then onResume requests the
 * detail with request code -1. The presenter answers through showData or showError. Code -1 fills
 * the author, time, text and images. Code -2 is the reply to the delete request sent from the
 * confirmation dialog, and a 200 result closes the screen.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.ImageAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNotice;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeDetail;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class CircleNoticeDetailActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    QMUILinkTextView tvContent;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    /**
     * Read back with getSerializableExtra. It decides whether the delete label and the edit button
     * are offered, and click checks it again before opening the delete dialog.
     */
    private Boolean adminFlag;
    /**
     * Taken from the launch intent in initData. It is the only key sent in both the detail request
     * and the delete request.
     */
    private String notifyId;
    /**
     * Stays null until a detail reply with code 200 arrives, and is replaced on every later
     * reload. The edit button passes it on as is.
     */
    private CircleNotice  circleNotice;
    /**
     * Created lazily by getAdapter. showData replaces its contents with the notice's image list.
     */
    ImageAdapter adapter;
    /**
     * adminFlag goes in as a Serializable extra, which is why initData casts getSerializableExtra
     * rather than reading a primitive boolean.
     */
    public static void launch(Activity activity,String notifyId,Boolean adminFlag){
        Router.newIntent(activity)
                .to(CircleNoticeDetailActivity.class)
                .putString("notifyId",notifyId)
                .putSerializable("adminFlag",adminFlag)
                .launch();
    }
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                // The menu stays clickable even when it has no label, so a non-admin tap is
                // ignored here.
                if (!Boolean.TRUE.equals(adminFlag)) {
                    break;
                }
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示");
                builder.setMessage("确定要删除吗？");
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        // Uses the id passed in at launch, so it is set before the detail reply
                        // arrives.
                        map.put("notifyId", notifyId);
                        getP().circleNoticeDelete(-2, map);
                    }
                });
                // Touching outside does not close the dialog, but setCancelable(true) still lets
                // the back key dismiss it.
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
                break;
            case R.id.btn_enter:
                // Passes the notice as last loaded; a tap before a successful detail reply is
                // ignored.
                if (circleNotice == null) {
                    break;
                }
                CircleNoticeUpdateActivity.launch(context,circleNotice);
                break;
        }
    }
    /**
     * Runs before onResume, so notifyId is already set when the first detail request is built.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("通告详情");

        notifyId = getIntent().getStringExtra("notifyId");
         adminFlag = (Boolean) getIntent().getSerializableExtra("adminFlag");
        // For an admin the menu reads as a delete action in the primary colour and the edit button
        // is shown. Otherwise the menu keeps its layout text and the edit button is removed from
        // the layout with GONE.
        if (adminFlag){
            tvMenu.setText("删除");
            tvMenu.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            btnEnter.setVisibility(View.VISIBLE);
        }else {
            btnEnter.setVisibility(View.GONE);
        }
        // The adapter must be attached here, before onResume, because the first detail reply
        // writes into it.
        initAdapter();
        // 监听文章中链接的点击事件
        tvContent.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
            @Override
            public void onTelLinkClick(String phoneNumber) {

            }

            @Override
            public void onMailLinkClick(String mailAddress) {

            }

            @Override
            public void onWebUrlLinkClick(String url) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", url);
                bundle.putString("EXTRA_TITLE", "");
                WebExplorerActivity.launch(CircleNoticeDetailActivity.this.context , bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("notifyId",notifyId);
        getP().circleNoticeDetail(-1, map);
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.useDefLoadMoreView();
        recyclerView.horizontalDivider(R.color.white, R.dimen.dp_10);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is turned off, so onResume is the only trigger that reloads the notice.
        recyclerView.setRefreshEnabled(false);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ImageAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int rtnCode, NetError error) {
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int rtnCode, Object data) {
        if(rtnCode == -1){
            CircleNoticeDetail circleNoticeDetail = (CircleNoticeDetail) data;
            // Only code 200 counts as success. Any other code shows the server's msg and leaves
            // the previous content on screen.
            if (circleNoticeDetail.getCode() == 200) {
                  circleNotice = circleNoticeDetail.getResult();
                Picasso.get().load(circleNotice.getUser().getAvatar()).into(ivPic);
                    // The nickname is shown first and replaced by the name when the name is
                    // non-empty. For example, a nickname "a" with an empty name shows "a".
                    tvName.setText(circleNotice.getUser().getNickname());
                    if (!TextUtils.isEmpty(circleNotice.getUser().getName())){
                        tvName.setText(circleNotice.getUser().getName());
                    }
                    // updateTime arrives as a string, is parsed to a long with Long.valueOf, and
                    // is formatted by TimeUtil into date and time.
                    tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(circleNotice.getUpdateTime()),"yyyy-MM-dd HH:mm:ss"));
                    tvContent.setText(circleNotice.getNotifyContent());
                    adapter.setData(circleNotice.getImageList());

            }else {
                QMUtil.showMsg(context, circleNoticeDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(rtnCode == -2){
            BaseModel baseModel = (BaseModel) data;
            // On a successful delete the screen finishes, which returns to the previous activity.
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                finish();
            }else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_notice_detail;
    }
}
