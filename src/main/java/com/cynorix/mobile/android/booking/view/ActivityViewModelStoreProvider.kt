/*
 * Gives the host activity's ViewModelStore, so these ViewModels live as long as the activity and
 * not the fragment.
 */
package com.cynorix.mobile.android.booking.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
