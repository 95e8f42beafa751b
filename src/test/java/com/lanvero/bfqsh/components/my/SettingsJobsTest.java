package com.lanvero.bfqsh.components.my;

import static com.lanvero.bfqsh.testing.MySteps.click;
import static com.lanvero.bfqsh.testing.MySteps.next;
import static com.lanvero.bfqsh.testing.MySteps.text;
import static com.lanvero.bfqsh.testing.MySteps.type;
import static com.lanvero.bfqsh.testing.MySteps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.user.activity.UserInfoActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.my.activity.BindSetActivity;
import com.lanvero.bfqsh.components.my.activity.ModifyPhoneActivity;
import com.lanvero.bfqsh.components.my.activity.ModifyPwdActivity;
import com.lanvero.bfqsh.components.my.activity.SettingActivity;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.testing.MySteps;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/** MY-2 profile, MY-3 logout, MY-4 bindings, MY-5 phone, MY-6 password. */
@Config(qualifiers = "w360dp-h1600dp")
public class SettingsJobsTest extends AppTestBase {

    /** The slider captcha page answers through its JS interface, as the web page would. */
    private static void slide(Activity activity) throws Exception {
        // The captcha lives in a WebView with id webView; its shadow exposes the object registered
        // under slideJsInterface.
        WebView web = activity.findViewById(R.id.webView);
        Object js = shadowOf(web).getJavascriptInterface("slideJsInterface");
        // Reflection is needed because the interface's class is not visible here; getSlideData
        // takes the JSON string the page would send.
        Method m = js.getClass().getMethod("getSlideData", String.class);
        m.invoke(js, "{\"sessionid\":\"s1\",\"sig\":\"g1\",\"nc_token\":\"t1\"}");
    }

    private static SettingActivity settings() {
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        // Lets the settings screen load before its rows are used.
        idle(300);
        return setting;
    }

