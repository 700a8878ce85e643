package com.cynorix.mobile.android.mydelta.wallet.viewmodel

import com.cynorix.mobile.android.profile.repository.AddressRepository
import com.cynorix.mobile.services.bean.profile.AddressProfile

class BillingAddressHelper {

    /**
     * Picks the billing address: the primary address when no id is given,
     * otherwise the address with the given id. Only the primary case
     * returns the formatted address as the selected value.
     */
    fun resolveBillingAddress(
        newAddressMessage: String,
        addressRepository: AddressRepository,
        addressProfileList: List<AddressProfile>?,
        billingAddressId: String?
    ): Pair<HashMap<String, AddressProfile>, String?> {
        val billingAddressItems = HashMap<String, AddressProfile>()

        // A null or empty list yields an empty map and no selected address.
        if (!addressProfileList.isNullOrEmpty()) {
            var billingAddress: String? = null

            // With no id, the primary address is used; if none is flagged primary, the map stays
            // empty.
            if (billingAddressId == null) {
                val address =
                    addressProfileList.find { it.isPrimaryAddressIndicator }
                if (address != null) {
                    billingAddressItems[addressRepository.formatAddress(address)] = address
                    billingAddress = addressRepository.formatAddress(address)
                }
            } else {
                // Only the first address with a matching id is taken. An id that is not found
                // gives an empty map, and the selected value stays null here even when found.
                val address = addressProfileList.find { it.id == billingAddressId }
                if (address != null) {
                    billingAddressItems[addressRepository.formatAddress(address)] = address
                }
            }
            return Pair(billingAddressItems, billingAddress)
        }
        return Pair(billingAddressItems, null)
    }

    fun isFeatureEnabled(): Boolean = false
}
