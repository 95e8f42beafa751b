/*
 * Drives the association screens end to end under Robolectric. Each test seeds rows through put:
 * associations in tissues, memberships in tissueMembers, and groups, notices, moments or apply
 * messages where a test needs them. It then navigates from the category tab and waits until the
 * app's effect shows in the store or on screen. tissue always adds its owner as a flag-1 member,
 * and flag reads a user's membership back, so join and leave results are checked as flag values.
 * Seeding comes before navigation in each test, so the rows exist when a screen is first shown.
 */
package com.lanvero.bfqsh.components.blend;

import static com.lanvero.bfqsh.testing.MySteps.tab;
import static com.lanvero.bfqsh.testing.BlendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.AssoDynamicActivity;
import com.lanvero.bfqsh.components.blend.activity.AssoListActivity;
import com.lanvero.bfqsh.components.blend.activity.AssociationActivity;
import com.lanvero.bfqsh.components.blend.activity.JoinPrivateActivity;
import com.lanvero.bfqsh.components.blend.activity.ManagePrivateActivity;
import com.lanvero.bfqsh.components.blend.activity.NewPrivateActivity;
import com.lanvero.bfqsh.components.blend.activity.NotiDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.PostNotiActivity;
import com.lanvero.bfqsh.components.main.activity.ManageAssoActivity;
import com.lanvero.bfqsh.components.message.activity.AddFriendApplyActivity;
import com.lanvero.bfqsh.components.message.activity.InviteJoinPrivateActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Associations (商会), their notices and private groups (BLEND-9 ... BLEND-15), from the category hub's 商会 entry.
 */
public class BlendAssociationTest extends AppTestBase {

    /**
     * Seeds an association owned by owner and makes the owner its flag-1 member. isPay and
     * tissueJoinCost are strings, "0" and "0" for a free association or, for example, "1" and "50"
     * for a paid one. isAgree 1 is the setting that requires the owner's approval, as payToApply
     * and manageAndLeave use it.
     */
    private static JsonObject tissue(JsonObject owner, String name, String isPay, String cost, int isAgree) {
        JsonObject t = put("tissues", "tissueName", name, "tissueIntroduction", name + "简介", "tissueCoverPhoto", "",
                "tradeName", "茶叶", "isPay", isPay, "tissueJoinCost", cost, "isAgree", isAgree,
                "createId", owner.get("id").getAsInt());
        // member reads t's id, so the row returned by put must already carry one.
        member(t, owner, 1);
        return t;
    }

    /**
     * Adds a membership row. Flag 1 gets the leader level name and any other flag gets the member
     * name; the tests use 2 for an ordinary member.
     */
    private static void member(JsonObject t, JsonObject user, int flag) {
        put("tissueMembers", "tissueId", t.get("id").getAsInt(), "userId", user.get("id").getAsInt(), "flag", flag,
                "levelId", 0, "levelName", flag == 1 ? "会长" : "会员", "joinTissueTime", "0");
    }

