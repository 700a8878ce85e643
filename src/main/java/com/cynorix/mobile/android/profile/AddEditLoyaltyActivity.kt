package com.cynorix.mobile.android.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramInfo
import com.cynorix.mobile.android.profile.apiclient.LoyaltyProgramsService
import com.cynorix.mobile.android.profile.viewmodel.AddEditLoyaltyViewModel
import com.cynorix.mobile.android.profile.viewmodel.LoyaltyProgramEmptyAction
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram
import dagger.hilt.android.AndroidEntryPoint
import info.AppInfo
import info.DeviceInfo
import javax.inject.Inject
import json.GsonProvider
import logging.Logger2
import app.loyalty.LoyaltyProgramCatalog
import org.json.JSONException

@AndroidEntryPoint
class AddEditLoyaltyActivity : Hilt_AddEditLoyaltyActivity() {
    private var freqFlyer: FreqFlyerProgram? = null
    private lateinit var loyaltyProgramList: List<String>

    lateinit var addEditLoyaltyViewModel: AddEditLoyaltyViewModel

    @Inject
    lateinit var sessionManager: UserSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to false.
        val isEditable = intent.getBooleanExtra("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgram", false)
        val freqFlyerData = intent.getStringExtra("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgramData")
        // Without this extra, freqFlyer stays null and the view model receives no existing
        // program.
        if (freqFlyerData != null) {
            freqFlyer = GsonProvider.getGson().fromJson(freqFlyerData, FreqFlyerProgram::class.java)
        }
        val loyaltyProgramInfo =
            intent.getParcelableExtra<LoyaltyProgramInfo>("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgramListData")

        // Only JSONException is caught; it is logged, and no content is set, so the screen stays
        // blank.
        try {
            // Program info passed by the caller takes precedence over building the catalog from
            // the application context.
            val loyaltyProgramCatalog = if (loyaltyProgramInfo != null) {
                LoyaltyProgramCatalog(applicationContext, loyaltyProgramInfo)
            } else {
                LoyaltyProgramCatalog(applicationContext, true)
            }
            // The list is assigned only when names is non-null, and the view model construction
            // below reads it.
            loyaltyProgramCatalog.names?.let { loyaltyProgramList = it }
            val loyaltyProgramsService = LoyaltyProgramsService.create(this)
            val requestInfo = RequestInfo.create(AppInfo.get(this), DeviceInfo.get())
            // Both toggles are read once here, so a change does not reach a screen that is already
            // open.
            val enableZuluRequest = togglesManager.isEnabled("zulu_facade_profile")
            val enableZuluManageProfile = togglesManager.isEnabled("facade_rewrite_manageProfile")
            addEditLoyaltyViewModel = AddEditLoyaltyViewModel(
                loyaltyProgramList,
                freqFlyer,
                isEditable,
                loyaltyProgramCatalog,
                loyaltyProgramsService,
                requestInfo,
                enableZuluRequest,
                enableZuluManageProfile,
                sessionManager = sessionManager,
            )
            // Every emitted state first dismisses the progress indicator; any state other than
            // LoyaltyProgramEmptyAction shows the generic error dialog.
            addEditLoyaltyViewModel.uiState.observe(this) { helper ->
                CustomProgress.dismiss()
                if (helper is LoyaltyProgramEmptyAction) {
                    // The activity finishes with result code 9970 for the caller.
                    showFinishWithResult(
                        this@AddEditLoyaltyActivity,
                        9970,
                    )
                } else {
                    DialogHelper.showAlert(
                        this@AddEditLoyaltyActivity,
                        getString(StringResources.errorDialogMessage),
                        StringResources.errorDialogTitle,
                        StringResources.errorDialogButton,
                    )
                }
            }
            setContent {
                PageView {
                    showAddAirLoyaltyUi(addEditLoyaltyViewModel)
                }
            }
        } catch (e: JSONException) {
            Logger2.log(TAG, e, 6)
        }
    }
}
