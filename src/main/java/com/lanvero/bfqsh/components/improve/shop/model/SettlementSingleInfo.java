/*
 * Wraps one SettlementSingle as the result payload of a BaseModel; contrast SettlementInfo, which
 * wraps Settlement.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

public class SettlementSingleInfo extends BaseModel {
	private SettlementSingle result;

	public SettlementSingle getResult() {
		return result;
	}

	public void setResult(SettlementSingle result) {
		this.result = result;
	}
	
}
