/*
 * Callbacks for editing a given address or adding a new one.
 */
package com.cynorix.mobile.android.profile

import com.cynorix.mobile.services.bean.profile.AddressProfile

interface AddressClickListener {
    fun onEditAddressClick(data: AddressProfile)
    fun onAddAddressClick()
}
