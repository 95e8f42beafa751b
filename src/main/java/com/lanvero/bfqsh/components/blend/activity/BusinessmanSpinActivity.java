package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;

import cn.droidlover.xdroidmvp.router.Router;

/**
 * One user's crowdfunding projects (商筹), from CommonPageActivity rl_zcou: the same screen as
 * BusinessmanScouActivity (its list, layout and binding), started under this name.
 */
public class BusinessmanSpinActivity extends BusinessmanScouActivity {

    public static void launch(Activity activity, String name, String iD) {
        Router.newIntent(activity)
                .to(BusinessmanSpinActivity.class)
                .putString("name", name)
                .putString("ID", iD)
                .launch();
    }
}
