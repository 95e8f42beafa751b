/*
 * Shows one moment (keyed by momentId) as a detail screen. A header carries the author, text,
 * images and counters, above a paged comment list and a bottom comment editor that is attached as
 * a separate window. Every server call goes through the PHome presenter with a request code, and
 * the result returns to showData or showError under that code. Paged comments use the page number
 * as the code; the negative codes select like, comment, info, follow, share and tip-payment
 * handling. Tipping runs in order: showPay, the balance fetch (-6), the popup, buy, an order (-4,
 * -5) or balance charge (-7), then for the SDK routes a server verification (-10, -9).
 */
package com.lanvero.bfqsh.components.home.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.activity.BeautifulGirlPageActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Money;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.PersonFilter;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.home.adapter.DynamicCommentsAdapter;
import com.lanvero.bfqsh.components.home.event.DynamicPriseEvent;
import com.lanvero.bfqsh.components.home.model.Comment;
import com.lanvero.bfqsh.components.home.model.Comments;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.DynamicInfo;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.components.home.present.IntfHomeV;
import com.lanvero.bfqsh.components.home.present.PHome;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.MD5Util;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.WindowManagerView;
import com.lanvero.bfqsh.widget.ikninephotoview.IKNinePhotoView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives presenter results through IntfHomeV, binds the pay popup's views through
 * CommonPopupWindow.ViewInterface, and receives the WeChat SDK outcome through WeChatPayCallback
 * once initData registers it on App.
 */
public class DynamicDetailActivity2 extends XActivity<PHome> implements IntfHomeV, CommonPopupWindow.ViewInterface, WeChatPayCallback {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Latest server copy of the moment, replaced on each -3 response. It stays null until the
     * first one arrives, so the comment and share buttons do nothing before then.
     */
    private DynamicInfo dynamicInfo;

    /**
     * The list entry passed by launch. It supplies the momentId for every request, and its liked
     * flag and like count are toggled locally after each like response.
     */
    private Dynamic.ResultBean.ListBean item;
    private int position;
    private QMUIRadiusImageView ivHead;
    private LinearLayout llDmand, llSupply;
    private TextView tvContent, tvName, tvGong, tvXu;
    private TextView tvFocus, tvRead, tvCompany, tvJob, tvSmMoeny;
    private ImageView ivVip, ivReal, ivReal1, ivWork;
    private MultiImageView multiImageView;
    private IKNinePhotoView ninePhotoView;
    /**
     * Overlay holding the comment editor. showEditor adds it to and removes it from manager, and
     * isEditorShown records whether it is currently attached.
     */
    WindowManagerView viewInput;
    private WindowManager manager;
    EditText etInput;
    TextView tvSubmitComment;
    private TextView tvCommentCount;
    View viewTouch;
    ClipboardManager myClipboard;

    DynamicCommentsAdapter adapter = null;

    /**
     * Comment query shared by the first load, pull-to-refresh, load-more and the reload after
     * posting. momentId and pageSize are set once in initData; only pageNum is rewritten per
     * request.
     */
    Map<String, String> map = new HashMap<>();

    private CommonPopupWindow popupWindow;
    private ViewStub viewStub;
    private View tagView;
    /**
     * The six preset tip amounts, rebuilt each time the pay layout is bound, so a selection does
     * not carry over between popups. The chip click handler keeps at most one entry checked.
     */
    private List<Money> moneylist;
    private FlexboxLayout flexboxMoney;
    private CheckBox checkBoxAlipay, checkBoxWechat, checkBoxSmpay;
    private LinearLayout llAlipay, llWechat, llSmpay;
    /**
     * Order returned for request -5. It is kept because mHandler reads its payOrderNo after the
     * Alipay SDK returns on another thread.
     */
    private AliPay aliPay;
    /**
     * Message code used to hand the Alipay result from the pay thread to mHandler on the main
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private IWXAPI api;
    /**
     * Order returned for request -4. onWeChatPay later reads its payOrderNo to ask the server to
     * verify the payment.
     */
    private WeixinPay weixinPay;
    private QMUITipDialog tipDialog;
    /**
     * Balance information from the -6 response. Its availableAmount decides whether balance
     * payment can be chosen.
     */
    private FinanceMsg.ResultBean finance;

