/*
 * Shows a chat with one other user, identified by the "uniqueId" extra. initData requests the
 * first page of messages and the user's info through PImprove, and results come back to showData
 * or showError. The integer code chooses the branch: a page number for message lists, -1 for user
 * info, -2 for a sent message, -3 for an uploaded image and -4 for a deletion. An image is sent in
 * two steps: the gallery result is uploaded (-3), then the returned file data is serialized to
 * JSON and sent as a type-2 message (-2). An emoji panel sized to the soft keyboard and an
 * emoticon grid insert text into etChat.
 */
package com.lanvero.bfqsh.components.improve.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.chat.adapter.ConversationAdapter;
import com.lanvero.bfqsh.components.improve.chat.model.Conversation;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationList;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationResult;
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
import java.util.List;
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

public class ChatActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsEditText.OnBackKeyClickListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.et_chat)
    EmoticonsEditText etChat;

    /**
     * Created lazily by getAdapter; the showData branches use the field directly, so initAdapter
     * must have run first.
     */
    ConversationAdapter adapter;
    /**
     * Next page to request: the first successful list load moves it from 1 to 2, and each later
     * success adds one.
     */
    private int page = 1;
    private QMUITipDialog tipDialog;
    private String requestTime;
    /**
     * Position captured on long-click and used when the -4 reply arrives; a second delete before
     * that reply replaces it.
     */
    private int deletePosition;
    private Timer mTimer;
    private TimerTask mTimerTask;

    @BindView(R.id.view_epv)
    EmoticonsFuncView mEmoticonsFuncView;

    @BindView(R.id.view_eiv)
    EmoticonsIndicatorView mEmoticonsIndicatorView;

    @BindView(R.id.ll_emoji)
    RelativeLayout llEmoji; //底部表情栏

    private EmojiKeyboard emojiKeyboard;

    @BindView(R.id.btn_face)
    ImageView mBtnFace;
    /**
     * Shared query for message lists; createTime and pageNum are overwritten before each request.
     */
    private Map<String, String> map;
    private String uniqueId;

    public static void launch(Activity from, String uniqueId) {
        Router.newIntent(from).to(ChatActivity.class).putString("uniqueId", uniqueId).launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_send, R.id.btn_img, R.id.btn_face})
    public void click(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_img:
                selectPic(1);
                break;
            case R.id.btn_send:
                send(1,"");
                break;
                default:
                    break;
        }
    }

    /**
     * Type 1 sends etChat's text and is refused with a tip if the text is empty; type 2 sends the
     * given image string. The reply arrives in showData under code -2.
     */
    private void send(int type,String image) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",uniqueId);
        map.put("type",""+type);
        if(type==1&& !TextUtils.isEmpty(etChat.getText().toString())){
            map.put("content",etChat.getText().toString());
        }
        if(type==1&& TextUtils.isEmpty(etChat.getText().toString())){
            QMUtil.showMsg(context,"未填写内容",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(type==2){
            map.put("image",image);
        }
        tipDialog= QMUtil.showLoading(context,"请稍后...");
        getP().sendMsg(-2,map);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "uniqueId" extra set by launch; it goes into every request this screen makes.
        uniqueId = getIntent().getStringExtra("uniqueId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        // createTime is set to the time of the request, formatted like 2024/01/31 09:05:00.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date curDate = new Date();
        requestTime = formatter.format(curDate);
        map.put("createTime",requestTime);
        map.put("uniqueId",uniqueId);
        getP().conversationList(1,map);
        Map<String,String> infoMap = new HashMap<>();
        infoMap.put("uniqueId",uniqueId);
        getP().getSomeoneInfo(-1,infoMap);
        // Runs after the list and info requests are issued; it needs the bound views and sets up
        // emojiKeyboard.
        this.initFace();
    }


    public void initFace() {
        this.mEmoticonsFuncView.setOnIndicatorListener(this);
        SimpleCommonUtils.initEmoticonsEditText(this.etChat);
        this.setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(this.context, this.emoticonClickListener));
        // Must be created before getSoftKeyboardHeight runs below, because that method writes
        // through emojiKeyboard.sharedPreferences.
        this.emojiKeyboard =  new EmojiKeyboard(this, this.etChat, this.llEmoji, this.mBtnFace, this.refreshLayout);
        this.emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {
            //each time when the emoji panel is hiding , it will notify the listener
            @Override
            public void onHideEmojiPanel() {
            }
            //each time when the emoji panel is showing , it will notify the listener
            @Override
            public void onShowEmojiPanel() {
            }

        });
        //this method is used to initialize the listener that will notify when the keyboard is hiding/showing
        SoftKeyBoardListener.setListener(this.context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("open", "keybord" + height);
                // The emoji panel takes the keyboard height each time the keyboard opens.
                ChatActivity.this.llEmoji.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("open1", "close" + height);
            }
        });
        // Sets the panel's starting height from the keyboard height measured now; keyBoardShow
        // resizes it again whenever the keyboard opens.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
        this.llEmoji.setLayoutParams(params);
    }
    /**
     * The visible frame height is subtracted from the available screen height, along with the
     * status bar. For example, 2000 − 1200 − 80 gives 720. A non-zero result is stored as
     * "SoftKeyboardHeight", and a zero result is returned but not stored.
     */
    public int getSoftKeyboardHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleTopPosition = r.bottom - r.top;
        int availableScreenHeight = ScreenUtil.getAvailableScreenHeight(this.context);
        int keyboardHeight = availableScreenHeight - visibleTopPosition - ScreenUtil.getStatusBarHeight(this.context);
        Log.e("TAG-di",""+visibleTopPosition);
        Log.e("TAG-av", "" + availableScreenHeight);
        Log.e("TAG-so", "" + keyboardHeight);
        if (keyboardHeight != 0) {
            this.emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", keyboardHeight).apply();
        }
        return keyboardHeight;
    }
    public void setIndicatorAdapter(PageSetAdapter pageSetAdapter) {
        this.mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * stackFromEnd with reverseLayout draws item 0 at the bottom, so the newest message sits at
     * index 0 and older pages added at the end appear above it.
     */
    public void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh requests the page in `page` with code `page`. For example, after the
        // first load page is 2, so code 2 goes to the addData branch and older messages are
        // appended.
        refreshLayout.setOnRefreshListener(() ->{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date curDate = new Date();
            requestTime = formatter.format(curDate);
            map.put("createTime" ,requestTime);
            map.put("pageNum",page+"");
            getP().conversationList(page,map);
        });
    }

    /**
     * The 1105 request code returns the selection to onActivityResult.
     */
    private void selectPic(int number) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style).maxSelectNum(number)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(true)
                .isGif(true)
                .forResult(1105);
    }

    public void goBottom() {
        // Posting defers the scroll until after the current layout pass.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(recyclerView.getBottom());
            }
        });

    }

    public ConversationAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ConversationAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Conversation, RecyclerView.ViewHolder>() {
                @Override
                public void onItemLongClick(int position, Conversation model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemLongClick(position, model, tag, holder);
                    // Choosing "删除" deletes by the message id; the list row is removed only when
                    // the server answers 200 under code -4.
                    new QMUIDialog.MenuDialogBuilder(context)
                            .addItem("删除", (dialog, which) -> {
                                dialog.dismiss();
                                deletePosition =position;
                                tipDialog= QMUtil.showLoading(context,"请稍后...");
                                Map<String,String > map = new HashMap<>();
                                map.put("id",model.getId());
                                getP().deleteMsg(-4,map);
                            })
                            .show();
                }
            });
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int code, NetError error) {
        // Clears the loading tip and any refresh spinner whatever request failed, so the screen is
        // not left waiting.
        if (null != tipDialog)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);

        }
    }
    @Override
    public void showData(int code, Object result) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (null != tipDialog)
            tipDialog.dismiss();
        // List replies are matched by type rather than code: code 1 replaces the data and scrolls
        // to the newest message, and any other code appends. page only advances on a 200 reply.
        if (result instanceof ConversationList) {
            ConversationList model = (ConversationList) result;
            if (model.getCode() == 200) {
                if (code ==1){
                    adapter.setData(model.getResult().getList());
                    recyclerView.scrollToPosition(0);
                }else {
                    adapter.addData(model.getResult().getList());
                }
                page= page+1;
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The remaining branches cast result by code, so each presenter call must reuse the code
        // its reply is read with.
        if (code == -1){
            Info info = (Info) result;
            if (info.getCode()==200){
                UserInfo userInfo = info.getResult();
                tvTitle.setText(userInfo.getNickname());
            }else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code == -2){
            ConversationResult result1 = (ConversationResult) result;
            if (result1.getCode()==200){
                Conversation conversation = result1.getResult();
                // A sent message goes in at index 0, the bottom, and the input is cleared only
                // after the server accepts it.
                adapter.addElement(0, conversation);
                recyclerView.scrollToPosition(0);
                etChat.setText("");
            }else {
                QMUtil.showMsg(context, result1.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code == -3){
            FileImage model = (FileImage) result;
            if (model.getCode()==200){
                /* 上传的路径 */
               send(2,new GsonBuilder().disableHtmlEscaping().create().toJson(model.getResult()));
            }else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        if (code == -4){
            BaseModel model = (BaseModel) result;
            if (model.getCode() == 200) {
                // Removes the row stored at long-click time, not a position looked up from the
                // reply.
                adapter.removeElement(deletePosition);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for 1105 that the user confirmed are handled. Each picked item shows a
        // loading tip and uploads with code -3: by path string on Android Q and later, otherwise
        // as a File.
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                File file = new File(localMedia.getPath());
                tipDialog = QMUtil.showLoading(context,"图片处理中...");
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    getP().uploadImageFileQ(-3, localMedia.getPath());
                } else {
                    getP().uploadImageFile(-3, file);
                }
            }
        }
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
    }

    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            // The delete button erases from etChat, big-image emoticons insert nothing, and other
            // emoticons insert their text at the cursor unless it is null or empty.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(etChat);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        // big image emoticons are not sent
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

    @Override
    public void onBackKeyClick() {

    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        this.mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        this.mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }


    /**
     * The message code posted by the timer task reloads page 1 with code 1, which replaces the
     * list with the newest messages.
     */
    Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x123:
                    map.put("pageNum" ,"1");
                    map.put("pageSize" ,"10");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date curDate = new Date();
                    requestTime = formatter.format(curDate);
                    map.put("createTime" ,requestTime);
                    map.put("uniqueId",uniqueId);
                    getP().conversationList(1,map);
                    break;
            }
        }
    };

    /**
     * Schedules the task at once and then every 1000 ms; the same TimerTask cannot be scheduled
     * twice, so startTimer must not run again until stopTimer has cleared it.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    msgHandler.sendEmptyMessage(0x123);
                }
            };
        }

        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 0, 1000);
    }
    /**
     * Both fields are nulled after cancelling, because a cancelled Timer or TimerTask cannot be
     * reused; the next startTimer builds fresh ones.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

}
