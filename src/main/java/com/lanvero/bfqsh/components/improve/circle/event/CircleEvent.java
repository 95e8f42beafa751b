/*
 * Carries a circle-related change over the event bus as an int tag plus an optional payload. The
 * constants name tag values from 101 to 115. Each constructor sets the tag and at most one of the
 * member, inner-circle or circle-item payloads, so the getters for the other two return null.
 * getTag is the IBus.IEvent hook that reports which change happened.
 */
package com.lanvero.bfqsh.components.improve.circle.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircle;
import com.lanvero.bfqsh.components.improve.model.Member;

public class CircleEvent implements IBus.IEvent {
    //圈子修改信息
    public static final int CIRCLE_UPTATE = 101;
    //圈子修改客服或者隐藏
    public static final int CIRCLE_UPTATE_ITEM = 102;
    //圈子退出
    public static final int CIRCLE_EXIT = 103;
    //创建群圈
    public static final int CIRCLE_CREATE = 104;
    //申加圈子付款成功
    public static final int CIRCLE_JOINPAY_OK = 105;
    //加入圈子提交成功
    public static final int SUBMIT_OK = 106;
    //拉黑
    public static final int BLOCK_OK = 107;
    //圈子审核付款成功
    public static final int CIRCLE_AUDIT_PAY_OK = 108;
    //申请内圈审核通过
    public static final int INNER_CIRCLE_OK = 109;
    //内圈资料修改
    public static final int INNER_CIRCLE_UPDATE = 110;
    //内圈退出
    public static final int INNER_CIRCLE_QUIT = 111;
    //同步直播
    public static final int LIVE_PUB = 112;
    //圈子频道修改
    public static final int CHANNEL_UPDATE = 113;
    //圈子标签修改
    public static final int TAG_UPDATE = 114;
    //圈子频道初始化
    public static final int CHANNEL_DEFAULT = 115;

    /**
     * Expected to be one of the code constants above, though any int is accepted unchecked.
     */
    private int tag;
    private CircleItem resultData;
    private Member member;
    private InnerCircle innerCircle;

    /**
     * Member payload form; getInnerCircle and getResultData return null for events built this way.
     */
    public CircleEvent(int tag, Member member) {
        this.tag = tag;
        this.member = member;
    }

    public CircleEvent(int tag, InnerCircle innerCircle) {
        this.tag = tag;
        this.innerCircle = innerCircle;
    }

    public CircleEvent(int tag, CircleItem circleItem) {
        this.tag = tag;
        this.resultData = circleItem;
    }

    /**
     * Tag-only form for events with no payload; all three payload getters then return null.
     */
    public CircleEvent(int tag) {
        this.tag = tag;
    }

    public InnerCircle getInnerCircle() {
        return innerCircle;
    }

    public CircleItem getResultData() {
        return resultData;
    }

    public Member getMember() {
        return member;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
