package com.lanvero.bfqsh.components.my;

import static com.lanvero.bfqsh.testing.MySteps.click;
import static com.lanvero.bfqsh.testing.MySteps.imageFile;
import static com.lanvero.bfqsh.testing.MySteps.insert;
import static com.lanvero.bfqsh.testing.MySteps.next;
import static com.lanvero.bfqsh.testing.MySteps.pick;
import static com.lanvero.bfqsh.testing.MySteps.text;
import static com.lanvero.bfqsh.testing.MySteps.type;
import static com.lanvero.bfqsh.testing.MySteps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.my.activity.MyWalletActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.components.my.activity.AddressActivity;
import com.lanvero.bfqsh.components.my.activity.AddressNewActivity;
import com.lanvero.bfqsh.components.my.activity.AlbumActivity;
import com.lanvero.bfqsh.components.my.activity.AppShareActivity;
import com.lanvero.bfqsh.components.my.activity.BlackListActivity;
import com.lanvero.bfqsh.components.my.activity.GetMoneyActivity;
import com.lanvero.bfqsh.components.my.activity.MipActivity;
import com.lanvero.bfqsh.components.my.activity.MyFansActivity;
import com.lanvero.bfqsh.components.my.activity.MyFocusActivity;
import com.lanvero.bfqsh.components.my.activity.MyTaskActivity;
import com.lanvero.bfqsh.components.my.activity.RpHandActivity;
import com.lanvero.bfqsh.components.my.activity.SettingActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.testing.AppTestBase;
import com.lanvero.bfqsh.testing.MySteps;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The jobs the live "my" tab (MyFragmentSq) opens: MY-7 … MY-13, MY-17, MY-20, MY-42, MY-43. */
@Config(qualifiers = "w360dp-h1600dp")
public class MyTabJobsTest extends AppTestBase {

