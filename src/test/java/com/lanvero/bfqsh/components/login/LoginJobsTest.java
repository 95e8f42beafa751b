/*
 * Drives the login package's screens through the MainSteps helpers. They register numbers, start
 * activities, type, click and read sent SMS codes from the server. Assertions then check the
 * AccountManager session, activity results and store rows. Two tests change shared settings, the
 * circle's inviteCodeFlag and a system property, and undo the change in a finally block. Results
 * from child screens are handed back by hand with receiveResult. joined tells whether a phone's
 * user has a circleMembers row for the app circle.
 */
package com.lanvero.bfqsh.components.login;

import static com.lanvero.bfqsh.testing.MainSteps.click;
import static com.lanvero.bfqsh.testing.MainSteps.loggedInMember;
import static com.lanvero.bfqsh.testing.MainSteps.newPhone;
import static com.lanvero.bfqsh.testing.MainSteps.next;
import static com.lanvero.bfqsh.testing.MainSteps.register;
import static com.lanvero.bfqsh.testing.MainSteps.start;
import static com.lanvero.bfqsh.testing.MainSteps.startedClass;
import static com.lanvero.bfqsh.testing.MainSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.activity.BindPhoneOtherActivity;
import com.lanvero.bfqsh.components.login.activity.CodeLoginActivity;
import com.lanvero.bfqsh.components.login.activity.InviteCodeActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.activity.LoginNormalActivity;
import com.lanvero.bfqsh.components.login.activity.ModPhoneActivity;
import com.lanvero.bfqsh.components.login.activity.ModifyPwdActivity;
import com.lanvero.bfqsh.components.login.activity.RegisterActivity;
import com.lanvero.bfqsh.components.login.activity.ResetPwdActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;

/**
 * Jobs LOGIN-1 … LOGIN-8 against the server stand-in.
 */
public class LoginJobsTest extends AppTestBase {

    /** LOGIN-1: SMS code after the slide captcha, then the new member joins the circle and enters MainActivity. */
    @Test
    public void codeLoginJoinsCircle() throws Exception {
        String phone = newPhone();
        register(phone, "123456");
        LoginActivity login = start(LoginActivity.class);
        // The first click has no phone number and only gets the phone prompt; after typing, the
        // second click gets the captcha prompt.
        click(login, R.id.btn_code);
        waitUntil("phone check", () -> findText(login, "请输入手机号") != null);
        type(login, R.id.edt_account, phone);
        click(login, R.id.btn_code);
        waitUntil("captcha check", () -> findText(login, "请滑动验证") != null);
        // the captcha page hands its values to the JS bridge
        login.new SlideJsInterface().getSlideData("{\"sessionid\":\"s1\",\"sig\":\"g1\",\"nc_token\":\"t1\"}");
        // With the slide data given to the bridge, the third click gets the code sent.
        click(login, R.id.btn_code);
        waitUntil("code sent", () -> findText(login, "发送成功") != null);
        // The code is read from the server for this phone, not guessed.
        type(login, R.id.edt_code, server().smsCode(phone));
        click(login, R.id.btn_login);
        // Success means login started MainActivity and then finished itself.
        waitUntil("MainActivity", () -> MainActivity.class.getName().equals(startedClass(login)));
        assertTrue(login.isFinishing());
        assertNotNull(AccountManager.getInstance().getUserToken());
        assertEquals(phone, AccountManager.getInstance().getUserInfo().getPhoneNumber());
        // The member has also been added to the app circle.
        assertTrue(joined(phone));
    }

