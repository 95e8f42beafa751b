/*
 * Checks the "my" tab's profile header and counts, the settings screen with its masked phone and
 * update dialog, and how the tab reacts to being signed out or holding an expired token. Each test
 * creates members through MySteps, opens the tab with MySteps.myTab, then polls view text until
 * the server's data appears.
 */
package com.lanvero.bfqsh.components.my;

import static com.lanvero.bfqsh.testing.MySteps.click;
import static com.lanvero.bfqsh.testing.MySteps.insert;
import static com.lanvero.bfqsh.testing.MySteps.next;
import static com.lanvero.bfqsh.testing.MySteps.text;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.my.activity.SettingActivity;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.testing.MySteps;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** MY-0 the "my" tab, MY-3 settings (and the app-update check). */
@Config(qualifiers = "w360dp-h1600dp")
public class MyHubTest extends AppTestBase {

    @Test
    public void myTabShowsMyProfileAndCounts() {
        // Each call leaves the newest member logged in, so the token is switched back to the first
        // account before the tab opens.
        JsonObject me = MySteps.loggedInMember();
        JsonObject other = MySteps.loggedInMember();
        MySteps.loggedInMember();
        JsonObject follow = new JsonObject();
        follow.addProperty("_from", other.get("id").getAsInt());
        follow.addProperty("_to", me.get("id").getAsInt());
        // One follow from the second member to the first gives the first member one fan and no
        // follows.
        insert("follows", follow);
        // back to the first account
        com.lanvero.bfqsh.app.AccountManager.getInstance().saveToken(server().store()
                .where("tokens", t -> t.get("userId").getAsInt() == me.get("id").getAsInt()).get(0).get("token").getAsString());
        MainActivity main = MySteps.myTab();
        waitUntil("my nickname", () -> me.get("nickname").getAsString().equals(text(main, R.id.tv_user_name)));
        // The fan count is polled because it arrives after the tab's request returns.
        waitUntil("my fans", () -> "1".equals(text(main, R.id.tv_fans_num)));
        assertEquals("0", text(main, R.id.tv_focus_num));
    }

    @Test
    public void settingsShowTheBoundPhoneMasked() {
        JsonObject me = MySteps.loggedInMember();
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        String phone = me.get("phoneNumber").getAsString();
        // The first three and the last four digits stay, so 13800001234 is shown as 138****1234.
        waitUntil("the masked phone", () -> (phone.substring(0, 3) + "****" + phone.substring(7, 11)).equals(text(setting, R.id.tv_phone)));
        // the update check (XUpdate) finds the newest version on the server
        insert("appVersions", com.google.gson.JsonParser.parseString("{versionCode:2,versionName:'1.1.0',updateStatus:1,"
                + "modifyContent:'修复若干问题',downloadUrl:'bfqsh-1.1.0.apk',apkSize:2048}").getAsJsonObject());
        // This row starts the update check against the version row inserted above.
        click(setting, R.id.ll_push);
        // The dialog text includes the versionName of the inserted row.
        waitUntil("the update dialog", () -> findText(setting, "是否升级到1.1.0版本？") != null);
    }

    @Test
    public void signedOutRowsAskToLogInFirst() {
        MySteps.loggedInMember();
        // Logging out leaves no token, so the tab shows the sign-in prompt instead of a profile.
        com.lanvero.bfqsh.app.AccountManager.getInstance().loginOut();
        MainActivity main = MySteps.myTab();
        waitUntil("the sign-in prompt on the tab", () -> "登录/注册".equals(text(main, R.id.tv_user_name)));
        click(main, R.id.ll_photo);
        waitUntil("the sign-in dialog", () -> findText(main, "当前未登录请登录！") != null);
        // While signed out, tapping the photo only shows the dialog and starts no activity.
        org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void anExpiredLoginIsReported() {
        MySteps.loggedInMember();
        // The replaced token reaches the server only when the focus list makes its request.
        com.lanvero.bfqsh.app.AccountManager.getInstance().saveToken("expired-token");
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_my_focus);
        com.lanvero.bfqsh.components.my.activity.MyFocusActivity focus =
                next(main, com.lanvero.bfqsh.components.my.activity.MyFocusActivity.class);
        waitUntil("the expired-login dialog", () -> findText(focus, "请重新登录！") != null);
    }
}
