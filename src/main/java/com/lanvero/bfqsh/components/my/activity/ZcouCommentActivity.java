/*
 * Shows a paged list of comments for the ZcouDetail.ResultBean passed in the "data" extra, and
 * lets the user reply through an input panel added straight to the window. initData builds the
 * panel and the list, then loads page 1 via PMy.zcouCommentList, using a shared query map with
 * fundId, pageNum and pageSize 10. The presenter answers through showData. A ZcouComment page
 * replaces or extends the adapter, while loadType -2 carries the reply outcome and triggers a
 * reload of page 1. The adapter's reply callback and the panel's close actions both go through
 * showEditor, which adds or removes the panel depending on isEditorShown.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.ZcouDetail;
import com.lanvero.bfqsh.components.my.adapter.ZcouCommentsAdapter;
import com.lanvero.bfqsh.components.my.model.ZcouComment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;
import com.lanvero.bfqsh.widget.WindowManagerView;

import java.util.HashMap;
import java.util.Map;

public class ZcouCommentActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * getAdapter creates this lazily, so the reply listener is attached once and every later
     * caller sees the same instance.
     */
    ZcouCommentsAdapter adapter = null;
    StateView errorView;
    EmptyLayout emptyView;

    /**
     * Holds the item from the intent. Its id scopes the comment query and its userId is handed to
     * the adapter.
     */
    private ZcouDetail.ResultBean data;
    /**
     * Holds the comment being answered, set each time the panel opens (null if none). When
     * present, its id is sent with the reply.
     */
    private ZcouComment.ResultBean.ListBean currentReplyUser;

    /**
     * Shared by the first load, refresh, load-more and the reload after a reply; only pageNum
     * changes between calls. It is created in initData, before any refresh or load-more can fire.
     */
    private Map<String, String> map;

    int replyPosition = 0;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    EditText etInput;
    WindowManagerView viewInput;
    View viewTouch;
    TextView tvSubmitComment;
    /**
     * True while viewInput is attached to the window. It keeps addView and removeView alternating,
     * since WindowManager rejects a view added twice or removed when not attached.
     */
    private boolean isEditorShown = false;
    private WindowManager manager;

    @OnClick(R.id.rl_back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity, ZcouDetail.ResultBean data) {
        Router.newIntent(activity)
                .to(ZcouCommentActivity.class)
                .putSerializable("data", data)
                .launch();
    }

    /**
     * The page number doubles as loadType. Refresh sends 1, so showData replaces the list;
     * load-more page 3 sends 3, so showData appends.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().zcouCommentList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().zcouCommentList(page, map);
            }
        });
        // Reuses the state views if they already exist, so running initAdapter again does not
        // create new ones.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null)
            emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouCommentsAdapter(context);
            // Tapping reply on a row records its position and opens the panel aimed at that
            // comment.
            adapter.setOnReplayListener(new ZcouCommentsAdapter.OnReplayListener() {
                @Override
                public void onReplay(ZcouComment.ResultBean.ListBean user, int position) {
                    replyPosition = position;
                    if (isEditorShown) {
                        showEditor(null);
                    }
                    showEditor(user);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain toolbar_title, content_layout and rl_back, which the binder
        // requires.
        return R.layout.activity_goods_sale;
    }

    @Override
    public void showError(int loadType, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadType, Object data) {
        // loadType 1 clears the list and sets the new page; any other loadType appends. setPage is
        // given the current page and the total page count from pagination.
        if(data instanceof ZcouComment){
            ZcouComment zcouComment = (ZcouComment) data;
            if (loadType == 1) {
                getAdapter().clearData();
                getAdapter().setData(zcouComment.getResult().getList());
            } else {
                getAdapter().addData(zcouComment.getResult().getList());
            }
            // The item owner's id is passed to the adapter each time a page arrives.
            adapter.setUserId(""+this.data.getUserId());
            contentLayout.getRecyclerView().setPage(loadType, zcouComment.getResult().getPagination().getTotalPage());
        }
        // -2 is the loadType the submit button passes to replayZcouComment. Code 200 reloads page
        // 1 so the new reply appears; any other code shows the server's message.
        if (-2 == loadType) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().zcouCommentList(1, map);
                QMUtil.showMsg(context, "回复成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商筹留言");
        // The extra must be present, because data.getId() is dereferenced below.
        data = (ZcouDetail.ResultBean) getIntent().getSerializableExtra("data");
        // The panel is built before the list, so showEditor already has its views and the
        // WindowManager when a reply is tapped.
        initReplay();
        initAdapter();
        map = new HashMap<>();
        map.put("fundId", "" + data.getId());
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().zcouCommentList(1, map);

    }

    /**
     * Inflates the panel once and reuses it on every open; it is not attached until showEditor
     * adds it.
     */
    private void initReplay() {
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        TextView tvTitle = viewInput.findViewById(R.id.tv_title);
        tvTitle.setText("回复留言");
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        tvSubmitComment.setText("回复");

        // Back and a tap on view_touch both call showEditor(null). Since the panel is open at that
        // point, the call closes it.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected with a message, and the panel stays open.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入回复内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // This local map shadows the field, so the reply sends only the text plus, when a
                // target comment exists, that comment's id, without fundId or paging.
                Map map = new HashMap();
                map.put("reply", etInput.getText().toString());
                if (currentReplyUser != null) {
                    map.put("id", "" + currentReplyUser.getId());
                }
                Log.e("ssss", map.toString());
                getP().replayZcouComment(-2, map);
                // The panel closes as soon as the request is sent; the outcome arrives later
                // through showData with loadType -2.
                showEditor(null);
            }
        });
    }

    /**
     * The cast assumes the root of layout_input_bottom is a WindowManagerView; any other root
     * throws ClassCastException.
     */
    public WindowManagerView getEditView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
        return (WindowManagerView) view;
    }

    /**
     * Works as a toggle. The argument is used only when opening; on close it is ignored, and
     * currentReplyUser keeps its last value.
     */
    public void showEditor(ZcouComment.ResultBean.ListBean currentReplyUser) {
        if (!isEditorShown) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.gravity = Gravity.BOTTOM;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.format = PixelFormat.RGBA_8888;
            lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // A sub-panel attaches to the activity's window. FLAG_NOT_TOUCH_MODAL passes touches
            // outside the panel to the screen behind, and the soft input mode keeps the keyboard
            // up and resizes the window around it.
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The input gets focus before the panel is attached and stays invisible until the
            // runnable posted below shows it 200 ms later.
            etInput.setVisibility(View.INVISIBLE);
            this.currentReplyUser = currentReplyUser;
            if (currentReplyUser != null) {
                // The hint names the commenter, so getFromUser() must be non-null for any comment
                // passed in.
                etInput.setHint("回复 " + currentReplyUser.getFromUser().getNickname());
            } else {
                etInput.setHint("写回复");
            }
            manager.addView(viewInput, lp);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;

        } else {
            // Closing clears focus, detaches the panel and hides the keyboard, then resets the
            // flag so the next call adds the panel again.
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    @Override
    protected void onDestroy() {
        if (isEditorShown) {
            manager.removeViewImmediate(viewInput);
            isEditorShown = false;
        }
        super.onDestroy();
    }
}
