/*
 * Loads a customer profile, shows the contact reasons of its first email as a news-and-offers
 * list, and saves changed offer subscriptions through the repository. loadProfile fetches on a
 * background scheduler and hands results to an observer on the main thread, which publishes them
 * to uiState. Subclasses supply the current subscription map and react to each interest code held
 * at load. After a successful update sets saved, the next profile result calls finishActivity
 * instead of redrawing the list.
 */
package com.cynorix.mobile.android.profile.viewmodel

import schedulers.AppSchedulers
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import addressstate.NewsAndOffersState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.profile.repository.NewsAndSpecialOffersRepository
import com.cynorix.mobile.services.bean.profile.Email
import com.cynorix.mobile.services.bean.profile.InterestCodeType
import com.cynorix.mobile.services.bean.profile.ReasonForContact
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import networkerror.NetworkErrorResolver
import analytics.AnalyticsTracker
import kotlinx.coroutines.launch

abstract class NewsAndSpecialOffersBaseViewModel(
    private val profileManager: ProfileManager,
    private val finishActivity: () -> Unit,
    private val onError: (String?, String?) -> Unit,
    private val repository: NewsAndSpecialOffersRepository,
    private val zuluEnabled: Boolean,
    private val manageProfileFacadeRewriteEnabled: Boolean
) : ViewModel() {

    /**
     * Assigned only when a profile with at least one email arrives, so updateNewsAndSpecialOffers
     * must not run before that or reading it throws.
     */
    private lateinit var email: Email
    private var skyMilesNumber: String? = null
    /**
     * Stays false until an update succeeds, then switches onNext from showing the list to closing
     * the screen.
     */
    private var saved = false
    val emailOptInState: MutableState<Boolean> = mutableStateOf(false)
    val smsOptInState: MutableState<Boolean> = mutableStateOf(false)
    val pushOptInState: MutableState<Boolean> = mutableStateOf(false)
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    val savingState: MutableState<Boolean> = mutableStateOf(false)

    private val _uiState = MutableLiveData<NewsAndOffersState>()
    private val _loading = MutableLiveData(false)

    val uiState: LiveData<NewsAndOffersState> = _uiState
    val loading: LiveData<Boolean> = _loading

    /**
     * Baseline codes from the loaded profile that trackSaveNewsSpecialOffers compares the
     * subclass's map against.
     */
    private var interestCodes: List<InterestCodeType> = listOf()

    fun loadProfile(skyMilesNumber: String?, bustCache: Boolean, doNotOverrideCache: Boolean) {
        this.skyMilesNumber = skyMilesNumber

        profileManager
            .getProfileWithOptions(true, skyMilesNumber, bustCache, doNotOverrideCache)
            .subscribeOn(AppSchedulers.scheduler())
            .observeOn(AppSchedulers.mainThread())
            .subscribe(createProfileObserver())
    }

    private fun createProfileObserver(): ResponseObserver<RetrieveProfileResponse> {
        return object : ResponseObserver<RetrieveProfileResponse>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // The error clears the loading flag and is shown through uiState.
                _loading.setValue(false)
                // An empty result falls back to a default NetworkError, so the UI always receives
                // an error object here.
                val optional = NetworkErrorResolver.resolve(e)
                // The resolved error is passed to the UI state.
                _uiState.setValue(NewsAndOffersState.Error(if (optional.isPresent) optional.get() else NetworkError()))
            }

            override fun onNext(retrieveProfileResponse: RetrieveProfileResponse) {
                super.onNext(retrieveProfileResponse)
                val emailList = retrieveProfileResponse.profileResponse?.customer?.emails ?: emptyList()
                _loading.setValue(false)
                if (saved) {
                    finishActivity()
                } else {
                    if (emailList.isEmpty()) {
                        // A null error marks a profile without emails, apart from network failures
                        // that carry a NetworkError.
                        _uiState.setValue(NewsAndOffersState.Error(null))
                    } else {
                        // Only the first email's reasons are shown, and the same email is later
                        // sent with the update.
                        postNewsAndSpecialOffersList(
                            NewsAndOffersState.NewsAndSpecialOffersList(
                                emailList.first().contactInfo?.reasonsForContact
                            )
                        )
                        email = emailList.first()
                    }
                }
            }
        }
    }

    fun postNewsAndSpecialOffersList(newsAndSpecialOffersList: NewsAndOffersState.NewsAndSpecialOffersList) {
        // postValue queues delivery on the main thread, so observers see the list after email is
        // assigned below.
        _uiState.postValue(newsAndSpecialOffersList)
    }

    fun setInterestCodes(reasonForContactList: List<ReasonForContact>?) {
        // A null list gives no codes, and reasons without a code are dropped before each code goes
        // to handleInterestCode in order.
        interestCodes = reasonForContactList?.
            filter { it.interestCode != null }?.
            map { it.interestCode } ?: emptyList()
        interestCodes.forEach { handleInterestCode(it) }
    }

    /**
     * Returns the newly subscribed and the newly unsubscribed offers, each joined into one string.
     */
    fun trackSaveNewsSpecialOffers(): Pair<String, String> {
        // Keys must be InterestCodeType enum names, because valueOf throws on any other string.
        val offerSubscriptionMap = getOfferSubscriptions()

        // With baseline [A] and map {A=false, B=true, C=false}, B is newly subscribed, A is newly
        // unsubscribed, and C, neither held nor chosen, appears in neither string; names are
        // joined with ", ".
        val subscribedOffers = offerSubscriptionMap.filterKeys {
            !interestCodes.contains(InterestCodeType.valueOf(it))
        }.filter {
            it.value
        }.keys.joinToString {
            InterestCodeType.valueOf(it).value()
        }

        val unsubscribedOffers = offerSubscriptionMap.filterKeys {
            interestCodes.contains(InterestCodeType.valueOf(it))
        }.filter {
            !it.value
        }.keys.joinToString {
            InterestCodeType.valueOf(it).value()
        }
        return Pair(subscribedOffers, unsubscribedOffers)
    }

    fun updateNewsAndSpecialOffers(context: Context) {
        // Only the error branch below clears this flag again.
        _loading.setValue(true)
        viewModelScope.launch {
            AnalyticsTracker.startTracking("Manage Profile News And Special Offers")
            // Suspends until the repository answers and sends an empty string when no SkyMiles
            // number was given.
            val result = repository.updateNewsAndSpecialOffers(
                email,
                skyMilesNumber.orEmpty(),
                getOfferSubscriptions(),
                zuluEnabled,
                manageProfileFacadeRewriteEnabled,
                context
            )
            AnalyticsTracker.stopTracking("Manage Profile News And Special Offers")
            when (result) {
                is ErrorResult<*> -> {
                    _loading.setValue(false)
                    // A null error gives null title and message, and an error of another type
                    // fails the cast.
                    onError(
                        (result.error as NetworkError?)?.getErrorTitle(context.resources),
                        (result.error as NetworkError?)?.getErrorMessage(context.resources)
                    )
                }
                is SuccessResult2<*> -> {
                    saved = true
                    // Empty replaces the list in uiState once the save has succeeded.
                    _uiState.setValue(NewsAndOffersState.Empty)
                }
            }
        }
    }

    /**
     * Maps each interest code name to whether the user currently wants it, and is read both for
     * saving and for tracking.
     */
    abstract fun getOfferSubscriptions(): Map<String, Boolean>
    /**
     * Called once per code found on the loaded email.
     */
    abstract fun handleInterestCode(interestCode: InterestCodeType)
}
