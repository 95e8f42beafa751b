/*
 * Wraps one CarChild cart item as the result payload of a BaseModel.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

public class ChildResult extends BaseModel {
	private CarChild result;

	public CarChild getResult() {
		return result;
	}

	public void setResult(CarChild result) {
		this.result = result;
	}
	
}
