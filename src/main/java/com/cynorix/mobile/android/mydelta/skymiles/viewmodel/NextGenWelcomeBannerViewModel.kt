package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount
import preferences.SharedPreferenceStore

/**
 * Welcome banner of the next-gen SkyMiles page. It shows once the member's loyalty account has
 * loaded, until the member acknowledges or dismisses it; that choice is kept per SkyMiles number.
 */
class NextGenWelcomeBannerViewModel(
    private val preferenceStore: SharedPreferenceStore,
    private val userSessionManager: UserSessionManager
) : ViewModel() {

    private val showBanner = MutableLiveData(false)

    val showBannerLive: LiveData<Boolean> get() = showBanner

    private val dismissedKey: String
        get() = "next_gen_welcome_banner_dismissed_" + (userSessionManager.userSession?.smNumber ?: "")

    fun updateAccount(account: LoyaltyAccount?) {
        showBanner.value = account != null && !preferenceStore.getBoolean(dismissedKey, false)
    }

    fun onPrimaryButtonClicked() {
        hideForGood()
    }

    /** Opens the program benefits page; the banner stays. */
    fun onSecondaryButtonClicked(context: Context) {
        context.startActivity(Intent(context, DeltaEmbeddedWeb::class.java).putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 215))
    }

    @Suppress("UNUSED_PARAMETER")
    fun onBannerDismissed(context: Context) {
        hideForGood()
    }

    private fun hideForGood() {
        preferenceStore.putBoolean(dismissedKey, true)
        showBanner.value = false
    }
}
