package com.lanvero.bfqsh.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleList;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeopleList;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.livevideo.model.LiveList;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsList;
import com.lanvero.bfqsh.components.improve.model.AppInfo;
import com.lanvero.bfqsh.components.improve.model.WeixinArticle;
import com.lanvero.bfqsh.components.improve.poster.model.TextGateList;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;
import java.util.Map;

// Presenter with request methods that call the improve API for meetings, inner circles,
// dynamics, live videos and related features, and pass each result or error back to the view.
public class PImprove extends XPresent<IntfImproveV> {

    /**
     * Publishes a meeting from the fields in map. The token is read when the call is made, so a
     * logout or re-login takes effect on the next request. Only a BaseModel comes back, with no
     * meeting detail.
     */
    public void pubMeeting(final int tag, Map<String, String> map) {
        // The API transformer comes before the scheduler, so the response is checked before being
        // moved to the thread the view callbacks run on. The same order is used in every method
        // below.
        Api.getApiImprove().pubMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    // onFail gets every error as a NetError, so views handle network and server
                    // failures in one place.
                    @Override
                    protected void onFail(NetError error) {
                        // The view can be detached while the request is in flight, so getV() may
                        // be null by the time a reply arrives. Every callback checks this so a
                        // late reply is dropped instead of throwing.
                        if (getV() != null) {
                            // The caller's tag goes back with the error, so a view running several
                            // requests at once can tell which one failed.
                            getV().showError(tag, error);
                        }
                    }

                    // onNext runs once for each item the call emits. For these single-response
                    // requests, that is once per successful request.
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            // The tag goes back unchanged with the result. The view must cast the
                            // Object to the type of the request that used this tag, here
                            // BaseModel.
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Returns the resulting MeetingDetail, so the view can refresh the meeting without a second
     * request.
     */
    public void enableMeeting(final int tag, Map<String, String> map) {
        Api.getApiImprove().enableMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingDetail>getApiTransformer())
                .compose(XApi.<MeetingDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingDetail meetingDetail) {
                        if (getV() != null) {
                            getV().showData(tag, meetingDetail);
                        }
                    }
                });
    }

    /**
     * Like enableMeeting, this returns the updated MeetingDetail under the caller's tag.
     */
    public void updateMeeting(final int tag, Map<String, String> map) {
        Api.getApiImprove().updateMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingDetail>getApiTransformer())
                .compose(XApi.<MeetingDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingDetail meetingDetail) {
                        if (getV() != null) {
                            getV().showData(tag, meetingDetail);
                        }
                    }
                });
    }

    /**
     * Deletion returns only a BaseModel. The view gets no detail and must drop the meeting from
     * its own state.
     */
    public void deleteMeeting(final int tag, Map<String, String> map) {
        Api.getApiImprove().deleteMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Both this and myMeetingRecords return MeetingRecordsList. Give them different tags if one
     * view uses both, or their results can't be told apart.
     */
    public void meetingMembers(final int tag, Map<String, String> map) {
        Api.getApiImprove().meetingMembers(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingRecordsList>getApiTransformer())
                .compose(XApi.<MeetingRecordsList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingRecordsList meetingRecordsList) {
                        if (getV() != null) {
                            getV().showData(tag, meetingRecordsList);
                        }
                    }
                });
    }

    /**
     * Returns a single MeetingRecordsDetail for the entry chosen by the parameters in map.
     */
    public void meetingMembersDetail(final int tag, Map<String, String> map) {
        Api.getApiImprove().meetingMembersDetail(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingRecordsDetail>getApiTransformer())
                .compose(XApi.<MeetingRecordsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingRecordsDetail meetingRecordsDetail) {
                        if (getV() != null) {
                            getV().showData(tag, meetingRecordsDetail);
                        }
                    }
                });
    }

    /**
     * Shares the MeetingRecordsList result type with meetingMembers, so the tag is the only thing
     * that tells the two apart.
     */
    public void myMeetingRecords(final int tag, Map<String, String> map) {
        Api.getApiImprove().myMeetingRecords(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingRecordsList>getApiTransformer())
                .compose(XApi.<MeetingRecordsList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingRecordsList meetingRecordsList) {
                        if (getV() != null) {
                            getV().showData(tag, meetingRecordsList);
                        }
                    }
                });
    }

    /**
     * Joining returns only a BaseModel.
     */
    public void joinMeeting(final int tag, Map<String, String> map) {
        Api.getApiImprove().joinMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Changes an existing join and returns only a BaseModel.
     */
    public void updateMeetingJoin(final int tag, Map<String, String> map) {
        Api.getApiImprove().updateMeetingJoin(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Unlike the other requests, this one sends no user token, so it can run before the user logs
     * in. Only the map's parameters go to the server.
     */
    public void weixinUrlParse(final int tag, Map<String, String> map) {
        Api.getApiImprove().weixinUrlParse(map)
                .compose(XApi.<WeixinArticle>getApiTransformer())
                .compose(XApi.<WeixinArticle>getScheduler())
                .safeSubscribe(new ApiSubscriber<WeixinArticle>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(WeixinArticle weixinArticle) {
                        if (getV() != null) {
                            getV().showData(tag, weixinArticle);
                        }
                    }
                });
    }

    /**
     * Sends the token and the map's fields and returns a BaseModel.
     */
    public void notIntrested(final int tag, Map<String, String> map) {
        Api.getApiImprove().notIntrested(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Sends the token and the map's fields and returns a BaseModel.
     */
    public void rpMinAli(final int tag, Map<String, String> map) {
        Api.getApiImprove().rpMinAli(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Returns an AppInfo under the given tag. Like every method here, a failure reaches the view
     * only through showError.
     */
    public void appInfo(final int tag, Map<String, String> map) {
        Api.getApiImprove().appInfo(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AppInfo>getApiTransformer())
                .compose(XApi.<AppInfo>getScheduler())
                .safeSubscribe(new ApiSubscriber<AppInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(AppInfo appInfo) {
                        if (getV() != null) {
                            getV().showData(tag, appInfo);
                        }
                    }
                });
    }

    /**
     * Creating a circle returns only a BaseModel, not an InnerCircleDetail. Fetch the detail with
     * innerCircleDetail if it is needed.
     */
    public void createInnerCircle(final int tag, Map<String, String> map) {
        Api.getApiImprove().createInnerCircle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Paging or filter values, if any, go in map. This method adds nothing but the token.
     */
    public void innerCircleList(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleList>getApiTransformer())
                .compose(XApi.<InnerCircleList>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleList innerCircleList) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleList);
                        }
                    }
                });
    }

    /**
     * Returns an InnerCircleDetail. The same type also comes back from update, check-code, join
     * and quit, so the view must rely on the tag to know which action finished.
     */
    public void innerCircleDetail(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleDetail(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Returns a DynamicMultipleList for the circle named in map.
     */
    public void innerCircleDynamic(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleDynamic(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList dynamicMultipleList) {
                        if (getV() != null) {
                            getV().showData(tag, dynamicMultipleList);
                        }
                    }
                });
    }

    /**
     * Returns a single DynamicMultipleDetail, even though the callback parameter is named as if it
     * were a list.
     */
    public void pubDynamicInnerCircle(final int tag, Map<String, String> map) {
        Api.getApiImprove().pubDynamicInnerCircle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail dynamicMultipleList) {
                        if (getV() != null) {
                            getV().showData(tag, dynamicMultipleList);
                        }
                    }
                });
    }

    /**
     * Returns the circle's InnerCircleDetail after the update.
     */
    public void innerCircleUpdate(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleUpdate(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Checks a code and returns an InnerCircleDetail. A rejected code arrives through onFail as a
     * NetError, not as a special value in onNext.
     */
    public void innerCircleCheckCode(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleCheckCode(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Joining returns the circle's InnerCircleDetail, so the view can show the new membership
     * state directly.
     */
    public void innerCircleJoin(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleJoin(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Quitting also returns an InnerCircleDetail. Use a different tag from innerCircleJoin if one
     * screen issues both.
     */
    public void innerCircleQuit(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleQuit(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Deletes a circle. Only a BaseModel comes back.
     */
    public void innerCircleDel(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleDel(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Returns an InnerPeopleList for the circle given in map.
     */
    public void innerCirclePeople(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCirclePeople(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerPeopleList>getApiTransformer())
                .compose(XApi.<InnerPeopleList>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerPeopleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerPeopleList innerPeopleList) {
                        if (getV() != null) {
                            getV().showData(tag, innerPeopleList);
                        }
                    }
                });
    }

    /**
     * Removes a member and returns only a BaseModel. The view must update its own member list or
     * call innerCirclePeople again.
     */
    public void innerCircleMemberDel(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleMemberDel(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Adds people and returns only a BaseModel.
     */
    public void innerCirclePeopleAdd(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCirclePeopleAdd(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Publishes a live entry to a circle and returns only a BaseModel.
     */
    public void circleLivePub(final int tag, Map<String, String> map) {
        Api.getApiImprove().circleLivePub(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Returns a LiveList built from the token and the map's parameters.
     */
    public void circleLiveList(final int tag, Map<String, String> map) {
        Api.getApiImprove().circleLiveList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<LiveList>getApiTransformer())
                .compose(XApi.<LiveList>getScheduler())
                .safeSubscribe(new ApiSubscriber<LiveList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(LiveList liveList) {
                        if (getV() != null) {
                            getV().showData(tag, liveList);
                        }
                    }
                });
    }

    /**
     * Like weixinUrlParse, this sends no user token. Every other request in this presenter sends
     * one.
     */
    public void textGate(final int tag, Map<String, String> map) {
        Api.getApiImprove().textGate(map)
                .compose(XApi.<TextGateList>getApiTransformer())
                .compose(XApi.<TextGateList>getScheduler())
                .safeSubscribe(new ApiSubscriber<TextGateList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(TextGateList textGateList) {
                        if (getV() != null) {
                            getV().showData(tag, textGateList);
                        }
                    }
                });
    }

}
