/*
 * Shows one consultation as a header above a paged, refreshable list of answers, and lets a
 * signed-in user whose identity id is 6 post an answer from a bottom input panel added straight to
 * the window manager. initData decides whether the reply button is visible, builds the header and
 * list, and wires the input panel. It then reads the consultation id and requests answer page 1
 * (what 1) and the detail (what -1), both with the shared map. showData branches on the result
 * type and the what code: answer pages fill or extend the adapter, -1 fills the header, and -2
 * confirms a posted answer and reloads both. The isEditorShown flag records whether the panel is
 * attached, and onDestroy removes it if it still is.
 */
package com.lanvero.bfqsh.components.blend.activity;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.LawyerAnswerAdapter;
import com.lanvero.bfqsh.components.blend.model.AdviceComment;
import com.lanvero.bfqsh.components.blend.model.AdviceDetail;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.ArticleComment;
import com.lanvero.bfqsh.components.home.model.ArticleDetail;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.FeedGridView;
import com.lanvero.bfqsh.widget.WindowManagerView;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * getChildView, the only CommonPopupWindow.ViewInterface method shown, has an empty body.
 */
public class AskDoctorDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface {


    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;
    private ArticleDetail.ResultBean item;

    private QMUIRadiusImageView ivAvatar;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    /**
     * Holds the answer count that the -1 branch of showData writes.
     */
    TextView tvCommentCount;
    private View tagView;
    /**
     * Created on first use by getAdapter, so every caller shares one LawyerAnswerAdapter.
     */
    LawyerAnswerAdapter adapter = null;
    private QMUITipDialog tipDialog;
    /**
     * Shared request parameters: consultationId, pageSize "10" and pageNum. Refresh, load-more and
     * a successful answer rewrite pageNum. The same map is also passed to adviceDetail, so that
     * request carries the paging keys too.
     */
    private Map<String, String> map;

    /**
     * Both ids come through the generated binding, which debounces clicks. A null userBean opens
     * the panel for a new answer rather than a reply to a user.
     */
    @OnClick({R.id.rl_back, R.id.ll_replay})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_replay:
                showEditor(null);
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The consultationId extra is read back in initData and sent with every request.
     */
    public static void launch(Activity activity, String consultationId) {
        Router.newIntent(activity)
                .to(AskDoctorDetailActivity.class)
                .putString("consultationId", consultationId)
                .launch();
    }

    private String consultationId;

