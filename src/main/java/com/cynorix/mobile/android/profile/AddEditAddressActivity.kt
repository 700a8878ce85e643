/*
 * Hosts the Compose screen for adding or editing a profile address. onCreate reads an edit flag
 * and an optional JSON-encoded AddressProfile from the intent. It builds AddressFormViewModel from
 * country, address type and state reference lists, loads the form fields for a resolved country
 * code, and then sets the AddEditAddressView content. setupAddressView then watches the view
 * model's uiState: Progress toggles the loading dialog, Ready records success and finishes the
 * activity with result 1234, and Failure shows an error dialog and reports the error. The view
 * model is assigned in onCreate, so everything that reads it must run after that.
 */
package com.cynorix.mobile.android.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.referencedata.CountryCodes
import app.referencedata.States
import app.referencedata.AddressTypes
import addressstate.NetworkState
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.composables.AddEditAddressView
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import com.cynorix.mobile.services.bean.profile.AddressProfile
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import json.GsonProvider
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress as LoadingDialog

@AndroidEntryPoint
class AddEditAddressActivity : Hilt_AddEditAddressActivity() {


    /**
     * Filled by Hilt during super.onCreate and handed to the view model.
     */
    @Inject
    lateinit var sessionManager: UserSessionManager

    /**
     * Built directly in onCreate rather than through a factory, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addEditAddressViewModel: AddressFormViewModel
    /**
     * Stays null when the intent carries no profile JSON, which is the add case.
     */
    private var addressProfileDataModel: AddressProfile? = null

    /**
     * Created in onCreate and shared by the Compose view and the uiState observer.
     */
    private lateinit var omniture: ProfileTracker

    /**
     * Called for each Progress state: true shows the loading message dialog and false dismisses
     * it.
     */
    fun loader(isLoading: Boolean) {
        if (isLoading)
            LoadingDialog.show(
                this,
                getString(StringResources.loadingDialogMessage),
                false
            )
        else
            LoadingDialog.dismiss()
    }

    /**
     * The parameter shadows the field of the same name; the caller passes that field in.
     */
    private fun setupAddressView(omniture: ProfileTracker) {
        // The local copy lets the coroutine capture the view model once instead of reading the
        // lateinit field.
        val addEditAddressViewModel = addEditAddressViewModel
        // observe is not called until the activity first reaches RESUMED; after that, LiveData
        // follows the activity lifecycle on its own.
        lifecycleScope.launchWhenResumed {
            with(addEditAddressViewModel.uiState) {
                observe(this@AddEditAddressActivity, Observer {
                    when (it) {
                        is NetworkState.Progress -> {
                            loader(it.isLoading)
                        }

                        is NetworkState.Ready -> {
                            // Ready means the save succeeded, so success is tracked before the
                            // activity closes.
                            omniture.trackLegacyApiSuccess("manage profile address")
                            // The caller receives 1234 as the result code, with an empty Intent.
                            setActivityResult(this@AddEditAddressActivity, 1234)
                        }

                        is NetworkState.Failure -> {
                            // A Failure whose error is null is ignored, and the form stays as it
                            // is.
                            it.error?.let {
                                showError(
                                    errorHeader = it.getErrorTitle(resources),
                                    errorMessage = it.getErrorMessage(resources)
                                )
                                // The same message feeds both the error report and the failure
                                // event.
                                val errorMessage = it.getErrorMessage(resources)
                                omniture.reportError(errorMessage)
                                omniture.trackLegacyApiFailure(
                                    "manage profile address",
                                    it.getErrorMessage(resources)
                                )
                            }
                        }

                        // Field loads end in Idle; the form is already showing.
                        is NetworkState.Idle -> {}
                    }
                })
            }
        }
    }

    /**
     * Shows the message under the given header, with the shared error button label.
     */
    fun showError(errorHeader: String, errorMessage: String) {
        DialogHelper.showMessageDialog(
            this@AddEditAddressActivity,
            errorMessage,
            errorHeader,
            StringResources.errorDialogButton,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        omniture = ProfileTracker(this@AddEditAddressActivity)
        val countryPickerList = CountryCodes(applicationContext, true)
        val typePickerList = AddressTypes(applicationContext, true).getTypeList()
        val stateList = States(applicationContext, true)

        // A missing extra means add mode; the flag picks the title and is passed to the view
        // model.
        val isEditing = intent.getBooleanExtra(
            "com.cynorix.mobile.android.profile.addEditAddressActivity",
            false
        )

        supportActionBar?.title = getString(
            if (isEditing) StringResources.editAddressTitle else StringResources.addAddressTitle
        )
        // Gson throws on malformed JSON here; an absent extra simply leaves the profile null.
        val addressProfileString = intent.getStringExtra("com.cynorix.mobile.android.profile.addEditAddressActivityListData")
        addressProfileDataModel = if (addressProfileString != null) {
            GsonProvider.getGson().fromJson(addressProfileString, AddressProfile::class.java)
        } else {
            null
        }
        val countryFromPicker = countryPickerList.getCountryNames()
        addEditAddressViewModel = AddressFormViewModel(
            listCountry = countryFromPicker,
            listHomeType = typePickerList,
            isEdit = isEditing,
            isZuluManageProfile = togglesManager.isFeatureEnabled("zulu_facade_profile"),
            isManageProfileFacadeRewriteEnabled = togglesManager.isFeatureEnabled("facade_rewrite_manageProfile"),
            addressProfileDataModel = addressProfileDataModel,
            countryListJson = countryPickerList,
            stateListJson =  stateList,
            sessionManager = sessionManager
        )
        // Falls back to the default country when the selected name has no code
        val country = CountryCodes(applicationContext, true)?.getAlphaTwoCodeByName(
            addEditAddressViewModel.countryState.value
        ) ?: addEditAddressViewModel.defaultCountryCode()
        // Runs before the observer attaches, but LiveData delivers the latest uiState value once
        // observation begins.
        addEditAddressViewModel.loadAddressFields(country)

        // The view gets the same view model and lists, so the form and the observer share one
        // state.
        setContent {
            AddEditAddressView(
                this@AddEditAddressActivity,
                addEditAddressViewModel,
                countryPickerList,
                stateList,
                omniture
            )
        }
        setupAddressView(omniture)
    }
    /**
     * In this class, only the Ready branch calls it, with 1234; it sets an empty result Intent and
     * finishes the given activity.
     */
    fun setActivityResult(activity: Activity, result: Int) {
        val intent = Intent()
        activity.setResult(result, intent)
        activity.finish()
    }



}
