/*
 * Loads two message banners and exposes them as LiveData, along with one-shot navigation events
 * and helpers that start web screens. Loading starts in init only when a banner loader is given.
 * With a session, the loader's user request model is fetched first and passed to both banner
 * lookups; without a session, or when the loader fails, both lookups run with null user
 * parameters. Each lookup posts a ZaltaFenSuccess into its own LiveData, both of which start as
 * HiddenBanner, and a tapped banner link opens in an embedded web container.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.banners.BannerState
import app.banners.ZaltaFenSuccess
import app.banners.HiddenBanner
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.gms.GmsBannerLoader
import com.cynorix.mobile.android.mydelta.MyDeltaTracker
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import logging.AppLogger
import navigation.NavigationState

class SkyMilesSectionViewModel(
    zaltaFenManager: ZaltaFenManager,
    gmsService: GmsBannerLoader?,
    sessionManager: UserSessionManager,
    context: Context
) : ViewModel() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the LiveData and event fields below are assigned; with a null loader nothing is
     * loaded and both banners stay HiddenBanner.
     */
    init {
        gmsService?.let {
            loadGlobalMessages(context, it, sessionManager, zaltaFenManager)
        }
    }

    private val mutableGlobalState = MutableLiveData<BannerState>(HiddenBanner)
    val uiState: LiveData<BannerState> = mutableGlobalState

    private val mutableAffiliateState = MutableLiveData<BannerState>(HiddenBanner)
    val affiliateState: LiveData<BannerState> = mutableAffiliateState

    private val mutableEvent = SingleEvent<NavigationState>()
    val event: SingleEvent<NavigationState> = mutableEvent

    private fun loadGlobalMessages(
        context: Context,
        gmsService: GmsBannerLoader,
        sessionManager: UserSessionManager,
        zaltaFenManager: ZaltaFenManager
    ) {
        if (sessionManager.isUserSessionAvailable()) {
            gmsService.loadBanner().subscribe(object : ZaltaFenObserver<ZaltaFenUserRequestModel>() {
                override fun onError(e: Throwable) {
                    // Logs the error, then still requests both banners without user parameters, so
                    // a loader failure does not stop either banner request.
                    super.onError(e)
                    AppLogger.logError(SkyMilesSectionViewModel::class.java.simpleName, e)
                    loadGlobalMessage(context, null, zaltaFenManager)
                    loadAffiliateMessage(context, null, zaltaFenManager)
                }

                override fun onNext(
                    zaltaFenUserRequestModel: ZaltaFenUserRequestModel
                ) {
                    // Each emission repeats both lookups, so a loader that emits more than once
                    // re-posts both banners.
                    loadGlobalMessage(context, zaltaFenUserRequestModel, zaltaFenManager)

                    loadAffiliateMessage(context, zaltaFenUserRequestModel, zaltaFenManager)
                }
            })
        } else {
            loadGlobalMessage(context, null, zaltaFenManager)
            loadAffiliateMessage(context, null, zaltaFenManager)
        }
    }

    private fun loadAffiliateMessage(
        context: Context,
        zaltaFenUserRequestModel: ZaltaFenUserRequestModel?,
        zaltaFenManager: ZaltaFenManager
    ) {
        val environmentsManager = DeltaApplication.environmentsManager
        // Same flow as loadGlobalMessage but with the affiliate placement key and affiliateState;
        // a tap also records a tracking event after opening the link.
        zaltaFenManager.retrieveBannerModel(
            context,
            "fda-profile-affiliate",
            userParameters = zaltaFenUserRequestModel,
            environmentsManager = environmentsManager,
            onLinkTapped = { link ->
                openGlobalMessageLink(context, link)
                MyDeltaTracker(context).trackSkyMilesLyftBanner()
            }, onBannerModelReceived = { bannerModelView, targetResponse ->
                mutableAffiliateState.postValue(
                    ZaltaFenSuccess(
                        bannerModelView,
                        targetResponse
                    )
                )
            }
        )
    }

    private fun loadGlobalMessage(
        context: Context,
        zaltaFenUserRequestModel: ZaltaFenUserRequestModel?,
        zaltaFenManager: ZaltaFenManager
    ) {
        val environmentsManager = DeltaApplication.environmentsManager

        // "fda-profile" is the placement key; the received model and target response are wrapped
        // together so the observer of uiState gets both.
        zaltaFenManager.retrieveBannerModel(
            context,
            "fda-profile",
            userParameters = zaltaFenUserRequestModel,
            environmentsManager = environmentsManager,
            onLinkTapped = { link ->
                openGlobalMessageLink(context, link)
            }, onBannerModelReceived = { bannerModelView, targetResponse ->
                mutableGlobalState.postValue(
                    ZaltaFenSuccess(
                        bannerModelView,
                        targetResponse
                    )
                )
            }
        )
    }

    private fun openGlobalMessageLink(context: Context, link: Link) {
        // The container intent is built from the tapped link, and startActivity gets no options
        // bundle.
        val intent = DeltaEmbeddedWeb.getZaltaFenWebContainer(context, link)
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * Uses the class's own extra key with type 101, while openAccountPage passes its type under a
     * literal key.
     */
    fun openEmbeddedWeb(context: Context) {
        context.startActivity(
            Intent(context, DeltaEmbeddedWeb::class.java).apply {
                putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 101)
            }
        )
    }

    // Navigates to the new account screen when either toggle is on, otherwise to the legacy one.
    fun postAmexCardEvent(
        hasAmexCard: Boolean) {

        // The toggles are read on each call, so the destination follows their state at tap time;
        // hasAmexCard is passed unchanged to either destination.
        when {
            DeltaApplication.environmentsManager.isToggleOn("airline_ui_next_gen_account_activity") ||
                    DeltaApplication.environmentsManager.isToggleOn("activity_error_page") ->
            {
                mutableEvent.value = NavigationState.NavigateToAccountActivity(hasAmexCard)
            }
            else -> {
                mutableEvent.value = NavigationState.NavigateToAccountActivityLegacy(hasAmexCard = hasAmexCard)
            }
        }
    }

    fun openAccountPage(context: Context) {
        // Tracking is recorded before the activity starts, so it fires even if the launch throws.
        MyDeltaTracker(context).trackPartnersLandingPage()
        val intent = Intent(context, DeltaEmbeddedWeb::class.java)
        intent.putExtra(
            "loadUrl_Type",
            12
        )
        context.startActivity(intent)
    }
}
