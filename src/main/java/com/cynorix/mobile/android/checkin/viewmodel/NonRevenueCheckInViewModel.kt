/*
 * Backs the non-revenue standby check-in screen. On creation it requests a banner and exposes the
 * result through state. Loading takes one of two paths: with a user session it requests the banner
 * directly, and without one it first loads a request model from the banner loader. If that load
 * fails, it requests the banner with no model. The flight number, passengers and acknowledge
 * callback given at construction are passed on to the acknowledgement view model it builds.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.banners.BannerState
import app.banners.ZaltaFenSuccess
import app.banners.HiddenBanner
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.gms.GmsBannerLoader
import com.cynorix.mobile.services.bean.valdator.StandbyPriority
import com.cynorix.mobile.services.bean.itineraries.Passenger
import logging.Logger2

class NonRevenueCheckInViewModel(
    context: Context,
    sessionManager: UserSessionManager,
    gmsService: GmsBannerLoader,
    zaltaFenManager: ZaltaFenManager,
    private val standbyPriorityList: List<StandbyPriority>,
    private val flightNumber: String,
    private val passengerList: List<Passenger>,
    private val onAcknowledge: (String) -> Unit,
    private val onLinkClicked: (Link) -> Unit
) : ViewModel() {

    init {
        initZaltaFen(context, sessionManager, gmsService, zaltaFenManager)
    }

    /**
     * Holds HiddenBanner until makeZaltaFenCall's callback posts a received banner model.
     */
    private val mutableState: MutableLiveData<BannerState> = MutableLiveData(HiddenBanner)
    val state: LiveData<BannerState> get() = mutableState

    private fun initZaltaFen(
        context: Context,
        sessionManager: UserSessionManager,
        gmsService: GmsBannerLoader,
        zaltaFenManager: ZaltaFenManager
    ) {
        // Without a user session the request model has to be loaded first
        if (!sessionManager.isUserSessionAvailable()) {
            // The loader's request model is forwarded as the user parameters of the banner
            // request.
            gmsService.loadBanner().subscribe(object :
                ZaltaFenObserver<ZaltaFenUserRequestModel>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger2.logError(NonRevenueCheckInViewModel::class.java.simpleName, e)
                    // A failed load is logged, and the banner is still requested, only without
                    // user parameters.
                    makeZaltaFenCall(context, null, zaltaFenManager)
                }

                override fun onNext(zaltaFenUserRequestModel: ZaltaFenUserRequestModel) {
                    makeZaltaFenCall(context, zaltaFenUserRequestModel, zaltaFenManager)
                }
            })
        } else {
            // With a session no request model is loaded, so null is passed.
            makeZaltaFenCall(context, null, zaltaFenManager)
        }
    }

    private fun makeZaltaFenCall(
        context: Context,
        userRequestModel: ZaltaFenUserRequestModel?,
        zaltaFenManager: ZaltaFenManager
    ) {
        // The location key selects the standby-priority banner, and tapped links go to the
        // onLinkClicked callback given at construction.
        zaltaFenManager.retrieveBannerModel(
            context = context,
            location = "fda-checkin-standby-priority",
            userParameters = userRequestModel,
            environmentsManager = DeltaApplication.environmentsManager,
            onLinkTapped = { link -> onLinkClicked(link) },
            onBannerModelReceived = { bannerModel, targetResponse ->
                mutableState.postValue(
                    ZaltaFenSuccess(bannerModel, targetResponse)
                )
            }
        )
    }

    fun isOptimizeSdkEnabled(): Boolean {
        // Reads the toggle on each call instead of caching it.
        return DeltaApplication.environmentsManager.isToggleOn("optimize_sdk")
    }

    /**
     * The header is formatted with the chosen entry's standbyPriority and the flight line with
     * this view model's flightNumber. The passengers and onAcknowledge pass through unchanged.
     */
    fun createAcknowledgeViewModel(context: Context, selectedPriority: StandbyPriority) = AcknowledgeViewModel(
        context.getString(StringResources.NON_REVENUE_DETAIL_HEADER, selectedPriority.standbyPriority),
        context.getString(StringResources.non_revenue_flight, flightNumber),
        context.getString(StringResources.non_revenue_icon),
        selectedPriority,
        passengerList,
        onAcknowledge
    )


    /**
     * Unlike the acknowledgement model, this one gets the full standbyPriorityList and only static
     * strings, with no flight or passenger data.
     */
    fun createInstructionsViewModel(context: Context) = StandbyPriorityViewModel(
        context.getString(StringResources.non_revenue_title),
        context.getString(StringResources.non_revenue_instruction),
        standbyPriorityList,
        context.getString(StringResources.non_revenue_dialog_title)
    )
}
