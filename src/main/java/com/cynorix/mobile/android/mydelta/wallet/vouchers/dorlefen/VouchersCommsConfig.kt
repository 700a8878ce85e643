/*
 * Describes the vouchers request for AirlineRequest, fixing its domain and choosing its endpoint
 * path once from a rewrite flag.
 */
package com.cynorix.mobile.android.mydelta.wallet.vouchers.dorlefen

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

class VouchersCommsConfig(isVouchersFacadeRewriteEnabled: Boolean) : AirlineRequest {
    override val domainIdentifier = DomainIdentifier("aws_mobile_private")
    /**
     * Chosen at construction, so a flag change only applies to new instances; true gives
     * profile/getVouchers, false the facade v2 path.
     */
    override val endpoint: String = if (isVouchersFacadeRewriteEnabled) {
        "profile/getVouchers"
    } else{
        "facade/v2/getVouchers"
    }
}
