/*
 * Wraps one Store record as the result payload of a BaseModel subclass.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

public class StoreInfo extends BaseModel {
	private Store result;

	public Store getResult() {
		return result;
	}

	public void setResult(Store result) {
		this.result = result;
	}
	
}
