package com.cynorix.mobile.android.profile

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.viewmodel.AddressViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.services.bean.profile.AddressProfile
import com.cynorix.mobile.services.manager.ProfileManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import serialization.GsonProvider

@AndroidEntryPoint
class ProfileAddressActivity : Hilt_ProfileAddressActivity(), AddressClickListener {

    @Inject
    lateinit var sessionManager: UserSessionManager
    private lateinit var viewModel: AddressViewModel
    private lateinit var omniture: ProfileTracker

    // Reload the addresses when the add/edit screen returns result code 1234
    private val activityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1234) {
                sessionManager.userSession?.let {
                    // These flags are the reverse of the first load in onCreate (true, false here,
                    // and false, true there).
                    viewModel.loadAddresses(it.smNumber, true, false)
                    omniture.trackViewAddress()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects sessionManager inside super.onCreate, so this call must come before
        // sessionManager is read below.
        super.onCreate(savedInstanceState)

        // A new instance is built on every onCreate instead of being injected.
        viewModel = AddressViewModel(this, ProfileManager.create(this))
        omniture = ProfileTracker(this)

        // Without a signed-in session, the addresses are never loaded and no view is tracked.
        sessionManager.userSession?.let {
            viewModel.loadAddresses(it.smNumber, false, true)
            omniture.trackViewAddress()
        }

        setContent {
            PageView {
                showProfileAddressUi(viewModel, omniture)
            }
        }
    }

    override fun onAddAddressClick() {
        val intent = Intent(applicationContext, AddEditAddressActivity::class.java)
        // false selects add mode. onEditAddressClick passes true plus the address as Gson JSON.
        intent.putExtra("com.cynorix.mobile.android.profile.addEditAddressActivity", false)
        activityResult.launch(intent)
        omniture.trackAddressEdit()
    }

    override fun onEditAddressClick(data: AddressProfile) {
        val gson = GsonProvider.get()
        val address = gson.toJson(data)
        val intent = Intent(this, AddEditAddressActivity::class.java)
        intent.putExtra("com.cynorix.mobile.android.profile.addEditAddressActivity", true)
        intent.putExtra("com.cynorix.mobile.android.profile.addEditAddressActivityListData", address)
        activityResult.launch(intent)
        omniture.trackAddressEdit()
    }
}
