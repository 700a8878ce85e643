/*
 * Produces a ViewModelProvider.Factory, taking the owner's default factory when the owner offers
 * one.
 */
package com.cynorix.mobile.android.mydelta.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProfileViewModelFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Owners not implementing HasDefaultViewModelProviderFactory fall back to the fragment's
     * default factory, so a factory is always returned.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.run {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: thisViewModels.defaultViewModelProviderFactory
}
