/*
 * Shows guide pages on the first launch and sends later launches straight to MainActivity.
 * initData reads "isFirstIn" from the "isFirst" preferences. On the first run it writes false at
 * once and adds four pages built by createView. Only the fourth page is created with lastPage set
 * to true, so only that page shows an enter button. setIndicator colours the page dots.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.chezi008.libguide.BaseGuideActivity;
import com.chezi008.libguide.BezierBannerDot;
import com.lanvero.bfqsh.R;

public class WelcomeActivity extends BaseGuideActivity {


    private SharedPreferences pref;
    private boolean isFirst = true;


    @Override
    protected void initData() {

        pref = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        // The flag defaults to true, so a fresh install, or one whose preferences were cleared,
        // shows the guide.
        isFirst = pref.getBoolean("isFirstIn", true);
        if (!isFirst) {
            MainActivity.launch(this);
            finish();
        } else {
            // The flag is cleared with commit before the pages are added. Leaving the guide early
            // therefore still skips it on the next launch.
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("isFirstIn", false);
            edit.commit();
            //参数: 是否末页 标题 文本 图片
            addView(createView(false,
                    "动态专区主题式发言",
                    "自带供应、需求发布会员即时交流不杂乱",
                    R.mipmap.img_welcome_pic1));

            addView(createView(false,
                    "成员自建小圈子",
                    "快速找到同好、同行、同乡，需求互动更直接",
                    R.mipmap.img_welcome_pic2));

            addView(createView(false,
                    "一键转发公众号文章",
                    "只需复制微信公众号文章链接，自动识别一键发布",
                    R.mipmap.img_welcome_pic3));

            addView(createView(true,
                    "成员专区快速社交互动",
                    "身份职位清晰，在线私信、标签自定义",
                    R.mipmap.img_welcome_pic4));
        }
    }


    /**
     * Inflates view_guide_one without a parent and fills in its picture, title and description.
     * The enter button is made visible and given a click handler only when lastPage is true.
     * Otherwise it keeps whatever visibility the layout gives it.
     */
    private View createView(boolean lastPage, String title, String des, @DrawableRes int pic) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_guide_one, (ViewGroup) null);
        TextView tvEnter = inflate.findViewById(R.id.btn_enter);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvDes = inflate.findViewById(R.id.tv_des);
        ImageView ivPic = inflate.findViewById(R.id.iv_pic);

        ivPic.setImageResource(pic);
        tvTitle.setText(title);
        tvDes.setText(des);

        if (lastPage) {
            tvEnter.setVisibility(View.VISIBLE);
            tvEnter.setOnClickListener(v -> {
                // The guide finishes after opening MainActivity, so pressing back there does not
                // return to the guide.
                MainActivity.launch(this);
                finish();
            });
        }
        return inflate;
    }

    @Override
    protected void setIndicator(BezierBannerDot dot) {
        //指示器颜色定义
        dot.setSelectedColor(Color.parseColor("#A3C5F4"));
        // Dots for pages that are not selected use a light grey.
        dot.setUnSelectedColor(Color.parseColor("#E6E6E6"));
    }
}
