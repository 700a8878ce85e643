/*
 * Fetches the customer profile through ProfileManager and publishes its addresses as LiveData,
 * while forwarding add and edit taps to an optional listener; a null listener makes those calls do
 * nothing. loadAddresses subscribes a new ResponseObserver, and its onNext feeds postAddressList,
 * the only writer of the private state behind uiState.
 */
package com.cynorix.mobile.android.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.profile.AddressClickListener
import com.cynorix.mobile.services.bean.profile.AddressProfile
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import networkerror.NetworkErrorResolver

abstract class BaseAddressViewModel(
    private val addressHandler: AddressClickListener?,
    private val profileManager: ProfileManager
) : ViewModel() {

    private val mutableUiState: MutableLiveData<AddressUiState> = MutableLiveData()

    val uiState: LiveData<AddressUiState> = mutableUiState

    private fun createAddressCallback() =
        object : ResponseObserver<RetrieveProfileResponse>() {
            // A failed load posts nothing, so uiState keeps the last list it held.
            override fun onError(error: Throwable) {
                super.onError(error)
                // The resolved network error is not used any further here.
                val networkError: Optional<NetworkError> = NetworkErrorResolver.resolve(error)
                if (networkError.isPresent) networkError.get() else NetworkError()
            }

            override fun onNext(retrieveProfileResponse: RetrieveProfileResponse) {
                super.onNext(retrieveProfileResponse)
                // Null addresses become an empty list, so a customer with none still gets an empty
                // list posted.
                postAddressList(AddressUiState.AddressProfileList(retrieveProfileResponse.profileResponse.customer.addresses ?: ArrayList()))
            }
        }

    /**
     * Each call subscribes a fresh observer, so overlapping loads each post and the last posted
     * value wins; both cache flags pass straight to ProfileManager.
     */
    fun loadAddresses(skyMilesNumber: String?, bustCache: Boolean, doNotOverrideCache: Boolean) {
        profileManager.getProfileWithOptions(true, skyMilesNumber, bustCache, doNotOverrideCache).subscribe(
            createAddressCallback()
        )
    }

    fun onAddAddressClick() = addressHandler?.onAddAddressClick()

    fun onEditAddressClick(data: AddressProfile) = addressHandler?.onEditAddressClick(data)

    /**
     * postValue lets any thread call this; posts made before the main thread runs collapse to the
     * last one.
     */
    fun postAddressList(addressList: AddressUiState.AddressProfileList) =
        mutableUiState.postValue(addressList)
}
