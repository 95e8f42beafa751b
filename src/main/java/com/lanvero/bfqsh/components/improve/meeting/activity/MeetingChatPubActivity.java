/*
 * Runs a live message screen for one meeting activity: it lists text and image messages, sends new
 * ones, deletes one on long press, and hosts an emoji panel sized to the soft keyboard. Every
 * server call goes through the presenter with a loadType code, and all answers return in showData
 * or showError. There, loadType picks the branch: 1 or higher for list pages, -2 for send, -3 for
 * image upload, -4 for delete and -1 for user info. An image is uploaded first (-3), and a
 * successful upload then triggers a type 2 send (-2). The shared state is the paging map and page
 * counter, the pending delete position po, and the loading dialog that each response dismisses.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.chat.model.Conversation;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationList;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationResult;
import com.lanvero.bfqsh.components.improve.meeting.adapter.ConversationMeetingPubAdapter;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.SoftKeyBoardListener;
import com.lanvero.bfqsh.widget.emoji.EmojiKeyboard;
import com.lanvero.bfqsh.widget.emoji.SimpleCommonUtils;
import com.sj.emoji.EmojiBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

public class MeetingChatPubActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsEditText.OnBackKeyClickListener {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;


    @BindView(R.id.et_chat)
    EmoticonsEditText etChat;
    @BindView(R.id.btn_face)
    ImageView mBtnFace;
    @BindView(R.id.view_epv)
    EmoticonsFuncView mEmoticonsFuncView;
    @BindView(R.id.view_eiv)
    EmoticonsIndicatorView mEmoticonsIndicatorView;

    @BindView(R.id.ll_emoji)
    RelativeLayout llEmoji;

    private QMUITipDialog tipDialog;

    private int page = 1;

    private String requestTime,activityId;

    private Map<String, String> map;


    private EmojiKeyboard emojiKeyboard;
    ConversationMeetingPubAdapter adapter;

    private Timer mTimer;
    private TimerTask mTimerTask;

    private int po;

    /**
     * The activityId extra put here is read back in initData and sent with every list and send
     * request.
     */
    public static void launch(Activity activity,String activityId) {
        Router.newIntent(activity)
                .to(MeetingChatPubActivity.class)
                .putString("activityId",activityId)
                .launch();
    }


    @OnClick({R.id.rl_back,R.id.btn_send, R.id.btn_img, R.id.btn_face})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:


                finish();
                break;
            case R.id.btn_send:

                send(1, "");

                break;

            case R.id.btn_img:

                selectPic(1);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a fresh request each time: type 1 carries the typed text as content, and type 2
     * carries the upload JSON as image. The reply comes back in showData under loadType -2.
     */
    private void send(int type, String image) {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", activityId);

        map.put("type", type + "");
        if (type == 1 && !TextUtils.isEmpty(etChat.getText().toString())) {
            map.put("content", etChat.getText().toString());
        }

        // Empty text is rejected only after the map is filled, so nothing is sent and no loading
        // dialog opens. Image sends (type 2) skip this check.
        if (type == 1 && TextUtils.isEmpty(etChat.getText().toString())) {
            QMUtil.showMsg(this.context,"未填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (type == 2) {
            map.put("image", image);
        }

        // The dialog is kept in tipDialog so that showData or showError can dismiss it when the
        // reply arrives.
        tipDialog = QMUtil.showLoading(this.context, "请稍后...");

        getP().meetingChatSend(-2, map);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        tvTitle.setText("现场消息");
        activityId = getIntent().getStringExtra("activityId");




        initAdapter();


        // The map is kept in a field because the pull-to-refresh listener reuses it for later
        // pages.
        if (null == map)
        {
            map = new HashMap<>();
        }
        map.put("pageNum","1");
        map.put("pageSize","10");
        // requestTime is fixed once per screen so that every page is requested against the same
        // createTime cut-off.
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        map.put("createTime", requestTime);
        map.put("activityId", activityId);
        // loadType 1 makes showData replace the adapter contents rather than append. After a
        // successful reply page becomes 2, so the first pull-to-refresh asks for pageNum 2.
        getP().meetingChatList(1,map);


        // This must run after initAdapter and the first request are set up. It builds
        // emojiKeyboard before calling getSoftKeyboardHeight, which writes through that object.
        initFace();
    }

    public void initFace() {


        mEmoticonsFuncView.setOnIndicatorListener(this);

        SimpleCommonUtils.initEmoticonsEditText(etChat);
        setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener));
        emojiKeyboard = new EmojiKeyboard(this, etChat, llEmoji, mBtnFace, refreshLayout);
        emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {
            @Override
            public void onShowEmojiPanel() {

            }

            @Override
            public void onHideEmojiPanel() {
            }
        });


        // Each time the keyboard opens, the emoji panel is resized to the reported keyboard
        // height, so switching between keyboard and panel keeps the input row in place.
        SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                Log.e("open", "keybord" + height);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                llEmoji.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("open1", "close" + height);
            }

        });
        // The first height comes from measuring the window, because no keyboard event has fired
        // yet at this point.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
        llEmoji.setLayoutParams(params);
    }


    /**
     * Takes the visible frame height (bottom minus top) and subtracts it and the status bar height
     * from the available screen height. Example: available 2000, visible 1200, status bar 80 gives
     * 720. The value is saved under SoftKeyboardHeight only when it is not zero.
     */
    public int getSoftKeyboardHeight() {
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         *  通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取界面可视部分的底边：底边-顶边
        int statusBarHeight = r.bottom - r.top;


        int availableScreenHeight = ScreenUtil.getAvailableScreenHeight(context);
        //可用屏幕高度减去可视部分高度和状态栏高度
        int softKeyboardHeight = availableScreenHeight - statusBarHeight - ScreenUtil.getStatusBarHeight(context);

        Log.e("TAG-di", statusBarHeight + "");

        Log.e("TAG-av", availableScreenHeight + "");
        Log.e("TAG-so", softKeyboardHeight + "");

        if (softKeyboardHeight != 0) {
            emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", softKeyboardHeight).apply();
        }
        return softKeyboardHeight;
    }

    /**
     * Forwards page changes of the emoticon pager to the indicator dots, so both stay on the same
     * page.
     */
    @Override
    public void playTo(final int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }

    public void setIndicatorAdapter(PageSetAdapter adapter) {
        mEmoticonsFuncView.setAdapter(adapter);
    }



    @Override
    public void onBackKeyClick() {

    }

    public void initAdapter()
    {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//正序显示
        // With reverse layout plus stack-from-end, position 0 sits at the bottom. So index 0 holds
        // the newest message, and scrollToPosition(0) shows the latest. Pages appended later
        // appear above, which is why pulling down loads older messages.
        linearLayoutManager.setStackFromEnd(true);//第一个位置在最下面
        linearLayoutManager.setReverseLayout(true);//反转坐标，并且设置上一条，变成显示下一条，取值的时候，会将其反转
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(getAdapter());

        // 设置手动刷新
        refreshLayout.setOnRefreshListener(() -> {


            // Each refresh keeps the createTime of the first load and reuses the shared request
            // map, so pageSize and activityId set in initData carry over unchanged.
            map.put("createTime", requestTime);
            map.put("pageNum", "" + page);

            // page doubles as the loadType. If the first load failed, page is still 1, so this
            // refresh replaces the list instead of appending.
            getP().meetingChatList(page,map);

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1105 matches the request code passed to forResult in selectPic.
        if (requestCode == 1105) {

            if (resultCode == Activity.RESULT_OK) {
                java.util.List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Each picked file is uploaded on its own with loadType -3, and each successful
                // upload leads to its own send. tipDialog keeps only the latest dialog.
                for (LocalMedia localMedia : list) {
                    final File file = new File(localMedia.getPath());

                    tipDialog = QMUtil.showLoading(context, "图片处理中...");
                    getP().uploadImageFile(-3, file);

                }
            }

        }

    }


    /**
     * Single selection mode is set, so one image is expected per pick even though maxSelectNum is
     * passed in.
     */
    private void selectPic(int maxSelectNum) {
        PictureSelector.create(this.context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//style主题样式设置，具体参考 values/styles文件下的styles.xml
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// PictureConfig.SINGLE单选 PictureConfig.MULTIPLE 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .isGif(true)//是否显示gif图片
                .forResult(1105);

    }

    public void goBottom() {
        // Posting delays the scroll until the RecyclerView has been laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(recyclerView.getBottom());
            }
        });
    }
    /**
     * The adapter is created lazily, once, so initAdapter and showData share the same instance.
     */
    public ConversationMeetingPubAdapter getAdapter()
    {
        if (null == adapter)
        {
            adapter = new ConversationMeetingPubAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<Conversation, RecyclerView.ViewHolder>() {
                @Override
                public void onItemLongClick(int position, Conversation model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemLongClick(position, model, tag, holder);

                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("删除", (dialog, which) -> {
                                dialog.dismiss();

                                // Only the last long-pressed position is kept. The -4 reply
                                // removes whatever item sits at po when it arrives, so inserts at
                                // index 0 in between would shift it.
                                po = position;

                                tipDialog = QMUtil.showLoading(context, "请稍后...");
                                // This local map is a new one and does not touch the paging map
                                // field.
                                Map<String, String> map = new HashMap<>();

                                map.put("id", model.getId());

                                getP().meetingChatDel(-4, map);
                            })
                            .show();
                }
            });
        }
        return adapter;
    }





    @Override
    public PImprove newP() {
        return new PImprove(this.context);
    }

    /**
     * Any failure clears both the loading dialog and the refresh spinner, so the user can try
     * again. A null error closes them without a message.
     */
    @Override
    public void showError(int loadType, NetError error) {
        if(null!=tipDialog)
        {
            tipDialog.dismiss();
        }
        if (null != error) {
            QMUtil.showMsg(this.context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showData(int loadType, Object data) {

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // List pages are recognized by their class, not by loadType, because their loadType is the
        // page number. A failed page leaves page unchanged, so the same page is asked for next
        // time.
        if (data instanceof ConversationList) {
            ConversationList model = (ConversationList) data;
            if (model.getCode() == 200) {

                if (loadType == 1) {
                    adapter.setData(model.getResult().getList());
                    recyclerView.scrollToPosition(0);
                } else
                    adapter.addData(model.getResult().getList());

                page++;

            } else
                QMUtil.showMsg(this.context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }


        // The loadType -1 branch sets the toolbar title to the returned nickname.
        if (loadType == -1) {
            Info info = (Info) data;
            if (info.getCode() == 200) {
                UserInfo userInfo = info.getResult();
                tvTitle.setText(userInfo.getNickname());
            } else
                QMUtil.showMsg(this.context,info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        if (loadType == -2) {
            ConversationResult result = (ConversationResult) data;
            if (result.getCode() == 200) {
                Conversation conversation = result.getResult();
                // The new message goes in at index 0, the bottom of the reversed list. The input
                // is cleared only on success, so failed text stays for another try.
                adapter.addElement(0, conversation);
                recyclerView.scrollToPosition(0);
                etChat.setText("");
            } else
                QMUtil.showMsg(this.context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        if (loadType == -3) {
            FileImage fileImage = (FileImage) data;
            if (fileImage.getCode() == 200) {
                // The upload result is serialized without HTML escaping before it is sent as the
                // image field of a type 2 message.
                String json = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
                send(2, json);
            } else
                QMUtil.showMsg(this.context,fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        if (loadType == -4) {
            BaseModel fileImage = (BaseModel) data;
            // On success, the item at po (the position stored at long press) is removed from the
            // adapter.
            if (fileImage.getCode() == 200) {
                adapter.removeElement(po);
            } else
                QMUtil.showMsg(this.context,fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    /**
     * Cancels and clears both timer fields; once they are null, further calls do nothing.
     */
    private void stopTimer() {
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
        if (this.mTimerTask != null) {
            this.mTimerTask.cancel();
            this.mTimerTask = null;
        }
    }

    /**
     * The delete button removes text through delClick. Big image clicks do nothing, and other
     * emoticons insert their text at the cursor. An empty or null emoticon is ignored.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(etChat);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = etChat.getSelectionStart();
                    Editable editable = etChat.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

}