    @OnClick({R.id.rl_back, R.id.rl_prise, R.id.rl_comment, R.id.rl_sang, R.id.rl_share})
    public void click(View view) {
        // The like, comment and tip actions each need a login check through AccountManager first;
        // back and share do not.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_prise:

                if (AccountManager.getInstance().isLogin(context)) {
                    Map<String, String> map = new HashMap<>();
                    // Sends the like toggle with request code -1. showData then flips item's liked
                    // state and count according to what it held before.
                    map.put("momentId", item.getId() + "");
                    getP().dynamicPrise(-1, map);
                }
                break;
            case R.id.rl_comment:
                if (AccountManager.getInstance().isLogin(context)) {
                    // Nothing happens until dynamicInfo has loaded. The server's commentLimit flag
                    // blocks opening the editor and shows an info tip instead.
                    if (dynamicInfo != null) {
                        if (!dynamicInfo.getResult().isCommentLimit()) {
                            // Passing null opens the editor for a top-level comment with no reply
                            // target.
                            showEditor(null);
                        } else {
                            QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        }
                    }
                }
                break;
            case R.id.rl_sang:
                if (AccountManager.getInstance().isLogin(context)) {
                    showPay(view);
                }
                break;
            case R.id.rl_share:
                if (dynamicInfo != null) {
                    if (!dynamicInfo.getResult().isForwardLimit()) {
                        UMWeb umWeb = new UMWeb(dynamicInfo.getResult().getShareUrl());
                        // Authors whose identity id is 3, 4 or 6 are titled by name in the shared
                        // card; every other identity uses the nickname.
                        if (dynamicInfo.getResult().getUser().getUserIdentity().getIdentityId() == 3
                                || dynamicInfo.getResult().getUser().getUserIdentity().getIdentityId() == 4
                                || dynamicInfo.getResult().getUser().getUserIdentity().getIdentityId() == 6) {
                            umWeb.setTitle(dynamicInfo.getResult().getUser().getName());

                        } else {
                            umWeb.setTitle(dynamicInfo.getResult().getUser().getNickname());
                        }

                        umWeb.setDescription(dynamicInfo.getResult().getContent());
                        umWeb.setThumb(new UMImage(context,"https://www.appsite.example/static/images/logostrokewhite.png"));
                        new ShareAction(context).withMedia(umWeb)
                                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                                        SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        QMUtil.showLoading(context, "启动分享...", 2000);
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                        Map<String, String> map = new HashMap<>();
                                        // After a successful share, the share is reported with
                                        // request -12. Its success triggers a fresh -3 fetch so
                                        // the share counter refreshes.
                                        map.put("momentId", "" + dynamicInfo.getResult().getId());
                                        getP().shareNumDynamic(map, -12);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }
                                }).open();

                    } else {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The anchor view is stored first because the popup is built only when the -6 balance response
     * arrives, and it is shown at that stored view.
     */
    private void showPay(View view) {
        tagView = view;
        getP().getFinanceMsg(-6);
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
     * Starts the detail screen with the list entry under "data" and its index under "po". initData
     * reads both extras back by the same keys, and "po" defaults to 0.
     */
    public static void launch(Activity activity, Dynamic.ResultBean.ListBean item, int index) {
        Router.newIntent(activity).to(DynamicDetailActivity2.class)
                .putSerializable("data", item)
                .putInt("po", index).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail2;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        // Comments are stacked in a vertical list.
        recyclerView.verticalLayoutManager(context);
    }

    public SimpleRecAdapter getAdapter() {
        // Creates the adapter lazily once and reuses it, so initAdapter and showData work on the
        // same instance.
        if (adapter == null) {
            adapter = new DynamicCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Comment, DynamicCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Comment model, int tag, DynamicCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // Replying to one's own comment is refused by comparing the comment's fromUid
                    // with the logged-in user's id.
                    if (model.getFromUid() == AccountManager.getInstance().getUserInfo().getId()){
                        QMUtil.showMsg(context, "不能评论自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    // showEditor toggles whatever its argument is, so an open editor is closed
                    // first. The next call then reopens it aimed at the tapped comment's author.
                    if (isEditorShown) {
                        showEditor(null);
                    }
                    showEditor(model.getFromUser());
                }
            });
        }
        return adapter;
    }

    private boolean isEditorShown = false;
    private Comment.UserBean currentReplyUser;

    /**
     * Toggles the bottom editor. When closed, it attaches viewInput as a sub-panel window with the
     * hint and reply target set. When open, it clears and detaches it and hides the keyboard. The
     * argument is used only on the opening path.
     */
    public void showEditor(Comment.UserBean commentUserBean) {
        // check if is show
        if (!isEditorShown) {

            // add an WindowManager to show editor
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.RGBA_8888;
            // The keyboard is asked to stay visible and the window resizes above it.
            // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the activity behind.
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The field stays invisible for 200 ms after the window is added and is then shown by
            // the posted runnable.
            etInput.setVisibility(View.INVISIBLE);

            // set info of reply user
            currentReplyUser = commentUserBean;
            etInput.setText("");
            if (commentUserBean != null) {
                etInput.setHint("回复 " + commentUserBean.getNickname());
            } else {
                etInput.setHint("写评论");
            }
            // isEditorShown guards this call, because WindowManager rejects adding a view that is
            // already attached.
            manager.addView(viewInput, layoutParams);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);

            isEditorShown = true;
            etInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The long-click listener is set again on both paths, so the paste menu is always
            // wired to the field.
            etInput.setOnLongClickListener(onLongClickListener);
        } else {
            etInput.clearFocus();
            etInput.setText("");
            manager.removeView(viewInput);
            isEditorShown = false;
            // Hides the soft keyboard once the editor window has been detached.
            ScreenUtil.HideKeyboard(etInput);
            etInput.setOnLongClickListener(onLongClickListener);
        }
    }

    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Builds the header (author, text, images) and wires the comment list. It reads item, so item
     * must already be set from the intent.
     */
    private void initAdapter() {
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_header, null, false);
        viewStub = (ViewStub) headView.findViewById(R.id.viewStub);

        ivHead = headView.findViewById(R.id.iv_head);
        LinearLayout llInfo = headView.findViewById(R.id.ll_info);
        tvName = headView.findViewById(R.id.tv_name);
        tvContent = headView.findViewById(R.id.tv_content);
        tvGong = headView.findViewById(R.id.tv_gong);
        tvXu = headView.findViewById(R.id.tv_xu);
        TextView tvTime = headView.findViewById(R.id.tv_time);
        tvFocus = headView.findViewById(R.id.tv_focus);
        tvRead = headView.findViewById(R.id.tv_read);
        tvCommentCount = headView.findViewById(R.id.tv_comment_count);
        llSupply = headView.findViewById(R.id.ll_supply);
        llDmand = headView.findViewById(R.id.ll_demand);
        ninePhotoView = headView.findViewById(R.id.ninePhotoView);
        ivVip = headView.findViewById(R.id.iv_vip);
        ivReal = headView.findViewById(R.id.iv_real);
        ivReal1 = headView.findViewById(R.id.iv_real1);
        tvCompany = headView.findViewById(R.id.tv_company);
        tvJob = headView.findViewById(R.id.tv_job);
        ivWork = headView.findViewById(R.id.iv_work);


        // Wraps each image URL in a PhotoInfo for MultiImageView. A null list leaves it empty.
        List<PhotoInfo> list = new ArrayList<>();
        List<String> imageIdArr = item.getImageIdArr();

        if (imageIdArr != null) {
            for (String url : imageIdArr) {
                PhotoInfo info = new PhotoInfo();
                info.setUrl(url);
                list.add(info);
            }
        }

        // The stub is inflated once with the image-body layout. A layout without the stub throws
        // here rather than continuing without an image view.
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            MultiImageView multiImageView = (MultiImageView) viewStub.inflate().findViewById(R.id.multiImagView);
            if (multiImageView != null) {
                this.multiImageView = multiImageView;
            }
            // The image grid is shown only when there is at least one image URL; a null or empty
            // list hides it.
            if (imageIdArr != null && imageIdArr.size() > 0) {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(list, context);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The gallery takes a String array, so the URL list is copied into one and
                        // the tapped index is passed as the start position.
                        String[] imgs = new String[imageIdArr.size()];
                        for (int i = 0; i < imageIdArr.size(); i++) {
                            imgs[i] = imageIdArr.get(i);
                        }
                        ImageGalleryActivity.show(context, imgs, position);
                    }
                });
            } else {
                multiImageView.setVisibility(View.GONE);
            }
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }


        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh uses request code 1, which showData treats as replace.
                map.put("pageNum", "1");
                getP().getDynamicComments(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more passes the page number as the request code, so any code other than 1
                // appends to the list.
                map.put("pageNum", "" + page);
                getP().getDynamicComments(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // The header inflated above scrolls with the comments as the list's first row.
        contentLayout.getRecyclerView().addHeaderView(headView);
    }


    /**
     * Follows the author with request code -11. userId is left out of the query when the info has
     * none.
     */
    private void focus(DynamicInfo.ResultBean info) {
        Map<String, String> map = new HashMap<>();
        if (!ObjectUtil.isEmpty(info.getUserId())) {
            map.put("userId", info.getUserId() + "");
        }
        getP().focus(-11, map);
    }

    /**
     * Unfollow shares code -11 with follow, so both end in the same refetch of the moment info.
     */
    private void cancelFocus(DynamicInfo.ResultBean info) {
        Map<String, String> map = new HashMap<>();
        if (!ObjectUtil.isEmpty(info.getUserId())) {
            map.put("userId", info.getUserId() + "");
        }
        getP().cancelFocus(-11, map);
    }

    /**
     * Fills the header and bottom counters from server info. It runs again after every successful
     * -3 response, so listeners are reassigned each time and stay bound to the newest info.
     */
    public void init(DynamicInfo.ResultBean info) {
        tvRead.setText(info.getReadingNumber() + "阅读");

        if (!ObjectUtil.isEmpty(info.getUser())) {
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountManager.getInstance().isLogin(context)) {
                        // The self-check compares the logged-in id with the list entry's author
                        // id, not with the server info's user.
                        if (AccountManager.getInstance().getUserInfo().getId() == item.getUser().getId()){
                            QMUtil.showMsg(context,"不能关注自己哦！",QMUITipDialog.Builder.ICON_TYPE_INFO);
                            return;
                        }
                        // A likeType of 2 or 4 means the button currently reads as followed, so a
                        // tap unfollows; any other value follows.
                        if (info.getUser().getLikeType() == 2 || info.getUser().getLikeType() == 4) {
                            cancelFocus(info);
                        } else {
                            focus(info);
                        }
                    }

                }
            });
            // likeType -1, 0 and 3 show the follow prompt in the primary colour, 2 and 4 show
            // their followed labels greyed out, and other values leave the previous text.
            if (info.getUser().getLikeType() == -1 || info.getUser().getLikeType() == 0 || info.getUser().getLikeType() == 3) {
                tvFocus.setText("+ 关注");
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            if (info.getUser().getLikeType() == 2) {
                tvFocus.setText("已关注");
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            }
            if (info.getUser().getLikeType() == 4) {
                tvFocus.setText("互相关注");
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            }

            // The avatar is loaded at 200x200 with a placeholder and cached on disk for both
            // source and resized images.
            Glide.with(context).load(info.getUser().getAvatar()).placeholder(R.drawable.temp_001).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(200, 200).into(ivHead);
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // identityType 0 opens CommonPageActivity; every other value opens
                    // BeautifulGirlPageActivity, both keyed by the author's user id.
                    if (item.getUser().getIdentityType() == 0) {
                        CommonPageActivity.launch(context, item.getUserId() + "");
                    } else {
                        BeautifulGirlPageActivity.launch(context, item.getUserId() + "");
                    }
                }
            });
            if (!TextUtils.isEmpty(info.getUser().getCompany())) {
                tvCompany.setVisibility(View.VISIBLE);
                tvCompany.setText(info.getUser().getCompany());
                ivWork.setVisibility(View.VISIBLE);
                // With a company shown, a workVerify of 2 selects the icon_zhiwu badge; any other
                // value selects icon_wzwrz.
                if (item.getUser().getWorkVerify() == 2) {
                    ivWork.setImageResource(R.mipmap.icon_zhiwu);
                } else {
                    ivWork.setImageResource(R.mipmap.icon_wzwrz);
                }

            } else {
                ivWork.setVisibility(View.GONE);
                tvCompany.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getUser().getPosition())) {
                tvJob.setVisibility(View.VISIBLE);
                tvJob.setText(info.getUser().getPosition());

            } else {
                tvJob.setVisibility(View.GONE);
            }

            // The nickname is shown by default, but identity id 4 shows the name instead.
            tvName.setText(info.getUser().getNickname());
            if (info.getUser().getUserIdentity().getIdentityId() == 4) {
                tvName.setText(info.getUser().getName());
            }
            // The VIP badge is only made visible here and never hidden, so it relies on the
            // layout's initial visibility.
            if (info.getUser().isVip()) {
                ivVip.setVisibility(View.VISIBLE);
            }
            // Both real-name badges are shown together only when verifyStatus is 2.
            if (info.getUser().getVerifyStatus() == 2) {
                ivReal.setVisibility(View.VISIBLE);
                ivReal1.setVisibility(View.VISIBLE);
            } else {
                ivReal.setVisibility(View.GONE);
                ivReal1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(info.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(info.getContent());
            }
            // The content, tvGong and tvXu each offer a one-item long-press menu that copies that
            // field's text to the clipboard as plain text.
            tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                    builder.addItem("复制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ClipData myClip = ClipData.newPlainText("text", info.getContent());
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        }
                    }).show();
                    return true;
                }
            });
            tvGong.setText(info.getSupplyInfo());
            tvXu.setText(info.getDemandInfo());
            tvGong.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                    builder.addItem("复制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ClipData myClip = ClipData.newPlainText("text", info.getSupplyInfo());
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        }
                    }).show();
                    return true;
                }
            });
            tvXu.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                    builder.addItem("复制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ClipData myClip = ClipData.newPlainText("text", info.getDemandInfo());
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        }
                    }).show();
                    return true;
                }
            });
            // Each counter shows a text label instead of 0. For example, likeCount 0 shows the
            // label, while 7 shows "7".
            if (info.getLikeCount() == 0) {
                tvPrise.setText("点赞");
            } else {
                tvPrise.setText(info.getLikeCount() + "");
            }
            if (info.getCommentCount() == 0) {
                tvComment.setText("评论");
            } else {
                tvComment.setText(info.getCommentCount() + "");
            }
            if (info.getRewardCount() == 0) {
                tvSang.setText("打赏");
            } else {
                tvSang.setText(info.getRewardCount() + "");
            }
            if (info.getForward() == 0) {
                tvShare.setText("分享");
            } else {
                tvShare.setText(info.getForward() + "");
            }
            // The header line repeats the comment count even when it is 0, unlike the bottom
            // counter.
            tvCommentCount.setText("评论 " + info.getCommentCount() + "条");
            // The two info blocks are hidden when their text is empty.
            if (TextUtils.isEmpty(info.getSupplyInfo())) {
                llSupply.setVisibility(View.GONE);
            } else {
                llSupply.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(info.getDemandInfo())) {
                llDmand.setVisibility(View.GONE);
            } else {
                llDmand.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showError(int requestCode, NetError error) {

        if (null != error) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }

            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int requestCode, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof PersonFilter) {
            PersonFilter personFilter = (PersonFilter) data;
        }
        // Comment pages are recognised by type, not by code. Page 1 replaces the list and later
        // pages append.
        if (data instanceof Comments) {
            Comments comments = (Comments) data;
            if (requestCode == 1) {
                getAdapter().setData(comments.getResult().getList());
            } else {
                getAdapter().addData(comments.getResult().getList());
            }
            // Reports the current page and total pages so the list's load-more knows whether
            // another page can be loaded.
            contentLayout.getRecyclerView().setPage(requestCode, comments.getResult().getPagination().getTotalPage());

        }

        // Toggles the local like state from what item held before. For example, liked false with 4
        // likes becomes liked true with 5 and shows "5"; unliking 1 gives 0 and shows the label.
        if (requestCode == -1) {
            BaseModel priseModel = (BaseModel) data;
            if (priseModel.getCode() != 200) {
                QMUtil.showMsg(context, priseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            if (!item.isLiked()) {
                item.setLiked(true);
                item.setLikeCount(item.getLikeCount() + 1);
                getvDelegate().toastShort("点赞成功");
                if (item.getLikeCount() == 0) {
                    tvPrise.setText("点赞");
                } else {
                    tvPrise.setText(item.getLikeCount() + "");
                }
            } else {
                item.setLiked(false);
                item.setLikeCount(item.getLikeCount() - 1);
                getvDelegate().toastShort("取消点赞");
                if (item.getLikeCount() == 0) {
                    tvPrise.setText("点赞");
                } else {
                    tvPrise.setText(item.getLikeCount() + "");
                }
            }
            // Posts a DynamicPriseEvent on the bus after every successful like change.
            DynamicPriseEvent event = new DynamicPriseEvent();
            BusProvider.getBus().post(event);
        }
        if (-2 == requestCode) {
            BaseModel baseModel = (BaseModel) data;
            // After a successful comment, both the moment info (for counters) and page 1 of
            // comments are refetched.
            if (baseModel.getCode() == 200) {
                getvDelegate().toastShort("评论成功");
                Map<String, String> map = new HashMap<>();
                map.put("momentId", "" + this.item.getId());
                getP().getDynamicInfo(-3, map);
                // Uses the shared query so momentId and pageSize are kept, and resets pageNum to 1
                // to match request code 1.
                this.map.put("pageNum", "1");
                getP().getDynamicComments(1, this.map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (-3 == requestCode) {
            // The response is stored even when its code is not 200, so the comment and share
            // buttons read this latest copy.
            dynamicInfo = (DynamicInfo) data;
            if (dynamicInfo.getCode() == 200) {
                init(dynamicInfo.getResult());
            } else {
                QMUtil.showMsg(context, dynamicInfo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        if (requestCode == -4) {
            // The WeChat order is kept in weixinPay before launching the SDK, because onWeChatPay
            // needs its payOrderNo afterwards.
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -5) {
            // The Alipay order is stored before aliPay starts the pay thread, so mHandler can read
            // its payOrderNo when the result comes back.
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful balance payment needs no SDK step; the popup is simply closed.
        if (requestCode == -7) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A new popup is built for each balance response and shown centred over the view stored by
        // showPay, with the screen dimmed to level 0.7.
        if (requestCode == -6) {
            FinanceMsg msg = (FinanceMsg) data;
            finance = msg.getResult();
            popupWindow = new CommonPopupWindow.Builder(this)
                    //设置PopupWindow布局
                    .setView(R.layout.popup_pay)
                    //设置宽高
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置ViewClickInterface
                    .setViewOnclickListener(this)
                    //设置是否可以点击区域外取消
                    .setOutsideTouchable(true)
                    //背景变暗程度0.0f--1.0f
                    .setBackGroundLevel(0.7f)
                    //开始构建
                    .create();
            //弹出PopupWindow UI
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);

            // Relies on getChildView having bound the pay views. A balance that parses to zero,
            // such as "0.00", makes the balance row unclickable and unchecks it.
            if (popupWindow != null) {
                tvSmMoeny.setText("¥" + msg.getResult().getAvailableAmount());
                if (0.00 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }
        }

        // Alipay verification: a payCode of "9000" shows success and closes the popup, "6001"
        // shows a cancel tip, and anything else a failure tip.
        if (requestCode == -9) {
            PayVerify model = (PayVerify) data;
            if (model.getCode() == 200) {
                if (TextUtils.equals(model.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else if (TextUtils.equals(model.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }

            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // WeChat verification: a payCode of "0" shows success and closes the popup, "-2" shows a
        // cancel tip, and anything else a failure tip.
        if (requestCode == -10) {
            PayVerify model = (PayVerify) data;
            if (model.getCode() == 200) {
                if (TextUtils.equals(model.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else if (TextUtils.equals(model.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }

            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow or unfollow succeeded, so the info is refetched and init relabels the follow
        // button from the new likeType.
        if (requestCode == -11) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("momentId", "" + item.getId());
                getP().getDynamicInfo(-3, map1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The share was counted, so the info is refetched and init redraws the share counter.
        if (requestCode == -12) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("momentId", "" + item.getId());
                getP().getDynamicInfo(-3, map1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Long-press menu on the comment field with a single paste item. The items of the primary clip
     * are joined into one string, which is placed at the end of the field.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("粘贴", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Gets the clipboard service lazily on the first paste; the copy menus use
                    // myClipboard instead.
                    if (mClipboard == null) {
                        mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    }
                    String resultString = "";
                    if (!mClipboard.hasPrimaryClip()) {
                        ToastUtils.showShort("粘贴板无内容");
                    } else {
                        ClipData clipData = mClipboard.getPrimaryClip();
                        int count = clipData.getItemCount();
                        // Each clip item is coerced to text and concatenated. For example, items
                        // "ab" and "cd" paste as "abcd"; with no clip the empty string is inserted
                        // after the tip.
                        for (int i = 0; i < count; ++i) {
                            CharSequence str = clipData.getItemAt(i).coerceToText(context);
                            Log.i("devuser", "item : " + i + ": " + str);
                            resultString += str;
                        }
                    }
                    // The cursor is moved to the end first, so the index equals the text length
                    // and the append branch runs.
                    etInput.setSelection(etInput.getText().length());
                    int index = etInput.getSelectionStart();
                    Editable text = etInput.getEditableText();
                    if (index < 0 || index >= text.length()) {
                        text.append(resultString);
                    } else {
                        text.insert(index, resultString);
                    }

                }
            }).show();
            // Returning false leaves the long press unconsumed, so the field's own long-press
            // handling can still run after the menu appears.
            return false;
        }
    };


    private ClipboardManager mClipboard = null;

    /**
     * Order matters: item is read from the intent before initAdapter uses it, and the overlay
     * views are bound before any comment click can call showEditor. Comments and moment info are
     * then requested.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("详情");
        // Registers this screen to receive the WeChat pay outcome; onDestroy clears it only if it
        // still points here.
        App.getInstance().weChatPayCallback = this;
        item = (Dynamic.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("po", 0);
        myClipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        manager = this.getWindowManager();
        // Inflates the editor overlay once; showEditor attaches and detaches this same view.
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        // Back inside the overlay closes the editor. Returning false does not mark the key as
        // consumed.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        // Tapping the overlay's touch area outside the input closes the editor.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });


        initAdapter();

        map.put("momentId", item.getId() + "");
        map.put("pageNum", "1");
        // Comments load ten per page starting at page 1, which showData treats as a fresh list.
        map.put("pageSize", "10");
        getP().getDynamicComments(1, map);


        Map<String, String> map1 = new HashMap<>();
        map1.put("momentId", "" + item.getId());
        // The moment info arrives as -3, which fills the header through init and sets dynamicInfo.
        getP().getDynamicInfo(-3, map1);

        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is refused with a tip and the editor stays open.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("momentId", "" + item.getId());
                map.put("content", etInput.getText().toString());
                // A reply sends the target user's id as toUid; a top-level comment sends an empty
                // toUid.
                if (currentReplyUser != null) {
                    map.put("toUid", currentReplyUser.getId() + "");
                } else {
                    map.put("toUid", "");
                }
                getP().dynamicComment(-2, map);
                // The editor is closed right after the request is sent, without waiting for the -2
                // result.
                showEditor(null);
            }
        });
    }

    public WindowManagerView getEditView() {
        // Inflated with no parent, so the layout's root is the WindowManagerView that is added to
        // the window.
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }


    @Override
    public void getChildView(View view, int layoutResId, Object obj) {
        if (R.layout.popup_pay == layoutResId) {
            TextView btnEnter = view.findViewById(R.id.btn_enter);
            checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = view.findViewById(R.id.check_box_smpay);
            flexboxMoney = view.findViewById(R.id.flexboxMoney);
            llAlipay = view.findViewById(R.id.ll_alipay);
            llWechat = view.findViewById(R.id.ll_wechat);
            llSmpay = view.findViewById(R.id.ll_smpay);
            tvSmMoeny = view.findViewById(R.id.tv_sm_money);

            // The close icon dismisses the popup only when it is showing.
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

            // Six preset amounts, in order 1, 5, 10, 20, 50 and 100, all unchecked at first.
            moneylist = new ArrayList<>();
            Money money = new Money();
            money.setMoney("1");
            Money money1 = new Money();
            money1.setMoney("5");
            Money money2 = new Money();
            money2.setMoney("10");
            Money money3 = new Money();
            money3.setMoney("20");
            Money money4 = new Money();
            money4.setMoney("50");
            Money money5 = new Money();
            money5.setMoney("100");
            moneylist.add(money);
            moneylist.add(money1);
            moneylist.add(money2);
            moneylist.add(money3);
            moneylist.add(money4);
            moneylist.add(money5);

            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }

            // Each row checks its own box and unchecks the other two, so a row tap leaves exactly
            // one method selected.
            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });

            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });

            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // buy reads the checked amount and the checked payment method at tap time.
                    buy();
                }
            });


        }
    }

    /**
     * Inflates one amount chip tagged with its Money entry and styles it by the checked flag. The
     * closure keeps the entry, so a later rebuild still selects the same object.
     */
    private void addMoneyFlexBox(Money money) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView textView = item.findViewById(R.id.tv_name);
        textView.setText(money.getMoney() + "元");
        item.setTag(money);
        // A checked chip gets the highlight background and colour; unchecked chips get the neutral
        // style.
        if (money.isChecked()) {
            textView.setBackgroundResource(R.drawable.shape_evaluate_lable);
            textView.setTextColor(Color.parseColor("#E16235"));
        } else {
            textView.setBackgroundResource(R.drawable.shape_evaluate_item);
            textView.setTextColor(Color.parseColor("#979797"));
        }

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this amount and clears every other one, then rebuilds all chips so the
                // styles follow. For example, tapping 10 leaves only 10 highlighted among the six.
                money.setChecked(true);
                for (Money money1 : moneylist) {
                    if (!money1.equals(money)) {
                        money1.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });

        flexboxMoney.addView(item);
    }

    private void checkLabeel1() {
        // All chips are removed before re-adding, so a rebuild never duplicates them.
        flexboxMoney.removeAllViews();
        for (Money money : moneylist) {
            addMoneyFlexBox(money);
        }
    }

    /**
     * Takes the checked amount and starts the selected payment. Alipay and WeChat request an order
     * (-5 or -4); the balance option asks for confirmation before charging (-7). Without an amount
     * it stops with a tip.
     */
    public void buy() {

        String money = null;
        // The loop keeps the last checked amount; the chip handler ensures there is at most one.
        for (Money money1 : moneylist) {
            if (money1.isChecked()) {
                money = money1.getMoney();
            }
        }
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }


        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            // All three routes send amountSource "1", the chosen amount and the moment id as
            // othId.
            map.put("amountSource", "1");
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().aliPay(map, -5);

        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "1");
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().weixinPay(map, -4);
        }
        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用云雀余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();

                }
            });
            // A local copy, because the anonymous listener below can only capture an effectively
            // final variable.
            String finalMoney = money;
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {

                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "1");
                    map.put("amount", finalMoney);
                    map.put("othId", item.getId() + "");
                    getP().smPay(map, -7);
                    dialog.dismiss();

                }
            });

            // The confirmation cannot be dismissed by an outside touch but can be cancelled with
            // back.
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    private void aliPay(String info) {
        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The
        // result map is posted to mHandler rather than handled on that thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(info, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handler created on the main thread, so the Alipay result is handled there and can call the
     * presenter and touch views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> values = (Map<String, Object>) msg.obj;
                    Log.e("alipay", values.toString());
                    // The SDK's resultStatus is sent with the stored order number for server
                    // verification (-9); the user is told the outcome only from that reply.
                    String resultStatus = (String) values.get("resultStatus");

                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(map, -9);

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds a WeChat pay request from the server's prepay result and sends it through a freshly
     * registered IWXAPI. The outcome comes back through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean info) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = info.getPrepay_id();
        request.nonceStr = info.getNonce_str();
        request.timeStamp = info.getTimeStamp();
        // request.sign carries the server's signature, not the digest computed below.
        request.packageValue = "Sign=WXPay";
        request.sign = info.getSign();

        String str = "appid=" + info.getAppid() + "&noncestr=" + info.getNonce_str() + "&package=" + "Sign=WXPay" + "&partnerid=" + info.getPartnerid() + "&prepayid=" + info.getPrepay_id() + "&timestamp=" + info.getTimeStamp() + "&key=YOUR_WECHAT_API_KEY";
        String sign = MD5Util.MD5Encode(str, null).toUpperCase();

        Log.e("dddd", sign + ":" + info.getSign());

        api.sendReq(request);
    }

    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + code);
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map, -10);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (isEditorShown) {
            manager.removeViewImmediate(viewInput);
            isEditorShown = false;
        }
        // Clears the pay callback only if it still points at this instance, so a newer
        // registration on App is kept.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
    }
}
