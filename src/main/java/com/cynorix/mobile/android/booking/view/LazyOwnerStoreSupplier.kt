/*
 * Returns the lazy owner's ViewModelStore, creating the owner on the first call, the same as
 * LazyOwnerStoreProvider.
 */
package com.cynorix.mobile.android.booking.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyOwnerStoreSupplier(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
