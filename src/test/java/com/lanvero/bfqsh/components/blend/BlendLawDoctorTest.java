/*
 * Drives the lawyer and doctor consultation screens and the lawyer article screens under
 * Robolectric. Helpers seed questions into advices, tagged by _kind as legal or doctor, and
 * answers into adviceAnswers, linked to their question by _parentId. lawyers opens the lawyer
 * screen from the category tab, so tests can reach the buttons inside its ask and article
 * fragments. identity(login(), 3) is used where a lawyer acts, and -1 for ordinary verified users.
 */
package com.lanvero.bfqsh.components.blend;

import static com.lanvero.bfqsh.testing.MySteps.tab;
import static com.lanvero.bfqsh.testing.BlendSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.AskDoctorDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.AskSloveDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.blend.activity.LawyerActivity;
import com.lanvero.bfqsh.components.blend.activity.MyLawyerReplayActivity;
import com.lanvero.bfqsh.components.blend.activity.PostDoctorAskActivity;
import com.lanvero.bfqsh.components.blend.activity.PostLawAskActivity;
import com.lanvero.bfqsh.components.blend.activity.PostLawDynamicActivity;
import com.lanvero.bfqsh.components.blend.activity.SpecialArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.fragment.DoctorAskFragment;
import com.lanvero.bfqsh.components.blend.fragment.LawyerArticleFragment;
import com.lanvero.bfqsh.components.blend.fragment.LawyerAskFragment;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/**
 * Lawyers and doctors (BLEND-1 ... BLEND-8), from the category hub (CategoryFragment ll_lo / ll_doctor) and the
 * legacy "my" hub (MyFragment rl_lawyer).
 */
public class BlendLawDoctorTest extends AppTestBase {

