/*
 * Wraps a fixed fragment as a function that returns that same fragment on each call.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
