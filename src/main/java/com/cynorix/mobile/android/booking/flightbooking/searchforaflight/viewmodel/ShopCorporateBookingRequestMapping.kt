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
            // ecouponPaymentText carries corporateName only when corpName is null or empty. A
            // missing identifier or discount code is sent as "", and a missing displayId as "0".
            corporateAgreement = ShopRequest.CorporateAgreement(
                corporateName = corpName,
                corporateAgreementIdentifier = selectedCorporateAgreement.corporateAgreementId
                    ?: "",
                corporateAgreementTypeCode = selectedCorporateAgreement.corporateAgreementTypeCode,
                ecouponPaymentText = selectedCorporateAgreement.corporateName.takeIf { corpName.isNullOrEmpty() },
                corporateDiscountCode = selectedCorporateAgreement.corporatePricingDiscCode ?: "",
                companyName = selectedCorporateAgreement.displayName,
                travelManagerId = selectedCorporateAgreement.displayId ?: "0"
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
