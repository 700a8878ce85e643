/*
 * Shows a hazardous-materials disclaimer screen during check-in and reports the passenger's choice
 * to the caller through the activity result. onCreate reads the international flag from the
 * launching intent, logs a view event and wires the Compose view's two callbacks. Link taps go
 * through viewDetailsLinkClick to an embedded web screen, while acknowledging sets one result code
 * and finishes. A back-press callback logs the event and finishes with a different code. The flag
 * read at creation chooses the tracking event in each of these paths.
 */
package com.cynorix.mobile.android.baggage

import analytics.AnalyticsTracker2
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.composables.HazmatLongFormDisclaimerView
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.checkin.CheckInTracker
import com.cynorix.mobile.android.checkin.valdator.ValdaTorTracker
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

class HazmatLongFormDisclaimerActivity : BaseActivity() {
    /**
     * Stays false when the intent lacks the extra, so the domestic tracking events are used.
     */
    private var isInternationalCheckIn = false
    private var valdaTor = false
    private lateinit var tracker: ValdaTorTracker
    private lateinit var checkInOmniture: CheckInTracker

    /**
     * Enabled from construction, so once it is registered in onCreate it handles every back press
     * instead of the default behaviour.
     */
    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isInternationalCheckIn) {
                checkInOmniture.trackIntUpgradeRequestBack()
            } else {
                checkInOmniture.trackDomAdviceBackNavigation()
            }
            // Differs from the 40022 set on acknowledgement, so the caller can tell backing out
            // from accepting.
            setResult(40023)
            finish()
        }
    }

    private val onBackPressedCallback = BackPressCallback()

    fun acknowledgeButtonClick() {
        checkInOmniture.trackAdviceAcknowledge(isInternationalCheckIn)
        AnalyticsTracker2.track("Check-in Confirmation")
        // The caller receives this code only after the passenger accepts the disclaimer.
        setResult(40022)
        finish()
    }

    private fun navigateToWebView(navigationLinkId: Int) {
        trackViewDetailsTap(navigationLinkId)
        val intent = Intent(this, DeltaEmbeddedWeb::class.java).apply {
            // The link id is passed on unchanged as the URL type, so a single value picks both the
            // tracking event and the page that loads.
            this.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, navigationLinkId)
        }
        startActivity(intent)
    }

    private fun setupSupportActionbar() {
        supportActionBar?.run {
            title = getString(ResourceIds3.hazmatDisclaimerTitle)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    // Link ids are the loadUrl_Type values passed to DeltaEmbeddedWeb
    private fun trackViewDetailsTap(navigationLinkId: Int) {
        // Any id other than 206, 207 or 208 still opens the web screen but records no tracking
        // event.
        when (navigationLinkId) {
            206 -> checkInOmniture.trackHazardousMaterialsDetails(isInternationalCheckIn)
            207 -> checkInOmniture.trackTariffInspection(isInternationalCheckIn)
            208 -> checkInOmniture.trackLimitationsOfLiability(
                isInternationalCheckIn
            )
        }
    }

    fun viewDetailsLinkClick(navigationLinkId: Int) {
        navigateToWebView(navigationLinkId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            isInternationalCheckIn = it.getBooleanExtra(IS_INTERNATIONAL_CHECKIN, false)
        }
        valdaTor = intent.getBooleanExtra(
            "com.cynorix.mobile.android.baggage.BaggageDisclaimerActivity.AUTO_CHECKIN_FLAG",
            false
        )
        tracker = ValdaTorTracker(application)
        // Must be assigned before the tracking call below and before any callback can run, because
        // it is lateinit.
        checkInOmniture = CheckInTracker(application)
        if (isInternationalCheckIn) {
            checkInOmniture.trackIntAdviceToPassengers()
        } else {
            checkInOmniture.trackDomAdviceToPassengers()
        }

        setContent {
            AirlineTheme {
                HazmatLongFormDisclaimerView(
                    isInternationalCheckIn,
                    { viewDetailsLinkClick(it) },
                    { acknowledgeButtonClick() }
                )
            }
        }
        setupSupportActionbar()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning false means no options menu is shown for this screen.
        return false
    }

    companion object {
        const val IS_INTERNATIONAL_CHECKIN = "IS_INTERNATIONAL_CHECKIN"
    }
}
