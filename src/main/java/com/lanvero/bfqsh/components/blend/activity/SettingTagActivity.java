/*
 * Lets the user choose one label for a group member and submit it. initData reads the member and a
 * tissue id from the launch intent, fills the header, and asks the presenter for the label list.
 * showData turns each label into a tappable chip in a flexbox. Tapping a chip checks it, unchecks
 * all the others and rebuilds every chip so the colours match the flags. The confirm button sends
 * the first checked label, and a reply with code 200 closes the screen with RESULT_OK for the
 * caller's request code.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.GroupPeople;
import com.lanvero.bfqsh.components.blend.model.TissuesLabel;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingTagActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_pic)
    QMUIRadiusImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    @OnClick(R.id.btn_enter)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                set();
                break;
        }
    }

    /**
     * Null until showData receives the list. Each chip view holds the same object as its tag, and
     * the checked flags on these objects are the only record of which label is selected.
     */
    private List<TissuesLabel.ResultBean> labels;
    private GroupPeople groupPeople;
    private String tisID;

    /**
     * Sends only the first checked label and tags the request with type -1 so that showData can
     * recognise the reply. With no label checked it shows a prompt instead, and before the list
     * has loaded it does nothing.
     */
    public void set() {
        if (labels != null) {
            for (TissuesLabel.ResultBean data : labels) {
                if (data.isChecked()) {
                    Map<String, String> item = new HashMap<>();
                    item.put("tissueId", tisID);
                    // Appending "" turns the numeric ids into strings for the parameter map.
                    item.put("userId", groupPeople.getUserId() + "");
                    item.put("levelId", data.getLevelId() + "");
                    getP().setTag(-1, item);
                    return;
                }
            }
            QMUtil.showMsg(context, "请选择标签", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
    }

    @Override
    public void showError(int type, NetError error) {
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * The label list and the setTag reply are told apart in two ways: the list by its class, the
     * reply by type -1. Label chips are appended to the layout, not replaced.
     */
    @Override
    public void showData(int type, Object result) {
        if (result instanceof TissuesLabel) {
            labels = ((TissuesLabel) result).getResult();
            for (TissuesLabel.ResultBean label : labels) {
                addChildToFlexboxLayout(label);
            }
        }
        if (-1 == type) {
            BaseModel data = (BaseModel) result;
            // A code of 200 counts as success; RESULT_OK tells the caller to refresh. Any other
            // code shows the server's message and keeps the screen open.
            if (data.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            } else
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and simply closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The request code lets the caller receive the RESULT_OK sent on success. The keys "Data" and
     * "tisID" must match the ones read in initData.
     */
    public static void launch(Activity activity, GroupPeople groupPeople, String tisID, int requestCode) {
        Router.newIntent(activity)
                .to(SettingTagActivity.class)
                .putSerializable("Data", groupPeople)
                .putString("tisID", tisID)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        // The up arrow is shown and the title is blanked, so the toolbar shows only the navigation
        // button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // The member and its user must be present in the intent, because they are used at once.
        groupPeople = (GroupPeople) getIntent().getSerializableExtra("Data");
        tisID = getIntent().getStringExtra("tisID");
        // Starts with the member's current level name; tapping a chip replaces it before anything
        // is submitted.
        tvTag.setText(groupPeople.getLevelName());
        // Loads the avatar with no fade animation and caches the source image on disk; the
        // override only passes through to the default behaviour.
        Glide.with(context)
                .load(groupPeople.getUser().getAvatar())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                        super.onResourceReady(resource, anim);
                    }
                });
        tvName.setText(groupPeople.getUser().getName());
        tvTime.setText(groupPeople.getJoinTissueTime());
        // The label list comes back later through showData.
        getP().getTissuesLabel(1);
    }

    private void addChildToFlexboxLayout(final TissuesLabel.ResultBean label) {
        // Inflated with no parent, so the chip gets its layout parameters from the flexbox when
        // addView runs.
        View item = LayoutInflater.from(this).inflate(R.layout.item_evaluate, null);

        TextView tvName = (TextView) item.findViewById(R.id.tv_name);
        tvName.setText(label.getLevelName());
        item.setTag(label);
        if (label.isChecked()) {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tvName.setTextColor(Color.parseColor("#E16235"));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_item);
            tvName.setTextColor(Color.parseColor("#979797"));
        }
        // Every label other than the tapped one is unchecked, so at most one stays checked. For
        // example, tapping the third of five chips leaves only index 2 checked and puts its name
        // in tvTag.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                label.setChecked(true);
                tvTag.setText(label.getLevelName());
                for (TissuesLabel.ResultBean data : labels) {
                    if (!data.equals(label))
                        data.setChecked(false);
                }
                checkLabeel();
            }
        });
        flexboxLayout.addView(item);
    }

    /**
     * Rebuilds every chip from the current flags, because chip styling is set only when a chip is
     * created.
     */
    private void checkLabeel() {
        flexboxLayout.removeAllViews();
        for (TissuesLabel.ResultBean label : labels) {
            addChildToFlexboxLayout(label);
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settag;
    }
}
