/*
 * Checks the circle's event screens: browsing, signing up, tickets, check-in by QR scan, posting
 * to the event wall, and admin management. Most tests build an event through the server with
 * meeting() and may register a member with signUp(). They reach the screen through detail(),
 * through the 我的 tab, or through the circle's tools. Results are checked in the server store, and
 * several waits re-read a record fetched before the app acted, so they rely on the store updating
 * that same JsonObject. scanSignInCode feeds a generated QR image to the scan activity through a
 * system property, then clears the property.
 */
package com.lanvero.bfqsh.components.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleMoreActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleToolActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.CircleMeetingActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingChatPubActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingCreatePhotoActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingDetailActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingJoinListActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingManageActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingSubmitActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingTicketActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingTicketModifyActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MyMeetingActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.PubMeetingActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.PubMeetingDynamicActivity;
import com.lanvero.bfqsh.components.improve.meeting.service.PubMeetingDynamicService;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import javax.imageio.ImageIO;

/** MEET-1…6: the circle's events, from the home tab 活动, the "我的" tab and the circle's tools. */
public class MeetingJobsTest extends AppTestBase {

    /** An event of the app circle, made by a new admin through the server's own path (starts in a day). */
    static JsonObject meeting(String title) {
        // Each call makes a new member and raises it to admin, so every event has its own admin.
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        // The event begins one day from now (86,400,000 ms) and ends two hours later (7,200,000 ms
        // more); both times are sent as strings.
        long begin = System.currentTimeMillis() + 86400000L;
        ImproveSteps.post("contactActivity/save", admin.token, "circleId", ImproveSteps.CIRCLE, "title", title,
                "address", "会展中心3号馆", "organizer", "商会秘书处", "content", title + "的活动介绍",
                "posterImg", "{\"source\":\"https://img.example/p.png\",\"thumb\":\"https://img.example/p.png\"}",
                "beginTime", String.valueOf(begin), "endTime", String.valueOf(begin + 7200000L));
        // The record is found by title, so each test uses a title no other test here uses.
        return ImproveSteps.server().store().find("meetings", "title", title);
    }

    /** The member's start, the home tab 活动, and the event's detail screen. */
    static MeetingDetailActivity detail(ImproveSteps.Member me, String title) {
        // The channel setting must be stored before start, as in the live tests.
        ImproveSteps.channels(me, "-10,-6");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.tab(main, "活动");
        // The event must be listed, and listsAtTop must also hold before its row is tapped.
        waitUntil("the event listed", () -> ImproveSteps.listsAtTop(main) && ImproveSteps.shows(main, title));
        ImproveSteps.row(main, title).performClick();
        MeetingDetailActivity detail = ImproveSteps.next(MeetingDetailActivity.class);
        // The wait matches the introduction text that meeting() posts as title + "的活动介绍", so
        // detail() fits only events made that way.
        waitUntil("the details shown", () -> ImproveSteps.has(detail, title + "的活动介绍"));
        return detail;
    }

    /**
     * Posts a sign-up with a fixed name and company; the company "四海贸易" is what later ticket
     * checks look for. The record is found by the member's phone, so each member needs a phone no
     * other sign-up in the store uses.
     */
    static JsonObject signUp(ImproveSteps.Member me, JsonObject meeting) {
        ImproveSteps.post("contactActivityMember/save", me.token, "activityId", meeting.get("id").getAsString(),
                "name", "李四", "mobile", me.phone, "company", "四海贸易");
        return ImproveSteps.server().store().find("meetingMembers", "mobile", me.phone);
    }