    /**
     * Returned as a FragmentActivity so callers can pass it to fragment and reach the sticky
     * pager.
     */
    private static FragmentActivity lawyers() throws Exception {
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_lo);
        FragmentActivity lawyer = (FragmentActivity) next(hub);
        assertEquals(LawyerActivity.class, lawyer.getClass());
        return lawyer;
    }

    private static JsonObject advice(String kind, JsonObject asker, String content) {
        return put("advices", "_kind", kind, "userId", asker.get("id").getAsInt(), "content", content);
    }

    /**
     * Answers point at their question through _parentId and start with zero likes, so a single
     * like reads 1.
     */
    private static JsonObject answer(JsonObject advice, JsonObject lawyer, String text) {
        return put("adviceAnswers", "_parentId", advice.get("id").getAsInt(), "userId", lawyer.get("id").getAsInt(),
                "answerContent", text, "likeCount", 0, "_likes", new JsonArray());
    }

    /** BLEND-1: a verified user asks a lawyer; the question is stored and the 咨询 list shows it. */
    @Test
    public void askLawyer() throws Exception {
        identity(login(), -1);
        FragmentActivity lawyer = lawyers();
        LawyerAskFragment ask = fragment(lawyer, LawyerAskFragment.class);
        // The ask button sits inside the fragment's view, so it is clicked there rather than
        // through the activity.
        ask.getView().findViewById(R.id.btn_enter).performClick();
        Activity post = next(lawyer);
        assertEquals(PostLawAskActivity.class, post.getClass());
        // Submits with empty content first; checked right after the click, no stored question may
        // have empty content.
        click(post, R.id.btn_enter);
        assertTrue("empty content is refused", store().where("advices", a -> true).stream()
                .noneMatch(a -> "".equals(a.get("content").getAsString())));
        type(post, R.id.edt_content, "合同违约怎么办");
        click(post, R.id.btn_enter);
        waitUntil("the question stored", () -> store().find("advices", "content", "合同违约怎么办") != null);
        // lawyer is still open under the ask screen, so its list must refresh with the new
        // question.
        waitUntil("the list shows it", () -> findText(lawyer, "合同违约怎么办") != null);
    }

    /** BLEND-2 (and the real-name gate): an unverified user is sent to verification, a verified one asks a doctor. */
    @Test
    public void askDoctor() throws Exception {
        JsonObject me = login();
        Activity hub = tab(R.id.ll_tab_category);
        click(hub, R.id.ll_doctor);
        FragmentActivity doctor = (FragmentActivity) next(hub);
        // First attempt, before any identity is set: the button must launch the verification
        // screen instead of the ask screen.
        fragment(doctor, DoctorAskFragment.class).getView().findViewById(R.id.btn_enter).performClick();
        idle(300);
        assertTrue(started(doctor).endsWith("SelectRpActivity"));
        // Pops that verification intent off Robolectric's started-activity queue, so the
        // next(doctor) after the retry sees the ask screen.
        org.robolectric.Shadows.shadowOf(doctor).getNextStartedActivity();
        // Marking the same user verified lets the second click through to the ask screen.
        identity(me, -1);
        fragment(doctor, DoctorAskFragment.class).getView().findViewById(R.id.btn_enter).performClick();
        Activity post = next(doctor);
        assertEquals(PostDoctorAskActivity.class, post.getClass());
        type(post, R.id.edt_content, "头疼怎么办");
        click(post, R.id.btn_enter);
        waitUntil("the question stored", () -> store().find("advices", "content", "头疼怎么办") != null);
        // The doctor path must store the question with _kind doctor, which separates it from the
        // legal questions.
        assertEquals("doctor", store().find("advices", "content", "头疼怎么办").get("_kind").getAsString());
    }

    /** BLEND-3: a consultation opens with its answers; liking an answer counts. */
    @Test
    public void readConsultationAndLikeAnswer() throws Exception {
        login();
        JsonObject lawyerUser = otherUser("王律师");
        JsonObject a = advice("legal", otherUser("问者"), "租房押金不退");
        // x is kept so the like can be checked on the answer row itself.
        JsonObject x = answer(a, lawyerUser, "可以起诉要求返还");
        FragmentActivity lawyer = lawyers();
        tap(lawyer, "租房押金不退");
        Activity detail = next(lawyer);
        assertEquals(AskSloveDetailActivity.class, detail.getClass());
        waitUntil("the answer", () -> findText(detail, "可以起诉要求返还") != null);
        tapId(detail, R.id.tv_prise);
        // One tap must raise likeCount on the seeded answer object from 0 to 1.
        waitUntil("the like stored", () -> x.get("likeCount").getAsInt() == 1);
    }

    /** BLEND-4: a lawyer answers a consultation. */
    @Test
    public void lawyerAnswers() throws Exception {
        identity(login(), 3);
        JsonObject a = advice("legal", otherUser("问者"), "劳动合同到期不续签");
        FragmentActivity lawyer = lawyers();
        tap(lawyer, "劳动合同到期不续签");
        Activity detail = next(lawyer);
        click(detail, R.id.ll_replay);
        typeIn(detail, R.id.et_input, "应支付经济补偿");
        tapId(detail, R.id.tv_submit);
        waitUntil("the answer stored", () -> store().find("adviceAnswers", "answerContent", "应支付经济补偿") != null);
        // The stored answer must link to the seeded question through _parentId.
        assertEquals(a.get("id").getAsInt(), store().find("adviceAnswers", "answerContent", "应支付经济补偿").get("_parentId").getAsInt());
    }

    /** BLEND-5: "我的律师咨询" lists the consultations I asked. */
    @Test
    public void myConsultations() throws Exception {
        JsonObject me = identity(login(), -1);
        advice("legal", me, "我的法律问题");
        advice("legal", otherUser("别人"), "别人的法律问题");
        Activity hub = tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_lawyer);
        Activity mine = next(hub);
        assertEquals(MyLawyerReplayActivity.class, mine.getClass());
        waitUntil("my question", () -> findText(mine, "我的法律问题") != null);
        // This is checked only after my question has appeared, so the list has loaded and the
        // other user's question is truly absent.
        assertEquals(null, findText(mine, "别人的法律问题"));
    }

    /** BLEND-3: my doctor consultation opens from "我的名医咨询"; its asker's avatar opens the asker's page. */
    @Test
    public void doctorConsultationAvatarOpensAsker() throws Exception {
        JsonObject me = identity(login(), -1);
        advice("doctor", me, "失眠怎么调理");
        Activity hub = tab(R.id.ll_tab_profile);
        click(hub, R.id.rl_doctor);
        Activity mine = next(hub);
        tap(mine, "失眠怎么调理");
        Activity detail = next(mine);
        assertEquals(AskDoctorDetailActivity.class, detail.getClass());
        waitUntil("the consultation", () -> findText(detail, "失眠怎么调理") != null);
        tapId(detail, R.id.iv_avatar);
        // started names the launched activity, and peek reads its ID extra without taking the
        // intent off the queue; the extra must be my own id as a string.
        assertEquals(CommonPageActivity.class.getName(), started(detail));
        assertEquals(me.get("id").getAsString(), org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity().getStringExtra("ID"));
    }

    /** BLEND-6: the 律师 tab lists the lawyers. */
    @Test
    public void lawyerDirectory() throws Exception {
        login();
        JsonObject l = otherUser("李律师名录");
        // Gives the user identityId 3 by editing the returned object, so it reaches the directory
        // only if otherUser returned the stored object itself.
        JsonObject identity = new JsonObject();
        identity.addProperty("identityId", 3);
        l.add("userIdentity", identity);
        FragmentActivity lawyer = lawyers();
        ((ViewPager) lawyer.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(2, false);
        idle(300);
        waitUntil("the lawyer", () -> findText(lawyer, "李律师名录") != null);
    }

    /** BLEND-7: a lawyer's 说法 article: read it, like it, comment on it. */
    @Test
    public void readLikeCommentArticle() throws Exception {
        login();
        // Seeds a lawyer article with every counter at zero, so the like check expects exactly 1.
        JsonObject b = put("bleacheries", "_kind", "lawyer", "userId", otherUser("张律师").get("id").getAsInt(),
                "title", "离婚财产如何分割", "content", "<p>依法分割</p>", "readCount", 0, "likeCount", 0,
                "commentCount", 0, "rewardCount", 0, "forward", 0, "_likes", new JsonArray());
        FragmentActivity lawyer = lawyers();
        ((ViewPager) lawyer.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1, false);
        idle(300);
        tap(lawyer, "离婚财产如何分割");
        Activity detail = next(lawyer);
        assertEquals(SpecialArticleDetailActivity.class, detail.getClass());
        settle();
        click(detail, R.id.rl_prise);
        waitUntil("the like", () -> b.get("likeCount").getAsInt() == 1);
        click(detail, R.id.rl_comment);
        typeIn(detail, R.id.et_input, "说得好");
        tapId(detail, R.id.tv_submit);
        waitUntil("the comment", () -> store().find("bleacheryComments", "commentContent", "说得好") != null);
    }

    /** BLEND-8: a verified lawyer publishes a 说法 article. */
    @Test
    public void lawyerPublishesArticle() throws Exception {
        identity(login(), 3);
        FragmentActivity lawyer = lawyers();
        // The publish button sits inside the article fragment's view, so it is clicked there.
        fragment(lawyer, LawyerArticleFragment.class).getView().findViewById(R.id.btn_enter).performClick();
        Activity post = next(lawyer);
        assertEquals(PostLawDynamicActivity.class, post.getClass());
        type(post, R.id.et_title, "合同法要点");
        type(post, R.id.et_content, "要约与承诺");
        click(post, R.id.btn_enter);
        waitUntil("the article stored", () -> store().find("bleacheries", "title", "合同法要点") != null);
    }
}
