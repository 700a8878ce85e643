/*
 * Takes the picked expiration month and year as a string and stores it unchanged in the view
 * model's expirationDateData.
 */
package com.cynorix.mobile.android.mydelta.wallet.composables

import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentsViewModel

internal class PaymentSectionExpirationHandler(
    private val storedPaymentsViewModel: StoredPaymentsViewModel
) : (String) -> Unit {
    override fun invoke(expirationMonthYear: String) {
        storedPaymentsViewModel.expirationDateData.value = expirationMonthYear
    }
}
