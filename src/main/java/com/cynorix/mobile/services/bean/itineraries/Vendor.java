/*
 * Describes a product vendor's contact details as read by Gson, with the JSON key url mapped to
 * webSiteURL. Address and phone getters return null when the nested object is absent.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.android.receipts.model.Phone;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vendor {

    @Expose
    private MerchandiseAddress address;

    @Expose
    private String company;

    @Expose
    private String emailAddress;

    @Expose
    private Phone phone;

    @Expose
    private Phone supportPhone;

    @Expose
    @SerializedName("url")
    private String webSiteURL;

    public String getCompany() {
        return company;
    }

    public String getCompanyAddress() {
        return address != null ? address.getAddress() : null;
    }

    public String getEmail() {
        return emailAddress;
    }

    public String getPhoneAreaCode() {
        return phone != null ? phone.getAreaCode() : null;
    }

    /**
     * Package-private; TravelInsurance calls it for its vendor support phone number.
     */
    String getPhoneNumber() {
        return phone != null ? phone.getNumber() : null;
    }

    String getSupportPhoneNumber() {
        return supportPhone != null ? supportPhone.getNumber() : null;
    }

    public String getWebSiteURL() {
        return webSiteURL;
    }

}
