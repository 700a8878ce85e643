/*
 * Adds or edits a single profile phone number. onCreate reads an add/edit flag and an optional
 * JSON-encoded Phone from the launching intent, then loads the device-type, location and
 * country-code lists. It builds the form view model from these, and the Compose view and the state
 * observer share that view model. The observer maps Progress to the loader, Failure to an error
 * dialog plus tracking calls, and Idle to a success report that closes the screen with result code
 * 1234.
 */
package com.cynorix.mobile.android.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import addressstate.RequestState
import app.referencedata.AddressTypes
import app.referencedata.CountryCodes
import app.referencedata.DeviceTypes
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.composables.AddEditPhoneNumberView
import com.cynorix.mobile.android.profile.viewmodel.PhoneNumberFormViewModel
import com.cynorix.mobile.services.bean.profile.Phone
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import json.GsonProvider

@AndroidEntryPoint
class AddEditPhoneNumberActivity : Hilt_AddEditPhoneNumberActivity() {

    /**
     * Assigned in onCreate before the view and the observer receive it, so reading it before
     * onCreate would throw.
     */
    private lateinit var omniture: ProfileTracker

    @Inject
    lateinit var sessionManager: UserSessionManager

    /**
     * Shows the progress indicator with the loading text while a request runs, and dismisses it
     * for any other loading value.
     */
    private fun loader(isLoading: Boolean) {
        if (isLoading) CustomProgress.show(
            this@AddEditPhoneNumberActivity,
            getString(StringResources.loadingMessage),
            false
        ) else CustomProgress.dismiss()
    }

    private fun setupPhoneNumberView(
        addEditPhoneNumberViewModel: PhoneNumberFormViewModel,
        omniture: ProfileTracker
    ) {

        // The observer is registered only once the activity first reaches the resumed state, and
        // it is bound to this activity's lifecycle.
        lifecycleScope.launchWhenResumed {
            addEditPhoneNumberViewModel.uiState.observe(this@AddEditPhoneNumberActivity) {
                when (it) {
                    is RequestState.Progress -> {
                        loader(it.isLoading)
                    }
                    is RequestState.Failure -> {
                        // A Failure whose error is null shows no dialog and tracks nothing.
                        it.error?.apply {
                            val resource = this@AddEditPhoneNumberActivity.resources

                            val title = getErrorTitle(resource)
                            val message = getErrorMessage(resource)

                            showError(title, message)

                            // Both tracking calls get the same text as the dialog message, which
                            // is recomputed from resources for each call.
                            omniture.reportError(getErrorMessage(resource))
                            omniture.trackLegacyApiFailure(
                                "manage profile phone",
                                getErrorMessage(resource)
                            )
                        }
                    }

                    // The phone number was saved; report it and close with a result
                    is RequestState.Idle -> {
                        omniture.trackLegacyApiSuccess("manage profile phone")
                        // The caller receives result code 1234 with an empty Intent carrying no
                        // data, and the activity then finishes.
                        setActivityResult(this@AddEditPhoneNumberActivity, 1234)
                    }
                }
            }
        }
    }

    private fun showError(errorHeader: String?, errorMessage: String) {
        DialogHelper.showMessageDialog(
            this,
            errorMessage,
            errorHeader,
            StringResources.errorDialogButton,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        omniture = ProfileTracker(this)
        val deviceTypes = DeviceTypes(applicationContext, true).getDeviceTypes()
        val addressTypes = AddressTypes(applicationContext, true)
        val countryCodes = CountryCodes(applicationContext, true)
        // When the flag is missing it defaults to false, so the screen opens in edit mode with the
        // edit title.
        val isAddPhone = intent.getBooleanExtra("com.cynorix.mobile.android.profile.addEditPhoneNumberActivity", false)
        supportActionBar?.setTitle(getString(if (isAddPhone) StringResources.addPhoneNumberTitle else StringResources.editPhoneNumberTitle))
        val phoneExtraString: String? = intent.getStringExtra("com.cynorix.mobile.android.profile.addEditPhoneNumberActivityListData")
        // A missing extra leaves phoneExtra null. Malformed JSON makes Gson throw inside onCreate.
        val phoneExtra: Phone? = phoneExtraString?.let {
            GsonProvider.getGson().fromJson(
                it,
                Phone::class.java
            )
        }

        // The view model is built with its constructor rather than a provider, so a new instance,
        // with fresh form state, is created each time onCreate runs.
        val addEditPhoneNumberViewModel = PhoneNumberFormViewModel(
            deviceTypePickerList = deviceTypes,
            locationPickerList = addressTypes.getHomeTypeList(),
            countryRegionCodePickerList = countryCodes.getCountryNamesWithPhoneCodes(),
            phoneNumberProfilePhone = phoneExtra,
            isEdit = !isAddPhone,
            isZuluManageProfile = togglesManager.isFeatureEnabled("zulu_facade_profile"),
            isManageProfileFacadeRewriteEnabled = togglesManager.isFeatureEnabled("facade_rewrite_manageProfile"),
            countryRegionJson = countryCodes,
            locationJson = addressTypes,
            sessionManager  = sessionManager
        )

        setContent {
            AddEditPhoneNumberView(addEditPhoneNumberViewModel, omniture)
        }
        // The observer is attached after setContent. The view and the observer share this one view
        // model instance.
        setupPhoneNumberView(addEditPhoneNumberViewModel, omniture)
    }

    /**
     * Works on whichever activity is passed in, not necessarily this one. The result is set before
     * finish so the caller receives it.
     */
    fun setActivityResult(activity: Activity, result: Int) {
        activity.apply {
            setResult(
                result,
                Intent()
            )
            finish()
        }
    }
}
