package com.lanvero.bfqsh.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.ad.model.AdverBannerList;
import com.lanvero.bfqsh.components.improve.ad.model.AdverDetail;
import com.lanvero.bfqsh.components.improve.ad.model.AdverList;
import com.lanvero.bfqsh.components.improve.ad.model.CustomerList;
import com.lanvero.bfqsh.components.improve.article.model.MyVideoList;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationList;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationResult;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagDetail;
import com.lanvero.bfqsh.components.improve.livevideo.model.LiveList;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamicDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamicList;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsDetail;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.poster.model.CloudPic;
import com.lanvero.bfqsh.components.improve.user.model.EnterpriseList;
import com.lanvero.bfqsh.components.improve.user.model.EnterpriseResult;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;
import java.util.Map;

/**
 * Presenter for many server calls. Each public method fires one request and reports back through
 * the attached view's showData or showError. The int flag passed in is echoed unchanged, so one
 * view can tell which request a result belongs to. Callers must use distinct flag values for
 * requests that can be pending at the same time.
 */
public class PImprove extends XPresent<IntfImproveV> {

    /**
     * This is the only request here sent without the user token. Only the map goes to the server,
     * so it works whether or not anyone is signed in.
     */
    public void cloudPic(int FLAG_USER_CLOUDPIC, Map<String, String> map) {
        // The order of the two compose steps matters. The API transformer runs first so it handles
        // the response before the scheduler step switches threads. Swapping them would change
        // which thread that handling runs on.
        Api.getApiImprove().cloudPic(map).compose(XApi.<CloudPic>getApiTransformer())
                .compose(XApi.<CloudPic>getScheduler())
                .safeSubscribe(new ApiSubscriber<CloudPic>() {
                    // onFail gets both network errors and errors from the API transformer. Both go
                    // to the view with the same flag as a success would use.
                    @Override
                    protected void onFail(NetError error) {
                        // The view can be detached before the response arrives, so getV() may be
                        // null here. Without the check, a late response would throw instead of
                        // being dropped.
                        if (getV() != null)
                            getV().showError(FLAG_USER_CLOUDPIC, error);
                    }

                    // onNext runs once per response. The model goes to the view as it is, with no
                    // check of its contents.
                    @Override
                    public void onNext(CloudPic usualData) {
                        // Same detach check as in onFail. A result that arrives with no view
                        // attached is lost, not queued.
                        if (getV() != null)
                            getV().showData(FLAG_USER_CLOUDPIC, usualData);
                    }
                });
    }

