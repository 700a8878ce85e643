/*
 * Concrete entertainment preferences view model that adds a fixed isEnabled flag and a
 * ViewModelProvider factory, which builds the model with a new
 * EntertainmentPreferencesServiceImpl.
 */
package com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import entertainment.EntertainmentPreferencesService
import entertainment.EntertainmentPreferencesServiceImpl

class EntertainmentPreferencesViewModel(
    repository: EntertainmentPreferencesService
) : EntertainmentPreferencesBaseViewModel(repository = repository) {

    /**
     * Computed on each read, but it always returns false.
     */
    val isEnabled: Boolean
        get() = false

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            // Runs only when the provider has no stored instance, so each created view model gets
            // its own service object.
            initializer {
                EntertainmentPreferencesViewModel(
                    repository = EntertainmentPreferencesServiceImpl()
                )
            }
        }
    }
}
