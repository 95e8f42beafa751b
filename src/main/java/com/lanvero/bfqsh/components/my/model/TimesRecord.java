/*
 * Keeps five boolean notice flags, one for each feature named in the field comments, and each is
 * false until set. It implements Serializable rather than extending BaseModel, so it can go
 * through Java serialization. No serialVersionUID is declared, so the runtime derives one from the
 * class, and changing the fields changes it.
 */
package com.lanvero.bfqsh.components.my.model;

import java.io.Serializable;

public class TimesRecord implements Serializable {
    public boolean isPutDevice() {
        return isPutDevice;
    }

    public void setPutDevice(boolean putDevice) {
        isPutDevice = putDevice;
    }

    public boolean isRealIdNotice() {
        return isRealIdNotice;
    }

    public void setRealIdNotice(boolean realIdNotice) {
        isRealIdNotice = realIdNotice;
    }

    public boolean isNoRoleNotice() {
        return isNoRoleNotice;
    }

    public void setNoRoleNotice(boolean noRoleNotice) {
        isNoRoleNotice = noRoleNotice;
    }

    public boolean isWorkNotice() {
        return isWorkNotice;
    }

    public void setWorkNotice(boolean workNotice) {
        isWorkNotice = workNotice;
    }

    public boolean isXinNotice() {
        return isXinNotice;
    }

    public void setXinNotice(boolean xinNotice) {
        isXinNotice = xinNotice;
    }

    /**
     * The getters and setters drop the "is" prefix, for example setPutDevice writes isPutDevice.
     */
    private boolean isPutDevice;//查看公开联系方式
    private boolean isRealIdNotice;//实名认证
    private boolean isNoRoleNotice;//角色资料
    private boolean isWorkNotice;//婚前公证
    private boolean isXinNotice;//芝麻信用
}
