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
        Area14.Member admin = Area14.member().admin();
        long begin = System.currentTimeMillis() + 86400000L;
        Area14.post("contactActivity/save", admin.token, "circleId", Area14.CIRCLE, "title", title,
                "address", "会展中心3号馆", "organizer", "商会秘书处", "content", title + "的活动介绍",
                "posterImg", "{\"source\":\"https://img.example/p.png\",\"thumb\":\"https://img.example/p.png\"}",
                "beginTime", String.valueOf(begin), "endTime", String.valueOf(begin + 7200000L));
        return Area14.server().store().find("meetings", "title", title);
    }

    /** The member's start, the home tab 活动, and the event's detail screen. */
    static MeetingDetailActivity detail(Area14.Member me, String title) {
        Area14.channels(me, "-10,-6");
        MainActivity main = Area14.start(me);
        Area14.tab(main, "活动");
        waitUntil("the event listed", () -> Area14.listsAtTop(main) && Area14.shows(main, title));
        Area14.row(main, title).performClick();
        MeetingDetailActivity detail = Area14.next(MeetingDetailActivity.class);
        waitUntil("the details shown", () -> Area14.has(detail, title + "的活动介绍"));
        return detail;
    }

    static JsonObject signUp(Area14.Member me, JsonObject meeting) {
        Area14.post("contactActivityMember/save", me.token, "activityId", meeting.get("id").getAsString(),
                "name", "李四", "mobile", me.phone, "company", "四海贸易");
        return Area14.server().store().find("meetingMembers", "mobile", me.phone);
    }

    @Test
    public void browseAnEvent() {
        JsonObject meeting = meeting("春季商会年会");
        Area14.Member poster = Area14.member();
        Area14.post("activityTrends/save", poster.token, "activityId", meeting.get("id").getAsString(), "type", "1",
                "content", "现场人很多");
        MeetingDetailActivity detail = detail(Area14.member(), "春季商会年会");
        assertTrue(Area14.has(detail, "会展中心3号馆"));
        Area14.tab(detail, "活动现场");
        waitUntil("the wall shown", () -> Area14.has(detail, "现场人很多"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void signUpForAnEvent() {
        JsonObject meeting = meeting("夏季交流会");
        Area14.Member me = Area14.member();
        MeetingDetailActivity detail = detail(me, "夏季交流会");
        Area14.click(detail, R.id.btn_enter);
        MeetingSubmitActivity form = Area14.next(MeetingSubmitActivity.class);
        Area14.click(form, R.id.btn_enter);
        waitUntil("the name asked for", () -> Area14.has(form, "请填写姓名"));
        Area14.type(form, R.id.edt_name, "王五");
        Area14.type(form, R.id.edt_phone, me.phone);
        Area14.click(form, R.id.btn_enter);
        tap(form, "去查看");
        MyMeetingActivity mine = Area14.next(MyMeetingActivity.class);
        waitUntil("my sign-up listed", () -> Area14.shows(mine, "夏季交流会"));
        assertEquals(meeting.get("id").getAsString(),
                Area14.server().store().find("meetingMembers", "mobile", me.phone).get("activityId").getAsString());
    }

    @Test
    public void myTicketEdited() {
        Area14.Member me = Area14.member();
        JsonObject record = signUp(me, meeting("秋季展销会"));
        MainActivity main = Area14.start(me);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_my_meeting);
        MyMeetingActivity mine = Area14.next(MyMeetingActivity.class);
        waitUntil("my sign-up listed", () -> Area14.shows(mine, "秋季展销会"));
        Area14.row(mine, "秋季展销会").performClick();
        MeetingTicketActivity ticket = Area14.next(MeetingTicketActivity.class);
        waitUntil("the ticket shown", () -> Area14.has(ticket, "四海贸易"));
        Area14.click(ticket, R.id.tv_modify);
        MeetingTicketModifyActivity edit = Area14.next(MeetingTicketModifyActivity.class);
        Area14.type(edit, R.id.edt_company, "五湖物流");
        Area14.click(edit, R.id.btn_enter);
        waitUntil("the sign-up stored", () -> "五湖物流".equals(record.get("company").getAsString()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkInByScanning() throws Exception {
        JsonObject meeting = meeting("冬季答谢会");
        Area14.Member me = Area14.member();
        JsonObject record = signUp(me, meeting);
        String id = meeting.get("id").getAsString();

        MeetingDetailActivity detail = detail(me, "冬季答谢会");
        scanSignInCode(detail, id);
        waitUntil("the seat shown", () -> record.get("singInFlag").getAsBoolean() && findText(detail, "1") != null);
        Area14.click(detail, R.id.tv_ok);
        MeetingTicketActivity ticket = Area14.next(MeetingTicketActivity.class);
        waitUntil("the ticket shown", () -> Area14.has(ticket, "四海贸易"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanWhileTheEventFailedToLoad() throws Exception {
        JsonObject meeting = meeting("临时取消的活动");
        String id = meeting.get("id").getAsString();
        Area14.Member me = Area14.member();
        Area14.channels(me, "-10,-6");
        MainActivity main = Area14.start(me);
        Area14.tab(main, "活动");
        waitUntil("the event listed", () -> Area14.listsAtTop(main) && Area14.shows(main, "临时取消的活动"));
        // the organiser deletes the event while it is still listed here, so its details fail to load
        Area14.server().store().removeWhere("meetings", m -> id.equals(m.get("id").getAsString()));
        Area14.row(main, "临时取消的活动").performClick();
        MeetingDetailActivity detail = Area14.next(MeetingDetailActivity.class);
        waitUntil("the failure shown", () -> Area14.has(detail, "活动不存在"));
        scanSignInCode(detail, id);
        waitUntil("the code refused", () -> Area14.has(detail, "活动信息错误"));
    }

    /** Scans the event's sign-in code (a QR image handed to the scanner stand-in) on its detail screen. */
    private static void scanSignInCode(MeetingDetailActivity detail, String id) throws Exception {
        BitMatrix code = new QRCodeWriter().encode("https://www.sign.example/s?id=" + id + "&idParam=" + id,
                BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                img.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        File f = File.createTempFile("venue", ".png");
        ImageIO.write(img, "png", f);
        System.setProperty(ScanKitActivity.IMAGE_PROPERTY, f.getPath());
        Area14.click(detail, R.id.ll_scan);
        detail.onRequestPermissionsResult(1011, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Area14.returnTo(detail, Area14.next(ScanKitActivity.class));
        System.clearProperty(ScanKitActivity.IMAGE_PROPERTY);
    }

    @Test
    public void postToTheWall() {
        JsonObject meeting = meeting("行业沙龙");
        MeetingDetailActivity detail = detail(Area14.member(), "行业沙龙");
        Area14.tab(detail, "活动现场");
        Area14.click(detail, R.id.iv_pub);
        PubMeetingDynamicActivity pub = Area14.next(PubMeetingDynamicActivity.class);
        Area14.type(pub, R.id.edt_content, "沙龙开始了");
        Area14.click(pub, R.id.btn_pub);
        Robolectric.buildService(PubMeetingDynamicService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitUntil("the post stored", () -> Area14.server().store().find("meetingTrends", "content", "沙龙开始了") != null);
        waitUntil("the post on the wall", () -> Area14.has(detail, "沙龙开始了"));
        assertEquals(meeting.get("id").getAsString(),
                Area14.server().store().find("meetingTrends", "content", "沙龙开始了").get("activityId").getAsString());
    }

    @Test
    public void organiseAnEvent() {
        Area14.Member admin = Area14.member().admin();
        MainActivity main = Area14.start(admin);
        Area14.click(main, R.id.ll_tab_my);
        Area14.click(main, R.id.ll_app_set);
        CircleMoreActivity more = Area14.next(CircleMoreActivity.class);
        Area14.click(more, R.id.ll_tool);
        CircleToolActivity tools = Area14.next(CircleToolActivity.class);
        Area14.click(tools, R.id.ll_meeting);
        CircleMeetingActivity list = Area14.next(CircleMeetingActivity.class);
        Area14.click(list, R.id.btn_enter);
        PubMeetingActivity pub = Area14.next(PubMeetingActivity.class);
        Area14.click(pub, R.id.btn_enter);
        waitUntil("a cover asked for", () -> Area14.has(pub, "请上传活动封面"));
        Area14.click(pub, R.id.rl_fm);
        Area14.pick(pub, Area14.picture("cover"));
        Area14.type(pub, R.id.edt_title, "新品发布会");
        Area14.type(pub, R.id.edt_address, "滨江大道1号");
        Area14.type(pub, R.id.edt_organizer, "商会");
        Area14.type(pub, R.id.edt_introduce, "欢迎参加");
        Area14.click(pub, R.id.btn_enter);
        waitUntil("the event stored", () -> Area14.server().store().find("meetings", "title", "新品发布会") != null);
        JsonObject meeting = Area14.server().store().find("meetings", "title", "新品发布会");
        JsonObject joined = new JsonObject(); // the event ends at once (the form's default times): stored here
        joined.addProperty("activityId", meeting.get("id").getAsString());
        joined.addProperty("_userId", Area14.member().id);
        joined.addProperty("name", "李四");
        joined.addProperty("mobile", "13900000000");
        joined.addProperty("createTime", System.currentTimeMillis());
        Area14.server().store().insert("meetingMembers", joined);

        waitUntil("the event listed", () -> Area14.shows(list, "新品发布会"));
        Area14.row(list, "新品发布会").performClick();
        MeetingManageActivity manage = Area14.next(MeetingManageActivity.class);
        waitUntil("the event shown", () -> Area14.has(manage, "1人报名"));
        Area14.click(manage, R.id.ll_update);
        PubMeetingActivity edit = Area14.next(PubMeetingActivity.class);
        Area14.type(edit, R.id.edt_address, "滨江大道2号");
        Area14.click(edit, R.id.btn_enter);
        waitUntil("the event edited", () -> "滨江大道2号".equals(meeting.get("address").getAsString()));
        Area14.click(manage, R.id.switch_meeting);
        waitUntil("the event closed", () -> !meeting.get("enableFlag").getAsBoolean());
        Area14.click(manage, R.id.ll_list);
        MeetingJoinListActivity joins = Area14.next(MeetingJoinListActivity.class);
        waitUntil("the sign-up listed", () -> Area14.shows(joins, "李四"));
        Area14.click(manage, R.id.ll_pub_msg);
        MeetingChatPubActivity chat = Area14.next(MeetingChatPubActivity.class);
        Area14.type(chat, R.id.et_chat, "请到3号馆签到");
        Area14.click(chat, R.id.btn_send);
        waitUntil("the message shown", () -> Area14.shows(chat, "请到3号馆签到"));
        Area14.click(manage, R.id.ll_poster);
        MeetingCreatePhotoActivity poster = Area14.next(MeetingCreatePhotoActivity.class);
        waitUntil("the poster drawn", () -> Area14.has(poster, "新品发布会"));
        Area14.click(manage, R.id.ll_delete);
        tap(manage, "确定");
        waitUntil("the event deleted", () -> Area14.server().store().find("meetings", "title", "新品发布会") == null);
        assertNull(Area14.server().store().find("meetings", "title", "新品发布会"));
    }
}