    @Test
    public void browseAnEvent() {
        JsonObject meeting = meeting("春季商会年会");
        ImproveSteps.Member poster = ImproveSteps.member();
        // A wall entry of type "1" is posted before the detail screen opens, so it must load with
        // the wall.
        ImproveSteps.post("activityTrends/save", poster.token, "activityId", meeting.get("id").getAsString(), "type", "1",
                "content", "现场人很多");
        MeetingDetailActivity detail = detail(ImproveSteps.member(), "春季商会年会");
        assertTrue(ImproveSteps.has(detail, "会展中心3号馆"));
        ImproveSteps.tab(detail, "活动现场");
        waitUntil("the wall shown", () -> ImproveSteps.has(detail, "现场人很多"));
        // After the tap on 活动现场, the pager has to be on page index 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void signUpForAnEvent() {
        JsonObject meeting = meeting("夏季交流会");
        ImproveSteps.Member me = ImproveSteps.member();
        MeetingDetailActivity detail = detail(me, "夏季交流会");
        ImproveSteps.click(detail, R.id.btn_enter);
        MeetingSubmitActivity form = ImproveSteps.next(MeetingSubmitActivity.class);
        // An empty form is submitted first so the missing-name prompt is checked.
        ImproveSteps.click(form, R.id.btn_enter);
        waitUntil("the name asked for", () -> ImproveSteps.has(form, "请填写姓名"));
        ImproveSteps.type(form, R.id.edt_name, "王五");
        ImproveSteps.type(form, R.id.edt_phone, me.phone);
        ImproveSteps.click(form, R.id.btn_enter);
        // "去查看" on the confirmation leads to MyMeetingActivity, fetched next.
        tap(form, "去查看");
        MyMeetingActivity mine = ImproveSteps.next(MyMeetingActivity.class);
        waitUntil("my sign-up listed", () -> ImproveSteps.shows(mine, "夏季交流会"));
        // The stored sign-up must point at this event's id.
        assertEquals(meeting.get("id").getAsString(),
                ImproveSteps.server().store().find("meetingMembers", "mobile", me.phone).get("activityId").getAsString());
    }

