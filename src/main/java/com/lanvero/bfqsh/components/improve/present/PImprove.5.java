package com.lanvero.bfqsh.components.improve.present;
import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.model.CircleVerifyInfo;
import com.lanvero.bfqsh.components.improve.model.ImgResult;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.shop.model.CarAll;
import com.lanvero.bfqsh.components.improve.shop.model.CarList;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.components.improve.shop.model.GroupResult;
import com.lanvero.bfqsh.components.improve.shop.model.StoreInfo;
import com.lanvero.bfqsh.components.improve.shop.model.StoreVerifyInfo;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

// Presenter methods that send image uploads, shop, circle, goods, focus and
// cart requests to the API and pass the results or errors back to the view.
public class PImprove extends XPresent<IntfImproveV> {

    /**
     * 上传单个文件
     *
     * @param file
     */
    public void uploadSingleImage(final int tag, final File file) {
        // The part is always labelled image/png whatever the file actually holds; the server sees
        // this type, not the file's real format.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // The form field name "imgFile" must match what the upload endpoint reads; the original
        // file name is sent as the part's file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
        // Uploads use safeSubscribe while the other requests here use subscribe, so errors thrown
        // inside these callbacks are handled by the RxJava wrapper instead of propagating.
        Api.getApiImprove().upLoadSingleImage(
                AccountManager.getInstance().getUserToken(), body
        ).compose(XApi.<ImgResult>getApiTransformer())
                .compose(XApi.<ImgResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ImgResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view can be detached before the response arrives, so every callback
                        // checks getV() first and silently drops the result if there is no view.
                        if (getV() != null) {
                            // The tag passed in is handed back unchanged, letting one view tell
                            // apart several requests that share showData and showError.
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ImgResult objects) {
                        if (getV() != null) {
                            getV().showData(tag, objects);
                        }
                    }
                });
    }

    /**
     * 上传单个文件
     *
     * @param str
     */
    public void uploadSingleImageQ(final int tag, final String str) {
        // The string is parsed as a Uri rather than opened as a File path, so this variant is the
        // one to use for content references that have no plain file path.
        RequestBody requestFile = createRequestBody(Uri.parse(str), MediaType.parse("image/png"));
        // The part's file name is built from the current time in milliseconds, so two uploads
        // started in the same millisecond send the same name; the field name matches
        // uploadSingleImage.
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile",
                System.currentTimeMillis() + ".jpg", requestFile);
        // Same endpoint, token and result handling as uploadSingleImage; only the way the body is
        // built differs.
        Api.getApiImprove().upLoadSingleImage(
                AccountManager.getInstance().getUserToken(), body
        ).compose(XApi.<ImgResult>getApiTransformer())
                .compose(XApi.<ImgResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ImgResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ImgResult objects) {
                        if (getV() != null) {
                            getV().showData(tag, objects);
                        }
                    }
                });
    }

    /**
     * 认证店铺
     *
     * @param params
     */
    public void shopCert(final int tag, Map<String, String> params) {
        // The token is read from AccountManager at call time, so a request sent after logout
        // carries whatever token is then stored.
        Api.getApiImprove().shopCert(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // Success and failure are both routed back with the same tag; the view decides
                    // what each tag means.
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 认证圈子
     *
     * @param params
     */
    public void circleCert(final int tag, Map<String, String> params) {
        // Circle certification posts the caller's params as they are; this presenter adds nothing
        // to the map.
        Api.getApiImprove().circleCert(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 获取认证状态
     *
     * @param params
     */
    public void circleCertStatus(final int tag, Map<String, String> params) {
        // The result is typed as CircleVerifyInfo, so the view must cast the object it receives in
        // showData for this tag.
        Api.getApiImprove().circleCertStatus(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<CircleVerifyInfo>getApiTransformer())
                .compose(XApi.<CircleVerifyInfo>getScheduler())
                .subscribe(new ApiSubscriber<CircleVerifyInfo>() {
                    @Override
                    public void onNext(CircleVerifyInfo model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 获取店铺认证
     *
     * @param params
     */
    public void shopCertStatus(final int tag, Map<String, String> params) {
        // The result is typed as StoreVerifyInfo; the view receives it through the same generic
        // showData as every other call.
        Api.getApiImprove().shopCertStatus(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<StoreVerifyInfo>getApiTransformer())
                .compose(XApi.<StoreVerifyInfo>getScheduler())
                .subscribe(new ApiSubscriber<StoreVerifyInfo>() {
                    @Override
                    public void onNext(StoreVerifyInfo model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 查看店铺信息
     *
     * @param params
     */
    public void shopInfo(final int tag, Map<String, String> params) {
        // Store info is returned as StoreInfo, the same type storeOpen returns, so a view can
        // treat both tags alike.
        Api.getApiImprove().shopInfo(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<StoreInfo>getApiTransformer())
                .compose(XApi.<StoreInfo>getScheduler())
                .subscribe(new ApiSubscriber<StoreInfo>() {
                    @Override
                    public void onNext(StoreInfo model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 开启分销
     *
     * @param params
     */
    public void storeOpen(final int tag, Map<String, String> params) {
        // Opening distribution replies with a StoreInfo, not a plain BaseModel, so the view gets
        // the updated store back.
        Api.getApiImprove().storeOpen(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<StoreInfo>getApiTransformer())
                .compose(XApi.<StoreInfo>getScheduler())
                .subscribe(new ApiSubscriber<StoreInfo>() {
                    @Override
                    public void onNext(StoreInfo model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 开启代理商品
     *
     * @param params
     */
    public void storeAgentGoods(final int tag, Map<String, String> params) {
        // This call answers with a GoodsList; params pass through unchanged, so paging or filter
        // keys come from the caller.
        Api.getApiImprove().storeAgentGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 店铺编辑
     *
     * @param params
     */
    public void updateShopInfo(final int tag, Map<String, String> params) {
        // Editing only reports a BaseModel; the view must reload shop info itself if it needs the
        // new values.
        Api.getApiImprove().updateShopInfo(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 发布商品
     *
     * @param params
     */
    public void pubGoods(final int tag, Map<String, String> params) {
        // Publishing a good answers with a BaseModel only, not the created GoodsDetail.
        Api.getApiImprove().pubGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 店铺在售商品
     *
     * @param params
     */
    public void shopSaleGoods(final int tag, Map<String, String> params) {
        // On-sale and off-sale lists use separate endpoints but the same GoodsList type; only the
        // tag tells them apart in the view.
        Api.getApiImprove().shopSaleGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 店铺已下架商品
     *
     * @param params
     */
    public void shopUnSaleGoods(final int tag, Map<String, String> params) {
        // Off-sale goods come back as a GoodsList, handled exactly like shopSaleGoods.
        Api.getApiImprove().shopUnSaleGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 社区商品详情
     *
     * @param params
     */
    public void goodsDetailSq(final int tag, Map<String, String> params) {
        // The detail comes back as GoodsDetail; params from the caller decide which good is
        // fetched.
        Api.getApiImprove().goodsDetailSq(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 合作商其他在售商品
     *
     * @param params
     */
    public void outShopGoods(final int tag, Map<String, String> params) {
        // Goods of another shop are returned as a GoodsList like the shop's own lists.
        Api.getApiImprove().outShopGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 代理市场
     *
     * @param params
     */
    public void agentMarket(final int tag, Map<String, String> params) {
        // The agent market list is a GoodsList; keys in params are sent as they are.
        Api.getApiImprove().agentMarket(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 代理商品
     *
     * @param params
     */
    public void agentGoods(final int tag, Map<String, String> params) {
        // Although named for a list, this endpoint is typed to return a GoodsDetail.
        Api.getApiImprove().agentGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 编辑商品
     *
     * @param params
     */
    public void updateGoods(final int tag, Map<String, String> params) {
        // Updating a good returns the GoodsDetail, so the view can refresh from the reply.
        Api.getApiImprove().updateGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 编辑商品分销金额
     *
     * @param params
     */
    public void updateGoodsDistributionMoney(final int tag, Map<String, String> params) {
        // Changing the distribution amount also answers with a GoodsDetail.
        Api.getApiImprove().updateGoodsDistributionMoney(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 取消代理
     *
     * @param params
     */
    public void cancelAgent(final int tag, Map<String, String> params) {
        // Cancelling agency answers with a GoodsDetail, typed the same as agentGoods.
        Api.getApiImprove().cancelAgent(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 某人关注的人
     *
     * @param params
     */
    public void someoneFocus(final int tag, Map<String, String> params) {
        // Followed users come back as a UserList; whose list it is comes from params.
        Api.getApiImprove().someoneFocus(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    public void onNext(UserList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 某人的粉丝
     *
     * @param params
     */
    public void someoneFans(final int tag, Map<String, String> params) {
        // Fans share the UserList type with someoneFocus; only the tag separates them in the view.
        Api.getApiImprove().someoneFans(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    public void onNext(UserList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 加入购物车
     *
     * @param params
     */
    public void addCar(final int tag, Map<String, String> params) {
        // Adding to the cart returns only a BaseModel; call myCar or carAll to see the new cart.
        Api.getApiImprove().addCar(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 我的购物车
     */
    public void myCar(final int tag) {
        Map<String, String> params = new HashMap<>();
        // The circle id is a fixed value here, so this cart request never depends on any caller
        // input; changing it changes which cart the server returns for every caller.
        params.put("circleId", "200630pa6k");
        Api.getApiImprove().myCar(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<CarList>getApiTransformer())
                .compose(XApi.<CarList>getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 选择商品
     *
     * @param params
     */
    public void carChoose(final int tag, Map<String, String> params) {
        // Choosing one good answers with a GroupResult, the same type as carChooseShop.
        Api.getApiImprove().carChoose(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GroupResult>getApiTransformer())
                .compose(XApi.<GroupResult>getScheduler())
                .subscribe(new ApiSubscriber<GroupResult>() {
                    @Override
                    public void onNext(GroupResult model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 全选
     *
     * @param params
     */
    public void carSelectAll(final int tag, Map<String, String> params) {
        // Select-all returns the whole CarList rather than a GroupResult.
        Api.getApiImprove().carSelectAll(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<CarList>getApiTransformer())
                .compose(XApi.<CarList>getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 选择店铺
     *
     * @param params
     */
    public void carChooseShop(final int tag, Map<String, String> params) {
        // Choosing a shop answers with a GroupResult like carChoose.
        Api.getApiImprove().carChooseShop(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GroupResult>getApiTransformer())
                .compose(XApi.<GroupResult>getScheduler())
                .subscribe(new ApiSubscriber<GroupResult>() {
                    @Override
                    public void onNext(GroupResult model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 购物车整体信息
     */
    public void carAll(final int tag) {
        Map<String, String> params = new HashMap<>();
        // The same fixed circle id as in myCar is sent here, so the cart summary and the cart list
        // stay scoped to one circle; change both together or the two views can disagree.
        params.put("circleId", "200630pa6k");
        // The cart summary is typed as CarAll, separate from the CarList returned by myCar.
        Api.getApiImprove().carAll(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<CarAll>getApiTransformer())
                .compose(XApi.<CarAll>getScheduler())
                .subscribe(new ApiSubscriber<CarAll>() {
                    @Override
                    public void onNext(CarAll model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 删除购物车中选中的商品
     */
    public void carDeleteSelect(final int tag) {
        // Unlike the other cart calls, this request takes only the token and no params map, so
        // which items are removed is decided entirely by the server's stored selection, not by the
        // view.
        Api.getApiImprove().carDeleteSelect(
                AccountManager.getInstance().getUserToken()
        )
                .compose(XApi.<CarList>getApiTransformer())
                .compose(XApi.<CarList>getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
}
