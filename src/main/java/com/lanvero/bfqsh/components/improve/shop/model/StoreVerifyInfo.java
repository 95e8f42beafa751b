/*
 * Wraps one StoreCert as the BaseModel result, the same type GoodsItem holds in lanveroStoreCert.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

public class StoreVerifyInfo extends BaseModel {
	private StoreCert result;

	public StoreCert getResult() {
		return result;
	}

	public void setResult(StoreCert result) {
		this.result = result;
	}
	
}
