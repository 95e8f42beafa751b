/*
 * Lists the skill comments for one user identity, which arrives in the launch intent, with
 * pull-to-refresh and paging. It also lets the user post a reply through an input panel added
 * directly to the window. initData builds the reply panel, sets up the list and a shared query map
 * (identity id, page number, page size 10), then loads page 1. Refresh and load-more rewrite
 * pageNum in that map before calling the presenter, and showData replaces or appends items
 * depending on whether the request type is 1. showEditor toggles the panel, and isEditorShown
 * tracks whether it is attached so onDestroy can remove it.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.SkillComment;
import com.lanvero.bfqsh.components.my.adapter.SkillCommentsAdapter;
import com.lanvero.bfqsh.components.my.model.ZcouComment;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;
import com.lanvero.bfqsh.widget.WindowManagerView;

import java.util.HashMap;
import java.util.Map;

public class SkillCommentActivity extends XActivity<PMy> implements IntfMyV {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter, so it is built on first use.
     */
    SkillCommentsAdapter adapter = null;
    int position = 0;
    EmptyLayout emptyView;
    StateView errorView;
    private String userIdentityId;
    private WindowManager manager;
    WindowManagerView viewInput;
    EditText etInput;
    View viewTouch;
    TextView tvSubmitComment;
    /**
     * True while viewInput is attached to the window manager; showEditor flips it and onDestroy
     * checks it.
     */
    private boolean isEditorShown = false;
    /**
     * Query parameters reused for every list request; only pageNum changes between calls.
     */
    private Map<String, String> map;
    /**
     * Comment being replied to, set when the panel opens; null means the reply is sent without a
     * commonId.
     */
    private ZcouComment.ResultBean.ListBean currentReplyUser;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public static void launch(Activity context, String userIdentityId) {
        Router.newIntent(context).to(SkillCommentActivity.class).putString("userIdentityId", userIdentityId).launch();
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum to 1 and uses 1 as the request type, which makes showData
                // replace the list.
                map.put("pageNum", "1");
                getP().skillCommentList(1, map);
            }

            @Override
            public void onLoadMore(int nextPage) {
                // For example, nextPage 3 sets pageNum to "3" and passes 3 as the request type,
                // which showData treats as an append.
                map.put("pageNum", "" + nextPage);
                getP().skillCommentList(nextPage, map);
            }
        });
        // The error and empty views are created once and reused if the adapter is set up again.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null)
            emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }


    public SimpleRecAdapter getAdapter() {
        if (adapter == null)
            adapter = new SkillCommentsAdapter(context);
        return adapter;
    }

    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        // A null error shows nothing; otherwise its message appears in a failure tip.
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }


    @Override
    public void showData(int requestType, Object o) {
        if (o instanceof SkillComment) {
            SkillComment result = (SkillComment) o;
            // The request type carries the page number: 1 clears and replaces the items, and any
            // other page appends.
            if (requestType == 1) {
                getAdapter().clearData();
                getAdapter().setData(result.getResult().getList());
            } else {
                getAdapter().addData(result.getResult().getList());
            }

            // Passes the current page and the server's total page count to the recycler view for
            // its paging.
            contentLayout.getRecyclerView().setPage(requestType, result.getResult().getPagination().getTotalPage());
            // An empty adapter after the update shows the empty view with a no-more-data message.
            if (getAdapter().getItemCount() <= 0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            } else {
                contentLayout.showContent();
            }
        }


        // -2 is the reply request: any -2 response, whatever its object type, reloads page 1 and
        // shows a success tip.
        if (-2 == requestType) {
            map.put("pageNum", "1");
            getP().skillCommentList(1, map);
            QMUtil.showMsg(context, "回复成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("技能评价");
        // Stored in the query map below and sent with every list request.
        userIdentityId = getIntent().getStringExtra("userIdentityId");

        // The panel and the list are built before the first load. map is created after initAdapter
        // but before any refresh callback can read it.
        initReplay();
        initAdapter();
        map = new HashMap<>();
        map.put("userIdentityId", userIdentityId);
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().skillCommentList(1, map);
    }


    /**
     * Builds the reply panel once and wires its back key, outside-tap and submit handlers; the
     * panel is attached only later, by showEditor.
     */
    private void initReplay() {
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        TextView tvTitle = viewInput.findViewById(R.id.tv_title);
        tvTitle.setText("回复评价");
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        tvSubmitComment.setText("回复");
        //设置编辑框监听
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // With the panel attached, showEditor(null) takes the removal branch and closes
                // it; returning false lets other handlers still see the key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        //设置区域外点击监听
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        //设置评论提交监听
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank reply only shows a hint tip and sends nothing.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入回复内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // A fresh local map that shadows the list query map, so reply fields never leak
                // into list requests.
                Map<String, String> map = new HashMap<>();
                map.put("reply", etInput.getText().toString());
                if (currentReplyUser != null) {
                    map.put("commonId", currentReplyUser.getId() + "");
                }
                // Sends the reply with request type -2 and then closes the panel; the list reload
                // happens when showData receives -2.
                getP().replayZcouComment(-2, map);
                showEditor(null);

            }
        });
    }


    public WindowManagerView getEditView() {
        // Inflated without a parent because it is attached through the WindowManager rather than
        // the activity's view tree.
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Toggles the panel: when it is hidden, this attaches it with item as the reply target; when
     * it is shown, it detaches it and ignores item.
     */
    public void showEditor(ZcouComment.ResultBean.ListBean item) {
        if (!isEditorShown) {
            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.gravity = Gravity.BOTTOM;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.format = PixelFormat.OPAQUE;

            // Keeps the soft keyboard visible and resizes the window for it.
            wl.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            // A sub-panel window sits on top of the activity's window; FLAG_NOT_TOUCH_MODAL lets
            // touches outside the panel pass to the windows behind it.
            wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            wl.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The input stays invisible for 200 ms after the panel is attached and is then made
            // visible.
            etInput.setVisibility(View.INVISIBLE);//先不显示
            currentReplyUser = item;
            if (item != null) {
                etInput.setHint("回复 " + item.getFromUser().getNickname());
            } else {
                etInput.setHint("写评论");
            }
            manager.addView(viewInput, wl);
            //延迟显示
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);

                }
            }, 200);
            isEditorShown = true;
        } else {
            // Closing clears focus, detaches the panel, resets the flag and hides the keyboard for
            // the input.
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        // Reuses the activity_goods_sale layout, which must contain toolbar, toolbar_title and
        // content_layout.
        return R.layout.activity_goods_sale;
    }

    @Override
    protected void onDestroy() {
        if (isEditorShown) {
            // Removes the panel synchronously so it is not left attached while the activity is
            // destroyed.
            manager.removeViewImmediate(viewInput);
            isEditorShown = false;
        }
        super.onDestroy();
    }
}
