package com.cynorix.mobile.android.booking.flightMessaging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource

/**
 * Builds the acknowledge modal's view model around the given data source, which the default
 * provider cannot pass.
 */
class AcknowledgeModalViewModelFactory(
    private val dataSource: AcknowledgeModalDataSource
) : ViewModelProvider.Factory {

    // modelClass is not checked: request only AcknowledgeModalViewModel.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AcknowledgeModalViewModel(dataSource) as T
}
