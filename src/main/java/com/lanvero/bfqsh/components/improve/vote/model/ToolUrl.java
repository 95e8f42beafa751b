package com.lanvero.bfqsh.components.improve.vote.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Answer of the tool link query.
 */
public class ToolUrl extends BaseModel {
}
