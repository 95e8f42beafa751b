/*
 * Shows one user's dating profile, fetched by the "id" extra through the presenter's getMate call.
 * When a response with code 200 arrives, showData stores the result, fills the header through
 * init, and fills the detail text and tag groups through initInfo. A listener on the collapsing
 * app bar swaps the back and menu icons and the toolbar nickname's color as the header expands or
 * collapses. The "go" button opens one of two profile pages, chosen by the stored user's identity
 * type, once data has loaded.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.AppBarStateChangeListener;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.HashMap;
import java.util.Map;

public class LovePageActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.iv_tag)
    ImageView ivRealTag;
    @BindView(R.id.iv_real1)
    ImageView ivReal1;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;
    @BindView(R.id.tv_msg_des)
    TextView tvMsgDes;
    @BindView(R.id.tv_love_du)
    TextView tvAbout;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_movie)
    TextView tvMovie;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_dog)
    TextView tvDog;
    @BindView(R.id.flexbox_love)
    FlexboxLayout flexboxLove;
    @BindView(R.id.flexbox_zeou)
    FlexboxLayout flexboxZeou;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_label)
    TextView tvLabel;


    @BindView(R.id.tv_no_msg)
    TextView tvNoWork;
    @BindView(R.id.tv_no_zeou)
    TextView tvNoEdu;

    /**
     * Stays null until a successful response arrives; until then, btn_go does nothing.
     */
    private Mate.ResultBean mateResult;

    @OnClick({R.id.rl_back, R.id.btn_go})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_go:
                if (mateResult != null) {
                    // An identityType of 0 opens CommonPageActivity. Any other value opens
                    // BeautifulGirlPageActivity, and both receive the user's idX as text.
                    if (mateResult.getUser().getIdentityType() == 0) {
                        CommonPageActivity.launch(context, mateResult.getUser().getIdX() + "");
                    } else {
                        BeautifulGirlPageActivity.launch(context, mateResult.getUser().getIdX() + "");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    public static void launch(Activity mActivity, String id) {
        Router.newIntent(mActivity)
                .to(LovePageActivity.class)
                .putString("id", id).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_page;
    }

    @Override
    public void showError(int errorNo, NetError e) {
        // Only a non-null error shows a message; a null error is ignored silently.
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object object) {

        if (object instanceof Mate) {

            Mate model = (Mate) object;

            // Non-200 codes leave the earlier mateResult and views unchanged, and only show the
            // server's message.
            if (model.getCode() == 200) {
                mateResult = model.getResult();
                init(model.getResult().getUser());
                initInfo(model.getResult());
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setSupportActionBar(toolbar);
        // The title is blanked so the toolbar shows only the custom back, menu and nickname views.
        getSupportActionBar().setTitle("");

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // When expanded, the header image sits behind the toolbar, so the icons are white
                // and the nickname is hidden by a transparent color. When collapsed, the icons
                // turn black and the nickname becomes black.
                if (state == State.EXPANDED) {
                    //展开状态
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
                } else {
                    //中间状态
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                }
            }
        });

        String id = getIntent().getStringExtra("id");

        Map<String, String> map = new HashMap<>();
        // The profile is requested by the "id" extra sent as userId; a missing extra puts null in
        // the map.
        map.put("userId", id);
        getP().getMate(map);
    }

    public void init(final Mate.ResultBean.UserBean userInfo) {


        tvName.setText(userInfo.getNickname());
        tvLogoNick.setText(userInfo.getNickname());

        // Both verification badges show only when verifyStatus is exactly 2; every other value
        // hides them.
        if (userInfo.getVerifyStatus() == 2) {
            ivRealTag.setVisibility(View.VISIBLE);
            ivReal1.setVisibility(View.VISIBLE);
        } else {
            ivRealTag.setVisibility(View.GONE);
            ivReal1.setVisibility(View.GONE);
        }

        // A value of 1 picks the boy icon, and every other value, including unset ones, picks the
        // girl icon.
        if (userInfo.getSexX() == 1) {
            ivSex.setImageResource(R.mipmap.icon_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }

        // The line under the name holds only the province; if that is empty, the line is set to
        // empty text.
        StringBuffer labelBuf = new StringBuffer();
        if (!TextUtils.isEmpty(userInfo.getProvinceNameX())) {
            labelBuf.append(userInfo.getProvinceNameX());
        }

        tvMsgDes.setText(labelBuf.toString());

        // Loads the avatar at high priority without a crossfade. The overridden callback only
        // defers to the default, which sets the drawable on ivHead.
        Glide.with(context)
                .load(userInfo.getAvatar())
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(new GlideDrawableImageViewTarget(ivHead) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens the same avatar URL in the image gallery.
                ImageGalleryActivity.show(context, userInfo.getAvatar(), false);
            }
        });
    }


    private void initInfo(Mate.ResultBean model) {


        // Each of the eight free-text fields falls back to the fixed placeholder text "未填写" when
        // it is null or empty.
        if (TextUtils.isEmpty(model.getDetail())) {
            tvAbout.setText("未填写");
        } else {
            tvAbout.setText(model.getDetail());
        }
        if (TextUtils.isEmpty(model.getActivity())) {
            tvActivity.setText("未填写");
        } else {
            tvActivity.setText(model.getActivity());
        }
        if (TextUtils.isEmpty(model.getFood())) {
            tvFood.setText("未填写");
        } else {
            tvFood.setText(model.getFood());
        }
        if (TextUtils.isEmpty(model.getSports())) {
            tvSports.setText("未填写");
        } else {
            tvSports.setText(model.getSports());
        }
        if (TextUtils.isEmpty(model.getPlace())) {
            tvPlace.setText("未填写");
        } else {
            tvPlace.setText(model.getPlace());
        }
        if (TextUtils.isEmpty(model.getMusic())) {
            tvMusic.setText("未填写");
        } else {
            tvMusic.setText(model.getMusic());
        }
        if (TextUtils.isEmpty(model.getPet())) {
            tvDog.setText("未填写");
        } else {
            tvDog.setText(model.getPet());
        }
        if (TextUtils.isEmpty(model.getVideo())) {
            tvMovie.setText("未填写");
        } else {
            tvMovie.setText(model.getVideo());
        }
        // Tag group 1 holds the user's own attributes; each tag is added only when its value is
        // non-empty. Tags are appended to what the flexbox already holds, and nothing here removes
        // earlier ones.
        if (!TextUtils.isEmpty(model.getHeight())) {
            addChildToFlexbox(1, "身高:" + model.getHeight() + "cm");
        }
        if (!TextUtils.isEmpty(model.getWeight())) {
            addChildToFlexbox(1, "体重:" + model.getWeight() + "kg");
        }
        if (!TextUtils.isEmpty(model.getMonthIncome())) {
            addChildToFlexbox(1, "月收入:" + model.getMonthIncome());
        }
        if (!TextUtils.isEmpty(model.getEducation())) {
            addChildToFlexbox(1, model.getEducation());
        }
        if (!TextUtils.isEmpty(model.getMaritalStatus())) {
            addChildToFlexbox(1, model.getMaritalStatus());
        }
        if (!TextUtils.isEmpty(model.getWantChild())) {
            addChildToFlexbox(1, "是否想要孩子:" + model.getWantChild());
        }
        if (!TextUtils.isEmpty(model.getHaveChild())) {
            addChildToFlexbox(1, model.getHaveChild());
        }
        if (!TextUtils.isEmpty(model.getSmoke())) {
            addChildToFlexbox(1, model.getSmoke());
        }
        if (!TextUtils.isEmpty(model.getDrink())) {
            addChildToFlexbox(1, model.getDrink());
        }


        // Tag group 2 holds the wanted partner's attributes, using the same non-empty rule.
        if (!TextUtils.isEmpty(model.getMateAge())) {
            addChildToFlexbox(2, model.getMateAge());
        }
        if (!TextUtils.isEmpty(model.getMateHeight())) {
            addChildToFlexbox(2, "身高:" + model.getMateHeight());
        }
        if (!TextUtils.isEmpty(model.getMateWeight())) {
            addChildToFlexbox(2, "体重:" + model.getMateWeight());
        }
        if (!TextUtils.isEmpty(model.getMateMonthIncome())) {
            addChildToFlexbox(2, "月收入:" + model.getMateMonthIncome());
        }
        if (!TextUtils.isEmpty(model.getMateEduction())) {
            addChildToFlexbox(2, model.getMateEduction());
        }
        if (!TextUtils.isEmpty(model.getMateMaritalStatus())) {
            addChildToFlexbox(2, model.getMateMaritalStatus());
        }
        if (!TextUtils.isEmpty(model.getMateWantChild())) {
            addChildToFlexbox(2, "是否想要孩子:" + model.getMateWantChild());
        }
        if (!TextUtils.isEmpty(model.getMateHaveChild())) {
            addChildToFlexbox(2, model.getMateHaveChild());
        }
        if (!TextUtils.isEmpty(model.getMateSmoke())) {
            addChildToFlexbox(2, model.getMateSmoke());
        }
        if (!TextUtils.isEmpty(model.getMateDrink())) {
            addChildToFlexbox(2, model.getMateDrink());
        }

    }


    private void addChildToFlexbox(int resId, String name) {
        // Inflating with a null parent means the item root's layout_ attributes are not applied,
        // so the flexbox gives the view default layout params.
        View flexboxItem = LayoutInflater.from(this).inflate(R.layout.item_love_flex, null);
        TextView tvTag = flexboxItem.findViewById(R.id.tv_name);
        tvTag.setText(name);
        // A group value of 1 selects the first background shape and the flexboxLove container. Any
        // other value selects the second shape and flexboxZeou.
        if (resId == 1) {
            tvTag.setBackgroundResource(R.drawable
                    .shape_love_flex1);
        } else {
            tvTag.setBackgroundResource(R.drawable
                    .shape_love_flex2);
        }
        if (resId == 1) {
            flexboxLove.addView(flexboxItem);
        } else {
            flexboxZeou.addView(flexboxItem);
        }
    }

}
