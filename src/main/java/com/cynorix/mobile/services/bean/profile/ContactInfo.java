package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * The contact settings of a profile email or phone ("contactInfo"): its id and type and the
 * reasons the member may be contacted there.
 */
public class ContactInfo implements Serializable {
    @Expose
    private String id;
    @Expose
    private String type;
    @Expose
    private List<ReasonForContact> reasonsForContact;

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

    public List<ReasonForContact> getReasonsForContact() {
        return reasonsForContact;
    }

    public void setReasonsForContact(List<ReasonForContact> reasonsForContact) {
        this.reasonsForContact = reasonsForContact;
    }
}
