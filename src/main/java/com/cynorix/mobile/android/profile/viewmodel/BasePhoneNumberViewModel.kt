/*
 * Fetches the profile through an optional ProfileManager and publishes its phone numbers both as a
 * Compose snapshot list and as LiveData list state. On success the callback first replaces the
 * snapshot list and then posts PhoneNumberList; on failure it posts Error. Add and edit taps go to
 * an optional listener, and a null listener or manager turns the matching calls into no-ops.
 */
package com.cynorix.mobile.android.profile.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.profile.PhoneNumberClickListener
import com.cynorix.mobile.android.profile.PhoneNumberListState
import com.cynorix.mobile.services.bean.profile.Phone
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import networkerror.NetworkErrorResolver

abstract class BasePhoneNumberViewModel(
    private val phoneNumberHandler: PhoneNumberClickListener?,
    private val profileManager: ProfileManager?
) : ViewModel() {

    private val mutableUiState: MutableLiveData<PhoneNumberListState> = MutableLiveData()
    val uiState: LiveData<PhoneNumberListState> = mutableUiState
    /**
     * A Compose snapshot list, so readers in composition recompose when setPhoneNumbers changes
     * it; after a successful load it matches the posted list.
     */
    private val phoneNumbers = mutableStateListOf<Phone>()

    private fun createPhoneNumberCallback() =
        object : ResponseObserver<RetrieveProfileResponse>() {
            override fun onError(error: Throwable) {
                super.onError(error)
                // The resolved network error is not used any further here; the screen is told
                // that the numbers could not be loaded.
                val networkError: Optional<NetworkError> = NetworkErrorResolver.resolve(error)
                if (networkError.isPresent) networkError.get() else NetworkError()
                mutableUiState.postValue(PhoneNumberListState.Error)
            }

            override fun onNext(retrieveProfileResponse: RetrieveProfileResponse) {
                super.onNext(retrieveProfileResponse)
                // A null profileResponse, customer or phones list yields an empty list for both
                // the snapshot list and the posted state.
                setPhoneNumbers(retrieveProfileResponse.profileResponse?.customer?.phones ?: ArrayList())
                postPhoneNumberList(
                    PhoneNumberListState.PhoneNumberList(
                        retrieveProfileResponse.profileResponse?.customer?.phones ?: ArrayList()
                    )
                )
            }
        }

    /**
     * Hands out the list itself, not a copy, so callers see every later replacement.
     */
    fun getPhoneNumbers(): SnapshotStateList<Phone> = phoneNumbers

    /**
     * With a null profileManager the safe calls stop the chain, so no request is made and no state
     * changes.
     */
    fun loadPhoneNumbers(
        skyMilesNumber: String?,
        bustCache: Boolean,
        doNotOverrideCache: Boolean
    ) {
        // Errors post the Error state and leave the list unchanged.
        profileManager?.getProfileWithOptions(
            true,
            skyMilesNumber,
            bustCache,
            doNotOverrideCache
        )?.subscribe(createPhoneNumberCallback())
    }

    fun onAddPhoneNumberClick() = phoneNumberHandler?.onAddPhoneNumberClick()

    fun onEditPhoneNumberClick(data: Phone) = phoneNumberHandler?.onEditPhoneNumberClick(data)

    fun postPhoneNumberList(phoneNumberList: PhoneNumberListState.PhoneNumberList) =
        mutableUiState.postValue(phoneNumberList)

    /**
     * Clearing before adding replaces the contents instead of appending to them; an empty input
     * leaves the list empty.
     */
    fun setPhoneNumbers(phoneNumberList: List<Phone>) {
        phoneNumbers.clear()
        phoneNumbers.addAll(phoneNumberList)
    }
}
