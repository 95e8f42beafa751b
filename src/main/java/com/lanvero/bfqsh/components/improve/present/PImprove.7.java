package com.lanvero.bfqsh.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.MiniQrCode;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingList;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.my.model.DistributionList;
import com.lanvero.bfqsh.components.improve.my.model.DistributionMoney;
import com.lanvero.bfqsh.components.improve.my.model.RewardResult;
import com.lanvero.bfqsh.components.improve.my.model.WaterList;
import com.lanvero.bfqsh.components.improve.shop.model.AdsList;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.components.improve.shop.model.OrderResult;
import com.lanvero.bfqsh.components.improve.vote.model.MyVoteList;
import com.lanvero.bfqsh.components.improve.vote.model.ToolUrl;
import com.lanvero.bfqsh.components.improve.vote.model.VoteList;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.main.modle.SmPoster;
import com.lanvero.bfqsh.components.my.model.BlackList;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;
import java.util.Map;

/**
 * Presenter for the "improve" screens. Every public method starts one request and returns at once.
 * The result or the failure reaches the attached view later, through showData or showError,
 * together with the caller's tag. Several requests can be in flight on the same view at the same
 * time, so the tag is the only thing that tells the view which call a result belongs to. Give each
 * call site its own tag value.
 */
public class PImprove extends XPresent<IntfImproveV> {

