/*
 * Groups cart items under one store: the Store, its list of CarChild items, a per-store subtotal
 * count and amount, and a select-all flag. Nothing in this class computes subQuantity, subTotal or
 * chooseAllFlag from cartItemList, so whoever changes the items must update those fields to match.
 * The setters only assign, so the list passed in is the one held.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import java.io.Serializable;
import java.util.List;

public class CarGroup implements Serializable {
	/**
	 * 该门店小计数量
	 */
	private int subQuantity;

	public int getSubQuantity() {
		return subQuantity;
	}

	public void setSubQuantity(int subQuantity) {
		this.subQuantity = subQuantity;
	}


	/**
	 * 该门店小计金额
	 */
	private String subTotal;

	public String getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}
	
	/**
	 * 门店下商品是否全选
	 */
	private boolean chooseAllFlag;
	
	public boolean isChooseAllFlag() {
		return chooseAllFlag;
	}

	public void setChooseAllFlag(boolean chooseAllFlag) {
		this.chooseAllFlag = chooseAllFlag;
	}

	/**
	 * 门店信息
	 */
	private Store store;
	
	/**
	 * 购物车下商品
	 */
	private List<CarChild> cartItemList;

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public List<CarChild> getCartItemList() {
		return cartItemList;
	}

	public void setCartItemList(List<CarChild> cartItemList) {
		this.cartItemList = cartItemList;
	}
}
