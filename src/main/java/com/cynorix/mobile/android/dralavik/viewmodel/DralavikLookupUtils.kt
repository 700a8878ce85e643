package com.cynorix.mobile.android.dralavik.viewmodel

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel

/**
 * Helpers of the eCredit lookup.
 */
object DralavikLookupUtils {

    /**
     * The additional accounts' documents that carry a loyalty number, one per loyalty number, in
     * list order.
     */
    fun additionalLoyaltyNumbers(accounts: List<DralavikResponseModel>): List<DralavikResponseModel> =
        accounts.filter { !it.loyaltyMemberId.isNullOrEmpty() }.distinctBy { it.loyaltyMemberId }
}
