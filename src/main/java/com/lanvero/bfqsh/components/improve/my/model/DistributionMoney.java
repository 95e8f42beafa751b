package com.lanvero.bfqsh.components.improve.my.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Answer of the commission total query.
 */
public class DistributionMoney extends BaseModel {
}