    /** LOGIN-2: password login; a wrong password is refused with the server's message. */
    @Test
    public void passwordLogin() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_nor_login);
        type(login, R.id.edt_account, phone);
        click(login, R.id.btn_login);
        // With no password, the prompt appears before anything is sent.
        waitUntil("password check", () -> findText(login, "请输入密码") != null);
        type(login, R.id.edt_pwd, "wrong");
        click(login, R.id.btn_login);
        waitUntil("refusal", () -> findText(login, "密码错误") != null);
        // A refused login leaves no token in AccountManager.
        assertNull(AccountManager.getInstance().getUserToken());
        type(login, R.id.edt_pwd, "secret1");
        click(login, R.id.btn_login);
        waitUntil("MainActivity", () -> MainActivity.class.getName().equals(startedClass(login)));
        assertTrue(joined(phone));
    }

    /** LOGIN-2 on the account-and-password screen (LoginNormalActivity): the login is sent and the screen returns OK. */
    @Test
    public void passwordLoginOnNormalScreen() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        LoginNormalActivity login = start(LoginNormalActivity.class);
        type(login, R.id.edt_account, phone);
        type(login, R.id.edt_pwd, "secret1");
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        // The check box is ticked on the line above; the login is sent with it set.
        click(login, R.id.btn_login);
        waitUntil("logged in", login::isFinishing);
        // The screen reports RESULT_OK to whatever started it instead of opening MainActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, AccountManager.getInstance().getUserInfo().getPhoneNumber());
    }

    /** LOGIN-1 on the phone-and-code screen (CodeLoginActivity): the code is sent, the login is sent and the screen returns OK. */
    @Test
    public void codeLoginOnCodeScreen() throws Exception {
        String phone = newPhone();
        register(phone, "123456");
        CodeLoginActivity login = start(CodeLoginActivity.class);
        type(login, R.id.edt_phone, phone);
        click(login, R.id.btn_code);
        waitUntil("code sent", () -> findText(login, "发送成功") != null);
        type(login, R.id.edt_code, server().smsCode(phone));
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        click(login, R.id.btn_login);
        // Finishing with RESULT_OK marks the login as done, as on the password screen.
        waitUntil("logged in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, AccountManager.getInstance().getUserInfo().getPhoneNumber());
    }

    /** LOGIN-3: the circle asks for an invite code; a valid code brings the user back to join and enter. */
    @Test
    public void inviteCodeThenJoin() throws Exception {
        // The flag is set on the stored circle row itself; the finally block puts it back to false
        // even if the test fails.
        JsonObject circle = server().store().find("circles", "circleId", AccountManager.APP_CIRCLE_ID);
        circle.addProperty("inviteCodeFlag", true);
        try {
            String phone = newPhone();
            register(phone, "123456");
            LoginActivity login = start(LoginActivity.class);
            click(login, R.id.tv_nor_login);
            type(login, R.id.edt_account, phone);
            type(login, R.id.edt_pwd, "123456");
            click(login, R.id.btn_login);
            // The password login does not enter at once but opens InviteCodeActivity.
            Activity invite = next(login);
            assertEquals(InviteCodeActivity.class, invite.getClass());
            // A rejected code leaves the screen open with the error message.
            type(invite, R.id.edt_code, "000000");
            click(invite, R.id.btn_enter);
            waitUntil("wrong code", () -> findText(invite, "邀请码错误") != null);
            type(invite, R.id.edt_code, "200630");
            click(invite, R.id.btn_enter);
            waitUntil("code accepted", invite::isFinishing);
            // The result is not delivered to login automatically here, so the invite screen's
            // result intent is handed back to it by hand.
            Intent data = shadowOf(invite).getResultIntent();
            shadowOf(login).receiveResult(new Intent(login, InviteCodeActivity.class), Activity.RESULT_OK, data);
            waitUntil("MainActivity", () -> MainActivity.class.getName().equals(startedClass(login)));
            assertTrue(joined(phone));
        } finally {
            circle.addProperty("inviteCodeFlag", false);
        }
    }

    /** LOGIN-4: register with an SMS code; the new account can log in. */
    @Test
    public void registerNewAccount() throws Exception {
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        Activity reg = next(login);
        assertEquals(RegisterActivity.class, reg.getClass());
        // A three-digit number is refused with the format message before any code is sent.
        type(reg, R.id.edt_phone, "123");
        click(reg, R.id.btn_code);
        waitUntil("phone format", () -> findText(reg, "手机号错误") != null);
        type(reg, R.id.edt_phone, phone);
        click(reg, R.id.btn_code);
        waitUntil("code sent", () -> findText(reg, "发送成功") != null);
        type(reg, R.id.edt_code, server().smsCode(phone));
        type(reg, R.id.edt_pwd, "pw2024");
        click(reg, R.id.btn_enter);
        waitUntil("registered", reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        // Registration is confirmed by the new users row for the phone.
        assertNotNull(server().store().find("users", "phoneNumber", phone));
    }

    /** LOGIN-5: reset a forgotten password with an SMS code; the new password logs in. */
    @Test
    public void resetPassword() throws Exception {
        String phone = newPhone();
        register(phone, "oldpw1");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        Activity reset = next(login);
        assertEquals(ResetPwdActivity.class, reset.getClass());
        type(reset, R.id.edt_phone, phone);
        click(reset, R.id.btn_code);
        waitUntil("code sent", () -> findText(reset, "发送成功") != null);
        type(reset, R.id.edt_code, server().smsCode(phone));
        type(reset, R.id.edt_pwd, "newpw1");
        click(reset, R.id.btn_enter);
        waitUntil("reset", reset::isFinishing);
        // The login screen stays open under the reset screen, so the new password is tried on it
        // directly.
        click(login, R.id.tv_nor_login);
        type(login, R.id.edt_account, phone);
        type(login, R.id.edt_pwd, "newpw1");
        click(login, R.id.btn_login);
        waitUntil("MainActivity", () -> MainActivity.class.getName().equals(startedClass(login)));
    }

    /** LOGIN-6: a new WeChat account binds a phone and enters MainActivity; once bound, it logs straight in. */
    @Test
    public void weChatLoginAndBindPhone() throws Exception {
        String phone = newPhone();
        // Sets the system property named by UMShareAPI.UID_PROPERTY to an id built from the new
        // phone, so both WeChat logins below use the same id.
        System.setProperty(UMShareAPI.UID_PROPERTY, "wx-" + phone);
        try {
            LoginActivity login = start(LoginActivity.class);
            click(login, R.id.iv_wechat);
            Activity bind = next(login);
            assertEquals(BindPhoneOtherActivity.class, bind.getClass());
            type(bind, R.id.edt_phone, phone);
            click(bind, R.id.btn_code);
            // Waits on the server having a code for the phone rather than on a message.
            waitUntil("code sent", () -> server().smsCode(phone) != null);
            type(bind, R.id.edt_code, server().smsCode(phone));
            click(bind, R.id.btn_enter);
            waitUntil("bound", bind::isFinishing);
            // Hands the bind screen's result back to login by hand, as with the invite code.
            shadowOf(login).receiveResult(new Intent(login, BindPhoneOtherActivity.class), Activity.RESULT_OK,
                    shadowOf(bind).getResultIntent());
            waitUntil("MainActivity", () -> MainActivity.class.getName().equals(startedClass(login)));
            assertEquals(phone, AccountManager.getInstance().getUserInfo().getPhoneNumber());
            assertTrue(joined(phone));

            shadowOf(login).getNextStartedActivity(); // taken, so that the next login is seen to start nothing
            // Ends the session so the second WeChat login starts logged out.
            AccountManager.getInstance().loginOut();
            LoginActivity again = start(LoginActivity.class);
            click(again, R.id.iv_wechat);
            waitUntil("logged in", again::isFinishing);
            // A bound account finishes the login screen without starting any activity.
            assertNull(startedClass(again));
            assertEquals(phone, AccountManager.getInstance().getUserInfo().getPhoneNumber());
        } finally {
            System.clearProperty(UMShareAPI.UID_PROPERTY);
        }
    }

    /** LOGIN-7 (login-package screen, no launcher): change the password; the session ends and login opens. */
    @Test
    public void changePassword() throws Exception {
        loggedInMember();
        ModifyPwdActivity modify = start(ModifyPwdActivity.class);
        type(modify, R.id.edt_old_pwd, "123456");
        type(modify, R.id.edt_pwd, "abcdef");
        // The confirmation differs from the new password, so the change is refused.
        type(modify, R.id.edt_pwd_s, "abcdeg");
        click(modify, R.id.btn_enter);
        waitUntil("mismatch", () -> findText(modify, "密码不一致") != null);
        type(modify, R.id.edt_pwd_s, "abcdef");
        click(modify, R.id.btn_enter);
        // A successful change opens LoginActivity and clears the token.
        waitUntil("LoginActivity", () -> LoginActivity.class.getName().equals(startedClass(modify)));
        assertNull(AccountManager.getInstance().getUserToken());
    }

    /** LOGIN-8 (login-package screen, no launcher): change the phone number with a code sent to the new one. */
    @Test
    public void changePhone() throws Exception {
        // The old number is kept to check later that no user has it any more.
        String old = loggedInMember();
        String phone = newPhone();
        ModPhoneActivity mod = start(ModPhoneActivity.class);
        // A two-digit phone number is refused with the format message even though code and
        // password are filled in.
        type(mod, R.id.edt_phone, "12");
        type(mod, R.id.edt_code, "1");
        type(mod, R.id.edt_pwd, "123456");
        click(mod, R.id.btn_enter);
        waitUntil("phone format", () -> findText(mod, "手机号错误") != null);
        type(mod, R.id.edt_phone, phone);
        click(mod, R.id.btn_code);
        waitUntil("code sent", () -> findText(mod, "发送成功") != null);
        type(mod, R.id.edt_code, server().smsCode(phone));
        click(mod, R.id.btn_enter);
        waitUntil("changed", () -> findText(mod, "修改成功") != null);
        // After the change, the old number has no users row and the new one has.
        assertNull(server().store().find("users", "phoneNumber", old));
        assertNotNull(server().store().find("users", "phoneNumber", phone));
    }

    /**
     * Looks up the users row for the phone, so one must exist. It then searches circleMembers for
     * a row with that user's id and the app circle id, and returns true when there is at least
     * one.
     */
    private static boolean joined(String phone) {
        JsonObject user = server().store().find("users", "phoneNumber", phone);
        return !server().store().where("circleMembers", m -> m.get("userId").getAsInt() == user.get("id").getAsInt()
                && m.get("circleId").getAsString().equals(AccountManager.APP_CIRCLE_ID)).isEmpty();
    }
}
