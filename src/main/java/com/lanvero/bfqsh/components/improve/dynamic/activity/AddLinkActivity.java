/*
 * Lets the user type or edit a web link and returns it to the calling screen as an activity
 * result. launch opens the screen with request code 101 and a "link" extra, and initData copies
 * that extra into the edit field. The add button trims the text, rejects it with a toast if it is
 * empty or not a URL, and otherwise returns RESULT_OK with the trimmed text under "link". The
 * close button only finishes, so no result is set.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;

public class AddLinkActivity extends XActivity {
    @BindView(R.id.edt_link)
    MaterialEditText edtLink;
    private String link;



    /**
     * The caller must be an Activity so that it receives the returned link in onActivityResult
     * with request code 101.
     */
    public static void launch(Activity context, String link) {
        Router.newIntent(context)
                .to(AddLinkActivity.class)
                .requestCode(101)
                .putString("link",link)
                .launch();
    }

    @OnClick({R.id.rl_close, R.id.btn_add})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.btn_add:
               // The text is trimmed before the check, so input made only of spaces counts as
               // empty.
               if (TextUtils.isEmpty(edtLink.getText().toString().trim())){
                   Toast.makeText(this, "URL 不能为空~", Toast.LENGTH_SHORT).show();
                   return;
               }
                // matches() needs the whole trimmed string to be a URL, so "abc def" is rejected
                // even though "abc" alone would pass.
                if (!Patterns.WEB_URL.matcher(edtLink.getText().toString().trim()).matches()) {
                    Toast.makeText(this, "URL 非法，请输入有效的URL链接:" + edtLink.getText().toString().trim(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("link",edtLink.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        link = getIntent().getStringExtra("link");
        edtLink.setText(link);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_link;
    }

    @Override
    public Object newP() {
        // There is no presenter, so getP() must not be used here.
        return null;
    }
}
