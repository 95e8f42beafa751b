/*
 * A store's certification data: company name and code, who handles it (legal person or agent),
 * that person's ID card, licences, and the review status with its reason. All fields are
 * read-only, and it is Serializable so it can travel between screens whole.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import java.io.Serializable;

/**
 * A store's certification (handlerType 0 legal person, 1 agent; status 1 pending, 2 passed, 3 refused).
 */
public class StoreCert implements Serializable {
    private String organizationName;
    private String uniformCodeCertificate;
    /**
     * Pictures are kept as strings, not Image entries like elsewhere in the shop models.
     */
    private String uniformCodeCertificateImg;
    /**
     * An int code: 0 and 1 as in the class comment.
     */
    private int handlerType;
    private String idCardName;
    private String idCardNum;
    private String idCardFrontPic;
    private String idCardBackPic;
    /**
     * The food and wine licences are strings, each set on its own.
     */
    private String foodBusinessLicense;
    private String wineBusinessLicense;
    /**
     * The review state; 0 is also what an unset int gives.
     */
    private int status;
    /**
     * The refusal text, read when the status is refused.
     */
    private String reason;

    public String getOrganizationName() {
        return organizationName;
    }

    public String getUniformCodeCertificate() {
        return uniformCodeCertificate;
    }

    public String getUniformCodeCertificateImg() {
        return uniformCodeCertificateImg;
    }

    public int getHandlerType() {
        return handlerType;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public String getIdCardFrontPic() {
        return idCardFrontPic;
    }

    public String getIdCardBackPic() {
        return idCardBackPic;
    }

    public String getFoodBusinessLicense() {
        return foodBusinessLicense;
    }

    public String getWineBusinessLicense() {
        return wineBusinessLicense;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