    @Test
    public void editMyNicknameAndWork() {
        JsonObject me = MySteps.loggedInMember();
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_modify);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.ll_nickname);
        // The nickname is entered through a dialog; the save is confirmed by its message and the
        // stored nickname.
        MySteps.typeInDialog(info, "老王");
        tap(info, "确定");
        waitText(info, "保存成功");
        assertEquals("老王", MySteps.user(me.get("phoneNumber").getAsString()).get("nickname").getAsString());
        // Each pair is a company and a position, entered into the add dialog's two fields.
        for (String[] work : new String[][]{{"甲公司", "经理"}, {"乙公司", "会计"}}) {
            click(info, R.id.ll_add);
            MySteps.typeInDialogField(info, R.id.et_text, work[0]);
            MySteps.typeInDialogField(info, R.id.et_link, work[1]);
            tap(info, "确定");
        }
        // both rows on screen: a row is as high as its content
        waitUntil("both work rows", () -> findText(info, "甲公司") != null && findText(info, "乙公司") != null);
    }

    @Test
    public void aClearedNicknameIsNotSentWithTheNextField() {
        JsonObject me = MySteps.loggedInMember();
        String phone = me.get("phoneNumber").getAsString();
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_modify);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.ll_nickname);
        // First a real nickname is saved and confirmed in the store.
        MySteps.typeInDialog(info, "老王");
        tap(info, "确定");
        waitUntil("the nickname saved", () -> "老王".equals(MySteps.user(phone).get("nickname").getAsString()));
        click(info, R.id.ll_nickname);
        // The nickname is then cleared and confirmed without waiting for the store.
        MySteps.typeInDialog(info, "");
        tap(info, "确定");
        click(info, R.id.ll_weixin);
        MySteps.typeInDialog(info, "wx123");
        tap(info, "确定");
        // has() is checked first because the user row may lack the key until the save arrives, and
        // get would then return null.
        waitUntil("the WeChat id saved", () -> MySteps.user(phone).has("weixinNumber")
                && "wx123".equals(MySteps.user(phone).get("weixinNumber").getAsString()));
        // The cleared nickname must not have been sent with the WeChat save, so the first value
        // stays.
        assertEquals("老王", MySteps.user(phone).get("nickname").getAsString());
    }

    @Test
    public void logOut() {
        MySteps.loggedInMember();
        SettingActivity setting = settings();
        tap(setting, "退出登录");
        // getNextStartedActivity consumes the recorded start; the login screen must be the one
        // opened.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Logging out must also leave the account manager without user info.
        assertNull(AccountManager.getInstance().getUserInfo());
    }

    @Test
    public void thePhoneRowsWaitForTheBindings() {
        // With no account, the settings screen has no bindings to load, so the phone and password
        // rows must start nothing.
        AccountManager.getInstance().loginOut();
        SettingActivity setting = MySteps.start(SettingActivity.class, new android.content.Intent());
        click(setting, R.id.ll_phone);
        click(setting, R.id.ll_modify);
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void changePasswordWithAnSmsCode() throws Exception {
        JsonObject me = MySteps.loggedInMember();
        String phone = me.get("phoneNumber").getAsString();
        SettingActivity setting = settings();
        click(setting, R.id.ll_modify);
        ModifyPwdActivity pwd = next(setting, ModifyPwdActivity.class);
        // The first request for a code is refused until the slider is solved.
        click(pwd, R.id.btn_code);
        waitText(pwd, "请滑动验证");
        slide(pwd);
        click(pwd, R.id.btn_code);
        waitUntil("the SMS code", () -> server().smsCode(phone) != null);
        type(pwd, R.id.edt_pwd, "654321");
        type(pwd, R.id.edt_code, server().smsCode(phone));
        click(pwd, R.id.btn_enter);
        // peek waits without consuming the start, so the assertion below can still read it with
        // get.
        waitUntil("back to the login", () -> shadowOf(pwd).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        // Puts the phone number back on me before logging in again with the new password, which
        // fails if the change did not reach the server.
        me.addProperty("phoneNumber", phone);
        MySteps.useAccount(me, "654321");
    }

    @Test
    public void changePhoneNumber() throws Exception {
        JsonObject me = MySteps.loggedInMember();
        String phone = me.get("phoneNumber").getAsString();
        String newPhone = MySteps.newPhone();
        SettingActivity setting = settings();
        click(setting, R.id.ll_phone);
        ModifyPhoneActivity modify = next(setting, ModifyPhoneActivity.class);
        type(modify, R.id.edt_new_phone, newPhone);
        // Here the slider is solved before the first code request, for the new number.
        slide(modify);
        click(modify, R.id.btn_code);
        waitUntil("the SMS code", () -> server().smsCode(newPhone) != null);
        // A wrong old number must be rejected first; then the member's real number completes the
        // change.
        type(modify, R.id.edt_old_phone, "13800000000");
        type(modify, R.id.edt_code, server().smsCode(newPhone));
        click(modify, R.id.btn_enter);
        waitText(modify, "原手机号错误");
        type(modify, R.id.edt_old_phone, phone);
        click(modify, R.id.btn_enter);
        // The store's user row must now carry the new number.
        waitUntil("the new phone", () -> newPhone.equals(server().store().find("users", "id", me.get("id").getAsInt())
                .get("phoneNumber").getAsString()));
    }

    @Test
    public void bindingWeChatIsCancelledWithoutWeChat() {
        JsonObject me = MySteps.loggedInMember();
        String phone = me.get("phoneNumber").getAsString();
        BindSetActivity bind = MySteps.start(BindSetActivity.class, new android.content.Intent());
        // The mask keeps the first 3 and last 4 digits: 13912345678 becomes 139****5678.
        waitUntil("the masked phone", () -> (phone.substring(0, 3) + "****" + phone.substring(7, 11)).equals(text(bind, R.id.tv_phone)));
        click(bind, R.id.switch_weixin);
        // Gives the switch's click time to run before its state is read.
        idle(500);
        assertFalse(((Switch) bind.findViewById(R.id.switch_weixin)).isChecked());
        // The switch must end up unchecked, and no binding may be stored for this member.
        assertEquals(0, server().store().where("openBindings", b -> b.get("_userId").getAsInt() == me.get("id").getAsInt()).size());
    }
}
