/*
 * Concrete address view model that keeps all loading and click forwarding from
 * BaseAddressViewModel and adds three feature checks, each of which returns false unconditionally.
 */
package com.cynorix.mobile.android.profile.viewmodel

import com.cynorix.mobile.android.profile.AddressClickListener
import com.cynorix.mobile.services.manager.ProfileManager

class AddressViewModel(
    addressHandler: AddressClickListener,
    profileManager: ProfileManager
) : BaseAddressViewModel(addressHandler, profileManager) {
    fun isAddressEditEnabled(): Boolean {
        return false
    }

    fun isAddressDeleteEnabled(): Boolean {
        return false
    }

    fun isAddressSyncEnabled(): Boolean {
        return false
    }
}
