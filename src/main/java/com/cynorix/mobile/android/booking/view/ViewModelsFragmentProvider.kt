/*
 * Always returns the fragment given at construction.
 */
package com.cynorix.mobile.android.booking.view

import androidx.fragment.app.Fragment

class ViewModelsFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
