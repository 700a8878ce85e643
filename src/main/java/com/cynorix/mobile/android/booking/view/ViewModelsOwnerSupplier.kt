/*
 * Passes each call straight to the wrapped producer without caching its result.
 */
package com.cynorix.mobile.android.booking.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
