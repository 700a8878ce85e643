package com.cynorix.mobile.android.mydelta.skymiles.activity

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.gms.GmsBannerLoader
import com.cynorix.mobile.android.mydelta.skymiles.composables.SkyMilesContainerView
import com.cynorix.mobile.android.mydelta.skymiles.model.MedallionStatusRequest
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesSectionViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesStatusTrackerViewModel
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import app.startup.OmnitureTracker

/**
 * The SkyMiles tab of My Delta when the "airline_ui_skymiles_tracker" toggle is on: the compose
 * SkyMiles page (header, status tracker, co-brand cards, action items). The status loads when the
 * view models are created; a profile refreshed by My Delta is handed to the card view model.
 */
class SkyMilesAccountComposeFragment : Hilt_SkyMilesAccountComposeFragment() {

    lateinit var sessionManager: UserSessionManager

    lateinit var environmentsManager: ToggleManager

    private val omniture by lazy { OmnitureTracker(TrackingContext(requireContext()), "skymiles") }

    private lateinit var skyMilesHeaderViewModel: SkyMilesHeaderViewModel
    private lateinit var skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel
    private lateinit var skyMilesSectionViewModel: SkyMilesSectionViewModel
    private lateinit var skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel

    @Composable
    override fun CreateHiltViewModel() {
        skyMilesHeaderViewModel = hiltViewModel()
        skyMilesCreditCardViewModel = hiltViewModel()
        val context = requireContext()
        skyMilesSectionViewModel = SkyMilesSectionViewModel(
            ZaltaFenManager(),
            GmsBannerLoader(ProfileManager.create(context)),
            sessionManager,
            context
        )
        skyMilesStatusTrackerViewModel = SkyMilesStatusTrackerViewModel(environmentsManager)
    }

    @Composable
    override fun RootViewComposable() {
        AirlineTheme {
            SkyMilesContainerView(
                skyMilesSectionViewModel,
                skyMilesHeaderViewModel,
                skyMilesCreditCardViewModel,
                skyMilesStatusTrackerViewModel,
                omniture
            )
        }
    }

    override fun onHiltViewModelCreated() {
        val smNumber = sessionManager.userSession?.smNumber
        skyMilesHeaderViewModel.populateStatusLabels(requireContext())
        skyMilesStatusTrackerViewModel.makeRequest(MedallionStatusRequest(), requireContext(), smNumber)
        skyMilesCreditCardViewModel.loadProfile(requireContext(), smNumber, false, false)
    }

    /** The profile My Delta fetched; the page's cards follow it once the page exists. */
    fun setRetrieveProfileResponse(retrieveProfileResponse: RetrieveProfileResponse?) {
        if (retrieveProfileResponse != null && ::skyMilesCreditCardViewModel.isInitialized) {
            skyMilesCreditCardViewModel.applyProfile(retrieveProfileResponse)
        }
    }

    /** A failed profile refresh; shown as an error dialog while this page is on screen. */
    fun setProfileErrorResponse(profileErrorResponse: ErrorResponse) {
        if (isResumed) {
            DeltaAndroidUIUtils.showErrorResponseDialog(requireActivity(), profileErrorResponse)
        }
    }
}