    public void dynamicHomeSm(final int tag, Map<String, String> params){
        // The user token is read when the request starts. A login or logout that happens later
        // does not change a request that is already running.
        Api.getApiImprove().dynamicHomeSm(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        // getV() is checked again inside each callback, not once when the request
                        // starts. The view can be detached while the request is still running, and
                        // if that happens the result is dropped without a callback.
                        if(getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList model) {
                        // A non-null view gets exactly this one showData call for the tag. Nothing
                        // is cached, so a view that attaches later never sees this result.
                        if(getV() != null) getV().showData(tag, model);
                    }

                });
    }

    /**
     * This has the same wiring and result type as dynamicHomeSm but calls a different endpoint.
     * The view can only tell the two apart by the tag.
     */
    public void dynamicHomeNormal(final int tag, Map<String, String> params){
        Api.getApiImprove().dynamicHomeNormal(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList model) {
                        if(getV() != null) getV().showData(tag, model);
                    }

                });
    }

    public void getPersonList(final int tag,Map<String,String> params){
        Api.getApiImprove().getPersonList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null){
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(UserList o) {
                        if (getV() != null){
                            getV().showData(tag,o);
                        }
                    }
                });
    }

    public void getWaterList(final int tag,Map<String,String> params){
        Api.getApiImprove().getWaterList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<WaterList>getApiTransformer())
                .compose(XApi.<WaterList>getScheduler())
                .subscribe(new ApiSubscriber<WaterList>() {
                    @Override
                    public void onNext(WaterList waterList) {
                        if(getV() != null) getV().showData(tag, waterList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null) getV().showError(tag, error);
                    }
                });
    }
    /**
     * This returns the same WaterList type as getWaterList. Use separate tags if both can run on
     * one view.
     */
    public void getWaterRecord(final int tag,Map<String,String> params){
        Api.getApiImprove().getWaterRecord(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<WaterList>getApiTransformer())
                .compose(XApi.<WaterList>getScheduler())
                .subscribe(new ApiSubscriber<WaterList>() {
                    @Override
                    public void onNext(WaterList waterList) {
                        if(getV() != null) getV().showData(tag, waterList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * The map is passed to the server unchanged and nothing is checked here. An empty map still
     * sends the request.
     */
    public void sn2circle(final int tag,Map<String,String>params){
        Api.getApiImprove().sn2circle(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    public void onNext(CircleDetail CircleDetail) {
                        if (getV() != null) getV().showData(tag,CircleDetail);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * A failure goes only to showError, and nothing here retries. Calling this again sends another
     * request.
     */
    public void sn2order(final int tag,Map<String,String> params){
        Api.getApiImprove().sn2order(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<OrderResult>getApiTransformer())
                .compose(XApi.<OrderResult>getScheduler())
                .subscribe(new ApiSubscriber<OrderResult>() {
                    @Override
                    public void onNext(OrderResult orderResult) {
                        if (getV() != null) getV().showData(tag,orderResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    public void platformAds(final int tag){
        // There are no parameters besides the token. Any paging or filtering is left to the
        // server.
        Api.getApiImprove().platformAds(AccountManager.getInstance().getUserToken())
                .compose(XApi.<AdsList>getApiTransformer())
                .compose(XApi.<AdsList>getScheduler())
                .subscribe(new ApiSubscriber<AdsList>() {
                    @Override
                    public void onNext(AdsList adsList) {
                        if (getV() != null) getV().showData(tag,adsList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });

    }

    public void goodsRecommend(final int tag,Map<String,String>params){
        Api.getApiImprove().goodsRecommend(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList goodsList) {
                        if (getV() != null) getV().showData(tag,goodsList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * The server replies with a plain BaseModel. Any success flag in it has to be read by the
     * view, because passing through the transformer is the only check made here.
     */
    public void setBlack(final int tag,Map<String,String> _params){
        Api.getApiImprove().setBlack(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * This returns the same result type and follows the same rules as setBlack. Use a different
     * tag so the view can tell removing from adding.
     */
    public void delBlack(final int tag,Map<String , String > _params){
        Api.getApiImprove().delBlack(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * The list comes back in a single onNext. Any paging fields must be in the params.
     */
    public void getBlackList(final int tag,Map<String , String > _params){
        Api.getApiImprove().getBlackList(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<BlackList>getApiTransformer())
                .compose(XApi.<BlackList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BlackList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(BlackList blackList) {
                        if (getV() != null) getV().showData(tag,blackList);
                    }
                });
    }

    /**
     * This is not retried or deduplicated, so calling it twice sends two requests.
     */
    public void rewardDynamic(final int tag,Map<String , String > _params){
        Api.getApiImprove().rewardDynamic(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<RewardResult>getApiTransformer())
                .compose(XApi.<RewardResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<RewardResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(RewardResult result) {
                        if (getV() != null) getV().showData(tag,result);
                    }
                });
    }

    /**
     * This shares RewardResult with rewardDynamic. Only the tag tells the two results apart.
     */
    public void rewardArticle(final int tag,Map<String , String > _params){
        Api.getApiImprove().rewardArticle(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<RewardResult>getApiTransformer())
                .compose(XApi.<RewardResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<RewardResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(RewardResult result) {
                        if (getV() != null) getV().showData(tag,result);
                    }
                });
    }

    public void myInfo(final int tag){
        // Only the token is sent, so the result is the info for whatever account is current when
        // this request starts.
        Api.getApiImprove().myInfo(AccountManager.getInstance().getUserToken())
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag,info);
                    }
                });
    }

    /**
     * The four distribution calls below all produce DistributionList, so give each one its own
     * tag.
     */
    public void distributionCircleList(final int tag,Map<String, String> _params){
        Api.getApiImprove().distributionCircleList(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<DistributionList>getApiTransformer())
                .compose(XApi.<DistributionList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionList list) {
                        if (getV() != null) getV().showData(tag,list);
                    }
                });
    }

    public void distributionCircle(final int tag,Map<String, String> _params){
        Api.getApiImprove().distributionCircle(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<DistributionList>getApiTransformer())
                .compose(XApi.<DistributionList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionList list) {
                        if (getV() != null) getV().showData(tag,list);
                    }
                });
    }

    public void distributionGoodsList(final int tag,Map<String, String> _params){
        Api.getApiImprove().distributionGoodsList(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<DistributionList>getApiTransformer())
                .compose(XApi.<DistributionList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionList list) {
                        if (getV() != null) getV().showData(tag,list);
                    }
                });
    }

    public void distributionStore(final int tag,Map<String, String> _params){
        Api.getApiImprove().distributionStore(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<DistributionList>getApiTransformer())
                .compose(XApi.<DistributionList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionList list) {
                        if (getV() != null) getV().showData(tag,list);
                    }
                });
    }

    public void distributionMoney(final int tag){
        // Only the token is sent. The result belongs to the account that is logged in when the
        // call is made.
        Api.getApiImprove().distributionMoney(AccountManager.getInstance().getUserToken())
                .compose(XApi.<DistributionMoney>getApiTransformer())
                .compose(XApi.<DistributionMoney>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionMoney>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionMoney moneyInfo) {
                        if (getV() != null) getV().showData(tag,moneyInfo);
                    }
                });
    }


    /**
     * The QR code data comes back unchanged in showData. Any decoding of it happens in the view.
     */
    public void getMinQrCode(final int tag,Map<String, String> map){
        Api.getApiImprove().getMinQrCode(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MiniQrCode>getApiTransformer())
                .compose(XApi.<MiniQrCode>getScheduler())
                .safeSubscribe(new ApiSubscriber<MiniQrCode>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MiniQrCode miniQrCode) {
                        if (getV() != null) getV().showData(tag,miniQrCode);
                    }
                });
    }

    public void smPoster(final int tag){
        // No user token is sent here, so this request does not depend on being logged in.
        Api.getApiImprove().smPoster()
                .compose(XApi.<SmPoster>getApiTransformer())
                .compose(XApi.<SmPoster>getScheduler())
                .safeSubscribe(new ApiSubscriber<SmPoster>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(SmPoster poster) {
                        if (getV() != null) getV().showData(tag,poster);
                    }
                });
    }

    public void getVoteList(final int tag,Map<String, String> map){
        // Only the caller's map is sent, with no user token. Any identifying fields have to be in
        // the map already.
        Api.getApiImprove().getVoteList(map)
                .compose(XApi.<VoteList>getApiTransformer())
                .compose(XApi.<VoteList>getScheduler())
                .safeSubscribe(new ApiSubscriber<VoteList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(VoteList voteList) {
                        if (getV() != null) getV().showData(tag,voteList);
                    }
                });

    }

    public void getVoteCircleList(final int tag,Map<String, String> map){
        // Only the caller's map is sent, with no user token, the same as getVoteList.
        Api.getApiImprove().getVoteCircleList(map)
                .compose(XApi.<VoteList>getApiTransformer())
                .compose(XApi.<VoteList>getScheduler())
                .safeSubscribe(new ApiSubscriber<VoteList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(VoteList voteList) {
                        if (getV() != null) getV().showData(tag,voteList);
                    }
                });

    }
    public void getToolUrl(final int tag,Map<String, String> map){
        // Only the caller's map is sent, with no user token.
        Api.getApiImprove().getToolUrl(map)
                .compose(XApi.<ToolUrl>getApiTransformer())
                .compose(XApi.<ToolUrl>getScheduler())
                .safeSubscribe(new ApiSubscriber<ToolUrl>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(ToolUrl localUrl) {
                        if (getV() != null) getV().showData(tag,localUrl);
                    }
                });
    }

    /**
     * The token is sent along with the map, unlike the other vote queries.
     */
    public void getMyVoteList(final int tag,Map<String, String> map){
        Api.getApiImprove().getMyVoteList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MyVoteList>getApiTransformer())
                .compose(XApi.<MyVoteList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MyVoteList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MyVoteList myVoteList) {
                        if (getV() != null) getV().showData(tag,myVoteList);
                    }
                });

    }

    /**
     * This returns a plain BaseModel, and the view decides whether the change succeeded.
     */
    public void voteModifyRegist(final int tag,Map<String, String> map){
        Api.getApiImprove().voteModifyRegist(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag,baseModel);
                    }
                });
    }


    /**
     * This shares MeetingList with getMeetingCircle, so tell them apart by tag.
     */
    public void getMeetingAll(final int tag,Map<String, String> map){
        Api.getApiImprove().getMeetingAll(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingList>getApiTransformer())
                .compose(XApi.<MeetingList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MeetingList meetingList) {
                        if (getV() != null) getV().showData(tag,meetingList);
                    }
                });

    }

    /**
     * Nothing here checks the map, so a missing meeting id will only show up as a server or parse
     * failure in onFail.
     */
    public void getMeetingDetail(final int tag,Map<String, String> map){
        Api.getApiImprove().getMeetingDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingDetail>getApiTransformer())
                .compose(XApi.<MeetingDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MeetingDetail meetingDetail) {
                        if (getV() != null) getV().showData(tag,meetingDetail);
                    }
                });

    }

    public void getMeetingCircle(final int tag,Map<String, String> map){
        Api.getApiImprove().getMeetingCircle(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingList>getApiTransformer())
                .compose(XApi.<MeetingList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MeetingList meetingList) {
                        if (getV() != null) getV().showData(tag,meetingList);
                    }
                });

    }
}
