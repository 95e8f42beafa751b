/*
 * Wraps one GoodsItem, the full product record, as the result payload of a BaseModel.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

public class GoodsDetail extends BaseModel {
	private GoodsItem result;

	public GoodsItem getResult() {
		return result;
	}

	public void setResult(GoodsItem result) {
		this.result = result;
	}
	
}
