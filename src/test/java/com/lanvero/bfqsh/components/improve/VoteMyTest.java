/*
 * Checks that a member can edit their own vote entry. A vote is made with VoteTest.vote, and an
 * entry for me is inserted into voteMembers. The test then walks from the 我的 tab to my vote list
 * and the edit screen. There, an empty contestant name must be refused, and a later save must
 * reach the stored entry. The final wait reads back the same entry object that was inserted, so it
 * passes only once the server updates that stored row in place.
 */
package com.lanvero.bfqsh.components.improve;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.vote.activity.ModifyVoteRegistrationActivity;
import com.lanvero.bfqsh.components.improve.vote.activity.MyVoteActivity;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.testing.AppTestBase;

import org.junit.Test;

/** VOTE-2: my vote entries, from the "我的" tab; edit my entry (the contestant's name is required). */
public class VoteMyTest extends AppTestBase {
    @Test
    public void editMyEntry() {
        JsonObject vote = VoteTest.vote("年度人物");
        ImproveSteps.Member me = ImproveSteps.member();
        JsonObject entry = new JsonObject();
        // Ties the entry to the vote through the id that the store gave the vote on insert.
        entry.addProperty("activityId", vote.get("id").getAsString());
        entry.addProperty("_userId", me.id);
        entry.addProperty("name", "张三");
        entry.addProperty("mobile", me.phone);
        // The avatar is an array holding one picture object with source and thumb; images are an
        // empty array.
        JsonArray avatar = new JsonArray();
        JsonObject picture = new JsonObject();
        picture.addProperty("source", "https://img.example/a.png");
        picture.addProperty("thumb", "https://img.example/a.png");
        avatar.add(picture);
        entry.add("avatarInfo", avatar);
        entry.add("imagesInfo", new JsonArray());
        entry.addProperty("introduction", "我的参赛介绍");
        entry.addProperty("votingCount", 3);
        entry.addProperty("createTime", System.currentTimeMillis());
        ImproveSteps.server().store().insert("voteMembers", entry);

        MainActivity main = ImproveSteps.start(me);
        ImproveSteps.click(main, R.id.ll_tab_my);
        ImproveSteps.click(main, R.id.ll_my_vote);
        MyVoteActivity mine = ImproveSteps.next(MyVoteActivity.class);
        // The entry is found in my list by its vote's title.
        waitUntil("my entry listed", () -> ImproveSteps.shows(mine, "年度人物"));
        // The go button inside that row opens the edit screen for the entry.
        ImproveSteps.row(mine, "年度人物").findViewById(R.id.tv_go).performClick();
        ModifyVoteRegistrationActivity edit = ImproveSteps.next(ModifyVoteRegistrationActivity.class);
        waitUntil("my entry shown", () -> ImproveSteps.has(edit, "我的参赛介绍"));

        // Clears the name so the submit is refused.
        ImproveSteps.type(edit, R.id.edt_name, "");
        ImproveSteps.click(edit, R.id.btn_enter);
        waitUntil("the name asked for", () -> ImproveSteps.has(edit, "请填写选手名称"));
        // Gives the refusal 2.5 seconds of idle time before the corrected values are typed.
        idle(2500);
        ImproveSteps.type(edit, R.id.edt_name, "张三丰");
        ImproveSteps.type(edit, R.id.edt_introduce, "新的参赛介绍");
        ImproveSteps.click(edit, R.id.btn_enter);
        // Both the new name and the new introduction must be present on the stored entry.
        waitUntil("the entry stored", () -> "新的参赛介绍".equals(entry.get("introduction").getAsString())
                && "张三丰".equals(entry.get("name").getAsString()));
    }
}
