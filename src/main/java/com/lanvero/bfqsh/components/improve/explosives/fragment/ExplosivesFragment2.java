/*
 * Shows a paged list of posts loaded through the PImprove presenter, with a publish button, a
 * jump-to-top button, likes and a per-item options popup. Each request goes through getP() with a
 * flag: 0 for the first page, the page number for load-more, -4 for a like and -1000 for "not
 * interested". Results come back through showData or showError, which act on the flag and the
 * result's type. The field map holds paging parameters across calls, and play links a BGA
 * pull-refresh to the sound played when its result arrives. A bus subscription puts newly
 * published posts at the top; it is disposed, and the SoundPool released, in onDestroyView.
 */
package com.lanvero.bfqsh.components.improve.explosives.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.lanvero.bfqsh.components.improve.explosives.activity.PubExplosivesActivity;
import com.lanvero.bfqsh.components.improve.explosives.adapter.ExplosivesAdapter;
import com.lanvero.bfqsh.components.improve.explosives.event.ExplosivesEvent;
import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosiveResult;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosivesList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.activity.BindSetActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.utils.NetWorkUtils;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.toprefresh.TipView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ExplosivesFragment2 extends XFragment<PImprove>
        implements IntfImproveV, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.float_btn)
    ImageView floatBtn;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.float_top)
    ImageView toTop;
    /**
     * Loading dialog shown by prise; showData and showError dismiss it, whichever answers.
     */
    private QMUITipDialog tipDialog;

    /**
     * Time string set when page 1 of load-more is requested and sent as createTime.
     */
    private String requestTime = "";
    /**
     * Set to true only when a BGA pull-refresh starts its request; cleared by onResume, by
     * showError and after the sound plays.
     */
    private boolean play = false;

    public static final String TAG_SOURCE = "ExplosivesFragment";

    ExplosivesAdapter adapter;
    private QMUIListPopup mListPopup;
    /**
     * Shared paging parameters (pageSize, pageNum, createTime) reused by every list request; like
     * and not-interested requests build their own maps so they never touch it.
     */
    private Map<String, String> map;
    private Disposable busDisposable;
    private SoundPool soundPool;


    @OnClick({R.id.float_btn, R.id.float_top})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_btn:
                //判断用户是否登陆
                if (AccountManager.getInstance().isLogin(context)) {
                    //判断账号是否可以发布
                    if (checkPub()) {
                        return;
                    }
                    PubExplosivesActivity.launch(context);
                }
                break;
            case R.id.float_top:
                distance = 0;
                visible = false;
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    //发布前检测当前帐号是否可以发布

    public boolean checkPub() {
        String account = AccountManager.getInstance().getUserInfo().getAccount();
        if (TextUtils.isEmpty(account)) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        }

        // Any status other than 2 blocks publishing.
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that ExplosivesFragment2_ViewBinding looks up, or
        // binding fails.
        return R.layout.fragment_top_recommend_list;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The map is created before initRequest, which writes into it at once.
        initAdapter();
        initRefreshLayout();
        map = new HashMap<>();
        initRequest();
        receiveBus();
        floatBtn.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing play here means a refresh begun before the screen was left plays no sound when
        // its result arrives after returning.
        play = false;
    }

    public void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.background);
        refreshViewHolder.setPullDownRefreshText(getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(recyclerView);
    }

    private void initRequest() {
        // The same map is shared by first load, refresh and paging, so keys set here (and
        // createTime later, until a refresh) stay in later requests.
        map.put("pageSize", "10");
        // pageNum 0 matches flag 0, which makes showData replace the list rather than append.
        map.put("pageNum", "" + 0);
        getP().explosivesList(0, map);
    }


    private void receiveBus() {
        // The subscription lives until onDestroyView disposes it.
        busDisposable = BusProvider.getBus().toFlowable(ExplosivesEvent.class).subscribe(event -> {
            // PUBLISH carries a newly published post; other tags are ignored here.
            if (event.getTag() == ExplosivesEvent.PUBLISH) {
                //新发布的爆料插入列表顶部
                if (event.getExplosive() != null) {
                    adapter.getDataSource().add(0, event.getExplosive());
                    adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        });
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // XRecyclerView has its own refresh and load-more callbacks, separate from the BGA
        // delegate below; both refresh paths send the same page-0 request.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // This refresh path asks for the first page with flag 0, so showData replaces the
                // list; it drops an earlier load-more's createTime, so newer tips come too.
                map.remove("createTime");
                map.put("pageNum", "" + 0);
                getP().explosivesList(0, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Page 1 is the first load-more after the page-0 load. It stamps the current time,
                // formatted as year/month/day hour:minute:second. Pages 2, 3 and so on reuse that
                // same createTime until a refresh removes it.
                if (page == 1) {
                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String format = mFormat.format(new Date());
                    requestTime = format;
                    map.put("createTime", requestTime);
                    Log.e("page", requestTime);
                }
                // The flag equals the page number, which is non-zero, so showData appends these
                // results.
                map.put("pageNum", "" + page);
                getP().explosivesList(page, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.noDivider();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide image loading is paused while the list moves and resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    /**
     * Adapter position of the last liked item; showData reads it when the flag -4 result arrives.
     */
    private int po;

    /**
     * Fades and scales the view back to full size over 400 ms; hideFABAnimation does the reverse,
     * down to zero.
     */
    public void showFABAnimation(View view) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1.0f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f));
        anim.setDuration(400).start();
    }

    public void hideFABAnimation(View view) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0f),
                PropertyValuesHolder.ofFloat("scaleY", 0f));
        anim.setDuration(400).start();
    }

    /**
     * Lazily builds the adapter and its click handlers on the first call and returns the same
     * instance afterwards. showData uses the field directly, so it relies on initAdapter having
     * run first.
     */
    public ExplosivesAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExplosivesAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Explosive, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, Explosive model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the item id plus this fragment's source tag and
                    // the list position.
                    bundle.putString("ID", model.getId());
                    bundle.putString("source", TAG_SOURCE);
                    bundle.putInt("source_position", position);
                    ExplosivesDetailActivity.launch(context, bundle);
                }
            });
            adapter.setOnPriseClickListener((position, model) -> {
                // The position is stored before the request because the like result carries no
                // position.
                po = position;
                prise(model.getId());
            });
            adapter.setOnOptionsClickListener((pos, model, view) -> {
                // The popup's item listener is recreated on every show, so it acts on this pos and
                // model.
                initListPopupIfNeed(pos, model);
                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    /**
     * Builds the two-item popup only once, but calls create on every show so the listener captures
     * the latest pos and model. Inside the listener, adapter is the ExplosivesAdapter field; the
     * local ArrayAdapter is scoped to the if block.
     */
    private void initListPopupIfNeed(int pos, Explosive model) {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), QMUIPopup.DIRECTION_CENTER_IN_SCREEN, adapter);

        }
        // The popup is 150 dp wide and 100 dp high.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, index, l) -> {
            if (index == 0) {
                //判断用户是否登录
                if (AccountManager.getInstance().isLogin(context)) {
                    // The item is removed from the list before the request is sent; showData has
                    // no branch for flag -1000, so the reply changes nothing on screen.
                    adapter.removeElement(pos);
                    Map<String, String> map = new HashMap<>();
                    map.put("composeType", "3");
                    map.put("composeId", model.getId());
                    getP().notIntrested(-1000, map);
                }
            }
            if (index == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    private void prise(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("reportId", id);
        // showData or showError dismisses this dialog when the like result or error arrives.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().priseExplosives(-4, map);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int errCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        play = false;
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if (error != null) {
            mTipView.show(error.getMessage());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private int distance;
    private boolean visible = true;

    @Override
    public void showData(int flag, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if (object instanceof ExplosivesList) {
            ExplosivesList list = (ExplosivesList) object;
            if (flag == 0) {
                // For example, a page of 10 items shows a tip ending in "有10条更新".
                mTipView.show("商蜜推荐引擎" + "有" + list.getResult().getList().size() + "条更新");
                // play is set only by the BGA refresh delegate, so XRecyclerView's own onRefresh
                // never plays the sound.
                if (play) {
                    //下拉刷新后播放提示音
                    playAudio();
                    play = false;
                }
                adapter.setData(list.getResult().getList());
            } else {
                adapter.addData(list.getResult().getList());
            }
            // Passes the current page and total page count to the list so it can tell whether more
            // pages remain.
            recyclerView.setPage(flag, list.getResult().getPagination().getTotalPage());

        }
        if (flag == -4) {
            // This cast assumes every flag -4 reply is an ExplosiveResult.
            ExplosiveResult result = (ExplosiveResult) object;
            if (result.getCode() == 200) {
                Explosive explosive = result.getResult();
                adapter.getDataSource().get(po).setZanFlag(explosive.isZanFlag());
                adapter.getDataSource().get(po).setLikeCount(explosive.getLikeCount());
                adapter.updateElement(adapter.getDataSource().get(po), po);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //整体数据的刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        play = true;
        map.remove("createTime");
        map.put("pageNum", "" + 0);
        getP().explosivesList(0, map);
    }


    public void playAudio() {
        // The previous SoundPool is released before a new one is created.
        if (soundPool != null) {
            soundPool.release();
        }
        // SoundPool.Builder exists from API 21; older devices use the constructor below.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        //第一个参数为Context：程序上下文环境
        //第二个参数为int resId：音频资源ID
        //第三个参数为int priority：音频的优先级，暂不使用该参数，传1即可
        int voiceId = soundPool.load(context, R.raw.audio, 1);

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                //第一个参数：int soundID：通过load()方法加载到SoundPool中的音频资源ID。
                //第二个参数和第三个参数：音量控制的参数。传值范围是0~1.0。0代表静音，1代表原始音量。
                //第四个参数：int priority：声音的优先级。
                //第五个参数：int loop：是否循环播放。传入0表示播放一次，-1表示一直循环播放，其他数字表示要重放的次数。
                //第六个参数：float rate：播放的比率。范围为0.5~2.0，0.5代表一半的速率，1代表正常速率，2代表两倍速率。
                if (status == 0) {
                    // Plays once (loop 0) at full volume on both channels and normal rate; status
                    // 0 means the load succeeded.
                    soundPool.play(voiceId, 1, 1, 1, 0, 1);
                }
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the BGA layout out of its own loading-more state; paging goes
        // through XRecyclerView's onLoadMore instead.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Disposing before the views go stops bus events from touching the adapter afterwards.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        if (soundPool != null) {
            soundPool.release();
            // Nulling the field keeps a later playAudio from releasing this pool again.
            soundPool = null;
        }
        super.onDestroyView();
    }
}
