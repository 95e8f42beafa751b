package com.lanvero.bfqsh.components.my;

import static com.lanvero.bfqsh.testing.MySteps.click;
import static com.lanvero.bfqsh.testing.MySteps.insert;
import static com.lanvero.bfqsh.testing.MySteps.next;
import static com.lanvero.bfqsh.testing.MySteps.text;
import static com.lanvero.bfqsh.testing.MySteps.type;
import static com.lanvero.bfqsh.testing.MySteps.waitText;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.user.activity.UserInfoActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.my.activity.ChooseRoleActivity;
import com.lanvero.bfqsh.components.my.activity.DarenActivity;
import com.lanvero.bfqsh.components.my.activity.EdtEduActivity;
import com.lanvero.bfqsh.components.my.activity.EdtWorkActivity;
import com.lanvero.bfqsh.components.my.activity.ExperienceActivity;
import com.lanvero.bfqsh.components.my.activity.RoleActivity;
import com.lanvero.bfqsh.components.my.activity.SkillEdtActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.activity.WorkVerifyActivity;
import com.lanvero.bfqsh.components.my.activity.WorkVerifyOptionActivity;
import com.lanvero.bfqsh.components.my.activity.WorkVerifyPhotoActivity;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.testing.MySteps;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The jobs reached through the profile editor and the verification screen: MY-15 work verification, MY-16 work
 * and education history, MY-22 choosing an identity, MY-23 the identity's skill intro and photos, and the 达人 page
 * listing and deleting my label.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class ProfileJobsTest extends AppTestBase {

    /**
     * Numeric id of a stored row; a row without one fails with a NullPointerException.
     */
    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    /**
     * Opens the profile editor from the my tab; callers are expected to have set up a logged-in
     * member first.
     */
    private static UserInfoActivity profileEditor() {
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_modify);
        return next(main, UserInfoActivity.class);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void addWorkThenVerifyIt() {
        JsonObject me = MySteps.loggedInMember();
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_rp);
        UserVerifyActivity verify = next(main, UserVerifyActivity.class);
        click(verify, R.id.btn_work);
        WorkVerifyActivity works = next(verify, WorkVerifyActivity.class);
        // Lets the work list finish loading before its empty-state button is used.
        idle(300);
        click(works, R.id.no_work);
        EdtWorkActivity edit = next(works, EdtWorkActivity.class);
        click(edit, R.id.btn_enter);
        // The empty form is rejected at the company field before anything is set.
        waitText(edit, "请填写公司");
        ((android.widget.TextView) edit.findViewById(R.id.tv_company)).setText("百富科技");
        ((android.widget.TextView) edit.findViewById(R.id.tv_position)).setText("产品经理");
        ((android.widget.TextView) edit.findViewById(R.id.tv_start_time)).setText("2018.03");
        ((android.widget.TextView) edit.findViewById(R.id.tv_end_time)).setText("至今");
        click(edit, R.id.btn_enter);
        waitUntil("the form closes", edit::isFinishing);
        // the list reloads the profile (UpdateInfoEvent) and shows the entry; it opens the verification
        RecyclerView list = works.findViewById(R.id.recycler_work);
        // Resuming the list is what lets the new entry appear before its row is tapped.
        MySteps.resume(works);
        waitUntil("the work entry", () -> findText(works, "百富科技") != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Gives the row click time to start the option screen before next(...) looks for it.
        idle(150);
        WorkVerifyOptionActivity option = next(works, WorkVerifyOptionActivity.class);
        waitUntil("not verified yet", () -> "未认证".equals(text(option, R.id.tv_status)));
        click(option, R.id.ll_up);
        WorkVerifyPhotoActivity photo = next(option, WorkVerifyPhotoActivity.class);
        click(photo, R.id.ll_check1);
        MySteps.pick(photo, "file://" + MySteps.imageFile("badge").getAbsolutePath());
        // Closes the photo screen with a result handed back to the option screen, which then
        // allows the submit below.
        MySteps.finishWithResult(photo, option);
        click(option, R.id.btn_enter);
        waitUntil("under review", () -> "审核中".equals(text(option, R.id.tv_status)));
        // Counts verify records across the whole store and keeps those whose work row belongs to
        // me; exactly one is expected, and find throws if a verify points to a missing work.
        assertEquals(1, server().store().where("workVerifies", v -> true).stream()
                .filter(v -> server().store().find("works", "id", v.get("workId").getAsString())
                        .get("_userId").getAsInt() == id(me)).count());
    }

    @Test
    public void addEducation() {
        JsonObject me = MySteps.loggedInMember();
        UserInfoActivity info = profileEditor();
        click(info, R.id.ll_work);
        ExperienceActivity exp = next(info, ExperienceActivity.class);
        click(exp, R.id.btn_add_edu);
        EdtEduActivity edu = next(exp, EdtEduActivity.class);
        ((android.widget.TextView) edu.findViewById(R.id.tv_master)).setText("本科");
        ((android.widget.TextView) edu.findViewById(R.id.tv_school)).setText("中山大学");
        click(edu, R.id.btn_enter);
        // Degree and school are set, so validation now stops at the major.
        waitText(edu, "请填专业");
        ((android.widget.TextView) edu.findViewById(R.id.tv_sp)).setText("计算机");
        ((android.widget.TextView) edu.findViewById(R.id.tv_start_time)).setText("2010.09");
        ((android.widget.TextView) edu.findViewById(R.id.tv_end_time)).setText("2014.07");
        // Assigns the activity's sort field directly before the second submit; no step above sets
        // it through the screen.
        edu.sort = "1";
        click(edu, R.id.btn_enter);
        waitUntil("the form closes", edu::isFinishing);
        // The list shows the school after the form closes, and the store row holds the major.
        waitUntil("the school in the list", () -> findText(exp, "中山大学") != null);
        assertEquals("计算机", server().store().where("educations", e -> e.get("_userId").getAsInt() == id(me))
                .get(0).get("major").getAsString());
    }

    @Test
    public void chooseAnIdentityOnce() {
        JsonObject label = new JsonObject();
        // nanoTime % 1000 adds a suffix in 0..999, so the label differs from ones other tests left
        // in the shared store.
        label.addProperty("labelName", "律师" + System.nanoTime() % 1000);
        label.addProperty("desc", "可发布法律咨询");
        insert("identityLabels", label);
        JsonObject me = MySteps.loggedInMember();
        UserInfoActivity info = profileEditor();
        click(info, R.id.ll_sf);
        ChooseRoleActivity choose = next(info, ChooseRoleActivity.class);
        click(choose, R.id.btn_enter);
        // Submitting with nothing selected must ask for an identity first.
        waitText(choose, "请选择身份");
        String name = label.get("labelName").getAsString();
        waitUntil("the identities", () -> findText(choose, name) != null);
        RecyclerView rv = choose.findViewById(R.id.recyclerview);
        // The test picks the last row, expecting the label it just inserted to be listed last.
        int last = choose.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        // After the scroll, layout must run before the view holder at that position exists.
        idle(200);
        rv.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.cb_select).performClick();
        click(choose, R.id.btn_enter);
        // The choice needs a confirming dialog; only after it is the user's identity name expected
        // to change.
        tap(choose, "确定");
        waitUntil("the identity", () -> MySteps.user(me.get("phoneNumber").getAsString())
                .getAsJsonObject("userIdentity").get("identityName").getAsString().equals(name));
    }

    /** A new member, logged in, whose identity is a new label of the given name. */
    private static JsonObject memberWithIdentity(String name) {
        // The label is inserted without a description; insert gives it the id read back below.
        JsonObject label = new JsonObject();
        label.addProperty("labelName", name);
        insert("identityLabels", label);
        JsonObject me = MySteps.loggedInMember();
        java.util.Map<String, String> pick = new java.util.HashMap<>();
        pick.put("identityId", label.get("id").getAsString());
        // Selects the identity through the API with the current token and blocks for the answer;
        // check fails the test on an error reply.
        MySteps.check(com.lanvero.bfqsh.net.Api.getApiMy().roleSelect(
                com.lanvero.bfqsh.app.AccountManager.getInstance().getUserToken(), pick).blockingFirst());
        // Makes this member the app's account again before the caller opens any screen.
        MySteps.useAccount(me);
        return me;
    }

    @Test
    public void writeMySkillIntro() {
        JsonObject me = memberWithIdentity("模特");
        UserInfoActivity info = profileEditor();
        click(info, R.id.ll_sf);
        RoleActivity role = next(info, RoleActivity.class);
        // The role screen greets with the identity name, which proves the direct API selection
        // took effect.
        waitUntil("my identity", () -> "您当前身份为模特".equals(text(role, R.id.tv_name)));
        click(role, R.id.ll_edt);
        SkillEdtActivity skill = next(role, SkillEdtActivity.class);
        idle(300);
        click(skill, R.id.btn_enter);
        // An empty intro is rejected before any request.
        waitText(skill, "请填写服务");
        type(skill, R.id.edt_introduce, "平面模特，三年经验");
        click(skill, R.id.btn_enter);
        waitText(skill, "修改成功");
        // The saved intro is read back from the user record's userIdentity, not from the screen.
        assertEquals("平面模特，三年经验", MySteps.user(me.get("phoneNumber").getAsString())
                .getAsJsonObject("userIdentity").get("introduce").getAsString());
        // the identity's photos: upload one through the photo screen
        click(skill, R.id.ll_photo);
        com.lanvero.bfqsh.components.my.activity.AlbumSkillActivity photos =
                next(skill, com.lanvero.bfqsh.components.my.activity.AlbumSkillActivity.class);
        idle(300);
        click(photos, R.id.btn_enter);
        com.lanvero.bfqsh.components.my.activity.PhotoActivity upload =
                next(photos, com.lanvero.bfqsh.components.my.activity.PhotoActivity.class);
        android.widget.GridView gw = upload.findViewById(R.id.gw);
        gw.performItemClick(gw.getChildAt(0), 0, 0);
        MySteps.pick(upload, MySteps.imageFile("work1").getAbsolutePath());
        // The upload is started from the options menu item, clicked through the activity's shadow.
        org.robolectric.Shadows.shadowOf(upload).clickMenuItem(R.id.complete);
        waitText(upload, "上传成功");
        // The photos screen under the upload screen must show the new photo, so it is checked
        // after the upload finishes.
        waitUntil("the photo on the identity", () -> photos.getAdapter().getItemCount() == 1);
    }

    @Test
    public void myDarenLabelIsListedAndStaysGoneAfterDeletion() {
        memberWithIdentity("花艺师");
        // The label page is started directly, with an empty Intent, rather than through the my
        // tab.
        DarenActivity daren = MySteps.start(DarenActivity.class, new android.content.Intent());
        waitUntil("my label", () -> findText(daren, "花艺师") != null);
        // ll_have is shown while the member has a label; after deletion ll_null takes its place.
        assertEquals(android.view.View.VISIBLE, daren.findViewById(R.id.ll_have).getVisibility());
        tap(daren, "删除");
        // Deletion needs the confirming dialog before the request is sent.
        tap(daren, "确定");
        waitText(daren, "删除成功");
        waitUntil("the label gone", () -> findText(daren, "花艺师") == null);
        assertEquals(android.view.View.VISIBLE, daren.findViewById(R.id.ll_null).getVisibility());
    }
}
