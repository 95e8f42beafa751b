/*
 * Lists the blocks of one circle and lets the user add, rename and delete them. The circle id
 * comes from the launch intent in initData. Each resume asks the presenter for the circle detail
 * with request type -1 and fills the adapter from its block list. Add, rename and delete each show
 * a loading tip and call the presenter with type -2. When one of them returns code 200, showData
 * reloads the list and posts BLOCK_OK on the event bus. One lazily created adapter serves the list
 * view and every dialog callback.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleBlockAdapter;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.model.Block;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CircleBlockManageActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Read from the intent in initData. Every detail, add and rename request sends it as circleId.
     */
    private String circleId;
    /**
     * The loading tip for the request in progress. showData and showError dismiss it when the
     * presenter answers, and each new request replaces the reference.
     */
    private QMUITipDialog tipDialog;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Starts this screen with the circle id stored under the same extra key that initData reads
     * back.
     */
    public static void launch(Activity aty,String circleId) {
        Router.newIntent(aty).to(CircleBlockManageActivity.class).putString("circleId",circleId).launch();
    }

    /**
     * The back row and the add row both land here. Add opens the name dialog empty, in create mode
     * and without a block.
     */
    @OnClick({R.id.rl_back,R.id.ll_add})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_add:
                showEditTextDialog("新建板块","","请填写板块名称",false,null);
                break;
        }
    }

    //创建或修改板块名称
    private void showEditTextDialog(String title,String name,String placeholder,boolean isEdit,Block block) {
        // isEdit chooses the request. When it is true, block must be non-null, because its id is
        // added as id and circleBlockEdit is called. When it is false, block is ignored and
        // circleBlockAdd is called. Both send blockName and circleId with type -2, so showData
        // handles the answer the same way.
        QMUIDialog.EditTextDialogBuilder builder=new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setDefaultText(name)
                .setPlaceholder(placeholder)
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
                        // The dialog closes before the text is checked, so an empty name only
                        // shows a hint and the user has to open the dialog again.
                        dialog.dismiss();
                        CharSequence editable = builder.getEditText().getText();
                        String text = editable.toString();
                        // TextUtils.isEmpty rejects only null or zero-length text, so a name made
                        // only of spaces passes and is sent.
                        if (TextUtils.isEmpty(text)){
                            QMUtil.showMsg(context,"请输入板块名称",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        }else {
                            Map<String, String> params = new HashMap<>();
                            params.put("blockName",text.toString());
                            params.put("circleId",circleId);
                            // The loading tip appears before the request starts. showData or
                            // showError dismisses it when the type -2 answer arrives.
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                            if (isEdit){
                                params.put("id",block.getId()+"");
                                getP().circleBlockEdit(-2,params);
                            }else {
                                getP().circleBlockAdd(-2,params);
                            }

                        }

                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }


    /**
     * Sets the title, reads the circle id and attaches the list. The block data itself is loaded
     * by onResume, not here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("板块导航");
        circleId=getIntent().getStringExtra("circleId");

        initAdapter();
    }

    /**
     * Reloads the blocks each time the screen returns to the front. Type -1 tells showData to
     * treat the answer as a CircleDetail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        params.put("circleId",circleId);
        getP().circleDetail(-1,params);
    }


    /**
     * Vertical list backed by the single adapter returned by getAdapter.
     */
    public void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());

    }

    /**
     * Built on the first getAdapter call, which is also the only place its delete and edit
     * listeners are set.
     */
    private CircleBlockAdapter adapter;
    public SimpleRecAdapter getAdapter() {
        if (adapter==null){
            adapter=new CircleBlockAdapter(context);
            // Delete first asks for confirmation. Only the second action sends the request, with
            // type -2, and shows the loading tip.
            adapter.setOnDeleteListener((block, position) -> {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示");
                builder.setMessage("板块删除操作不可撤回，是否确认删除？");
                builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    // A delete sends only the block id. The circle id is not part of this request.
                    params.put("id",block.getId());
                    getP().circleBlockDelete(-2,params);
                    tipDialog = QMUtil.showLoading(context,"请稍后...");
                });
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not close the confirmation, but the back key still does.
                qmuiDialog.setCanceledOnTouchOutside(false);
                qmuiDialog.setCancelable(true);
                qmuiDialog.show();
            });
            // Rename reuses the add dialog in edit mode, pre-filled with the current name. Because
            // of the string concatenation, a null name would appear as the text null.
            adapter.setOnEditListener((block, position) -> showEditTextDialog("修改板块名称",block.getBlockName()+"","请填写板块名称",true,block));
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_block_manage;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        // Any failed request dismisses the loading tip. The error message is shown only when an
        // error object is given.
        if (tipDialog!=null) tipDialog.dismiss();
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object obj) {
        // Type -1 is the circle detail loaded by onResume, and type -2 is the answer to an add,
        // rename or delete. A CircleTagList result replaces the adapter data whatever its type.
        if (tipDialog!=null) tipDialog.dismiss();
        if (obj instanceof CircleTagList) {
            CircleTagList CircleTagList = (CircleTagList) obj;
            getAdapter().setData(CircleTagList.getResult());
        }
        if (type==-1){
            CircleDetail detail = (CircleDetail) obj;
            // Code 200 replaces the adapter data with the returned block list. Any other code
            // shows the server message and leaves the list unchanged.
            if (detail.getCode()==200){
                getAdapter().setData(detail.getResult().getBlockList());
            }else {
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type==-2){
            BaseModel baseModel = (BaseModel) obj;
            if (baseModel.getCode()==200){
                // reload the block list after a successful change
                onResume();
                // Other screens subscribed on the bus get BLOCK_OK after any successful add,
                // rename or delete.
                BusProvider.getBus().post(new CircleEvent(CircleEvent.BLOCK_OK));
            }else {
                // A failed change keeps the current list and shows the server's message.
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