    /**
     * The reply button is shown only when four things hold: the token is non-empty, the user
     * identity is non-empty, its identity id is non-empty, and that id equals 6. If any check
     * fails, the button is hidden. For example, a signed-in user with identity id 3 reaches the
     * inner else and gets GONE.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("咨询详情");
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            llReplay.setVisibility(View.GONE);
        } else {
            if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                llReplay.setVisibility(View.GONE);
            } else {
                if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
                    llReplay.setVisibility(View.GONE);
                } else {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6) {
                        llReplay.setVisibility(View.VISIBLE);
                    } else {
                        llReplay.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Must run before any reply, because initAdapter assigns the header views (tvCommentCount
        // and the rest) that showData writes into.
        initAdapter();
        // The window manager and input panel are set up once here, and each later showEditor call
        // adds or removes the same viewInput.
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        TextView title = (TextView) viewInput.findViewById(R.id.tv_title);
        title.setText("回答");
        etInput = (EditText) viewInput.findViewById(R.id.et_input);
        etInput.setHint("写专业回答");
        tvSubmitComment = (TextView) viewInput.findViewById(R.id.tv_submit);
        tvSubmitComment.setText("发布");
        // Back inside the panel calls showEditor, which toggles the panel. Returning false leaves
        // the key event unconsumed.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        // A click on view_touch toggles the panel through showEditor.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showEditor(null);
            }
        });
        // Empty text shows an info tip and leaves the panel open. Otherwise a fresh map, separate
        // from the shared paging map, carries only the answer and consultation id to replayDoctor
        // with what -2, and the panel is toggled closed.
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入回答内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("answerContent", etInput.getText().toString());
                map.put("consultationId", consultationId);
                getP().replayDoctor(map, -2);
                showEditor(null);
            }
        });
        // This runs after the listeners are set, which is fine because they read the
        // consultationId field only when clicked.
        consultationId = getIntent().getStringExtra("consultationId");
        map = new HashMap<>();
        map.put("consultationId", consultationId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // what 1 makes showData replace the adapter data, while -1 routes the detail result into
        // the header branch.
        getP().adviceComment(map, 1);
        getP().adviceDetail(map, -1);
    }

    /**
     * @param userBean 若为null表示评论文章；若不为null表示回复userBean
     */
    public void showEditor(ArticleComment.UserBean userBean) {
        // Toggles on isEditorShown. When showing, it stores userBean in currentReplyUser and sets
        // the hint to "reply to <nickname>" or the default answer hint.
        if (!isEditorShown) {
            //需要显示评论框

            //显示view并获得焦点
            WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
            mParams.gravity = Gravity.BOTTOM;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.format = PixelFormat.RGBA_8888;
            mParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // A sub-panel attaches to this activity's window, and FLAG_NOT_TOUCH_MODAL lets touches
            // outside the window reach the activity below.
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // The input takes focus but stays invisible until the Runnable posted below makes it
            // visible 200 ms later.
            etInput.requestFocus();
            etInput.setVisibility(View.INVISIBLE);

            currentReplyUser = userBean;
            if (userBean != null) {
                etInput.setHint("回复 " + userBean.getNickname());
            } else {
                etInput.setHint("写专业回答");
            }
            manager.addView(viewInput, mParams);   //此处添加view到window，通过touchOutSide响应隐藏

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);

            // The flag becomes true only after addView, so it matches whether viewInput is
            // attached.
            isEditorShown = !isEditorShown;

        } else {
            //需要隐藏评论框


            etInput.clearFocus();
            // The view is removed before the flag flips back to false, and then the keyboard is
            // hidden explicitly.
            manager.removeView(viewInput);//移除输入框

            isEditorShown = !isEditorShown;
            //强制隐藏键盘
            ScreenUtil.HideKeyboard(etInput);

        }
    }

    /**
     * The header is inflated without a parent and added as a recycler header. Its child views are
     * kept in fields for showData to fill.
     */
    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ask_lawyer_detail_header, null, false);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvName = view.findViewById(R.id.tv_name);
        tvContent = view.findViewById(R.id.tv_content);
        tvTime = view.findViewById(R.id.tv_time);
        tvCommentCount = view.findViewById(R.id.tv_comment);
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page number and requests page 1 again.
                map.put("pageNum", "1");
                getP().adviceComment(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // For load-more, the page number becomes both pageNum and the what code. For
                // example, page 2 sends pageNum "2" with what 2, and showData then appends because
                // what is not 1.
                map.put("pageNum", page + "");
                getP().adviceComment(map, page);
            }
        });
        // These calls set up the default load-more footer, enable pull-to-refresh, turn off
        // dividers, and finally attach the header view.
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(view);
    }

    /**
     * Lazily creates the adapter, so the first call, from initAdapter, makes the instance that all
     * later calls reuse.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {

            adapter = new LawyerAnswerAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_lawyer_detail;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Any open tip dialog is dismissed, and a failure message is shown only when an error object
     * is present.
     */
    @Override
    public void showError(int what, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }


        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The branches below are separate ifs, not else-ifs, so each result is checked against every
     * condition in turn.
     */
    @Override
    public void showData(int what, Object object) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }


        // On code 200, this requests getArticleDetail with the shared map and what -1. Any other
        // code shows the server message.
        if (what == -11) {
            BaseModel result = (BaseModel) object;
            if (result.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Answer pages are recognised by type, not by what. what 1 replaces the list and any other
        // value appends. setPage gets what as the current page, so for example what 3 with
        // totalPage 3 marks the last page.
        if (object instanceof AdviceComment) {
            AdviceComment result = (AdviceComment) object;
            if (what == 1) {
                getAdapter().setData(result.getResult().getList());
            } else {

                getAdapter().addData(result.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(what, result.getResult().getPagination().getTotalPage());
        }
        // Fills the header from the detail. data is captured by the avatar click listener, so
        // later taps use this response.
        if (what == -1) {
            AdviceDetail result = (AdviceDetail) object;
            if (result.getCode() == 200) {
                AdviceDetail.ResultBean data = result.getResult();
                tvName.setText(data.getUser().getNickname());
                tvCommentCount.setText(data.getAnswerCount()+"");
                // Loads the avatar with Glide, with animation off and the source image cached on
                // disk. The onResourceReady override only delegates to super.
                Glide.with(context).load(data.getUser().getAvatar()).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                        super.onResourceReady(resource, anim);
                    }
                });
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // identityType 0 opens CommonPageActivity and any other value opens
                        // BeautifulGirlPageActivity. Both receive the user id as a string.
                        if (data.getUser().getIdentityType() == 0) {
                            //普通用户
                            CommonPageActivity.launch(context, data.getUser().getId() + "");
                        } else {
                            BeautifulGirlPageActivity.launch(context, data.getUser().getId() + "");
                        }
                    }
                });
                tvContent.setText(data.getContent());
                tvTime.setText(TimeUtil.getTimeFormatText(data.getCreateTime()));
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After a successful answer, pageNum is reset to 1, and both page 1 and the detail are
        // requested again so the list and the answer count refresh.
        if (-2 == what) {
            BaseModel result = (BaseModel) object;
            if (result.getCode() == 200) {
                QMUtil.showMsg(context, "回答成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().adviceComment(map, 1);
                getP().adviceDetail(map, -1);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public void getChildView(View view, int layoutResId, Object object) {

    }

    TextView tvSubmitComment;
    EditText etInput;
    private WindowManager manager;
    /**
     * True exactly while viewInput is attached to manager. Both showEditor and onDestroy rely on
     * this.
     */
    private boolean isEditorShown = false;
    WindowManagerView viewInput;
    View viewTouch;
    private ArticleComment.UserBean currentReplyUser;

    /**
     * Inflates layout_input_bottom without a parent. The cast requires that layout's root to be a
     * WindowManagerView.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * If the panel is still attached, removeViewImmediate detaches it before the activity is
     * destroyed, and the flag is cleared.
     */
    @Override
    protected void onDestroy() {
        if (isEditorShown && manager != null && viewInput != null) {
            manager.removeViewImmediate(viewInput);
            isEditorShown = false;
        }
        super.onDestroy();
    }

    private WeixinPay weixinPay;
    private AliPay aliPay;
    private CheckBox checkBoxSmpay;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private TextView tvFocus;
    private TextView tvMoney;
    private TextView tvSmMoeny;
    private EditText etMoney;
    private LinearLayout llAlipay;
    private LinearLayout llCome;
    private LinearLayout llContent;
    private LinearLayout llSmpay;
    private LinearLayout llWechat;
    private OSCWebView webView;
    private CommonPopupWindow popupWindow;
    private TextView tvAluth;
    private TextView tvOrigin;
    private String[] imageUrls;
    private TextView tvStatus;
    private FinanceMsg.ResultBean finance;
    private String money;
    private FeedGridView listView;
    private TextView tvRead;
    private TextView tvCome;
    private TextView tvTitle;

}
