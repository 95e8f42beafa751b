/*
 * Declares the Retrofit endpoints this module calls, each method binding an HTTP verb and path to
 * a typed RxJava Flowable result. Read calls send form fields or no body and return specific
 * models, such as AssoFresh for tissues/tissueDetail. Publish, modify and update calls send a
 * token header and return a plain BaseModel. Multipart methods pair a map of named text
 * RequestBody parts with one or more prebuilt MultipartBody.Part files, and some paths are shared
 * by overloads that differ only in encoding. Returning Flowable needs an RxJava 2 call adapter on
 * the Retrofit instance, which sends the request on subscription.
 */
package com.lanvero.bfqsh.components.main.net;

import com.lanvero.bfqsh.components.blend.model.GoodsDetail;
import com.lanvero.bfqsh.components.blend.model.PersonInfo;
import com.lanvero.bfqsh.components.blend.model.ZhaoCatagory;
import com.lanvero.bfqsh.components.home.model.ArticleDetail;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.main.modle.AskType;
import com.lanvero.bfqsh.components.main.modle.AssoFresh;
import com.lanvero.bfqsh.components.main.modle.Files;
import com.lanvero.bfqsh.components.main.modle.GoodsType;
import com.lanvero.bfqsh.components.main.modle.InviteFriend;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.net.BaseModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiMain {

    //邀请设置
    @GET("invitationSetting/getInvitationSettingByName")
    Flowable<InviteFriend> checkInvite(@Header("token") String token);

    //共求详情
    @FormUrlEncoded
    @POST("avenues/detail")
    Flowable<ArticleDetail> getArticleDetail(@FieldMap Map<String,String> map);

    //咨询类型
    @GET("consultation/consultationTypeList")
    Flowable<AskType> getAskType();

    //获取供求类型
    @FormUrlEncoded
    @POST("goods/getGoodsCategoryListLim")
    Flowable<GoodsType> goodsType(@FieldMap Map<String,String> map);

    //商品详情
    @FormUrlEncoded
    @POST("goods/getGoodsInfo")
    Flowable<GoodsDetail> getGoodsDetail(@FieldMap Map<String,String> map);

    //机构信息
    @FormUrlEncoded
    @POST("tissues/tissueDetail")
    Flowable<AssoFresh> getAssoInfo(@FieldMap Map<String,String> map);

    //择偶信息
    @FormUrlEncoded
    @POST("/mate/getMateSelectionByUserId")
    Flowable<Mate> getMate(@FieldMap Map<String,String> map);

    //个人信息
    @FormUrlEncoded
    @POST("user/accounts/profile")
    Flowable<PersonInfo> getPersonInfo(@FieldMap Map<String,String> map);

    //地区列表
    @GET("/user/region/list")
    Flowable<Region> getRegion();

    //系统消息
    @FormUrlEncoded
    @POST("indexnotice/getTrNoticeListByType")
    Flowable<SysMsg> getSysMsg(@FieldMap Map<String,String> map);

    //行业列表
    @GET("/user/trade/list")
    Flowable<TradeList> getTrade();

    //文章类型
    @GET("articleTypeList")
    Flowable<ZhaoCatagory> getZhaoCatagory();

    //发布出去共求
    @FormUrlEncoded
    @POST("avenues/post")
    Flowable<BaseModel> postArticle(@Header("token") String token, @FieldMap Map<String, String> map);
    //修改动态
    @Multipart
    @POST("moments/updateMoment")
    Flowable<BaseModel> modifyDynamic(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                      @Part List<MultipartBody.Part> imgs);

    //修改供求
    @Multipart
    @POST("goods/edit")
    Flowable<BaseModel> modifyGoods(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                    @Part MultipartBody.Part img);
    //修改共求
    @FormUrlEncoded
    @POST("avenues/update")
    Flowable<BaseModel> modifyArticle(@Header("token") String token, @FieldMap Map<String, String> map);
    //修改供求
    @FormUrlEncoded
    @POST("goods/edit")
    Flowable<BaseModel> modifyGoods(@Header("token") String token, @FieldMap Map<String, String> map);

    //修改组织
    @Multipart
    @POST("tissues/update")
    Flowable<BaseModel> modifyAsso(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                    @Part MultipartBody.Part file);
    /**
     * Overload of the multipart modifyAsso above for the same tissues/update path, sending plain
     * form fields and no file. Java picks it by argument types: a Map<String,String> selects this
     * form body, while a RequestBody map plus a part selects the multipart one. updateAsso
     * declares that multipart shape again under another name. A field map with a null key or value
     * makes Retrofit throw when the request is built.
     */
    @FormUrlEncoded
    @POST("tissues/update")
    Flowable<BaseModel> modifyAsso(@Header("token") String token, @FieldMap Map<String, String> map);

    //修改爆料
    @FormUrlEncoded
    @POST("news/update")
    Flowable<BaseModel> modifyReveal(@Header("token") String token, @FieldMap Map<String, String> map);

    //修改文章
    @FormUrlEncoded
    @POST("article/update")
    Flowable<BaseModel> modifyZhao(@Header("token") String token, @FieldMap Map<String, String> map);

    //发布活动
    @Multipart
    @POST("activity/publish")
    Flowable<BaseModel> postActive(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                   @Part MultipartBody.Part file);

    //发布咨询
    @FormUrlEncoded
    @POST("consultation/post")
    Flowable<BaseModel> postAsk(@Header("token") String token, @FieldMap Map<String, String> map);

    //发布组织
    @Multipart
    @POST("tissues/post")
    Flowable<BaseModel> postAsso(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                 @Part MultipartBody.Part file, @Part List<MultipartBody.Part> files);

    //律师咨询
    @FormUrlEncoded
    @POST("bleachery/lawyer/post")
    Flowable<BaseModel> postBleachery(@Header("token") String token, @FieldMap Map<String, String> map);

    //医生咨询
    @FormUrlEncoded
    @POST("bleachery/doctor/post")
    Flowable<BaseModel> postBleacheryDoctor(@Header("token") String token, @FieldMap Map<String, String> map);

    //发布动态
    @Multipart
    @POST("moments/post")
    Flowable<BaseModel> postDynamic(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                    @Part List<MultipartBody.Part> imgs);

    //发布组织动态
    @Multipart
    @POST("moments/tissue/post")
    Flowable<BaseModel> postDynamicAsso(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                        @Part List<MultipartBody.Part> imgs);

    //发布供求
    @Multipart
    @POST("goods/publish")
    Flowable<BaseModel> postGoods(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                  @Part MultipartBody.Part img);

    //发布爆料
    @FormUrlEncoded
    @POST("/news/post")
    Flowable<BaseModel> postReveal(@Header("token") String token, @FieldMap Map<String, String> map);

    //发布众筹
    @Multipart
    @POST("fund/post")
    Flowable<BaseModel> postZcou(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                 @Part MultipartBody.Part file, @Part List<MultipartBody.Part> files);

    //发布文章
    @FormUrlEncoded
    @POST("article/post")
    Flowable<BaseModel> postZhao(@Header("token") String token, @FieldMap Map<String, String> map);

    //回答咨询
    @FormUrlEncoded
    @POST("consultation/answer")
    Flowable<BaseModel> replayAsk(@Header("token") String token, @FieldMap Map<String, String> map);

    //上传文件
    @Multipart
    @POST("file/upload")
    Flowable<Files> upLoadFile(@Header("token") String token, @Part List<MultipartBody.Part> files);

    //更新组织
    @Multipart
    @POST("tissues/update")
    Flowable<BaseModel> updateAsso(@Header("token") String token, @PartMap Map<String, RequestBody> map,
                                   @Part MultipartBody.Part file);

    //修改择偶信息
    @FormUrlEncoded
    @POST("mate/updateTrMateDetail")
    Flowable<BaseModel> updateLoveRich(@Header("token") String token, @FieldMap Map<String, String> map);

}
