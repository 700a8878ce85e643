package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel

import com.cynorix.mobile.services.bean.profile.CorporateAgreement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Booking a flight under a corporate agreement: what the shop request carries for the agreement picked. */
class ShopCorporateBookingRequestMappingTest {

    private fun agreement(type: String, company: String?) = CorporateAgreement().apply {
        corporateAgreementTypeCode = type
        corporateName = "Acme Corp"
        companyName = company
    }

    @Test
    fun smallBusinessAgreementIsNamedByItsCompanyAndMissingIdsGetDefaults() {
        val mapping = ShopCorporateBookingRequestMapping()
        val sme = mapping.getCorporateAgreement(agreement("SME", "Acme Bakery"))!!
        assertEquals(listOf("Acme Bakery", "", "", "0"), listOf(sme.corporateName, sme.corporateAgreementId, sme.corporatePricingDiscCode, sme.displayId))
        assertNull(mapping.getCorporateAgreement(agreement("SME", ""))!!.corporateName)
        assertEquals("Acme Corp", mapping.getCorporateAgreement(agreement("CORP", "Acme Bakery"))!!.corporateName)
        assertNull(mapping.getCorporateAgreement(null))
    }

    @Test
    fun eCouponIsSentOnlyWithEDocs() {
        val mapping = ShopCorporateBookingRequestMapping()
        assertEquals(true, mapping.getECoupon(eDoc = true, eCoupon = true))
        assertNull(mapping.getECoupon(eDoc = false, eCoupon = true))
    }
}
