package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * An email address of the customer's profile.
 */
public class Email implements Serializable {
    @Expose
    private String id;
    @Expose
    private String type;
    @Expose
    private String emailAddress;
    @Expose
    private String emailLocationCode;
    @Expose
    private String emailFormatType;
    @Expose
    private String longName;
    @Expose
    private boolean primaryAddress;
    @Expose
    private boolean newEmail;
    @Expose
    private ContactInfo contactInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmailLocationCode() {
        return emailLocationCode;
    }

    public void setEmailLocationCode(String emailLocationCode) {
        this.emailLocationCode = emailLocationCode;
    }

    public String getEmailFormatType() {
        return emailFormatType;
    }

    public void setEmailFormatType(String emailFormatType) {
        this.emailFormatType = emailFormatType;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public boolean isPrimaryAddress() {
        return primaryAddress;
    }

    public void setPrimaryAddress(boolean primaryAddress) {
        this.primaryAddress = primaryAddress;
    }

    public boolean isNewEmail() {
        return newEmail;
    }

    public void setNewEmail(boolean newEmail) {
        this.newEmail = newEmail;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }
}