    //---频道修改接口--------------------------------------------------
    public void channelUpdate(int FLAG_USER_CHANNEL_UPDATE, Map<String, String> map) {
        // The token is read from AccountManager when the call is made, not when the presenter is
        // built. A sign-in or sign-out between calls takes effect on the next request.
        Api.getApiImprove().channelUpdate(AccountManager.getInstance().getUserToken(),map).compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleDetail>() {
                    // Errors for the channel update share the caller's flag, so the view needs no
                    // separate error code.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_USER_CHANNEL_UPDATE, error);
                    }

                    @Override
                    public void onNext(CircleDetail model) {
                        if (getV() != null)
                            getV().showData(FLAG_USER_CHANNEL_UPDATE, model);
                    }
                });
    }

    //---视频贴上传--------------------------------------------------
    public void videoAdd(int FLAG_USER_VIDEO_ADD, Map<String, String> map) {
        // The upload result is only a BaseModel. The view learns success or failure, not any
        // created record.
        Api.getApiImprove().videoAdd(AccountManager.getInstance().getUserToken(),map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_USER_VIDEO_ADD, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null)
                            getV().showData(FLAG_USER_VIDEO_ADD, model);
                    }
                });
    }

    //---我的视频列表接口------------------------------------------------------
    public void myVideo(int FLAG_USER_VIDEO_MY, Map<String, String> map) {
        // Paging or filter values, if any, travel only inside the map. This method adds nothing to
        // it but the token.
        Api.getApiImprove().myVideo(AccountManager.getInstance().getUserToken(),map).compose(XApi.<MyVideoList>getApiTransformer())
                .compose(XApi.<MyVideoList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MyVideoList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_USER_VIDEO_MY, error);
                    }

                    @Override
                    public void onNext(MyVideoList model) {
                        if (getV() != null)
                            getV().showData(FLAG_USER_VIDEO_MY, model);
                    }
                });
    }

    //---视频贴删除-------------------------------------------------------
    public void videoDelete(int FLAG_USER_VIDEO_DELETE, Map<String, String> map) {
        // Delete reports through the same flag on failure too. A view that removes an item before
        // the reply must handle showError to restore it.
        Api.getApiImprove().videoDelete(AccountManager.getInstance().getUserToken(),map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_USER_VIDEO_DELETE, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null)
                            getV().showData(FLAG_USER_VIDEO_DELETE, model);
                    }
                });
    }

    // 获取列表
    public void getSrList(Map<String, String> map, int FLAG_FOLLOWING) {
        // This method takes the map first and the flag second, the reverse of every other method
        // here. Callers must watch the argument order; both are plain types, so a swap of two ints
        // elsewhere would compile. It also subscribes with subscribe rather than safeSubscribe,
        // unlike the rest of the class.
        Api.getApiImprove().getSrList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    // The flag here is named for a following list, but any value the caller passes
                    // is echoed back as is.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_FOLLOWING, error);
                    }

                    @Override
                    public void onNext(UserList model) {
                        if (getV() != null)
                            getV().showData(FLAG_FOLLOWING, model);
                    }
                });
    }

    // 商务合作相关接口---------------------------------------------------------------------
    // 发布广告
    public void pubAD(int FLAG_PUB_AD, Map<String, String> map) {
        // The ad is published with whatever fields the caller put in the map. No field is added or
        // checked here.
        Api.getApiImprove().pubAD(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_PUB_AD, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null)
                            getV().showData(FLAG_PUB_AD, model);
                    }
                });
    }

    // 广告列表
    public void adverList(int FLAG_ADVER_LIST, Map<String, String> map) {
        // The list comes back as one AdverList per request. Appending pages is up to the view.
        Api.getApiImprove().adverList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AdverList>getApiTransformer())
                .compose(XApi.<AdverList>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_LIST, error);
                    }

                    @Override
                    public void onNext(AdverList model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_LIST, model);
                    }
                });
    }

    // 广告详情
    public void adverDetail(int FLAG_ADVER_DETAIL, Map<String, String> map) {
        // Detail and update both return AdverDetail. A view handling both must tell them apart by
        // flag, not by model type.
        Api.getApiImprove().adverDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AdverDetail>getApiTransformer())
                .compose(XApi.<AdverDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_DETAIL, error);
                    }

                    @Override
                    public void onNext(AdverDetail model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_DETAIL, model);
                    }
                });
    }

    // 广告修改
    public void adverUpdate(int FLAG_ADVER_UPDATE, Map<String, String> map) {
        // The server's updated AdverDetail is passed on, so the view can refresh from it rather
        // than from its local edits.
        Api.getApiImprove().adverUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AdverDetail>getApiTransformer())
                .compose(XApi.<AdverDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_UPDATE, error);
                    }

                    @Override
                    public void onNext(AdverDetail model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_UPDATE, model);
                    }
                });
    }

    // 广告删除
    public void adverDelete(int FLAG_ADVER_DELETE, Map<String, String> map) {
        // Only a BaseModel comes back; no id of the removed ad is echoed. The view must remember
        // which item it asked to delete.
        Api.getApiImprove().adverDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_DELETE, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_DELETE, model);
                    }
                });
    }

    // 轮播图
    public void adverBanner(int FLAG_ADVER_BANNER, Map<String, String> map) {
        // The banner list uses the token as well, so what is shown can depend on the signed-in
        // user.
        Api.getApiImprove().adverBanner(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AdverBannerList>getApiTransformer())
                .compose(XApi.<AdverBannerList>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverBannerList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_BANNER, error);
                    }

                    @Override
                    public void onNext(AdverBannerList model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_BANNER, model);
                    }
                });
    }

    // 客户列表
    public void customers(int FLAG_CUSTOMERS, Map<String, String> map) {
        // The customer list follows the same pattern. An empty result still arrives through
        // showData, not showError.
        Api.getApiImprove().customers(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CustomerList>getApiTransformer())
                .compose(XApi.<CustomerList>getScheduler())
                .safeSubscribe(new ApiSubscriber<CustomerList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CUSTOMERS, error);
                    }

                    @Override
                    public void onNext(CustomerList model) {
                        if (getV() != null)
                            getV().showData(FLAG_CUSTOMERS, model);
                    }
                });
    }

    // 企业管理相关接口-------------------------------------------------------------------------
    // 新增
    public void enterpriseAdd(int FLAG_ENTERPRIS_ADD, Map<String, String> map) {
        // Add, delete and update all return EnterpriseResult. The flag is the only way to know
        // which action finished.
        Api.getApiImprove().enterpriseAdd(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ENTERPRIS_ADD, error);
                    }

                    @Override
                    public void onNext(EnterpriseResult model) {
                        if (getV() != null)
                            getV().showData(FLAG_ENTERPRIS_ADD, model);
                    }
                });
    }

    // 删除
    public void enterpriseDel(int FLAG_ENTERPRIS_DEL, Map<String, String> map) {
        // Delete returns the same result type as add. Its contents are forwarded without
        // inspection.
        Api.getApiImprove().enterpriseDel(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ENTERPRIS_DEL, error);
                    }

                    @Override
                    public void onNext(EnterpriseResult model) {
                        if (getV() != null)
                            getV().showData(FLAG_ENTERPRIS_DEL, model);
                    }
                });
    }

    // 修改
    public void enterpriseUpdate(int FLAG_ENTERPRIS_UPDATE, Map<String, String> map) {
        // The update sends only the map fields given. Fields left out are not filled in here.
        Api.getApiImprove().enterpriseUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ENTERPRIS_UPDATE, error);
                    }

                    @Override
                    public void onNext(EnterpriseResult model) {
                        if (getV() != null)
                            getV().showData(FLAG_ENTERPRIS_UPDATE, model);
                    }
                });
    }

    // 列表
    public void enterpriseList(int FLAG_ENTERPRIS_LIST, Map<String, String> map) {
        // The enterprise list is delivered whole to showData with the caller's flag.
        Api.getApiImprove().enterpriseList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<EnterpriseList>getApiTransformer())
                .compose(XApi.<EnterpriseList>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ENTERPRIS_LIST, error);
                    }

                    @Override
                    public void onNext(EnterpriseList model) {
                        if (getV() != null)
                            getV().showData(FLAG_ENTERPRIS_LIST, model);
                    }
                });
    }

    // 直播相关接口-------------------------------------------------------------------------
    // 我的直播列表
    public void circleLiveMyList(int FLAG_CIRCLE_LIVE_MY_LIST, Map<String, String> map) {
        // Only the current user's live list is fetched, keyed by the token sent with it.
        Api.getApiImprove().circleLiveMyList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<LiveList>getApiTransformer())
                .compose(XApi.<LiveList>getScheduler())
                .safeSubscribe(new ApiSubscriber<LiveList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CIRCLE_LIVE_MY_LIST, error);
                    }

                    @Override
                    public void onNext(LiveList model) {
                        if (getV() != null)
                            getV().showData(FLAG_CIRCLE_LIVE_MY_LIST, model);
                    }
                });
    }

    // 修改直播
    public void circleLiveUpdate(int FLAG_CIRCLE_LIVE_UPDATE, Map<String, String> map) {
        // The update result is a plain BaseModel. Any refreshed live data must be fetched again by
        // the caller.
        Api.getApiImprove().circleLiveUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CIRCLE_LIVE_UPDATE, error);
                    }

                    @Override
                    public void onNext(BaseModel usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_CIRCLE_LIVE_UPDATE, usualData);
                    }
                });
    }

    // 删除直播
    public void circleLiveDelete(int FLAG_CIRCLE_LIVE_DELETE, Map<String, String> map) {
        // The delete gives back no payload beyond BaseModel, so the caller keeps track of the
        // target.
        Api.getApiImprove().circleLiveDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CIRCLE_LIVE_DELETE, error);
                    }

                    @Override
                    public void onNext(BaseModel usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_CIRCLE_LIVE_DELETE, usualData);
                    }
                });
    }

    // 设置默认频道接口
    public void setChanelDefault(int FLAG_SET_CHANEL_DEFAULT, Map<String, String> map) {
        // Setting a default channel returns a CircleDetail, the same type as channelUpdate. The
        // flags keep the two apart in the view.
        Api.getApiImprove().setChanelDefault(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_SET_CHANEL_DEFAULT, error);
                    }

                    @Override
                    public void onNext(CircleDetail usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_SET_CHANEL_DEFAULT, usualData);
                    }
                });
    }

    //-----会议聊天相关接口------------------------------------------------------------------------
    // 会议聊天列表
    public void meetingChatList(int FLAG_MEETING_CHAT_LIST, Map<String, String> map) {
        // The chat list for a meeting depends on keys in the map. No meeting id is added here.
        Api.getApiImprove().meetingChatList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_CHAT_LIST, error);
                    }

                    @Override
                    public void onNext(ConversationList usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_CHAT_LIST, usualData);
                    }
                });
    }

    // 会议聊天发送信息
    public void meetingChatSend(int FLAG_MEETING_CHAT_SEND, Map<String, String> map) {
        // The sent message result comes back as ConversationResult. The view can use it to replace
        // a pending local entry.
        Api.getApiImprove().meetingChatSend(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ConversationResult>getApiTransformer())
                .compose(XApi.<ConversationResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ConversationResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_CHAT_SEND, error);
                    }

                    @Override
                    public void onNext(ConversationResult usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_CHAT_SEND, usualData);
                    }
                });
    }

    // 会议聊天删除信息
    public void meetingChatDel(int FLAG_MEETING_CHAT_DEL, Map<String, String> map) {
        // Deleting a chat message returns only BaseModel, with no message id in the callback.
        Api.getApiImprove().meetingChatDel(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_CHAT_DEL, error);
                    }

                    @Override
                    public void onNext(BaseModel usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_CHAT_DEL, usualData);
                    }
                });
    }

    // 会议签到
    public void meetingSign(int FLAG_MEETING_SIGN, Map<String, String> map) {
        // The sign-in returns a MeetingRecordsDetail, which is passed straight to the view.
        Api.getApiImprove().meetingSign(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingRecordsDetail>getApiTransformer())
                .compose(XApi.<MeetingRecordsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_SIGN, error);
                    }

                    @Override
                    public void onNext(MeetingRecordsDetail usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_SIGN, usualData);
                    }
                });
    }

    //-----会议动态相关接口------------------------------------------------------------------------
    // 会议动态列表
    public void meetingDynamicList(int FLAG_MEETING_DYNAMIC_LIST, Map<String, String> map) {
        // The dynamic list is returned as MeetingDynamicList. Any merging of pages is left to the
        // view.
        Api.getApiImprove().meetingDynamicList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingDynamicList>getApiTransformer())
                .compose(XApi.<MeetingDynamicList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_DYNAMIC_LIST, error);
                    }

                    @Override
                    public void onNext(MeetingDynamicList usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_DYNAMIC_LIST, usualData);
                    }
                });
    }

    // 发布会议动态接口
    public void meetingDynamicPub(int FLAG_MEETING_DYNAMIC_PUB, Map<String, String> map) {
        // Publishing returns the created MeetingDynamicDetail. The view can insert it without
        // reloading the list.
        Api.getApiImprove().meetingDynamicPub(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingDynamicDetail>getApiTransformer())
                .compose(XApi.<MeetingDynamicDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_DYNAMIC_PUB, error);
                    }

                    @Override
                    public void onNext(MeetingDynamicDetail usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_DYNAMIC_PUB, usualData);
                    }
                });
    }

    // 删除会议动态接口
    public void meetingDynamicDel(int FLAG_MEETING_DYNAMIC_DEL, Map<String, String> map) {
        // The delete result is BaseModel only. The view must remove the matching entry itself.
        Api.getApiImprove().meetingDynamicDel(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_DYNAMIC_DEL, error);
                    }

                    @Override
                    public void onNext(BaseModel usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_DYNAMIC_DEL, usualData);
                    }
                });
    }

    /**
     * This updates a circle tag and returns the resulting CircleTagDetail to the view under the
     * caller's flag.
     */
    public void circleTagUpdate(int FLAG_CIRCLE_TAG_UPDATE, Map<String, String> map) {
        // It follows the same chain as the other calls: token plus map, transformer, then
        // scheduler, then safeSubscribe.
        Api.getApiImprove().circleTagUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CircleTagDetail>getApiTransformer())
                .compose(XApi.<CircleTagDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleTagDetail>() {
                    // Failures go to showError with the same flag, guarded by the detach check.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CIRCLE_TAG_UPDATE, error);
                    }

                    // Success passes the tag detail on unchanged, again only if a view is still
                    // attached.
                    @Override
                    public void onNext(CircleTagDetail usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_CIRCLE_TAG_UPDATE, usualData);
                    }
                });
    }
}
