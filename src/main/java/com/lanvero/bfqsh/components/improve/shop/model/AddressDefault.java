/*
 * Wraps a single Address as the result payload of a BaseModel, with a plain getter and setter.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.components.my.model.Address;
import com.lanvero.bfqsh.net.BaseModel;

public class AddressDefault extends BaseModel {
	private Address result;

	public Address getResult() {
		return result;
	}

	public void setResult(Address result) {
		this.result = result;
	}
	
}
