/*
 * Supplies StoredPaymentsViewModel to the ViewModelProvider. It hands over the payment data
 * source, profile fetcher, address repository, billing address helper and two profile feature
 * flags, all captured when the factory is made.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.payment.repository.PaymentDataSource
import com.cynorix.mobile.android.profile.repository.AddressRepository
import profile.ProfileFetcher

class StoredPaymentsViewModelFactory(
    private val paymentDatasource: PaymentDataSource,
    private val profileRepository: ProfileFetcher,
    private val addressRepository: AddressRepository,
    private val billingAddressHelper: BillingAddressHelper,
    private val isZuluManageProfile: Boolean,
    private val isManageProfileFacadeRewriteEnabled: Boolean
): ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored; every request gets a StoredPaymentsViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StoredPaymentsViewModel(
            paymentDatasource,
            profileRepository,
            addressRepository,
            billingAddressHelper,
            isZuluManageProfile,
            isManageProfileFacadeRewriteEnabled
        ) as T
    }
}
