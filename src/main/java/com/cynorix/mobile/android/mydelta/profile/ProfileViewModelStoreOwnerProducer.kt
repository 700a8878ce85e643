/*
 * Forwards to the wrapped owner producer on each call, returning whatever ViewModelStoreOwner it
 * yields.
 */
package com.cynorix.mobile.android.mydelta.profile

import androidx.lifecycle.ViewModelStoreOwner

class ProfileViewModelStoreOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
