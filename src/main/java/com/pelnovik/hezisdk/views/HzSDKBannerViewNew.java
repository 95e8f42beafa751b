/*
 * Shows a swipeable, auto-advancing banner carousel with indicator dots, fed by banner data from
 * HzSDK. disPlayWithBean checks the bean, shows any locally cached list, then calls reload, which
 * fetches and parses fresh JSON on a worker thread and posts the list to uiHanlder. That handler
 * swaps the adapter's items, reports whether they are empty, and calls updateView to rebuild the
 * dots and restart the Timer. Each CarouselTask tick posts the next page index to carouseHandler,
 * which moves the ViewPager on the main thread, while bannerPageChangeListener wraps edge pages
 * onto inner ones and recolors the dots. Taps go to onClick.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.BannerItem2;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.listener.HzSDkBannerListener;
import com.pelnovik.hezisdk.utils.Logger;
import com.pelnovik.hezisdk.web.H5;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HzSDKBannerViewNew extends FrameLayout implements View.OnClickListener {
    private ImageView bannarImg;
    private ViewPager bannarPagerView;
    private HzSDKBannerAdapterNew mdBanberAdp;

    /**
     * Item list handed to the adapter at construction; initViewpagerItem builds the dots from it,
     * skipping its first and last entries.
     */
    private final List<BannerItem2> images = new ArrayList<>();

    /**
     * Dot views in order; dot i is highlighted when onPageSelected settles on page i+1.
     */
    private List<ImageView> pointViews;
    private int pointSize = 10, pointRightMargin = 10, pointBottomMargin = 20;
    private int nomalPointBgColor, selectPointBgColor;
    private GradientDrawable nomalDrawable, selectDrawable;
    private ImageView.ScaleType scaleType;
    /**
     * Set by touch events while there are two or more pages. The next CarouselTask tick clears it
     * and skips its move, and carouseHandler drops any move that arrives while it is set.
     */
    private boolean isTouching;

    private Timer timer;
    private  int PERIOD_TIME = 3000;// 定时时间
    private final int currentItem = 6666;// 当前item
    private LinearLayout pointLayout;
    private boolean isRequest, auto = true;// 默认开启自动轮询
    /**
     * Held weakly, so the placeholder bitmap can be reclaimed once nothing else references it.
     */
    private WeakReference<Bitmap> defaultBitmap;
    private HzSDKBean hzSdkBean;
    private HzSDkBannerListener bannerListener;
    private List<BannerItem2> newData;

    /**
     * Created without a Looper, so it runs on the looper of the thread that builds the view.
     * reload sends it what == 1 with the parsed list as obj.
     */
    private Handler uiHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<BannerItem2> data = (List<BannerItem2>) msg.obj;
                // The adapter gets the new list before the empty check, even when the list is
                // empty.
                mdBanberAdp.replaceItems(data);
                if (data == null || data.isEmpty()) {
                    isRequest = true;
                    if (bannerListener != null) {
                        bannerListener.bannerDataIsEmpty(HzSDKBannerViewNew.this, true);
                    } else {
                        setVisibility(View.GONE);
                    }
                    Logger.log("HdhzSDK banner", " can't found the banner");
                } else {
                    if (bannerListener != null) {
                        bannerListener.bannerDataIsEmpty(HzSDKBannerViewNew.this, false);
                    } else {
                        setVisibility(View.VISIBLE);
                    }
                }
                // Runs in both branches so the dots and the timer match the new page count.
                updateView();
            }
        }
    };

    public HzSDKBannerViewNew(Context context) {
        super(context);
        initView();
    }

    public HzSDKBannerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HzSDKBannerViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HzSDKBannerViewNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Looks the attribute up under the app namespace first, and falls back to the android
     * namespace when that value is missing or empty.
     */
    private String getAttrsValue(AttributeSet attrs, String valueKey) {
        String value = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res-auto", valueKey);
        if (TextUtils.isEmpty(value)) {
            value = attrs.getAttributeValue(
                    "http://schemas.android.com/apk/res/android", valueKey);
        }
        return value;
    }

    /**
     * Runs in the constructor, before layout params are attached, so width and height normally
     * stay 0. defaultBitmap and scaleType are still unset here and reach the adapter as their
     * initial values; setDefaultLoadingBg and setImgScaleType pass later values on.
     */
    private void initView() {
        // 设置imageview 高度
        ViewGroup.LayoutParams params = getLayoutParams();
        int width = 0;
        int height = 0;
        if (params != null) {
            width = params.width;
            height = params.height;
            // A zero in either dimension resets both, so the adapter gets either a full size or
            // none.
            if (width == 0 || height == 0) {
                width = 0;
                height = 0;
            }
        }
        bannarPagerView = new ViewPager(getContext());
        mdBanberAdp = new HzSDKBannerAdapterNew(getContext(), images, this, defaultBitmap, width, height, scaleType);
        bannarPagerView.setAdapter(mdBanberAdp);
        // Falls back to the single-listener setter when the ViewPager class present at runtime
        // lacks addOnPageChangeListener.
        try {
            bannarPagerView.addOnPageChangeListener(bannerPageChangeListener);
        } catch (NoSuchMethodError e) {
            bannarPagerView.setOnPageChangeListener(bannerPageChangeListener);
        }

        addView(bannarPagerView);
        // 导航点
        initPointView();
    }

    /**
     * Dots are rebuilt before the timer restarts. With fewer than two pages the pager is left
     * where it is and no timer runs. Otherwise it moves to page 1, which onPageSelected treats as
     * the first dot's page.
     */
    private void updateView() {
        initViewpagerItem();
        stopTimer();
        if (bannarPagerView.getAdapter().getCount() > 1) {
            bannarPagerView.setCurrentItem(1);
            isRequest = true;
            // getWindowToken is null until the view is attached; in that case onWindowFocusChanged
            // starts the timer later.
            if (auto && getWindowToken() != null) {
                timer = new Timer();
                // Each tick asks for the current item plus one. Reaching the last page makes
                // onPageSelected jump back to page 1, so the cycle repeats.
                CarouselTask timerTask = new CarouselTask(mdBanberAdp.getCount());
                timer.schedule(timerTask, PERIOD_TIME, PERIOD_TIME);
            }
        }
    }


    /**
     * Needs a bean with both mobile and user name; otherwise it shows a toast and changes nothing.
     * Any cached list is shown at once, and reload then runs even when the cache was empty.
     */
    public void disPlayWithBean(HzSDKBean hzSdkBean) {
        if (hzSdkBean == null) {
            Toast.makeText(getContext(), "hzSdkBean is null", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(hzSdkBean.getMobile()) || TextUtils.isEmpty(hzSdkBean.getUserName())) {
            Toast.makeText(getContext(), "hzSdkBean mobile and userName is null", Toast.LENGTH_SHORT).show();
            return;
        }
        this.hzSdkBean = hzSdkBean;
        String localData = HzSDK.getInstance().getLocalBanner(getContext(), hzSdkBean.getPositionKey());
        List<BannerItem2> list = BannerItem2.parseList(localData);

        if (list != null && !list.isEmpty()) {
            mdBanberAdp.replaceItems(list);
            updateView();
        }
        reload();

    }

    /**
     * Runs off the main thread and reads hzSdkBean, so disPlayWithBean must have stored a bean
     * first. After a 100 ms pause it fetches the banner string. An empty string or a JSON error
     * sends nothing and leaves the current items.
     */
    public void reload() {


        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String data = HzSDK.getInstance().getBanner(getContext(), hzSdkBean);
                if (!TextUtils.isEmpty(data)) {
                    //json解析
                    JSONObject response;
                    try {
                        List<BannerItem2> newData = new ArrayList<>();
                        BannerItem2 bannerItem;
                        response = new JSONObject(data);
                        int code = response.optInt("error", -1);
                        // A missing or empty images array still sends an empty list, which the
                        // handler treats as no banners.
                        JSONArray images = response.optJSONArray("images");
                        String msg = response.optString("content");
                        if (!TextUtils.isEmpty(msg)) {
                            Logger.log("HdhzSDK_banner match rules==>", msg);
                        }

                        if (images != null && images.length() > 0) {
                            for (int i = 0; i < images.length(); i++) {
                                JSONObject jsonObject = images.getJSONObject(i);
                                bannerItem = new BannerItem2();
                                String action = jsonObject.optString("action");
                                String image = jsonObject.optString("image");
                                // optInt gives 0 for a missing width or height, and optString
                                // gives an empty string for a missing field. An empty action later
                                // triggers the expired toast in onClick.
                                int height = jsonObject.optInt("height");
                                int width = jsonObject.optInt("width");
                                String activityId = jsonObject.optString("activity_id");
                                bannerItem.action = action;
                                bannerItem.image = image;
                                // The same URL fills both image and imageUrl.
                                bannerItem.imageUrl = image;
                                bannerItem.height = height;
                                bannerItem.width = width;
                                bannerItem.activityId = activityId;
                                newData.add(bannerItem);
                            }
                        }
                        // Hands the list to the main-thread handler, so the view is only changed
                        // there.
                        uiHanlder.obtainMessage(1, newData).sendToTarget();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }

    /**
     * 设置加载默认图片
     *
     * @param resId 图片id
     */
    public void setDefaultLoadingBg(int resId) {
        // Ids of zero or below are ignored. If decoding runs out of memory, the error is swallowed
        // and the previous placeholder stays.
        if (resId > 0) {
            try {
                Bitmap readBitMap = BitmapFactory.decodeResource(getResources(), resId);
                defaultBitmap = new WeakReference<Bitmap>(readBitMap);
                mdBanberAdp.setPlaceholderBitmap(defaultBitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置导航点背景颜色
     *
     * @param nomalPointBgColor
     */
    public void setNomalPointBgColor(int nomalPointBgColor) {
        // Recolors the shared drawable, so existing dots change at once.
        this.nomalPointBgColor = nomalPointBgColor;
        if (nomalDrawable != null) {
            nomalDrawable.setColor(nomalPointBgColor);
        }
    }


    public void setSelectPointBgColor(int selectPointBgColor) {
        this.selectPointBgColor = selectPointBgColor;
        if (selectDrawable != null) {
            selectDrawable.setColor(selectPointBgColor);
        }
    }

    /**
     * 设置导航点的大小,单位px
     *
     * @param pointSize
     */
    public void setPointSize(int pointSize) {
        // Zero or negative values are ignored. Only dots built later get the new size, and the
        // corner radius keeps the value from construction.
        if (pointSize > 0) {
            this.pointSize = pointSize;
        }
    }


    /**
     * 设置图片模式
     *
     * @param scaleType
     */
    public void setImgScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        mdBanberAdp.setScaleType(scaleType);
    }

    /**
     * 设置广告监听
     *
     * @param bannerListener
     */
    public void setBannerListener(HzSDkBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * 是否自动轮询
     *
     * @param auto
     */
    public void setAutoLoop(boolean auto) {
        this.auto = auto;
    }

    /**
     * 点右边间距,单位px
     *
     * @param pointRightMargin
     */
    public void setPointRightMargin(int pointRightMargin) {
        // Applies to dots created by the next updateView, not to existing ones.
        this.pointRightMargin = pointRightMargin;
    }

    /**
     * 点底部间距,单位px
     *
     * @param pointBottomMargin
     */
    public void setPointBottomMargin(int pointBottomMargin) {
        this.pointBottomMargin = pointBottomMargin;
        // Unlike the other dot setters, this one updates the layout at once.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pointLayout.getLayoutParams();
        lp.bottomMargin = pointBottomMargin;
        pointLayout.setLayoutParams(lp);
    }

    /**
     * 设置轮询时间
     *
     * @param periodTime
     */
    public void setBannerPeriodTime(int periodTime) {
        // Takes effect on the next timer start; a running timer keeps its old period.
        this.PERIOD_TIME = periodTime;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While there are two or more pages, each event reaching this view sets isTouching, so the
        // next auto-advance tick is skipped.
        if (bannarPagerView != null && bannarPagerView.getAdapter().getCount() > 1) {
            int action = ev.getAction();
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                isTouching = true;
            } else {
                isTouching = true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 导航点
     */
    private void initViewpagerItem() {
        // pointViews is replaced and the old dots removed even when the method returns early for a
        // single page.
        ImageView imageView;
        pointViews = new ArrayList<ImageView>();
        pointLayout.removeAllViews();
        LinearLayout.LayoutParams imgViewParams;
        if (bannarPagerView.getAdapter().getCount() == 1) {
            return;
        }
        int index = 0;
        // Trace for five images: indexes 0 and 4 are skipped, and three dots are made for 1, 2 and
        // 3, with the dot for 1 selected.
        for (BannerItem2 item : images) {
            imgViewParams = new LinearLayout.LayoutParams(pointSize, pointSize);
            imgViewParams.rightMargin = pointRightMargin;
            if (index == 0) {
                // first item ->point item
                index += 1;
                continue;
            }

            if (index == images.size() - 1) {
                // last item
            } else {
                imageView = new ImageView(getContext());
                if (index == 1) {
                    imageView.setBackgroundDrawable(selectDrawable);
                } else {
                    imageView.setBackgroundDrawable(nomalDrawable);
                }
                imageView.setLayoutParams(imgViewParams);
                pointLayout.addView(imageView);
                pointViews.add(imageView);
            }
            index++;
        }

    }

    /**
     * Colors left at 0 become gray and white. The margins and colors are read once here; later
     * setters, except the two color setters and the bottom margin, only affect dots built
     * afterwards.
     */
    private void initPointView() {
        // 导航点布局
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        pointLayout = new LinearLayout(getContext());
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        pointLayout.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        pointLayout.setLayoutParams(params);
        // A radius of half the dot size makes round dots; with the default 10 px it is 5.
        int cornerRadius = pointSize / 2;
        // 点背景默认值
        if (nomalPointBgColor == 0) {
            nomalPointBgColor = Color.GRAY;
        }

        if (selectPointBgColor == 0) {
            selectPointBgColor = Color.WHITE;
        }
        nomalDrawable = new GradientDrawable();
        nomalDrawable.setColor(nomalPointBgColor);
        nomalDrawable
                .setCornerRadius(cornerRadius);

        selectDrawable = new GradientDrawable();
        selectDrawable.setColor(selectPointBgColor);
        selectDrawable
                .setCornerRadius(cornerRadius);
        android.widget.FrameLayout.LayoutParams pointLayoutParams = new android.widget.FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        pointLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.BOTTOM;
        pointLayoutParams.bottomMargin = pointBottomMargin;
        addView(pointLayout, pointLayoutParams);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When the window already has focus, the focus handler is called directly so the carousel
        // starts without waiting for a focus change.
        if (hasWindowFocus()) {
            onWindowFocusChanged(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus pauses the carousel. Regaining it starts a fresh timer whose first tick
        // comes one full period later.
        if (!hasWindowFocus) {
            stopTimer();
        } else {
            stopTimer();
            if (auto && bannarPagerView.getAdapter().getCount() > 1) {
                timer = new Timer();
                CarouselTask timerTask = new CarouselTask(mdBanberAdp.getCount());
                timer.schedule(timerTask, PERIOD_TIME, PERIOD_TIME);

            }
        }
    }

    /**
     * Also drops queued page moves so none lands after stopping.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            carouseHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer so no more ticks run once the view leaves the window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void onClick(View v) {
        // The tag must be the page's BannerItem2; a missing tag or an empty action shows the
        // expired toast.
        BannerItem2 item = (BannerItem2) v.getTag();
        if (item == null || TextUtils.isEmpty(item.action)) {
            Toast.makeText(v.getContext(), "活动已经过期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a listener, the click always opens H5. A listener that returns false keeps H5
        // closed.
        boolean isConsume = true;
        if (bannarPagerView != null && bannerListener != null) {
            // The pager item modulo the page count is the raw page index, including the wrap
            // pages, not the dot index.
            int position = bannarPagerView.getCurrentItem() % bannarPagerView.getAdapter().getCount();
            isConsume = bannerListener.onBannerClick(v, position, item.action);
        }
        if (isConsume) {
            // H5 receives the bean's listener through a static field before the activity starts.
            H5.listener = hzSdkBean.getListener();
            Intent intent = new Intent(v.getContext(), H5.class);
            intent.putExtra("url", item.action);
            v.getContext().startActivity(intent);
        }
    }

    /**
     * Runs on the Timer's own thread, so it only posts the next index and lets carouseHandler
     * change the pager on the main thread.
     */
    private class CarouselTask extends TimerTask {
        private int lastPosition = -1, pageCount;
        private int position;

        public CarouselTask(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public void run() {
            // A task made for zero pages does nothing.
            if (pageCount == 0) {
                return;
            }
            // 用户触摸后跳过当次线程执行
            if (isTouching) {
                isTouching = false;
                return;
            }
            position = bannarPagerView.getCurrentItem();
            position += 1;
            Message msg = Message.obtain();
            msg.arg1 = position;
            carouseHandler.sendMessage(msg);
            lastPosition = position;
        }

        @Override
        public boolean cancel() {
            // Clears queued moves as well, so a cancelled task leaves none pending.
            carouseHandler.removeCallbacksAndMessages(null);
            return super.cancel();
        }
    }

    private ViewPager.OnPageChangeListener bannerPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Example with count 5: page 4 maps to 1 and page 0 maps to 3, and the pager then jumps
        // there without animation. Dot nextPos - 1 is highlighted, so page 3 lights dot 2.
        @Override
        public void onPageSelected(int arg0) {
            // 切换导航点背景
            int count = mdBanberAdp.getCount();
            int nextPos = arg0;
            if (arg0 == 0) {
                nextPos = count - 2;
            } else if (arg0 == count - 1) {
                nextPos = 1;
            }
            for (int i = 0; i < pointViews.size(); i++) {
                if (i == nextPos - 1) {
                    pointViews.get(i).setBackgroundDrawable(selectDrawable);
                } else {
                    pointViews.get(i).setBackgroundDrawable(nomalDrawable);
                }
            }
            // The jump fires onPageSelected again with nextPos, which then maps to itself and
            // stops.
            if (arg0 != nextPos) {
                bannarPagerView.setCurrentItem(nextPos, false);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * arg1 carries the page index from CarouselTask; the move is dropped while isTouching is set.
     */
    private Handler carouseHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (bannarPagerView != null) {
                if (!isTouching) {
                    bannarPagerView.setCurrentItem(msg.arg1);
                }
            }
        }
    };

}
