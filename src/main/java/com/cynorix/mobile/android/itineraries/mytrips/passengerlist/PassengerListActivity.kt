/*
 * Shows the passengers of one trip leg on a Compose screen, built from a view model created from
 * the launch intent's extras. onCreate reads the record locator, segment and leg ids and an
 * optional passenger index, then re-renders the screen each time the view model's PNR response
 * changes. onStart asks the view model to load the PNR. While the activity is resumed, a local
 * broadcast on "GET_PNR" triggers a reload after a successful refresh. Every use of the view model
 * checks that it was initialized, because onCreate can return before creating it.
 */
package com.cynorix.mobile.android.itineraries.mytrips.passengerlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cynorix.mobile.android.IdResources
import com.cynorix.mobile.android.ResourceIds2
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.basemodule.uikit.view.LoaderHelper
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.composables.PassengerDetailsView
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerListViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

class PassengerListActivity : BaseActivity() {
    private lateinit var passengerListViewModel: PassengerListViewModel
    private val broadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                // A broadcast without this extra counts as a failed refresh, so nothing reloads.
                onPNRRefreshComplete(intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false))
            }
        }
    private var recordLocator: String? = null

    private fun hideLoader() {
        LoaderHelper.hide(window.decorView)
    }

    private fun onPNRRefreshComplete(isSuccessful: Boolean) {
        // A refresh is ignored unless a record locator came with the launching intent and the
        // view model was created.
        if (isSuccessful && !recordLocator.isNullOrBlank() && ::passengerListViewModel.isInitialized) {
            hideLoader()

            passengerListViewModel.loadPnr(this)
        }
    }

    private fun showLoader() {
        LoaderHelper.show(window.decorView, this, IdResources.loaderView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitle(getString(StringResources.passengerListTitle))
        recordLocator = intent.getStringExtra("com.cynorix.mobile.android.pnr")
        // If the segment or leg id is missing, onCreate returns before setContentView, leaving no
        // layout and no view model. Later lifecycle calls then skip loading through their
        // isInitialized checks.
        val segmentId = intent.getStringExtra("com.cynorix.mobile.android.segmentId") ?: return
        val legId = intent.getStringExtra("com.cynorix.mobile.android.legId") ?: return
        // Read through the raw extras with a safe cast, so a missing or non-Int value yields null
        // rather than a default index.
        val passengerIndex = intent.extras?.get("com.cynorix.mobile.android.passengerIndex") as? Int

        setContentView(ResourceIds2.passenger_list_activity)

        recordLocator?.let {
            passengerListViewModel =
                PassengerListViewModel(
                    segmentId = segmentId,
                    legId = legId,
                    viewedPassengerIndex = passengerIndex,
                    confirmationNumber = it,
                )

            val composeView = findViewById<ComposeView>(com.cynorix.mobile.android.IdResources.passengerListComposeView)

            // The observer is tied to this activity's lifecycle. Each emission replaces the whole
            // Compose content with freshly built passenger detail view models.
            passengerListViewModel.pnrResponse.observe(this) {
                composeView.setContent {
                    AirlineTheme {
                        PageView {
                            PassengerDetailsView(passengerListViewModel.createPassengerDetailsViewModels())
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs with the registration in onResume, so broadcasts are handled only while the activity
     * is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager
            .getInstance(this)
            .unregisterReceiver(broadcastReceiver)
    }

    override fun onStart() {
        super.onStart()
        if (::passengerListViewModel.isInitialized) {
            // Runs on every start, including a return from the background, so the PNR is fetched
            // again each time the screen becomes visible.
            passengerListViewModel.loadPnr(this)
        }
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("GET_PNR"))
    }
}
