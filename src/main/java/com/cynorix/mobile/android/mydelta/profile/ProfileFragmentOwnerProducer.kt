/*
 * Returns the same Fragment given at construction on every call, as an owner producer.
 */
package com.cynorix.mobile.android.mydelta.profile

import androidx.fragment.app.Fragment

class ProfileFragmentOwnerProducer(
    private val thisViewModels: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}
