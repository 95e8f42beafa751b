package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Answer of goods/productOrder/sn2order.
 */
public class OrderResult extends BaseModel {
}
