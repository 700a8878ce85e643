/*
 * Shows the signed-in user's phone numbers and opens AddEditPhoneNumberActivity to add or edit
 * one. onCreate creates the PhoneNumberViewModel and ProfileTracker, requests the numbers for the
 * session's smNumber, then starts watching uiState. Content is set only when a PhoneNumberList
 * arrives, and an Error shows a dialog that closes the screen. Add and edit clicks come in through
 * PhoneNumberClickListener and open the form through a result launcher; result code 1234 triggers
 * a reload.
 */
package com.cynorix.mobile.android.profile

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.composables.ProfilePhoneNumberListView
import com.cynorix.mobile.android.profile.viewmodel.PhoneNumberViewModel
import com.cynorix.mobile.services.bean.profile.Phone
import com.cynorix.mobile.services.manager.ProfileManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import json.GsonProvider

@AndroidEntryPoint
class ProfilePhoneNumberActivity :
    Hilt_ProfilePhoneNumberActivity(),
    PhoneNumberClickListener {

    @Inject
    lateinit var sessionManager: UserSessionManager
    private lateinit var omniture: ProfileTracker
    private lateinit var profilePhoneNumberViewModel: PhoneNumberViewModel

    // Reload the phone numbers when the add/edit screen returns result code 1234
    private val activityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1234) {
                // With no session, nothing is reloaded; the two flags are the reverse of those in
                // onCreate's first load.
                sessionManager.userSession?.let {
                    profilePhoneNumberViewModel.loadPhoneNumbers(it.smNumber, true, false)
                    omniture.trackViewPhone()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity is passed in too; it implements PhoneNumberClickListener.
        profilePhoneNumberViewModel =
            PhoneNumberViewModel(this, ProfileManager.create(this))

        omniture = ProfileTracker(this)

        sessionManager.userSession?.let {
            profilePhoneNumberViewModel.loadPhoneNumbers(it.smNumber, false, true)
            omniture.trackViewPhone()
        }

        // Observing starts after the first load request, so the screen has no content until an
        // emission arrives.
        setupPhoneNumberView()
    }

    private fun setupPhoneNumberView() {
        // The message is read once here, outside the observer, and reused for every Error.
        val errorMessage = getString(ResourceIds3.failure_fetching_phone_number)
        // The observer is registered only once the activity first reaches resumed; after that,
        // LiveData delivers to it while the activity is at least started.
        lifecycleScope.launchWhenResumed {
            profilePhoneNumberViewModel.uiState.observe(
                this@ProfilePhoneNumberActivity
            ) { uiState ->
                when (uiState) {
                    is PhoneNumberListState.PhoneNumberList -> {
                        // Each PhoneNumberList emission replaces the whole screen content. An
                        // Error shows the failure dialog, whose OK closes the screen.
                        setContent {
                            ProfilePhoneNumberListView(profilePhoneNumberViewModel)
                        }
                    }
                    is PhoneNumberListState.Error -> showError(errorMessage)
                    else -> {}
                }
            }
        }
    }

    private fun showError(errorMessage: String) {
        val errorTitle = getString(ResourceIds3.myAccountSignIn)
        // Tapping OK finishes the activity, so a load failure leaves this screen.
        DialogHelper.showCancelableDialog(
            this,
            errorMessage,
            errorTitle,
            ResourceIds3.ok,
            false
        ) {
            finish()
        }
    }

    override fun onAddPhoneNumberClick() {
        // Uses the application context. Here true in this extra means add a number, the opposite
        // of how the address screen uses its flag.
        val intent = Intent(DeltaApplication.getAppContext(), AddEditPhoneNumberActivity::class.java)
        intent.putExtra("com.cynorix.mobile.android.profile.addEditPhoneNumberActivity", true)
        activityResult.launch(intent)
        omniture.trackPhoneEdit()
    }

    override fun onEditPhoneNumberClick(data: Phone) {
        val gson = GsonProvider.getGson()
        // The phone goes to the form as a Gson JSON string.
        val phone = gson.toJson(data)
        val intent = Intent(this, AddEditPhoneNumberActivity::class.java)
        // The form reads the extra as "add a phone": an edit sends false (with an empty phone list
        // it is left out, which the form also reads as an edit); the phone JSON below is sent.
        if (profilePhoneNumberViewModel.getPhoneNumbers().size > 0) {
            intent.putExtra("com.cynorix.mobile.android.profile.addEditPhoneNumberActivity", false)
        }
        intent.putExtra("com.cynorix.mobile.android.profile.addEditPhoneNumberActivityListData", phone)
        activityResult.launch(intent)
        omniture.trackPhoneEdit()
    }
}
