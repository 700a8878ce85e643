/*
 * Singleton function that a ViewModel delegate calls to get the factory for the acknowledge modal.
 */
package com.cynorix.mobile.android.booking.view

import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource
import com.cynorix.mobile.android.booking.flightMessaging.viewmodel.AcknowledgeModalViewModelFactory

internal object AcknowledgeModalViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    /**
     * Each call builds a new factory with a new data source; nothing is cached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        AcknowledgeModalViewModelFactory(AcknowledgeModalDataSource())
}
