package com.lanvero.bfqsh.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.model.MibiList;
import com.lanvero.bfqsh.components.improve.shop.model.AccountingList;
import com.lanvero.bfqsh.components.improve.shop.model.AddressDefault;
import com.lanvero.bfqsh.components.improve.shop.model.ChildResult;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsEvaluateList;
import com.lanvero.bfqsh.components.improve.shop.model.OrderDetail;
import com.lanvero.bfqsh.components.improve.shop.model.OrderInfo;
import com.lanvero.bfqsh.components.improve.shop.model.OrderList;
import com.lanvero.bfqsh.components.improve.shop.model.OrderWaterList;
import com.lanvero.bfqsh.components.improve.shop.model.SettlementInfo;
import com.lanvero.bfqsh.components.improve.shop.model.SettlementSingleInfo;
import com.lanvero.bfqsh.components.improve.shop.model.StoreList;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;
import java.util.HashMap;
import java.util.Map;

// Presenter that sends the improve module's requests and passes each result
// or error back to the attached view, if one is still attached.
public class PImprove extends XPresent<IntfImproveV> {
    /**
     * type用来区分不同的请求，方便识别某一类型具体操作
     * 参数map用来传递请求参数
     *
     * @param type
     */
    public void carModifyGoodsNum(final int type, Map<String, String> map) {
        // The token is read when the request is built, so a call made after the account changes
        // uses the new token. A call already in flight keeps the token it was sent with.
        Api.getApiImprove().carModifyGoodsNum(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ChildResult>() {
                    @Override
                    public void onNext(ChildResult childResult) {
                        // The response arrives after an asynchronous round trip, and the view may
                        // have been detached by then; without this check showData would be called
                        // on a null view.
                        if (getV() != null) {
                            getV().showData(type, childResult);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures are routed through the same null check as successes, so a
                        // request that fails after the view is gone is dropped silently rather
                        // than shown.
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * Results come back through showData with the caller's type. Failures come back through
     * showError with the same type.
     */
    public void storeList(final int type, Map<String, String> map) {
        Api.getApiImprove().storeList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<StoreList>() {
                    @Override
                    public void onNext(StoreList storeList) {
                        if (getV() != null) {
                            getV().showData(type, storeList);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * Unlike most methods here, this one takes no parameter map and builds its own, so callers
     * cannot add or override request fields.
     */
    public void carCheckOut(final int type) {
        Map<String, String> map = new HashMap<>();
        // The circleId is a fixed value, not taken from the caller, so every checkout from this
        // method goes to that same circle whatever screen calls it.
        map.put("circleId", "200630pa6k");
        Api.getApiImprove().carCheckOut(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SettlementInfo>() {
                    @Override
                    public void onNext(SettlementInfo settlementInfo) {
                        if (getV() != null) {
                            getV().showData(type, settlementInfo);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * This fetches settlement data for a single item and returns SettlementSingleInfo. carCheckOut
     * returns the cart-wide SettlementInfo.
     */
    public void settlementInfo(final int type, Map<String, String> map) {
        Api.getApiImprove().settlementInfo(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SettlementSingleInfo>() {
                    @Override
                    public void onNext(SettlementSingleInfo settlementSingleInfo) {
                        if (getV() != null) {
                            getV().showData(type, settlementSingleInfo);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * orderCreateSingle and orderCreateCar both deliver OrderInfo, so the view must give them
     * different type values to tell the two results apart.
     */
    public void orderCreateSingle(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCreateSingle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        if (getV() != null) {
                            getV().showData(type, orderInfo);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * This takes no map, so only the token identifies whose default address is returned.
     */
    public void addressDefault(final int type) {
        Api.getApiImprove().addressDefault(AccountManager.getInstance().getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<AddressDefault>() {
                    @Override
                    public void onNext(AddressDefault addressDefault) {
                        if (getV() != null) {
                            getV().showData(type, addressDefault);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void orderCreateCar(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCreateCar(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        if (getV() != null) {
                            getV().showData(type, orderInfo);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * orderListMy and orderListStore both deliver OrderList to the same view, so their type values
     * must differ if one screen issues both.
     */
    public void orderListMy(final int type, Map<String, String> map) {
        Api.getApiImprove().orderListMy(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderList>() {
                    @Override
                    public void onNext(OrderList orderList) {
                        if (getV() != null) {
                            getV().showData(type, orderList);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void orderListStore(final int type, Map<String, String> map) {
        Api.getApiImprove().orderListStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderList>() {
                    @Override
                    public void onNext(OrderList orderList) {
                        if (getV() != null) {
                            getV().showData(type, orderList);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * Many order actions below also deliver OrderDetail: detail, user cancel, store close, store
     * cancel, deliver, receive and refound. Reusing one type value for two of them makes their
     * results indistinguishable.
     */
    public void orderDetail(final int type, Map<String, String> map) {
        Api.getApiImprove().orderDetail(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * The order actions below each return an OrderDetail, so a view can refresh from that object
     * without making a separate orderDetail call.
     */
    public void orderCancelUser(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCancelUser(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void orderCloseStore(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCloseStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void orderCancelStore(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCancelStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void storeOrderWaterList(final int type, Map<String, String> map) {
        Api.getApiImprove().storeOrderWaterList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderWaterList>() {
                    @Override
                    public void onNext(OrderWaterList orderWaterList) {
                        if (getV() != null) {
                            getV().showData(type, orderWaterList);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void deliverProduct(final int type, Map<String, String> map) {
        Api.getApiImprove().deliverProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void receiveProduct(final int type, Map<String, String> map) {
        Api.getApiImprove().receiveProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void refoundProduct(final int type, Map<String, String> map) {
        Api.getApiImprove().refoundProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * The result is only a BaseModel with no payload class of its own, so the view learns of
     * success from showData being called with this type.
     */
    public void evaluateGoods(final int type, Map<String, String> map) {
        Api.getApiImprove().evaluateGoods(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void goodsEvaluateList(final int type, Map<String, String> map) {
        Api.getApiImprove().goodsEvaluateList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsEvaluateList>() {
                    @Override
                    public void onNext(GoodsEvaluateList goodsEvaluateList) {
                        if (getV() != null) {
                            getV().showData(type, goodsEvaluateList);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * onFail is declared before onNext in this subscriber. The order of the two overrides makes no
     * difference to which one is called.
     */
    public void pubArticleTemp(final int type, Map<String, String> map) {
        Api.getApiImprove().pubArticleTemp(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }
                });
    }

    /**
     * The subscriber parameter is named baseModel but holds an ArticleList.
     */
    public void articleTempList(final int type, Map<String, String> map) {
        Api.getApiImprove().articleTempList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }
                });
    }

    /**
     * storeUnAccounting and storeAccounting share the AccountingList result class, so the type
     * value is what separates the two lists in the view.
     */
    public void storeUnAccounting(final int type, Map<String, String> map) {
        Api.getApiImprove().storeUnAccounting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<AccountingList>() {
                    @Override
                    public void onNext(AccountingList baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void storeAccounting(final int type, Map<String, String> map) {
        Api.getApiImprove().storeAccounting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<AccountingList>() {
                    @Override
                    public void onNext(AccountingList baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    public void mibiList(final int type, Map<String, String> map) {
        Api.getApiImprove().mibiList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MibiList>() {
                    @Override
                    public void onNext(MibiList baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * The result is a bare BaseModel, so callers get no data beyond the success or failure signal.
     */
    public void seeInfoMibi(final int type, Map<String, String> map) {
        Api.getApiImprove().seeInfoMibi(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * As with the other BaseModel calls, a successful exit reaches the view only as showData with
     * this type and a BaseModel.
     */
    public void circleExit(final int type, Map<String, String> map) {
        Api.getApiImprove().circleExit(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * Arguments are in the order (map, type), the reverse of every other method in this class, so
     * callers must not swap them by habit.
     */
    public void getSysMsg(Map<String, String> map, final int type) {
        // This is the only request here sent without the user token, so it does not depend on a
        // signed-in account.
        Api.getApiImprove().getSysMsg(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    @Override
                    public void onNext(SysMsg sysMsg) {
                        if (getV() != null) {
                            getV().showData(type, sysMsg);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * The result is a BaseModel, so the view learns of success only through showData with this
     * type.
     */
    public void money2Sm(final int type, Map<String, String> map) {
        Api.getApiImprove().money2Sm(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }

    /**
     * The subscriber parameter is named detailComments but holds a DynamicMultipleList.
     */
    public void dynamicHomeFocus(final int type, Map<String, String> map) {
        Api.getApiImprove().dynamicHomeFocus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList detailComments) {
                        if (getV() != null) {
                            getV().showData(type, detailComments);
                        }
                    }
                });
    }

}
