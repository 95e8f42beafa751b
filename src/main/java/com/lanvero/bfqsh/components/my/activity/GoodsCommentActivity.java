/*
 * Shows a paged list of comments on one goods item under a header describing that item, and lets
 * the user reply to a comment through an input panel added as its own window. initData reads the
 * goods from the launch intent, builds the reply panel and the list, then asks the presenter for
 * page 1. The presenter answers through showData with a code, "witch": page 1 replaces the list,
 * any other page appends, and -2 marks a posted reply and reloads page 1. The shared map holds the
 * list query and has its pageNum overwritten for each request. showEditor toggles the panel on
 * isEditorShown, and onDestroy removes the panel if it is still open.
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
import android.widget.ImageView;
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.GoodsDetail;
import com.lanvero.bfqsh.components.my.adapter.GoodsCommentsAdapter;
import com.lanvero.bfqsh.components.my.model.GoodsComment;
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

public class GoodsCommentActivity extends XActivity<PMy> implements IntfMyV
{
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter; showData uses this field directly, which relies on initAdapter
     * having already called getAdapter.
     */
    GoodsCommentsAdapter adapter = null;

    private WindowManager manager;
    WindowManagerView viewInput;

    TextView tvSubmitComment;
    EditText etInput;

    View viewTouch;

    /**goods data*/
    private GoodsDetail.ResultBean data;

    //head
    private ImageView ivPic;
    private TextView tvGoodsName, tvGoodsPrice, tvGoodsYun, tvTime, tvSale;

    /**
     * Index passed by the adapter's reply callback, stored each time a comment is chosen for
     * reply.
     */
    int po = 0;

    @OnClick({R.id.rl_back})
    public void click(View v){
        if(v.getId()==R.id.rl_back){
            finish();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The goods object travels under the key "data", which initData reads back, so it must be
     * Serializable.
     */
    public static void launch(Activity context, GoodsDetail.ResultBean resultBean) {
        Router.newIntent(context)
                .to(GoodsCommentActivity.class)
                .putSerializable("data",resultBean)
                .launch();
    }

    /**
     * The header is inflated with no parent and its child views are kept in fields, because
     * initHead and showData fill them in only after each page arrives.
     */
    private void initAdapter(){
        View header = LayoutInflater.from(context).inflate(R.layout.view_goods_comment_header,null,false);
        ivPic = header.findViewById(R.id.iv_pic);
        tvGoodsName = header.findViewById(R.id.tv_goods_name);
        tvGoodsPrice = header.findViewById(R.id.tv_price);
        tvGoodsYun = header.findViewById(R.id.tv_yun);
        tvTime = header.findViewById(R.id.tv_time);
        tvSale = header.findViewById(R.id.tv_comment_count);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp_5);
        contentLayout.getRecyclerView().addHeaderView(header);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Passing 1 as the request code makes showData clear the list rather than append
                // to it.
                map.put("pageNum","1");
                getP().goodsCommentList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 3 stores pageNum "3" and requests with code 3, so showData
                // appends those rows.
                map.put("pageNum",""+page);
                getP().goodsCommentList(page,map);
            }
        });
        // State views are only created when none exist yet, so an existing one is reused.
        if(errorView==null){
            errorView = new StateView(context);
        }
        if(emptyView==null){
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }
    /**
     * 空布局
     */
    EmptyLayout emptyView;
    /**
     * 加载错误布局
     */
    StateView errorView;



    public SimpleRecAdapter getAdapter(){
        if(adapter==null){
            adapter = new GoodsCommentsAdapter(context);
            // showEditor toggles, so if the panel is already open it is first closed with null and
            // then reopened for the newly chosen comment; a single call would only close it.
            adapter.setOnReplayListener(new GoodsCommentsAdapter.OnReplayListener() {
                @Override
                public void onReplay(GoodsComment.ResultBean.ListBean item,int po) {
                    GoodsCommentActivity.this.po = po;
                    if (isEditorShown) {
                        showEditor(null);
                    }
                    showEditor(item);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView mRecyclerView) {
        mRecyclerView.verticalLayoutManager(context);
    }

    /**
     * List query parameters: goodsId and pageSize stay fixed, while pageNum is rewritten before
     * every list request.
     */
    private Map<String,String> map;

    @Override
    public void showError(int code, NetError error) {
        // The code argument is not used; a message appears only when an error object is present.
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int witch, Object o) {
        // Only list results take this branch; for them witch is the page number that was
        // requested.
        if(o instanceof GoodsComment){
            GoodsComment comment = (GoodsComment) o;
            if(witch==1){
                getAdapter().clearData();
                getAdapter().setData(comment.getResult().getList());
            }else{
                getAdapter().addData(comment.getResult().getList());
            }
            // The header is redrawn from the launch data on every page, since its views are filled
            // only here.
            initHead(data);
            adapter.setUserId(data.getUserId()+"");
            // Gives the list the current page and the total page count, which it uses to decide
            // whether more can load.
            contentLayout.getRecyclerView().setPage(witch,comment.getResult().getPagination().getTotalPage());
            // For example, a total count of 25 shows as "(25)" beside the header.
            tvSale.setText("("+comment.getResult().getPagination().getTotalCount()+")");
        }
        // -2 is the code used for the reply request; a posted reply reloads from page 1 so the new
        // reply shows.
        if(-2==witch){
            map.put("pageNum","1");
            getP().goodsCommentList(1,map);
            QMUtil.showMsg(context,"回复成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setText("商品评价");
        // The goods object must be present, since its id is read below to build the query.
        data = (GoodsDetail.ResultBean) getIntent().getSerializableExtra("data");
        initReplay();
        initAdapter();

        // The map is created after initAdapter; the refresh and load-more listeners read it only
        // when they fire.
        map = new HashMap<>();
        map.put("goodsId",""+data.getId());
        map.put("pageNum","1");
        map.put("pageSize","10");
        getP().goodsCommentList(1,map);
    }

    /**
     * Inflates the reply panel once and keeps references to its views; showEditor later adds it to
     * and removes it from the activity's WindowManager.
     */
    private void initReplay(){
        manager=getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        TextView tvTitle = viewInput.findViewById(R.id.tv_title);
        tvTitle.setText("回复评价");
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        tvSubmitComment.setText("回复");

//        虚拟键盘返回键
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    showEditor(null);
                }
                // Returning false leaves the back key unconsumed after the panel is closed.
                return false;
            }
        });

        // Tapping this view closes the panel, since showEditor toggles it shut.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(etInput.getText().toString())){
                    QMUtil.showMsg(context,"请输入回复内容",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // This local map shadows the field, so reply parameters never mix with the list
                // query.
                Map<String,String> map = new HashMap<>();
                map.put("reply",etInput.getText().toString());
                // commonId is sent only when the panel was opened for a specific comment.
                if(currentReplyUser!=null){
                    map.put("commonId",currentReplyUser.getId()+"");
                }
                // Code -2 routes the result to the reload branch of showData; the panel closes
                // right away, without waiting for the response.
                getP().replayGoodsComment(-2,map);
                showEditor(null);
            }
        });
    }

    /**
     * 获取输入框样式
     */
    public WindowManagerView getEditView() {
        // The cast requires the root of this layout to be a WindowManagerView.
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }

    private void initHead(GoodsDetail.ResultBean data){
        // The cover image is loaded with its source cached on disk and with no fade-in animation.
        Glide.with(context)
                .load(data.getGoodsCover())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)  //缓存源资源
                .into(new GlideDrawableImageViewTarget(ivPic){
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        tvGoodsName.setText(data.getGoodsName());
        tvGoodsPrice.setText(""+data.getSellingPrice());
        tvGoodsYun.setText("运费 ¥"+data.getGoodsFreight());
        tvTime.setText(data.getCreateTime());
    }

    /**
     * 输入框是否显示
     */
    private boolean isEditorShown = false;

    /**
     * The comment being replied to; set each time the panel opens and read when the reply is
     * submitted.
     */
    private GoodsComment.ResultBean.ListBean currentReplyUser;

    /**
     * 打开或隐藏输入框
     */
    public void showEditor( GoodsComment.ResultBean.ListBean user) {
        // The argument is used only when opening. The panel is a bottom-anchored sub-panel window
        // that is not touch-modal, so touches outside it reach the activity, and its soft-input
        // mode resizes the window and keeps the keyboard shown.
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置PixelFormat.RGBA_8888
            params.format = PixelFormat.RGBA_8888;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            //设置window type
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The field stays invisible until the Handler below shows it 200 ms after the window
            // is added.
            etInput.setVisibility(View.INVISIBLE);

            currentReplyUser = user;
            if(user!=null){
                // For example, replying to a comment by a user named Ann shows the hint "回复 Ann".
                etInput.setHint("回复 "+ user.getFromUser().getNickname());
            }else{
                etInput.setHint("写评论");
            }

            manager.addView(viewInput, params); // 显示

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;
        } else {
            // Closing clears focus, removes the window, resets the flag and hides the keyboard.
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }

    }

    @Override
    protected void onDestroy() {
        // The panel window is removed synchronously, so it is gone before the activity is torn
        // down.
        if (isEditorShown) {
            manager.removeViewImmediate(viewInput);
            isEditorShown = false;
        }
        super.onDestroy();
    }
}
