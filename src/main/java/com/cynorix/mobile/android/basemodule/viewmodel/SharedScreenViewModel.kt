/*
 * Keeps UI state that several screens share through one ViewModel: Compose MutableState holders
 * for the top app bar, blur, item count, sticky boarding pass and banner, LiveData streams for
 * blur, refresh requests and navigation readiness, and a NavController with a map of navigation
 * arguments. Screens write through the setters and read through the getters, most of which hand
 * back the holder itself, so reads in composition recompose on change. The NavController must be
 * attached before it is read; hasNavController and navigationReadyLive tell callers when that has
 * happened.
 */
package com.cynorix.mobile.android.basemodule.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import app.boardingpass.StickyBoardingPassData
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.BannerDetails
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState

class SharedScreenViewModel : ViewModel() {

    private val topAppBarState: MutableState<TopAppBarState?> = mutableStateOf(TopAppBarState())
    private val showBlurState: MutableState<Boolean> = mutableStateOf(false)
    private val itemCountState: MutableState<Int> = mutableStateOf(0)
    private val stickyBoardingPassState: MutableState<StickyBoardingPassData?> = mutableStateOf(null)
    private val bannerDetailsState: MutableState<BannerDetails?> = mutableStateOf(null)
    private val showBlurLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val showBlurLive: LiveData<Boolean> = showBlurLiveData
    private val refreshTriggerLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val refreshTriggerLive: LiveData<Boolean> = refreshTriggerLiveData
    private val navigationReadyLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val navigationReadyLive: LiveData<Boolean> = navigationReadyLiveData
    /**
     * Reading this before attachNavController runs throws UninitializedPropertyAccessException;
     * guard with hasNavController.
     */
    lateinit var navController: NavController
    /**
     * Starts empty and is replaced whole by setNavArguments; the getters cast the value found
     * under each key.
     */
    private var navArguments: Map<String, Any?> = mutableMapOf()
    private var cancelFlagLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    fun attachNavController(navController: NavController) {
        this.navController = navController
        // postValue may be called from any thread and delivers later on the main thread; since the
        // field is assigned first, observers that see true can read navController.
        navigationReadyLiveData.postValue(true)
    }

    /** A route a screen asked to open once it can; My Trips drops a leftover one when it attaches. */
    private var pendingRoute: String? = null

    fun setPendingRoute(route: String?) {
        pendingRoute = route
    }

    fun hasNavController(): Boolean {
        return this::navController.isInitialized
    }

    fun setStickyBoardingPassState(stickyBoardingPassData: StickyBoardingPassData?) {
        stickyBoardingPassState.value = stickyBoardingPassData
    }

    fun getStickyBoardingPassState() = stickyBoardingPassState

    @Deprecated(message = "use getArguments for this")
    fun getStringArgument(key: String) = navArguments[key] as? String

    @Deprecated(message = "use getArguments for this")
    fun getIntArgument(key: String, defaultValue: Int) = navArguments[key] as? Int ?: defaultValue

    @Deprecated(message = "we can use bundle instead of this")
    fun setNavArguments(navArguments: Map<String, Any?>) {
        this.navArguments = navArguments
    }

    fun setBannerDetails(bannerDetails: BannerDetails?) {
        this.bannerDetailsState.value = bannerDetails
    }

    fun setTopAppBarState(topAppBarState: TopAppBarState?) {
        this.topAppBarState.value = topAppBarState
    }

    /**
     * Supplies the travel dates the top bar shows under the title of the current screen; null
     * shows none (the booking screen clears it when it opens).
     */
    var headerDateRangeProvider: (() -> String?)? = null


    fun getTopAppBarState() = topAppBarState

    fun triggerRefresh() {
        refreshTriggerLiveData.value = true
    }

    fun clearRefresh() {
        // Resets to null rather than false, so observers must treat both null and false as no
        // pending refresh.
        refreshTriggerLiveData.value = null
    }

    fun getCancelFlagLiveData() = cancelFlagLiveData


    fun setShowBlur(showBlur: Boolean) {
        showBlurLiveData.value = showBlur
    }

    fun setItemCount(count: Int) {
        itemCountState.value = count
    }

    fun getShowBlurState() = showBlurState

    fun getItemCountState() = itemCountState

    fun getBannerDetailsState(): MutableState<BannerDetails?> {
        return bannerDetailsState
    }
}