    @Test
    public void myTicketEdited() {
        ImproveSteps.Member me = ImproveSteps.member();
        JsonObject record = signUp(me, meeting("秋季展销会"));
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_my_meeting);
        MyMeetingActivity mine = ImproveSteps.next(MyMeetingActivity.class);
        waitUntil("my sign-up listed", () -> ImproveSteps.shows(mine, "秋季展销会"));
        ImproveSteps.row(mine, "秋季展销会").performClick();
        MeetingTicketActivity ticket = ImproveSteps.next(MeetingTicketActivity.class);
        waitUntil("the ticket shown", () -> ImproveSteps.has(ticket, "四海贸易"));
        ImproveSteps.click(ticket, R.id.tv_modify);
        MeetingTicketModifyActivity edit = ImproveSteps.next(MeetingTicketModifyActivity.class);
        ImproveSteps.type(edit, R.id.edt_company, "五湖物流");
        ImproveSteps.click(edit, R.id.btn_enter);
        // record is the object signUp returned before the edit; the wait relies on the store
        // changing it in place.
        waitUntil("the sign-up stored", () -> "五湖物流".equals(record.get("company").getAsString()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkInByScanning() throws Exception {
        JsonObject meeting = meeting("冬季答谢会");
        ImproveSteps.Member me = ImproveSteps.member();
        JsonObject record = signUp(me, meeting);
        String id = meeting.get("id").getAsString();

        MeetingDetailActivity detail = detail(me, "冬季答谢会");
        scanSignInCode(detail, id);
        // Check-in counts only when the stored "singInFlag" is true and a "1" text is on the
        // detail screen.
        waitUntil("the seat shown", () -> record.get("singInFlag").getAsBoolean() && findText(detail, "1") != null);
        ImproveSteps.click(detail, R.id.tv_ok);
        MeetingTicketActivity ticket = ImproveSteps.next(MeetingTicketActivity.class);
        waitUntil("the ticket shown", () -> ImproveSteps.has(ticket, "四海贸易"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanWhileTheEventFailedToLoad() throws Exception {
        JsonObject meeting = meeting("临时取消的活动");
        String id = meeting.get("id").getAsString();
        ImproveSteps.Member me = ImproveSteps.member();
        ImproveSteps.channels(me, "-10,-6");
        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.tab(main, "活动");
        waitUntil("the event listed", () -> ImproveSteps.listsAtTop(main) && ImproveSteps.shows(main, "临时取消的活动"));
        // the organiser deletes the event while it is still listed here, so its details fail to load
        ImproveSteps.server().store().removeWhere("meetings", m -> id.equals(m.get("id").getAsString()));
        // The row is still listed because the list loaded before the record was removed.
        ImproveSteps.row(main, "临时取消的活动").performClick();
        MeetingDetailActivity detail = ImproveSteps.next(MeetingDetailActivity.class);
        waitUntil("the failure shown", () -> ImproveSteps.has(detail, "活动不存在"));
        // Scanning a valid-looking code after the failed load must bring up "活动信息错误" rather than a
        // check-in.
        scanSignInCode(detail, id);
        waitUntil("the code refused", () -> ImproveSteps.has(detail, "活动信息错误"));
    }

    /** Scans the event's sign-in code (a QR image handed to the scanner stand-in) on its detail screen. */
    private static void scanSignInCode(MeetingDetailActivity detail, String id) throws Exception {
        // The QR text carries the event id twice, as "id" and as "idParam", encoded into a 300×300
        // matrix.
        BitMatrix code = new QRCodeWriter().encode("https://www.sign.example/s?id=" + id + "&idParam=" + id,
                BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Each set module becomes a black pixel and each unset one white, so the image
                // matches the matrix pixel for pixel.
                img.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        // A temp file holds the PNG because the path, not the image, is passed on.
        File f = File.createTempFile("venue", ".png");
        ImageIO.write(img, "png", f);
        // The image path is published under ScanKitActivity.IMAGE_PROPERTY before the scan is
        // clicked.
        System.setProperty(ScanKitActivity.IMAGE_PROPERTY, f.getPath());
        ImproveSteps.click(detail, R.id.ll_scan);
        // The permission callback is called directly with camera and storage both granted, after
        // the click and before the scan activity is fetched.
        detail.onRequestPermissionsResult(1011, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Returning from the scan activity hands its result back to the detail screen.
        ImproveSteps.returnTo(detail, ImproveSteps.next(ScanKitActivity.class));
        // The property is cleared afterwards so later scans in the same JVM don't read this image.
        System.clearProperty(ScanKitActivity.IMAGE_PROPERTY);
    }

    @Test
    public void postToTheWall() {
        JsonObject meeting = meeting("行业沙龙");
        MeetingDetailActivity detail = detail(ImproveSteps.member(), "行业沙龙");
        ImproveSteps.tab(detail, "活动现场");
        ImproveSteps.click(detail, R.id.iv_pub);
        PubMeetingDynamicActivity pub = ImproveSteps.next(PubMeetingDynamicActivity.class);
        ImproveSteps.type(pub, R.id.edt_content, "沙龙开始了");
        ImproveSteps.click(pub, R.id.btn_pub);
        // Robolectric records started services instead of running them, so the test builds the
        // next started service from its intent and runs create and startCommand itself.
        Robolectric.buildService(PubMeetingDynamicService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitUntil("the post stored", () -> ImproveSteps.server().store().find("meetingTrends", "content", "沙龙开始了") != null);
        waitUntil("the post on the wall", () -> ImproveSteps.has(detail, "沙龙开始了"));
        assertEquals(meeting.get("id").getAsString(),
                ImproveSteps.server().store().find("meetingTrends", "content", "沙龙开始了").get("activityId").getAsString());
    }

    /** A video picked for the wall as a uri without a file path (as under scoped storage) opens in the preview. */
    @Test
    public void previewAVideoPickedForTheWall() throws Exception {
        meeting("视频分享会");
        MeetingDetailActivity detail = detail(ImproveSteps.member(), "视频分享会");
        ImproveSteps.tab(detail, "活动现场");
        ImproveSteps.click(detail, R.id.iv_pub);
        PubMeetingDynamicActivity pub = ImproveSteps.next(PubMeetingDynamicActivity.class);
        // pickCameraClip returns the picked clip's string, which must reach the preview unchanged
        // as the "videoPath" extra.
        String clip = ImproveSteps.pickCameraClip(pub);
        ImproveSteps.click(pub, R.id.iv_video_thumb);
        assertEquals(clip, ImproveSteps.next(VideoPreviewActivity.class).getIntent().getStringExtra("videoPath"));
    }

    @Test
    public void organiseAnEvent() {
        ImproveSteps.Member admin = ImproveSteps.member().admin();
        MainActivity main = ImproveSteps.start(admin);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_app_set);
        CircleMoreActivity more = ImproveSteps.next(CircleMoreActivity.class);
        ImproveSteps.click(more, R.id.ll_tool);
        CircleToolActivity tools = ImproveSteps.next(CircleToolActivity.class);
        ImproveSteps.click(tools, R.id.ll_meeting);
        CircleMeetingActivity list = ImproveSteps.next(CircleMeetingActivity.class);
        ImproveSteps.click(list, R.id.btn_enter);
        PubMeetingActivity pub = ImproveSteps.next(PubMeetingActivity.class);
        // Submitting before picking a cover checks the cover prompt first.
        ImproveSteps.click(pub, R.id.btn_enter);
        waitUntil("a cover asked for", () -> ImproveSteps.has(pub, "请上传活动封面"));
        ImproveSteps.click(pub, R.id.rl_fm);
        ImproveSteps.pick(pub, ImproveSteps.picture("cover"));
        ImproveSteps.type(pub, R.id.edt_title, "新品发布会");
        ImproveSteps.type(pub, R.id.edt_address, "滨江大道1号");
        ImproveSteps.type(pub, R.id.edt_organizer, "商会");
        ImproveSteps.type(pub, R.id.edt_introduce, "欢迎参加");
        ImproveSteps.click(pub, R.id.btn_enter);
        waitUntil("the event stored", () -> ImproveSteps.server().store().find("meetings", "title", "新品发布会") != null);
        JsonObject meeting = ImproveSteps.server().store().find("meetings", "title", "新品发布会");
        JsonObject joined = new JsonObject(); // the event ends at once (the form's default times): stored here
        // The sign-up goes straight into the store with a fresh member's id, name, mobile and
        // current time.
        joined.addProperty("activityId", meeting.get("id").getAsString());
        joined.addProperty("_userId", ImproveSteps.member().id);
        joined.addProperty("name", "李四");
        joined.addProperty("mobile", "13900000000");
        joined.addProperty("createTime", System.currentTimeMillis());
        ImproveSteps.server().store().insert("meetingMembers", joined);

        waitUntil("the event listed", () -> ImproveSteps.shows(list, "新品发布会"));
        ImproveSteps.row(list, "新品发布会").performClick();
        MeetingManageActivity manage = ImproveSteps.next(MeetingManageActivity.class);
        // "1人报名" matches the single record inserted above.
        waitUntil("the event shown", () -> ImproveSteps.has(manage, "1人报名"));
        ImproveSteps.click(manage, R.id.ll_update);
        PubMeetingActivity edit = ImproveSteps.next(PubMeetingActivity.class);
        ImproveSteps.type(edit, R.id.edt_address, "滨江大道2号");
        ImproveSteps.click(edit, R.id.btn_enter);
        // meeting is the record read before the edit, so the wait relies on in-place updates.
        waitUntil("the event edited", () -> "滨江大道2号".equals(meeting.get("address").getAsString()));
        // Toggling the switch must set the stored enableFlag to false.
        ImproveSteps.click(manage, R.id.switch_meeting);
        waitUntil("the event closed", () -> !meeting.get("enableFlag").getAsBoolean());
        ImproveSteps.click(manage, R.id.ll_list);
        MeetingJoinListActivity joins = ImproveSteps.next(MeetingJoinListActivity.class);
        waitUntil("the sign-up listed", () -> ImproveSteps.shows(joins, "李四"));
        // Each action clicks manage directly, without finishing the screen opened before it.
        ImproveSteps.click(manage, R.id.ll_pub_msg);
        MeetingChatPubActivity chat = ImproveSteps.next(MeetingChatPubActivity.class);
        ImproveSteps.type(chat, R.id.et_chat, "请到3号馆签到");
        ImproveSteps.click(chat, R.id.btn_send);
        waitUntil("the message shown", () -> ImproveSteps.shows(chat, "请到3号馆签到"));
        ImproveSteps.click(manage, R.id.ll_poster);
        MeetingCreatePhotoActivity poster = ImproveSteps.next(MeetingCreatePhotoActivity.class);
        waitUntil("the poster drawn", () -> ImproveSteps.has(poster, "新品发布会"));
        ImproveSteps.click(manage, R.id.ll_delete);
        tap(manage, "确定");
        // The wait polls until the record is gone; the assertion then checks the final state once
        // more.
        waitUntil("the event deleted", () -> ImproveSteps.server().store().find("meetings", "title", "新品发布会") == null);
        assertNull(ImproveSteps.server().store().find("meetings", "title", "新品发布会"));
    }
}
