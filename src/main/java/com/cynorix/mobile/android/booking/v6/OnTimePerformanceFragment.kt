/*
 * Shows the on-time performance page with view binding. onCreateView inflates the layout and keeps
 * the binding. onViewCreated then sets the top app bar, whose back action pops the nav controller.
 * Next it sends a page-render tracking event and binds a view model built from a fixed text
 * resource. Each of these steps runs again every time the view is recreated.
 */
package com.cynorix.mobile.android.booking.v6

import appinfo.AppInfo2
import appinfo.DeviceInfoProvider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.databinding.OnTimePerformanceBinding

import ColorResources.StringIds

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.booking.flightdetails.tracking.FlightDetailsOmniture
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.OnTimePerformanceViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnTimePerformanceFragment : Hilt_OnTimePerformanceFragment() {
    /**
     * Assigned in onCreateView. Reading it before that throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var onTimePerformanceBinding: OnTimePerformanceBinding

    private fun setupFlightDetailsOmniture() {
        // The tracker objects are built anew on each call, so every view creation reports one page
        // render.
        FlightDetailsOmniture(
            context,
            TrackingConfig(),
            OmnitureTracker(context, DeviceInfoProvider.getDeviceInfo(), AppInfo2.getAppInfo(context))
        ).trackOnTimePerformancePageRendering()
    }

    private fun setupTopAppBar() {
        updateTopAppBarState(
            StringIds.onTimePerformanceTitle
        ) {
            appStateViewModel.navController.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        onTimePerformanceBinding = OnTimePerformanceBinding.inflate(inflater, container, false)
        return onTimePerformanceBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopAppBar()
        setupFlightDetailsOmniture()
        // Gives the binding a lifecycle owner so that observable values bound in the layout can
        // update while this fragment is active.
        onTimePerformanceBinding.lifecycleOwner = this
        // The view model is created directly here, so every recreated view gets a fresh instance.
        onTimePerformanceBinding.viewModel = OnTimePerformanceViewModel(StringResources.onTimePerformanceText)
    }
}
