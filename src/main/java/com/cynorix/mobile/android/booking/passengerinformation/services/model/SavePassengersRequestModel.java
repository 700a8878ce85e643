package com.cynorix.mobile.android.booking.passengerinformation.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.SalesAffiliationInfoModel;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * Body of the save-passengers call: the cart, its travelers, contact details and sales affiliation.
 */
public class SavePassengersRequestModel implements ProguardJsonMappable {

    @Expose
    private String cartId;

    @Expose
    private List<PassengersModel> passengersModelList;

    @Expose
    private BookingContactInfo bookingContactInfo;

    @Expose
    private SalesAffiliationInfoModel bookingSalesAffiliationInfo;

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setPassengersModelList(List<PassengersModel> passengersModelList) {
        this.passengersModelList = passengersModelList;
    }

    public void setBookingContactInfo(BookingContactInfo bookingContactInfo) {
        this.bookingContactInfo = bookingContactInfo;
    }

    public void setBookingSalesAffiliationInfo(SalesAffiliationInfoModel bookingSalesAffiliationInfo) {
        this.bookingSalesAffiliationInfo = bookingSalesAffiliationInfo;
    }
}
