/*
 * Carries the cart as a list of per-store CarGroup entries in a BaseModel result field.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

public class CarList extends BaseModel {
	private List<CarGroup> result;

	public List<CarGroup> getResult() {
		return result;
	}

	public void setResult(List<CarGroup> result) {
		this.result = result;
	}
}
