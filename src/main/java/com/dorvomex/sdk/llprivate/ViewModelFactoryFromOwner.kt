/*
 * Picks the view model factory: the owner's default factory if it provides one, otherwise the
 * fragment's own default factory.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelFactoryFromOwner(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            // A null factory from the owner is not returned, so control drops to the fragment's
            // factory.
            owner.defaultViewModelProviderFactory?.let { return it }
        }
        // Fall back to the fragment's own default factory
        return fragment.defaultViewModelProviderFactory
    }
}
