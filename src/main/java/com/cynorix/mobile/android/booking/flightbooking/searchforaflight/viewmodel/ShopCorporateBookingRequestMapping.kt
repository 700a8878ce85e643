package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel

import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.services.bean.profile.CorporateAgreement

class ShopCorporateBookingRequestMapping {

    /**
     * To create corporate agreement object
     *
     * @param selectedCorporateAgreement - Selected Corporate agreement object
     *
     * @return Request's corporate agreement object
     */
    fun getCorporateAgreement(selectedCorporateAgreement: CorporateAgreement?): ShopRequest.CorporateAgreement? {
        // A null selection gives a null agreement.
        var corporateAgreement: ShopRequest.CorporateAgreement? = null
        if (selectedCorporateAgreement != null) {
            // For type code "SME" the name comes from companyName, with an empty value treated as
            // null. Any other type uses corporateName.
            val corpName =
                if ("SME" == selectedCorporateAgreement.corporateAgreementTypeCode) selectedCorporateAgreement.companyName?.ifEmpty { null } else selectedCorporateAgreement.corporateName
            // A missing identifier or discount code is sent as "", and a missing displayId as "0".
            // The request's agreement has no e-coupon payment text field, so none is sent.
            corporateAgreement = ShopRequest.CorporateAgreement(
                corporateName = corpName,
                corporateAgreementId = selectedCorporateAgreement.corporateAgreementId
                    ?: "",
                corporateAgreementTypeCode = selectedCorporateAgreement.corporateAgreementTypeCode,
                corporatePricingDiscCode = selectedCorporateAgreement.corporatePricingDiscCode ?: "",
                companyName = selectedCorporateAgreement.displayName,
                displayId = selectedCorporateAgreement.displayId ?: "0"
            )
        }
        return corporateAgreement
    }

    /**
     * To get Ecoupon value to send it to request
     *
     * @param eDoc - E docs
     * @param eCoupon - E Coupons
     *
     * @return Ecoupon value
     */
    fun getECoupon(eDoc: Boolean, eCoupon: Boolean): Boolean? {
        // eCoupon is reported only when eDoc is true. For example, (false, true) gives null.
        return if (eDoc) eCoupon else null
    }

}
