/*
 * Lists a circle's tags and lets the user add, rename, delete and set the level of each one,
 * sending every change through the PImprove presenter and handling the replies in showData by
 * request code. The list is fetched in onResume, so it reloads each time the screen comes back and
 * again after a successful add or delete (code -1). Renames and level changes use code -2 and
 * replace one row in place at index po. The adapter's edit and level listeners set po before the
 * dialog or picker opens, and it has to stay unchanged until that reply arrives.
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
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.CircleTagAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTag;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 标签管理
 */
public class CircleTagManageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Created lazily by getAdapter, which also wires its listeners, so initAdapter and showData
     * share one instance.
     */
    private CircleTagAdapter adapter;

    /**
     * Read from the intent in initData, then sent with the list and add requests.
     */
    private String circleId;

    /**
     * Stores the id under the key "circleId", which is the key initData reads back.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleTagManageActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_add:
                // Type 0 with a null tag means create. The empty default text leaves the input
                // blank.
                showEditTextDialog("新增标签", "", "请填写标签", 0, null);
                break;
        }
    }

    /**
     * Rebuilt on every popLevel call, so it only ever holds the most recent picker.
     */
    OptionsPickerView pvLevel;

    /**
     * 0: 新增
     * 1:编辑
     *
     * @param title
     * @param defText
     * @param placeholder
     * @param type
     * @param ct
     */
    private void showEditTextDialog(String title, String defText, String placeholder, final int type, final CircleTag ct) {
        // Declared final so the confirm action can read its edit text after the dialog is built.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        // Add passes an empty string and gets no preset text. Edit passes the current tag name, so
        // the user can change it.
        if (!TextUtils.isEmpty(defText)){
            builder.setDefaultText(defText);
        }
        builder.setTitle(title)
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
                        // The dialog closes before the text is checked. Empty input shows a tip
                        // and sends no request.
                        dialog.dismiss();
                        CharSequence text = builder.getEditText().getText();
                        if (TextUtils.isEmpty(text.toString())){
                            QMUtil.showMsg(context, "请输入标签", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        }else{
                            // Type 0 creates the tag in circleId with code -1, so success reloads
                            // the whole list. Any other type renames ct by its tagId with code -2,
                            // so ct must be non-null on that path.
                            if (type==0){
                                Map<String, String> paras = new HashMap<>();
                                paras.put("tagName", text.toString());
                                paras.put("circleId", circleId);
                                getP().circleTagAdd(-1, paras);
                            }else{
                                Map<String, String> paras = new HashMap<>();
                                paras.put("tagName", text.toString());
                                paras.put("tagId", ct.getTagId());
                                getP().circleTagUpdate(-2, paras);
                            }
                        }
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_tag_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("标签管理");
        circleId = getIntent().getStringExtra("circleId");
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list request uses code 1. showData recognizes this reply by its CircleTagList type,
        // not by the code.
        Map<String, String> paras = new HashMap<>();
        paras.put("circleId", circleId);
        getP().circleTagList(1, paras);
    }

    public void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * The listeners are attached only once, inside the null check, so repeated calls return the
     * same wired adapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleTagAdapter(context);
            adapter.setOnTagDeleteListener(new CircleTagAdapter.OnTagDeleteListener() {
                @Override
                public void onTagDelete(CircleTag bean, int position) {
                    // Asks for confirmation first, because deleting also removes this tag from
                    // users who were given it. Cancel only closes the dialog.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("删除后给用户设置过的标签将会被删除，是否继续操作？");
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
                            Map<String, String> paras = new HashMap<>();
                            paras.put("tagId", bean.getTagId());
                            // Uses code -1, the same success path as add, so a successful delete
                            // reloads the list.
                            getP().circleTagDelete(-1, paras);
                        }
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // A tap outside does not close the dialog, but the back key still cancels it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });
            adapter.setOnTagEditListener(new CircleTagAdapter.OnTagEditListener() {
                @Override
                public void onEdit(CircleTag bean, int position) {
                    // Remembered so the -2 reply from the rename replaces this row.
                    po = position;
                    showEditTextDialog("编辑标签", bean.getTagName(), "请填写标签", 1, bean);
                }
            });
            adapter.setOnTagLevelListener(new CircleTagAdapter.OnTagLevelListener() {
                @Override
                public void onLevel(CircleTag bean, int position) {
                    // Same as for edit: the level update reply is written back into row po.
                    po = position;
                    popLevel(bean);
                }
            });
        }
        return adapter;
    }

    public void popLevel(CircleTag ct) {
        // Each row's index is the sort value that gets sent: 0 for "无" up to 5 for "五级".
        List<String> list = new ArrayList<>();
		list.add("无");
        list.add("一级");
        list.add("二级");
        list.add("三级");
        list.add("四级");
        list.add("五级");

        // The row at ct.getSort() is preselected, which matches the index-based values this picker
        // sends.
        pvLevel = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                Map<String, String> paras = new HashMap<>();
                paras.put("tagId", ct.getTagId());
                // For example, picking "三级" gives options1 = 3, which is sent as the string "3".
                paras.put("sort", options1 + "");
                getP().circleTagUpdate(-2, paras);
            }
        })
                .setTitleText("选择标签级别")
                .setContentTextSize(20)
                .setSelectOptions(ct.getSort())
                .setOutSideColor(0xAA000000)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        // The options are set after build and before show, so the picker has rows when it appears.
        pvLevel.setPicker(list);
        pvLevel.show();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int i, NetError netError) {
        // A message appears only when an error object is passed. The request code is ignored.
        if (null!=netError){
            QMUtil.showMsg(context, netError.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Index of the row last chosen for edit or level change. It defaults to 0.
     */
    int po = 0;

    @Override
    public void showData(int i, Object o) {
        // The checks below are not exclusive. A list reply arrives with code 1, so only this first
        // branch applies to it.
        if (o instanceof CircleTagList) {
            CircleTagList ctl = (CircleTagList) o;
            getAdapter().setData(ctl.getResult());
        }
        if (-1 == i) {
            // Add and delete replies both arrive as BaseModel with code -1.
            BaseModel ctl = (BaseModel) o;
            if (ctl.getCode() == 200) {
                // Calls onResume again to resend the list request for this circle.
                onResume();
            } else {
                QMUtil.showMsg(context, ctl.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (-2 == i) {
            // Rename and level replies arrive as CircleTagDetail. On code 200 the returned tag
            // replaces the row at po.
            CircleTagDetail ctl = (CircleTagDetail) o;
            if (ctl.getCode() == 200) {
                adapter.updateElement(ctl.getResult(), po);
            } else {
                QMUtil.showMsg(context, ctl.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
