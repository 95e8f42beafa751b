/*
 * Shows one of the user's identities and lets them add or remove its categories. Every server call
 * goes through the presenter with a negative request code, and all replies arrive in showData.
 * Code -1 loads the identity, which then starts -5, the query for its chosen categories. For
 * identity 3 or 6 it also starts -2 or -3, the list of categories on offer. Tapping an offered
 * chip sends an add (-4). Tapping a chosen chip sends a delete (-6). Both then re-run -5, so the
 * chosen row always reflects the server.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.RoleMsg;
import com.lanvero.bfqsh.components.my.model.SkillCategory;
import com.lanvero.bfqsh.components.my.model.SkillCategoryQuery;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.flexbox)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.flexbox2)
    FlexboxLayout flexboxLayout2;
    @BindView(R.id.ll_op)
    LinearLayout llOp;
    @BindView(R.id.ll_edt)
    LinearLayout llEdt;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.tv_category)
    TextView tvCategory;

    /**
     * 需要挑选的数据 列表
     */
    private List<SkillCategory.ResultBean> list;
    /**
     * Not read anywhere in this class.
     */
    private SkillCategory.ResultBean categorytag;
    /**
     * The identity id received under the "ID" extra. It is sent as userIdentityId and forwarded to
     * SkillEdtActivity.
     */
    private String id;
    private QMUITipDialog tipDialog;
    /**
     * Set only by a successful -1 response. Chip clicks and the -4/-6 handlers read it, which is
     * only safe because those chips exist only after that response.
     */
    private RoleMsg.ResultBean roleMsg;
    private int[] temps = {
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006
    };
    /**
     * Index into temps for the Glide placeholder. At 0 it picks the first of the six drawables.
     */
    private int placeholderIndex = 0;


    @OnClick({
            R.id.ll_edt
    })
    public void click(View view) {
        if (view.getId() == R.id.ll_edt) {
            // Opens the edit screen for the same identity id this screen was launched with.
            SkillEdtActivity.launch(context, id);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The id travels under the "ID" key, which is the key initData reads back.
     */
    public static void launch(final Activity from, final String id) {
        Router.newIntent(from)
                .to(RoleActivity.class)
                .putString("ID", id)
                .launch();
    }


    @Override
    public void showError(int errorCode, NetError error) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object result) {
        // Any pending loading dialog is closed first, whatever the request code. The request code
        // chooses which cast below is valid.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // The identity response is handled first because every later request depends on roleMsg.
        // The category query it starts uses code -5.
        if (requestCode == -1) {
            RoleMsg roleMsgData = (RoleMsg) result;
            if (roleMsgData.getCode() == 200) {
                roleMsg = roleMsgData.getResult();
                tvName.setText("您当前身份为" + roleMsg.getIdentityName());
                Map<String, String> queryCategory = new HashMap<>();
                queryCategory.put("identityId", roleMsg.getIdentityId() + "");
                getP().queryCategory(queryCategory, -5);
                Glide.with(context)
                        .load(roleMsg.getIcon())
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .placeholder(temps[placeholderIndex])
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(ivPic) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                            }
                        });
                // Identities 4 and 7 hide llOp. Identities 3 and 6 show the category picker with
                // different captions and different list requests (-2 and -3). For any other id
                // only the name, icon and chosen categories are shown.
                if (roleMsg.getIdentityId() == 4) {
                    llOp.setVisibility(View.GONE);
                }
                if (roleMsg.getIdentityId() == 7) {
                    llOp.setVisibility(View.GONE);
                }
                if (roleMsg.getIdentityId() == 3) {
                    llCategory.setVisibility(View.VISIBLE);
                    tvCategory.setText("选择专业");
                    getP().getLawyerCatagory(-2);
                }
                if (roleMsg.getIdentityId() == 6) {
                    llCategory.setVisibility(View.VISIBLE);
                    tvCategory.setText("选择科室");
                    getP().getDoctorCatagory(-3);
                }
            } else {
                QMUtil.showMsg(context, roleMsgData.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -2) {
            SkillCategory lawyerCategory = (SkillCategory) result;
            if (lawyerCategory.getCode() == 200) {
                list = lawyerCategory.getResult();
                // Chips are appended without clearing flexboxLayout, so each response adds to
                // whatever is already shown.
                for (SkillCategory.ResultBean email : list) {
                    addFlexBox(email);
                }
            } else {
                QMUtil.showMsg(context, lawyerCategory.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -3) {
            SkillCategory doctorCategory = (SkillCategory) result;
            if (doctorCategory.getCode() == 200) {
                list = doctorCategory.getResult();
                for (SkillCategory.ResultBean email : list) {
                    addFlexBox(email);
                }
            } else {
                QMUtil.showMsg(context, doctorCategory.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (requestCode == -5) {
            SkillCategoryQuery skillCategoryQuery = (SkillCategoryQuery) result;
            if (skillCategoryQuery.getCode() == 200) {
                // The chosen-category row is cleared before rebuilding. -5 is re-requested after
                // every add and delete, and without clearing each refresh would duplicate the
                // chips.
                flexboxLayout2.removeAllViews();
                List<SkillCategoryQuery.ResultBean> data = skillCategoryQuery.getResult();
                for (SkillCategoryQuery.ResultBean record : data) {
                    addFlexBox2(record);
                }
            } else {
                QMUtil.showMsg(context, skillCategoryQuery.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // -4 (add) and -6 (delete) are handled the same way. On success they refresh the chosen
        // list through -5; on failure they show the server message. The list of offered chips is
        // left untouched.
        if (requestCode == -4) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.getCode() == 200) {
                Map<String, String> queryCategory = new HashMap<>();
                queryCategory.put("identityId", roleMsg.getIdentityId() + "");
                getP().queryCategory(queryCategory, -5);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (requestCode == -6) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.getCode() == 200) {
                Map<String, String> queryCategory = new HashMap<>();
                queryCategory.put("identityId", roleMsg.getIdentityId() + "");
                getP().queryCategory(queryCategory, -5);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Builds a grey "+ name" chip for an offered category and appends it to flexboxLayout. Its
     * click sends the category id to the add call matching the identity (3 or 6). For any other
     * identity the click does nothing.
     */
    private void addFlexBox(SkillCategory.ResultBean category) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView textView = inflate.findViewById(R.id.tv_name);
        textView.setText("+ " + category.getName());
        inflate.setTag(category);
        textView.setBackgroundResource(R.drawable.shape_evaluate_item);
        textView.setTextColor(Color.parseColor("#979797"));
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roleMsg.getIdentityId() == 3) {
                    // The dialog is shown before the request, and showData or showError dismisses
                    // it when the -4 reply arrives.
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    Map<String, String> addCategory = new HashMap<>();
                    addCategory.put("categoryId", category.getId() + "");
                    getP().addLawyerCategory(addCategory, -4);
                }
                if (roleMsg.getIdentityId() == 6) {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    Map<String, String> addCategory = new HashMap<>();
                    addCategory.put("categoryId", category.getId() + "");
                    getP().addDoctorCategory(addCategory, -4);
                }
            }
        });
        flexboxLayout.addView(inflate);
    }

    /**
     * Builds an orange "x name" chip for a chosen category. A click sends a delete keyed by that
     * entry's own id, which is not the category id, as userIdentityCategoryId.
     */
    private void addFlexBox2(SkillCategoryQuery.ResultBean category) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView textView = inflate.findViewById(R.id.tv_name);
        textView.setText("x " + category.getCategoryName());
        inflate.setTag(category);
        textView.setBackgroundResource(R.drawable.shape_evaluate_lable);
        textView.setTextColor(Color.parseColor("#E16235"));
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog = QMUtil.showLoading(context, "请稍后");
                Map<String, String> deleteCategory = new HashMap<>();
                deleteCategory.put("userIdentityCategoryId", category.getId() + "");
                getP().deleteCategory(deleteCategory, -6);
            }
        });
        flexboxLayout2.addView(inflate);
    }

    /**
     * Rebuilds the offered chips from list after clearing them, so calling it repeatedly never
     * duplicates chips. list must already be set by a -2 or -3 response.
     */
    private void checkLabel() {
        flexboxLayout.removeAllViews();
        for (SkillCategory.ResultBean email : list) {
            addFlexBox(email);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("身份管理");
        // The extra set by launch. If it is absent, null is sent as userIdentityId.
        id = getIntent().getStringExtra("ID");
        Map<String, String> roleMsg = new HashMap<>();
        roleMsg.put("userIdentityId", id);
        getP().roleMsg(roleMsg, -1);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_role_manage;
    }
}
