/*
 * Gives the creation extras for a ViewModel scoped to the fragment's host activity.
 */
package com.cynorix.mobile.android.booking.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * A producer passed by the caller wins; otherwise the activity's default extras are used, and
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment
        .requireActivity()
        .defaultViewModelCreationExtras
}
