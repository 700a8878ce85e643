/*
 * Shows a Compose form for entering a U.S. street address, backed by a USStreetAddressViewModel
 * that StreetAddressViewModelFactory creates. Across configuration changes, the state from
 * buildCachedAddress is returned by onRetainCustomNonConfigurationInstance and read back in
 * onCreate to seed the factory. Confirming the form and pressing back both finish the activity,
 * each with its own result code.
 */
package com.cynorix.mobile.android.checkin

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.baggage.StreetAddressViewModelFactory
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.checkin.composables.uSStreetAddressView
import com.cynorix.mobile.android.checkin.viewmodel.USStreetAddressViewModel
import com.cynorix.mobile.android.ResourceIds3

/**
 * A custom activity for displaying the U.S. address form.
 */
class USAddressActivity : BaseActivity() {
    private lateinit var streetAddressViewModel: USStreetAddressViewModel
    /**
     * Called from the form's confirm action; runs buildCachedAddress and discards its return
     * value, then finishes with result 5190.
     */
    fun addUSAddressClick() {
        streetAddressViewModel.buildCachedAddress()
        setResult(5190)
        finish()
    }

    private fun setupSupportActionbar() = supportActionBar?.run {
        setTitle(getString(ResourceIds3.enter_a_us_address_label))
        setHomeButtonEnabled(true)
        setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSupportActionbar()

        // Null on a first launch; after a configuration change it holds the state retained below.
        // ViewModelProvider reuses a stored view model if one exists, so the factory and this
        // state only matter when a new one is created.
        val cachedAddressState = lastCustomNonConfigurationInstance as USAddressStates?
        streetAddressViewModel =
            ViewModelProvider(
                this,
                StreetAddressViewModelFactory(cachedAddressState),
            ).get(
                USStreetAddressViewModel::class.java,
            )

        setContent {
            uSStreetAddressView(
                addUSAddressClick = { addUSAddressClick() },
                streetAddressViewModel = streetAddressViewModel,
            )
        }
    }
    /**
     * Finishes with result 82259, which differs from the 5190 set when an address is added, so the
     * caller gets a different code for each exit.
     */
    override fun onBackPressed() {
        setResult(82259)
        finish()
    }

    /**
     * Retains any non-configuration instances for this view and its associated ViewModel.
     * @return public data state of the US street address ViewModel for the use during the
     * view's onCreate lifecycle.
     */
    @Deprecated("Deprecated in Java")
    override fun onRetainCustomNonConfigurationInstance(): USAddressStates? {
        return streetAddressViewModel.buildCachedAddress()
    }
}
