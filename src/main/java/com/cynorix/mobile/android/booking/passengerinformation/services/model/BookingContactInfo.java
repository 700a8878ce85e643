package com.cynorix.mobile.android.booking.passengerinformation.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.EmailAddressModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PhoneInfoModel;
import com.google.gson.annotations.Expose;

/**
 * Contact details of the booking: e-mail (entered twice) and phone.
 */
public class BookingContactInfo implements ProguardJsonMappable {

    @Expose
    private EmailAddressModel emailAddress;

    @Expose
    private EmailAddressModel confirmEmailAddress;

    @Expose
    private PhoneInfoModel phoneInfoModel;

    public void setEmailAddress(EmailAddressModel emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setConfirmEmailAddress(EmailAddressModel confirmEmailAddress) {
        this.confirmEmailAddress = confirmEmailAddress;
    }

    public void setPhoneInfoModel(PhoneInfoModel phoneInfoModel) {
        this.phoneInfoModel = phoneInfoModel;
    }
}
