/*
 * Shows the baggage disclaimer screen as Compose content inside an XML layout, with a presenter
 * that calls back through the InternationalCheckinView methods. onCreate reads a boolean flag from
 * the intent, builds one label provider shared by the presenter and the composable, and passes the
 * flag to the presenter before setting the content. On acknowledgement the flag chooses the path:
 * start the ValdaTor feature and hand the intent's booking codes to the presenter, or finish at
 * once. Each exit sets its own result code: 200 on success, 404 after an error dialog, 40022 on
 * plain acknowledgement, 40023 on back.
 */
package com.cynorix.mobile.android.baggage

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.baggage.composables.BaggageDisclaimerView
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.checkin.valdator.ValdaTorTracker
import com.cynorix.mobile.android.mirivik.ValdaTorController
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.baggageview.InternationalCheckinView
import analytics.AnalyticsTracker
import app.baggage2.InternationalCheckinPresenter
import app.analytics.AnalyticsFacade
import app.baggage3.ToggleLabelProvider

@AndroidEntryPoint
class BaggageDisclaimerActivity : Hilt_BaggageDisclaimerActivity(), InternationalCheckinView {
    /**
     * Both are assigned in onCreate, so no view callback may run before it.
     */
    private lateinit var baggageDisclaimerViewModel: ToggleLabelProvider
    private lateinit var baggageDisclaimerPresenter: InternationalCheckinPresenter

    @Inject
    lateinit var valdaTorFeature: ValdaTorController
    /**
     * Stays false unless the intent extra is true; acknowledgeAndContinue branches on it.
     */
    private var valdaTor: Boolean = false
    /**
     * Created in onCreate and used only on the flagged acknowledgement path.
     */
    private lateinit var tracker: ValdaTorTracker

    /**
     * Ignores its argument; shared by both error dialogs so either closes the screen with result
     * 404.
     */
    private val dismissAndFinish: (Any) -> Unit = {
        setResult(404)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_baggage_disclaimer)
        // A missing extra yields false, which sends acknowledgement down the immediate-finish
        // branch.
        valdaTor =
            intent.getBooleanExtra("com.cynorix.mobile.android.baggage.BaggageDisclaimerActivity.AUTO_CHECKIN_FLAG", false)
        // A new facade is built and initialized on every onCreate and is not kept afterwards.
        val analyticsFacade = AnalyticsFacade(this.application)
        analyticsFacade.initialize()
        tracker = ValdaTorTracker(this.application)
        // The same provider instance goes to the presenter and to the composable, so they share
        // its state.
        baggageDisclaimerViewModel = ToggleLabelProvider()
        baggageDisclaimerPresenter = InternationalCheckinPresenter(
            this, valdaTorFeature, baggageDisclaimerViewModel
        )
        // The presenter is told the flag before the composable is given the presenter.
        baggageDisclaimerPresenter.enableFeature(valdaTor)
        val composeView = findViewById<ComposeView>(R.id.compose_container)
        composeView.setContent {
            AirlineTheme { BaggageDisclaimerView(baggageDisclaimerPresenter, baggageDisclaimerViewModel) }
        }
        setupSupportActionbar()
    }

    override fun acknowledgeAndContinue() {
        if (valdaTor) {
            // Each getStringExtra returns null when that key is absent, and the value is passed to
            // the presenter unchanged.
            val confirmationCode =
                intent.getStringExtra("com.cynorix.mobile.android.checkin.valdator.presenter.ValdaTorRepo.CONFIRMATION_NUMBER")
            val originCode =
                intent.getStringExtra("com.cynorix.mobile.android.checkin.valdator.presenter.ValdaTorRepo.ORIGIN_CODE")
            val destinationCode =
                intent.getStringExtra("com.cynorix.mobile.android.checkin.valdator.presenter.ValdaTorRepo.DESTINATION_CODE")
            tracker.trackAcknowledgeTap()
            // The feature is started in auto_checkin_container before processValdaTor runs, and
            // the activity stays open.
            valdaTorFeature.start(R.id.auto_checkin_container, supportFragmentManager)
            baggageDisclaimerPresenter.processValdaTor(
                confirmationCode, originCode, destinationCode, null, null
            )
        } else {
            // On this path the presenter is not called: the screen is tracked and the activity
            // ends with 40022.
            AnalyticsTracker.trackScreen("Check-in Confirmation")
            setResult(40022)
            finish()
        }
    }

    private fun setupSupportActionbar() {
        // Does nothing when the activity has no support action bar.
        this.supportActionBar?.let {
            it.title = getString(R.string.baggage_disclaimer_title)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun showError(errorMessage: String, errorTitle: String) {
        // Whatever way the dialog is closed, it calls dismissAndFinish, which ends the activity.
        DialogHelper.showCancelableDialog(
            this,
            errorMessage,
            getString(R.string.errorTitle),
            R.string.ok_button,
            false,
            dismissAndFinish
        )
    }

    override fun showNetworkError() {
        DialogHelper.showCancelableDialog(
            this,
            getString(R.string.networkErrorTitle),
            getString(R.string.networkErrorMessage),
            R.string.ok_button,
            false,
            dismissAndFinish
        )
    }

    /**
     * Also reached from the customer advisory dialog's OK button.
     */
    override fun finishWithResult() {
        setResult(200)
        finish()
    }

    /**
     * Replaces the default back behaviour and always finishes with 40023.
     */
    override fun onBackPressed() {
        setResult(40023)
        finish()
    }

    /**
     * Pairs with hideLoader; hide receives no activity reference.
     */
    fun showLoader() {
        CustomProgress.show(this, getString(R.string.loadingMessage), false)
    }

    fun hideLoader() {
        CustomProgress.hide()
    }

    override fun showCustomerAdvisory(customerAdvisory: String) {
        val dialog = TitleCaseAlertDialog.Builder(this)
            .setMessage(customerAdvisory).setTitle(R.string.changeTravelersTitle)
            .setPositiveButton(
                R.string.ok_button
            ) { _, _ -> finishWithResult() }.create() as TitleCaseAlertDialog
        // Not cancelable, so the OK button, which finishes with 200, is the only way to close it.
        dialog.setCancelable(false)

        dialog.show()
    }

}
