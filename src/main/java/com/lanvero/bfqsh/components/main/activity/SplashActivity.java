/*
 * Shows a full-screen splash image and, once the user has agreed to the terms, waits 1.5 seconds
 * and opens WelcomeActivity. initData loads the image with Glide and subscribes to AgreeEvent on
 * the bus. It then reads the "isAgree" flag from preferences and either shows AgreeDialogFragment
 * or starts the delayed launch straight away. An AgreeEvent arriving later also triggers the
 * launch. The bus subscription is kept in busDisposable and is disposed in onDestroy.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.fragment.AgreeDialogFragment;
import com.lanvero.bfqsh.components.main.event.AgreeEvent;
import com.lanvero.bfqsh.utils.ObjectUtil;

import io.reactivex.disposables.Disposable;

/**
 * 开始页: 显示启动图
 */
public class SplashActivity extends XActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;


    private SharedPreferences pref;

    /**
     * Mirrors the stored "isAgree" preference and defaults to false, so a first run always shows
     * the agreement dialog.
     */
    private boolean isAgree = false;
    private Disposable busDisposable;

    @Override
    public Object newP() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The c10 colour drawable fills the view until the image arrives, and the SOURCE disk
        // strategy caches the original image data for later launches.
        Glide.with(context).load(R.drawable.pic_splash)
                .placeholder(ContextCompat.getDrawable(context, R.color.c10))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivSplash) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        // The subscription is made before the dialog is shown below, so an AgreeEvent posted from
        // that dialog is already being listened for.
        busDisposable = BusProvider.getBus().toFlowable(AgreeEvent.class).subscribe((e) -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }

            // A finishing activity ignores the event, so a late AgreeEvent does not open
            // WelcomeActivity a second time.
            if (context.isFinishing()) {
                return;
            }

            start();
        });

        pref = getSharedPreferences("isAgree", Context.MODE_PRIVATE);
        isAgree = pref.getBoolean("isAgree", false);

        if (!isAgree) {
            AgreeDialogFragment.newInstance().show(getSupportFragmentManager());
        } else {
            start();
        }
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            // Disposing stops the lambda, which captures this activity, from running after the
            // screen is destroyed.
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    private void start() {
        // The 1500 ms wait runs on a new thread so the UI thread keeps drawing the splash.
        // startActivity and finish are then called from that thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1500);
                    Intent intent = new Intent();
                    intent.setClass(context, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    // If the sleep or the launch throws, the error is only printed and the splash
                    // stays on screen.
                    e.printStackTrace();
                }
            }
        }.start();
    }


}
