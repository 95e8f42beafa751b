/*
 * Wraps one CarGroup, a single store's slice of the cart, as BaseModel result.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

public class GroupResult extends BaseModel {

	private CarGroup result;

	public CarGroup getResult() {
		return result;
	}

	public void setResult(CarGroup result) {
		this.result = result;
	}
	
}
