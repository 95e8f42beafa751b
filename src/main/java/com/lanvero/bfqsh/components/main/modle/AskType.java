package com.lanvero.bfqsh.components.main.modle;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of the consultation type list; the callers only check its code.
 */
public class AskType extends BaseModel {
}
