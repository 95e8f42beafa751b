/*
 * Wraps one Settlement as the result payload of a BaseModel, readable through getResult.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

public class SettlementInfo extends BaseModel {
	private Settlement result;

	public Settlement getResult() {
		return result;
	}

	public void setResult(Settlement result) {
		this.result = result;
	}
	
}