    /**
     * Reads the numeric id of a stored row; Gson returns null for a missing key, so an object that
     * was never given an id fails here with a NullPointerException.
     */
    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    @Test
    public void addAddressFromSettings() {
        // Seeds one province with two cities so the area picker has data to show; the province
        // needs no id of its own here.
        JsonObject province = new JsonObject();
        province.addProperty("name", "广东省");
        JsonArray cities = new JsonArray();
        for (String c : new String[]{"广州市", "深圳市"}) {
            JsonObject city = new JsonObject();
            // Masking with 0xffff keeps each city id in 0..65535, a non-negative value whatever
            // sign the string's hash has.
            city.addProperty("id", c.hashCode() & 0xffff);
            city.addProperty("name", c);
            cities.add(city);
        }
        province.add("cityList", cities);
        insert("regions", province);
        JsonObject me = MySteps.loggedInMember();
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.ll_addr);
        AddressActivity list = next(setting, AddressActivity.class);
        click(list, R.id.add_address);
        AddressNewActivity edit = next(list, AddressNewActivity.class);
        // Submitting the empty form first checks that validation stops at the contact field before
        // anything is sent.
        click(edit, R.id.btn_enter);
        waitText(edit, "请填入联系人");
        type(edit, R.id.tv_name, "王五");
        type(edit, R.id.tv_phone, "13912345678");
        type(edit, R.id.tv_addr, "科技园一路1号");
        click(edit, R.id.ll_area);
        // The picker is confirmed without being moved, and the assertion below expects that to
        // give the province followed by the second city inserted above.
        tap(edit, "确定");
        assertEquals("广东省深圳市", text(edit, R.id.tv_area));
        click(edit, R.id.btn_enter);
        // The form finishing is the sign that the save succeeded; the list is then expected to
        // show the new contact without a manual refresh.
        waitUntil("the form closes", edit::isFinishing);
        waitUntil("the new address in the list", () -> findText(list, "王五") != null);
        // get(0) throws if no address was stored for this member, which fails the test as well as
        // any assertion would.
        JsonObject stored = server().store().where("addresses", a -> a.get("_userId").getAsInt() == id(me)).get(0);
        assertEquals("科技园一路1号", stored.get("consigneeDetail").getAsString());
        // The form never touched a default switch, yet the stored address is expected to be the
        // default.
        assertTrue(stored.get("isDefault").getAsBoolean());
    }

    @Test
    public void deleteAPhotoOfMyAlbum() {
        JsonObject me = MySteps.loggedInMember();
        // Two photos, 0.png and 1.png under the files/none/ path, so deleting one must leave
        // exactly one behind.
        for (int i = 0; i < 2; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", id(me));
            p.addProperty("imgUrl", AppUrl.BASE_URL + "files/none/" + i + ".png");
            insert("albums", p);
        }
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_photo);
        AlbumActivity album = next(main, AlbumActivity.class);
        // The RecyclerView sits inside the XRecyclerContentLayout, so it is unwrapped once here
        // and reused after the list has loaded.
        androidx.recyclerview.widget.RecyclerView rv = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout)
                album.findViewById(R.id.content_layout)).getRecyclerView();
        waitUntil("two photos", () -> album.getAdapter().getItemCount() == 2);
        // Pressing delete with nothing selected must only show the nothing-selected message; it
        // also proves the button is reachable before edit mode.
        click(album, R.id.btn_delete);
        waitText(album, "未选择");
        click(album, R.id.rl_menu);
        // Lets layout bind the rows after edit mode switches on, so the view holder at position 0
        // exists for the tap below.
        idle(200);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic).performClick();
        click(album, R.id.btn_delete);
        waitText(album, "删除成功");
        // Polls the store rather than reading it once, since the delete request may still be in
        // flight after the success message.
        waitUntil("one photo left", () -> server().store().where("albums", a -> a.get("userId").getAsInt() == id(me)).size() == 1);
    }

    @Test
    public void aPhotoTappedAfterEditingIsNotDeleted() {
        JsonObject me = MySteps.loggedInMember();
        JsonObject p = new JsonObject();
        p.addProperty("userId", id(me));
        p.addProperty("imgUrl", AppUrl.BASE_URL + "files/none/0.png");
        insert("albums", p);
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_photo);
        AlbumActivity album = next(main, AlbumActivity.class);
        waitUntil("the photo", () -> album.getAdapter().getItemCount() == 1);
        // The menu is pressed twice, turning edit mode on and off again, so the photo tap below
        // happens outside edit mode.
        click(album, R.id.rl_menu);
        click(album, R.id.rl_menu);
        idle(200);
        ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) album.findViewById(R.id.content_layout))
                .getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic).performClick();
        // Edit mode on again: delete must report nothing selected, because the tap made while not
        // editing must not count as a selection.
        click(album, R.id.rl_menu);
        click(album, R.id.btn_delete);
        waitText(album, "未选择");
        // Read once, with no polling: by the time the message has shown, the store must still hold
        // the one photo.
        assertEquals(1, server().store().where("albums", a -> a.get("userId").getAsInt() == id(me)).size());
    }

    @Test
    public void seeMyBlacklist() {
        JsonObject me = MySteps.loggedInMember();
        JsonObject other = MySteps.loggedInMember();
        JsonObject b = new JsonObject();
        b.addProperty("_from", id(me));
        b.addProperty("_to", id(other));
        insert("blacks", b);
        // A second member was created after the first, so the app is switched back to the first
        // before opening its blacklist.
        MySteps.useAccount(me);
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_black);
        BlackListActivity black = next(main, BlackListActivity.class);
        waitUntil("the blocked user", () -> findText(black, other.get("nickname").getAsString()) != null);
        androidx.recyclerview.widget.RecyclerView rv = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout)
                black.findViewById(R.id.content_layout)).getRecyclerView();
        // tv_focus on a blacklist row lifts the block; success means no block from this member is
        // left in the store.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus).performClick();
        waitUntil("taken off the blacklist", () -> server().store().where("blacks",
                x -> x.get("_from").getAsInt() == id(me)).isEmpty());
    }

    @Test
    public void unfollowSomeoneIFollow() {
        JsonObject me = MySteps.loggedInMember();
        JsonObject other = MySteps.loggedInMember();
        // Switches to the first member before seeding the follow, so the list below is that
        // member's.
        MySteps.useAccount(me);
        JsonObject f = new JsonObject();
        f.addProperty("_from", id(me));
        f.addProperty("_to", id(other));
        insert("follows", f);
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_my_focus);
        MyFocusActivity focus = next(main, MyFocusActivity.class);
        waitUntil("the followed user", () -> findText(focus, other.get("nickname").getAsString()) != null);
        androidx.recyclerview.widget.RecyclerView rv = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout)
                focus.findViewById(R.id.content_layout)).getRecyclerView();
        // On the following list, tv_focus undoes the follow; server().follows is polled until it
        // reports false.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus).performClick();
        waitUntil("no longer following", () -> !server().follows(id(me), id(other)));
    }

    @Test
    public void followBackAFan() {
        JsonObject me = MySteps.loggedInMember();
        JsonObject fan = MySteps.loggedInMember();
        MySteps.useAccount(me);
        JsonObject f = new JsonObject();
        f.addProperty("_from", id(fan));
        f.addProperty("_to", id(me));
        insert("follows", f);
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_my_fans);
        MyFansActivity fans = next(main, MyFansActivity.class);
        waitUntil("the fan", () -> findText(fans, fan.get("nickname").getAsString()) != null);
        androidx.recyclerview.widget.RecyclerView rv = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout)
                fans.findViewById(R.id.content_layout)).getRecyclerView();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus).performClick();
        // The same tv_focus button on a fan's row creates the reverse follow from me to the fan.
        waitUntil("following back", () -> server().follows(id(me), id(fan)));
    }

    @Test
    public void reportWithAPhoto() {
        JsonObject me = MySteps.loggedInMember();
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_submit);
        SubmitActivity submit = next(main, SubmitActivity.class);
        // Two validations run in order: an empty reason is rejected first, then a reason without
        // proof.
        click(submit, R.id.btn_enter);
        waitText(submit, "请填写举报内容");
        type(submit, R.id.edt_content, "发布虚假信息");
        click(submit, R.id.btn_enter);
        waitText(submit, "请上传举报凭证");
        android.widget.GridView gw = submit.findViewById(R.id.gw);
        // The first grid cell starts image picking; pick answers it with a file URI of a generated
        // image.
        gw.performItemClick(gw.getChildAt(0), 0, 0);
        pick(submit, "file://" + imageFile("proof").getAbsolutePath());
        click(submit, R.id.btn_enter);
        waitText(submit, "举报成功，我们将尽快处理");
        JsonObject report = server().store().where("reports", r -> r.get("_userId").getAsInt() == id(me)).get(0);
        assertEquals("发布虚假信息", report.get("reason").getAsString());
        // Exactly one image is expected in the stored report, matching the one picked above.
        assertEquals(1, report.getAsJsonArray("imageList").size());
    }

    @Test
    public void realNameVerificationIsNotPassedByTheService() {
        JsonObject me = MySteps.loggedInMember();
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_rp);
        UserVerifyActivity verify = next(main, UserVerifyActivity.class);
        click(verify, R.id.btn_name);
        // no record yet (10001): the quick verification form; submit stays off until all three are there
        RpHandActivity hand = next(verify, RpHandActivity.class);
        type(hand, R.id.edt_name, "张三");
        // A 14-digit id number: with it, submitting must not show the waiting message.
        type(hand, R.id.edt_id_no, "11010119900307");
        click(hand, R.id.btn_enter);
        assertTrue(findText(hand, "请稍后") == null);
        // An 18-digit id number, which with the name and the cropped face completes the form.
        type(hand, R.id.edt_id_no, "110101199003071234");
        click(hand, R.id.iv_head);
        MySteps.pickCropped(hand, imageFile("face").getAbsolutePath());
        // Gives the cropped face time to reach the form before submitting.
        idle(1000);
        click(hand, R.id.btn_enter);
        waitText(hand, "认证未通过");
        // The service rejected the check, so the member's verifyStatus in the store stays 0.
        assertEquals(0, MySteps.user(me.get("phoneNumber").getAsString()).get("verifyStatus").getAsInt());
    }

    @Test
    public void withdrawToAlipay() {
        JsonObject me = MySteps.loggedInMember();
        // The balance is written under the store's lock because the server reads its rows from its
        // own thread; the 100.00 start is what the 90.00 check below depends on.
        synchronized (server().store()) {
            me.addProperty("_balance", "100.00");
        }
        MainActivity main = MySteps.myTab();
        click(main, R.id.rl_wallet);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // Lets the wallet load before its withdraw button is used.
        idle(500);
        click(wallet, R.id.tvGoGet);
        GetMoneyActivity get = next(wallet, GetMoneyActivity.class);
        click(get, R.id.btn_enter);
        // Validation order: an amount must be chosen first, then the Alipay fields are checked.
        waitText(get, "请选择提现金额");
        tap(get, "10元");
        click(get, R.id.ll_alipay);
        click(get, R.id.btn_enter);
        waitText(get, "请填写支付宝账号姓名");
        type(get, R.id.et_name_alipay, "张三");
        type(get, R.id.et_phone_alipay, "zhangsan@example.com");
        click(get, R.id.btn_enter);
        waitText(get, "提现成功");
        // 100.00 minus the 10 option gives the 90.00 the screen must show once the withdrawal is
        // booked.
        waitUntil("the balance", () -> "90.00".equals(text(get, R.id.tv_money_av)));
        JsonObject w = server().store().where("withdrawals", x -> x.get("_userId").getAsInt() == id(me)).get(0);
        assertEquals("zhangsan@example.com", w.get("cashAccount").getAsString());
    }

    @Test
    public void shareTheAppLink() {
        MySteps.loggedInMember();
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_my_share);
        AppShareActivity share = next(main, AppShareActivity.class);
        click(share, R.id.ll_link_copy);
        waitText(share, "复制成功");
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip must be exactly AppUrl.PUBLIC_URL, read back through the shadowed
        // clipboard.
        assertEquals(AppUrl.PUBLIC_URL, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void signInForCoinsFromMyCoins() {
        MySteps.loggedInMember();
        MainActivity main = MySteps.myTab();
        click(main, R.id.ll_my_mip);
        MipActivity mip = next(main, MipActivity.class);
        // A fresh member starts with 0 coins; this wait also confirms that the screen has loaded.
        waitUntil("my coins", () -> "0".equals(text(mip, R.id.tv_mibi)));
        click(mip, R.id.ll_task);
        MyTaskActivity task = next(mip, MyTaskActivity.class);
        // Lets the task screen load before the sign-in button is used.
        idle(300);
        click(task, R.id.tv_sign);
        waitText(task, "签到成功");
        task.finish();
        // The coin count is only expected to change once the coins screen is resumed after the
        // task screen closes; 0 plus the sign-in reward gives 5.
        MySteps.resume(mip);
        waitUntil("five coins", () -> "5".equals(text(mip, R.id.tv_mibi)));
    }
}
