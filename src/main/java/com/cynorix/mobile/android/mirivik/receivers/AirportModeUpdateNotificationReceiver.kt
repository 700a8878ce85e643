/*
 * Receives broadcasts and hands the airport mode response they carry to the view model supplied at
 * construction.
 */
package com.cynorix.mobile.android.mirivik.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cynorix.mobile.android.mirivik.models.AirportModeResponse
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikFragmentViewModel

class AirportModeUpdateNotificationReceiver(private val viewModel: MiriVikFragmentViewModel) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // If the intent lacks this extra, the value is null and the view model is still called
        // with null.
        val airportModeResponse: AirportModeResponse? =
            intent.getParcelableExtra("com.cynorix.mobile.android.airportModeResponse")
        viewModel.updateAirportModeResponse(airportModeResponse)
    }

}