    /** The association's screen, reached from the hub's 商会 list. */
    private static Activity association(String name) throws Exception {
        // Opens the list from the category tab's entry and taps the row by its name. Each screen's
        // class is checked on the way, so a wrong route fails here rather than at a later text
        // lookup.
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_asso);
        Activity list = next(hub);
        assertEquals(AssoListActivity.class, list.getClass());
        tap(list, name);
        Activity asso = next(list);
        assertEquals(AssociationActivity.class, asso.getClass());
        settle();
        return asso;
    }

    /**
     * Finds this user's membership row in this association and returns its flag, or -1 if there is
     * none. For example, after tissue(owner, ...) flag(t, owner) is 1, a joined user reads 2 and a
     * user who left reads -1. If several rows matched, the first in the store's order would win.
     */
    private static int flag(JsonObject t, JsonObject user) {
        return store().where("tissueMembers", m -> m.get("tissueId").getAsInt() == t.get("id").getAsInt()
                && m.get("userId").getAsInt() == user.get("id").getAsInt()).stream()
                .mapToInt(m -> m.get("flag").getAsInt()).findFirst().orElse(-1);
    }

    /** BLEND-9: the 商会 list shows the associations; a row opens the association. */
    @Test
    public void browseAssociations() throws Exception {
        login();
        tissue(otherUser("会长甲"), "茶商会甲", "0", "0", 0);
        Activity asso = association("茶商会甲");
        // The introduction text is the name plus the suffix that tissue appends, so this checks
        // that the association's own data reached the screen.
        waitUntil("its introduction", () -> findText(asso, "茶商会甲简介") != null);
    }

    /** BLEND-10: a verified user joins a free association, then pays (balance) to join a paid one. */
    @Test
    public void joinFreeAndPaid() throws Exception {
        // me is the logged-in user; flag later compares against its id.
        JsonObject me = identity(login(), -1);
        JsonObject free = tissue(otherUser("会长乙"), "免费商会乙", "0", "0", 0);
        Activity asso = association("免费商会乙");
        // A free association needs only the join button and one confirm; the wait then polls the
        // store until flag 2 appears.
        click(asso, R.id.ll_join);
        tapId(asso, R.id.btn_enter);
        waitUntil("joined", () -> flag(free, me) == 2);

        // Paid case: isPay "1" with a cost of 50 against a balance of 100, so after choosing
        // balance payment and confirming, the balance must read 100 − 50 = 50.00.
        JsonObject paid = tissue(otherUser("会长丙"), "收费商会丙", "1", "50", 0);
        balance(me, "100");
        Activity asso2 = association("收费商会丙");
        click(asso2, R.id.ll_join);
        tapId(asso2, R.id.btn_enter);
        tapId(asso2, R.id.ll_smpay);
        tapId(asso2, R.id.btn_enter);
        waitUntil("joined after paying", () -> flag(paid, me) == 2);
        // This reads _balance from the me object itself, so it passes only if the payment updated
        // that very object.
        assertEquals("50.00", me.get("_balance").getAsString());
    }

    /** BLEND-10: paying (balance) to join an association that needs approval files the note for its creator; agreed, a member. */
    @Test
    public void payToApply() throws Exception {
        // Two logins: the first user owns the association and the second, verified, is the
        // applicant; relogin later switches between the two accounts.
        JsonObject owner = login();
        JsonObject me = identity(login(), -1);
        // isAgree is 1 and the cost is 30 against a balance of 45, so paying files an apply
        // message rather than making the user a member at once.
        tissue(owner, "审核商会壬", "1", "30", 1);
        balance(me, "45");
        Activity asso = association("审核商会壬");
        click(asso, R.id.ll_join);
        tapId(asso, R.id.btn_enter);
        typeIn(asso, R.id.et_message, "请通过");
        tapId(asso, R.id.ll_smpay);
        tapId(asso, R.id.btn_enter);
        waitUntil("applied", () -> findText(asso, "已申请等待同意") != null);
        // The apply message must carry the typed note as extra and be addressed to the owner's id.
        JsonObject a = store().find("applyMsgs", "_fromUserId", me.get("id").getAsInt());
        assertEquals("请通过", a.get("extra").getAsString());
        assertEquals(owner.get("id").getAsInt(), a.get("_toUserId").getAsInt());
        // As the owner, the inbox is opened with type "1" to list and agree to the application.
        relogin(owner.get("account").getAsString());
        Activity inbox = start(AddFriendApplyActivity.class, new Intent().putExtra("type", "1"));
        tapId(inbox, R.id.tv_agree);
        waitUntil("agreed", () -> findText(inbox, "已同意") != null);
        // Back as the applicant, membership is shown by the join button being GONE rather than by
        // a flag check.
        relogin(me.get("account").getAsString());
        Activity again = association("审核商会壬");
        waitUntil("a member", () -> again.findViewById(R.id.ll_join).getVisibility() == View.GONE);
    }

    /** BLEND-11: the owner turns on join approval (管理); a member leaves the association. */
    @Test
    public void manageAndLeave() throws Exception {
        JsonObject me = identity(login(), -1);
        JsonObject mine = tissue(me, "我的商会丁", "0", "0", 0);
        Activity asso = association("我的商会丁");
        click(asso, R.id.btn_manage);
        Activity manage = next(asso);
        assertEquals(ManageAssoActivity.class, manage.getClass());
        click(manage, R.id.ll_agree);
        // The wait reads isAgree from mine, so the toggle must have changed the seeded row object
        // itself.
        waitUntil("approval on", () -> mine.get("isAgree").getAsInt() == 1);

        JsonObject other = tissue(otherUser("会长戊"), "别人的商会戊", "0", "0", 0);
        // Here the user is only a flag-2 member of someone else's association. Leaving must remove
        // the row, so flag falls back to -1.
        member(other, me, 2);
        Activity asso2 = association("别人的商会戊");
        // The exit action is an options-menu item, so it is clicked through the Robolectric shadow
        // and then confirmed in the dialog.
        shadowOf(asso2).clickMenuItem(R.id.exit);
        tap(asso2, "确定");
        waitUntil("left", () -> flag(other, me) == -1);
    }

    /** BLEND-12: the owner posts a notice; the notice list shows it and it opens. */
    @Test
    public void postAndReadNotice() throws Exception {
        JsonObject me = identity(login(), -1);
        tissue(me, "通告商会己", "0", "0", 0);
        Activity asso = association("通告商会己");
        click(asso, R.id.btn_dynamic);
        Activity dyn = next(asso);
        click(dyn, R.id.iv_post);
        tapItem(dyn, "发通告");
        Activity post = next(dyn);
        assertEquals(PostNotiActivity.class, post.getClass());
        type(post, R.id.edt_title, "年会通知");
        type(post, R.id.edt_content, "周五晚七点");
        click(post, R.id.btn_enter);
        waitUntil("the notice stored", () -> store().find("tissueNotices", "noticeTitle", "年会通知") != null);
        ((androidx.viewpager.widget.ViewPager) dyn.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle(300);
        tap(dyn, "年会通知");
        Activity notice = next(dyn);
        assertEquals(NotiDetailActivity.class, notice.getClass());
        assertEquals("周五晚七点", text(notice, R.id.tv_content));
    }

    /** BLEND-12: a notice the server refuses (the login expired meanwhile) keeps the form and shows why. */
    @Test
    public void refusedNoticeKeepsForm() throws Exception {
        JsonObject me = identity(login(), -1);
        tissue(me, "通告商会辛", "0", "0", 0);
        Activity asso = association("通告商会辛");
        click(asso, R.id.btn_dynamic);
        Activity dyn = next(asso);
        click(dyn, R.id.iv_post);
        tapItem(dyn, "发通告");
        Activity post = next(dyn);
        type(post, R.id.edt_title, "停电通知");
        type(post, R.id.edt_content, "周六停电");
        // Deleting this user's tokens just before submitting makes the server refuse the post as
        // an expired login.
        store().removeWhere("tokens", t -> t.get("userId").getAsInt() == me.get("id").getAsInt());
        click(post, R.id.btn_enter);
        waitUntil("the refusal", () -> findText(post, "登录失效，请重新登录") != null);
        // After the refusal the form must stay open and no notice may be stored.
        assertFalse(post.isFinishing());
        assertNull(store().find("tissueNotices", "noticeTitle", "停电通知"));
    }

    /** BLEND-12: the 商脉 / 通告 screen, re-created by the system (e.g. on rotation), lists the association's moments again. */
    @Test
    public void dynamicScreenRecreated() throws Exception {
        JsonObject me = identity(login(), -1);
        JsonObject t = tissue(me, "重建商会癸", "0", "0", 0);
        // The moment carries the association's id as tissueId, which ties it to this association's
        // screen.
        put("moments", "userId", me.get("id").getAsInt(), "tissueId", t.get("id").getAsInt(), "content", "商会茶话会",
                "likeCount", 0, "commentCount", 0, "readingNumber", 0, "_likes", new JsonArray(), "_stick", false);
        Activity asso = association("重建商会癸");
        click(asso, R.id.btn_dynamic);
        // Builds the started intent through its own ActivityController instead of next(asso), so
        // the test can call recreate on it; setup takes it through create, start and resume.
        ActivityController<AssoDynamicActivity> dyn = Robolectric.buildActivity(AssoDynamicActivity.class,
                shadowOf(asso).getNextStartedActivity()).setup();
        settle();
        // recreate destroys and rebuilds the activity as a configuration change would, so the wait
        // checks that the rebuilt instance loads the seeded moment again.
        dyn.recreate();
        waitUntil("the moment listed again", () -> findText(dyn.get(), "商会茶话会") != null);
    }

    /** BLEND-13: the owner creates a private group from 管理 → 私密组. */
    @Test
    public void createPrivateGroup() throws Exception {
        JsonObject me = identity(login(), -1);
        JsonObject t = tissue(me, "私密组商会庚", "0", "0", 0);
        Activity asso = association("私密组商会庚");
        click(asso, R.id.btn_manage);
        Activity manage = next(asso);
        click(manage, R.id.ll_private);
        Activity groups = next(manage);
        assertEquals(ManagePrivateActivity.class, groups.getClass());
        // The new-group action is an options-menu item, clicked through the shadow.
        shadowOf(groups).clickMenuItem(R.id.new_private);
        Activity create = next(groups);
        assertEquals(NewPrivateActivity.class, create.getClass());
        type(create, R.id.et_name, "核心组");
        type(create, R.id.et_intro, "骨干成员");
        click(create, R.id.rl_menu);
        waitUntil("the group stored", () -> store().find("tissueGroups", "groupName", "核心组") != null);
        // The stored group must belong to the association whose manage screen was opened.
        assertEquals(t.get("id").getAsInt(), store().find("tissueGroups", "groupName", "核心组").get("tissueId").getAsInt());
        // groups is the list screen still under the create screen, so it must refresh after the
        // save.
        waitUntil("the group listed", () -> findText(groups, "核心组") != null);
    }

    /** BLEND-14: an invited member opens the invitation and joins the free private group. */
    @Test
    public void acceptGroupInvitation() throws Exception {
        JsonObject me = identity(login(), -1);
        JsonObject owner = otherUser("会长辛");
        JsonObject t = tissue(owner, "邀请商会辛", "0", "0", 0);
        member(t, me, 2);
        // The group's join cost is "0", the case in which the join screen offers the free join
        // tapped below.
        JsonObject g = put("tissueGroups", "tissueId", t.get("id").getAsInt(), "groupName", "邀请组", "groupIntroduction", "",
                "groupJoinCost", "0");
        // Seeds the invitation as an apply message of type "2", addressed to me from the owner and
        // naming both the association and the group; the inbox is opened with the same type.
        put("applyMsgs", "type", "2", "_toUserId", me.get("id").getAsInt(), "_fromUserId", owner.get("id").getAsInt(),
                "friendId", owner.get("id").getAsInt(), "tissueId", t.get("id").getAsInt(), "groupId", g.get("id").getAsInt(),
                "name", "会长辛", "message", "邀请你加入私密组邀请组", "status", 0);
        Activity inbox = start(InviteJoinPrivateActivity.class, new Intent().putExtra("type", "2"));
        tap(inbox, "会长辛");
        Activity join = next(inbox);
        assertEquals(JoinPrivateActivity.class, join.getClass());
        tap(join, "免费加入");
        // Passes once any group-member row links this group to this user.
        waitUntil("in the group", () -> !store().where("tissueGroupMembers", m -> m.get("groupId").getAsInt() == g.get("id").getAsInt()
                && m.get("userId").getAsInt() == me.get("id").getAsInt()).isEmpty());
    }

    /** BLEND-15: creating an association is for merchants only. */
    @Test
    public void createAssociationGated() throws Exception {
        identity(login(), -1);
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_asso);
        Activity list = next(hub);
        click(list, R.id.rl_menu);
        waitUntil("the merchant-only notice", () -> findText(list, "此功能仅对商人开放") != null);
        // A null from started means the list launched no screen, so the notice is the only
        // response a non-merchant gets.
        assertNull(started(list));
        assertNotNull(list);
    }
}
