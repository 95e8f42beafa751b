/*
 * Holds one product record as a flat set of fields with getters and setters and no logic. It
 * covers store details, prices and commission amounts kept as Strings, status flags, counts and
 * timestamps. It also holds images, a promoting User, a StoreCert, and an agentProduct that is
 * itself a GoodsItem. Because the class is Serializable, every field type it reaches must also be
 * serializable for the object to serialize. These types are Image, User, StoreCert and the nested
 * GoodsItem. No setter checks or copies its argument, so lists and nested objects stay shared with
 * the caller.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;
import java.util.List;

public class GoodsItem implements Serializable {

	/**
	 * 商品Id
	 */
	private String id;

	/**
	 * No comment gives this field a meaning; like the other ids, it is a String that this class
	 * only stores and returns.
	 */
	private String circleId;
	/**
	 * 门店ID
	 */
	private String storeId;
	/**
	 * 门店名称
	 */
	private String storeName;
	/**
	 * 门店头像
	 */
	private Image storeAvatarInfo;
	/**
	 * 商品名称
	 */
	private String name;
	/**
	 * 商品价格
	 */
	private String price;
	/**
	 * 成本价，分销代理人用
	 */
	private String costPrice;

	/**
	 * 分销赚钱
	 */
	private String distributionMoney;
	/**
	 * 是否允许代销，true是，false不是
	 */
	private boolean allowConsignmentFlag;
	/**
	 * 是否存在代销，true是，false不是
	 */
	private boolean agentFlag;
	/**
	 * 代销赚钱
	 */
	private String profitMoney;

	/**
	 * 门店状态
	 */
	private int storeStatus;
	/**
	 * 商品介绍
	 */
	private String introduction;
	/**
	 * 商品温馨提示
	 */
	private String tips;
	/**
	 * 评论数量
	 */
	private int commentCount;
	/**
	 * 销售数量
	 */
	private int salesVolume;

	/**
	 * The field for these accessors is declared below them; fields and accessors are scattered
	 * through this class, so search by name when editing.
	 */
	public String getCircleShareUrl() {
		return circleShareUrl;
	}

	public void setCircleShareUrl(String circleShareUrl) {
		this.circleShareUrl = circleShareUrl;
	}

	/**
	 * This link is separate from shareUrl, which holds the preview share link; neither one's
	 * format is checked.
	 */
	private String circleShareUrl;

	/**
	 * 是否上架，true上架，false下架
	 */
	private boolean shelfFlag;
	/**
	 * 是否已逻辑删除，true是，false否
	 */
	private boolean delFlag;

	/**
	 * 是否被选中
     */
	private boolean isChecked;
	/**
	 * 是否被选中
	 */
	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Selection state defaults to false. The accessors expose a bean property named checked while
	 * the field is named isChecked, so tools that map by field name and tools that map by accessor
	 * see different names.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * 商品款型，1一口价、2拍卖
	 */
	private int productType;
	/**
	 * 商品创建时间
	 */
	private long createTime;
	/**
	 * 商品修改时间
	 */
	private long updateTime;
	/**
	 * 推广
	 */
	private User user;

	/**
	 * No comment states its meaning; it is read through isDistributionFlag, and nothing here ties
	 * it to agentFlag or allowConsignmentFlag.
	 */
	private boolean distributionFlag;
	
	/**
	 * The store's certificate record is of type StoreCert, the same type that StoreVerifyInfo
	 * wraps as its result.
	 */
	private StoreCert lanveroStoreCert;

	public StoreCert getLanveroStoreCert() {
		return lanveroStoreCert;
	}

	public void setLanveroStoreCert(StoreCert lanveroStoreCert) {
		this.lanveroStoreCert = lanveroStoreCert;
	}

	/**
	 * This is the promoting user, per the field comment; it is null until set.
	 */
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * 分销商品信息
	 */
	private GoodsItem agentProduct;

	/**
	 * 预览商品分享连接
	 */

	private String shareUrl;
	
	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Store status is a bare int and no constants here name its values, so check where it is
	 * produced before branching on it.
	 */
	public int getStoreStatus() {
		return storeStatus;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	/**
	 * 商品封面图片
	 */
	private Image coverImageInfo;

	/**
	 * 商品封面图片
	 */
	public Image getCoverImageInfo() {
		return coverImageInfo;
	}

	public void setCoverImageInfo(Image coverImageInfo) {
		this.coverImageInfo = coverImageInfo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Price is a String, not a number, so comparing or summing prices needs parsing first; the
	 * same holds for costPrice, distributionMoney and profitMoney.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public boolean isAllowConsignmentFlag() {
		return allowConsignmentFlag;
	}

	public void setAllowConsignmentFlag(boolean allowConsignmentFlag) {
		this.allowConsignmentFlag = allowConsignmentFlag;
	}

	public boolean isDistributionFlag() {
		return distributionFlag;
	}

	public void setDistributionFlag(boolean distributionFlag) {
		this.distributionFlag = distributionFlag;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getSalesVolume() {
		return salesVolume;
	}

	public void setSalesVolume(int salesVolume) {
		this.salesVolume = salesVolume;
	}

	/**
	 * Booleans here default to false when unset, so a record whose flags were never set reads as
	 * off shelf and not deleted.
	 */
	public boolean isShelfFlag() {
		return shelfFlag;
	}

	public void setShelfFlag(boolean shelfFlag) {
		this.shelfFlag = shelfFlag;
	}

	public boolean isDelFlag() {
		return delFlag;
	}

	public void setDelFlag(boolean delFlag) {
		this.delFlag = delFlag;
	}

	/**
	 * Per the field comment, 1 means fixed price and 2 means auction; the setter accepts any int,
	 * so other values pass through unchecked.
	 */
	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	/**
	 * Creation time is held as a long; this class does not fix its unit, and updateTime is handled
	 * the same way.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * agentProduct is itself a GoodsItem, so one record can nest another; each level is null until
	 * set, and a walk down the chain ends at the first null. agentProductId and agentStoreId are
	 * set separately and are not read from this object.
	 */
	public GoodsItem getAgentProduct() {
		return agentProduct;
	}

	public void setAgentProduct(GoodsItem agentProduct) {
		this.agentProduct = agentProduct;
	}

	public String getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}

	public String getDistributionMoney() {
		return distributionMoney;
	}

	public void setDistributionMoney(String distributionMoney) {
		this.distributionMoney = distributionMoney;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * This list of cover images is separate from the single coverImageInfo; the two are set on
	 * their own and may disagree.
	 */
	public List<Image> getCoverImagesInfo() {
		return coverImagesInfo;
	}

	public void setCoverImagesInfo(List<Image> coverImagesInfo) {
		this.coverImagesInfo = coverImagesInfo;
	}

	public List<Image> getDetailImagesInfo() {
		return detailImagesInfo;
	}

	public void setDetailImagesInfo(List<Image> detailImagesInfo) {
		this.detailImagesInfo = detailImagesInfo;
	}

	public String getAgentProductId() {
		return agentProductId;
	}

	public void setAgentProductId(String agentProductId) {
		this.agentProductId = agentProductId;
	}

	public String getAgentStoreId() {
		return agentStoreId;
	}

	public void setAgentStoreId(String agentStoreId) {
		this.agentStoreId = agentStoreId;
	}

	public String getConsignmentIntroduction() {
		return consignmentIntroduction;
	}

	public void setConsignmentIntroduction(String consignmentIntroduction) {
		this.consignmentIntroduction = consignmentIntroduction;
	}

	/**
	 * The consignment description text is stored as given and is not tied to allowConsignmentFlag
	 * or agentFlag.
	 */
	private String consignmentIntroduction;

	public boolean isAgentFlag() {
		return agentFlag;
	}

	public void setAgentFlag(boolean agentFlag) {
		this.agentFlag = agentFlag;
	}

	public int getAgentProductStoreCount() {
		return agentProductStoreCount;
	}

	public void setAgentProductStoreCount(int agentProductStoreCount) {
		this.agentProductStoreCount = agentProductStoreCount;
	}

	public String getProfitMoney() {
		return profitMoney;
	}

	public void setProfitMoney(String profitMoney) {
		this.profitMoney = profitMoney;
	}

	public String getStoreIntroduction() {
		return storeIntroduction;
	}

	public void setStoreIntroduction(String storeIntroduction) {
		this.storeIntroduction = storeIntroduction;
	}

	/**
	 * 门店介绍
	 */
	private String storeIntroduction;
	/**
	 * 分销商品ID
	 */
	private String agentProductId;
	/**
	 * 分销商门店ID
	 */
	private String agentStoreId;

	/**
	 * These three counters have no comments and default to 0 when unset, so a 0 cannot tell an
	 * absent value from a real zero.
	 */
	private int productCount;
	private int agentProductStoreCount;
	private int agentStoreCount;

	/**
	 * 搜索关键字
	 */
	private String keyword;
	/**
	 * 商品封面图片集合
	 */
	private List<Image> coverImagesInfo;
	/**
	 * 商品详情图片集合
	 */
	private List<Image> detailImagesInfo;

	/**
	 * The store avatar image is held apart from the product's cover and detail images.
	 */
	public Image getStoreAvatarInfo() {
		return storeAvatarInfo;
	}

	public void setStoreAvatarInfo(Image storeAvatarInfo) {
		this.storeAvatarInfo = storeAvatarInfo;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public int getAgentStoreCount() {
		return agentStoreCount;
	}

	public void setAgentStoreCount(int agentStoreCount) {
		this.agentStoreCount = agentStoreCount;
	}

}
