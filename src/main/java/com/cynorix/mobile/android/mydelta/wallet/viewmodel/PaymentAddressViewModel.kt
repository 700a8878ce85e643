/*
 * Holds the form of payment, address and edit flag that screens set and read; nothing here loads
 * or validates them.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.services.bean.profile.AddressProfile

class PaymentAddressViewModel : ViewModel() {
    var formOfPayment: FormOfPayment? = null
    var addressProfile: AddressProfile? = null
    var editing: Boolean = false
}
