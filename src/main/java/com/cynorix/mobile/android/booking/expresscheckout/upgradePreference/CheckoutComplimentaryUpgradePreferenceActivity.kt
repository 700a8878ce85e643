/*
 * Shows the complimentary upgrade preference screen in Compose and returns the user's choice to
 * the caller. onCreate parses UpgradePreferenceViewModel JSON from the intent, builds a presenter
 * around that object, and takes the Compose view model from the presenter. The activity passes
 * itself to the composable as the continue callback. onContinue then lets the presenter act and
 * returns the JSON of the same object under upgrade_request with result code 881.
 */
package com.cynorix.mobile.android.booking.expresscheckout.upgradePreference

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.booking.expresscheckout.composables.CheckoutUpgradePreferenceComposeView
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutUpgradePreferenceViewModel
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradePreferenceViewModel
import json.GsonProvider

class CheckoutComplimentaryUpgradePreferenceActivity : BaseActivity(), ICheckoutUpgradePreferenceComposeView {

    private lateinit var upgradePreferencePresenter: CheckoutUpgradePreferencePresenter
    private lateinit var upgradePreferenceView: UpgradePreferenceViewModel
    private lateinit var viewModel: CheckoutUpgradePreferenceViewModel

    companion object {
        /**
         * The caller reads the result JSON under this extra key.
         */
        private const val UPGRADE_RESULT = "upgrade_request"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit fields are set only when display_upgrade_request carries
        // UpgradePreferenceViewModel JSON. Without it the screen finishes before setContent reads viewModel.
        if (intent.extras != null && intent.hasExtra("display_upgrade_request")) {
            val displayUpgradeRequest = intent.getStringExtra("display_upgrade_request")
            upgradePreferenceView = GsonProvider.getGson().fromJson(displayUpgradeRequest, UpgradePreferenceViewModel::class.java)
            upgradePreferencePresenter = CheckoutUpgradePreferencePresenter(upgradePreferenceView)
            viewModel = upgradePreferencePresenter.getUpgradePreferenceViewModel()
        } else {
            finish()
            return
        }

        setContent {
            // Passing the activity as ICheckoutUpgradePreferenceComposeView routes the
            // composable's continue action to onContinue below.
            CheckoutUpgradePreferenceComposeView(viewModel, this@CheckoutComplimentaryUpgradePreferenceActivity)
        }
    }

    override fun onContinue() {
        // This runs before serialization, so any change the presenter makes to the
        // upgradePreferenceView it was built with is included in the returned JSON.
        upgradePreferencePresenter.onContinue()
        val gson = GsonProvider.getGson()
        val upgradePreferenceResult = gson.toJson(upgradePreferenceView)
        val upgradeToBusiness = Intent()
        upgradeToBusiness.putExtra(UPGRADE_RESULT, upgradePreferenceResult)
        setResult(881, upgradeToBusiness)
        finish()
    }
}
