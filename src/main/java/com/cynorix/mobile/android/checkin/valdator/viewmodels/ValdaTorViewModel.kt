package com.cynorix.mobile.android.checkin.valdator.viewmodels

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.checkin.repository.CheckInPolarisDataSource

/**
 * View model of the ValdaTor auto check-in screens, registered in the view-model map with the
 * check-in data source it runs its calls through.
 */
class ValdaTorViewModel(private val repository: CheckInPolarisDataSource) : ViewModel()
