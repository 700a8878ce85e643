/*
 * Holds the document lists and the selected passenger for the lookup screen as LiveData. Each
 * value is a private MutableLiveData exposed through a read-only LiveData. Every value starts as
 * null, and publishLookupData replaces all six in one call, passing nulls through unchanged.
 */
package com.cynorix.mobile.android.dralavik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel

class DralavikSourcesViewModel : ViewModel() {

    private val manualDralavikLiveData = MutableLiveData<List<DralavikResponseModel>?>(null)
    val manualDralavik: LiveData<List<DralavikResponseModel>?> = manualDralavikLiveData

    private val accountDralavikLiveData = MutableLiveData<List<DralavikResponseModel>?>(null)
    val accountDralavik: LiveData<List<DralavikResponseModel>?> = accountDralavikLiveData

    private val additionalDralavikLiveData = MutableLiveData<List<DralavikResponseModel>?>(null)
    val additionalDralavik: LiveData<List<DralavikResponseModel>?> = additionalDralavikLiveData

    private val creditCardDralavikLiveData = MutableLiveData<List<DralavikResponseModel>?>(null)
    val creditCardDralavik: LiveData<List<DralavikResponseModel>?> = creditCardDralavikLiveData

    private val giftCardDralavikLiveData = MutableLiveData<List<DralavikResponseModel>?>(null)
    val giftCardDralavik: LiveData<List<DralavikResponseModel>?> = giftCardDralavikLiveData

    private val selectedPassengerLiveData = MutableLiveData<DralavikPassengerModel?>(null)
    val selectedPassenger: LiveData<DralavikPassengerModel?> = selectedPassengerLiveData

    /**
     * Values are set in the order written, and LiveData sends each one to active observers as soon
     * as it is set. So an observer of manualDralavik can run while the later streams still hold
     * their old values. setValue also requires the main thread. additionalLoyaltyEdocList feeds
     * additionalDralavik.
     */
    fun publishLookupData(
        manualAddedEdocList: List<DralavikResponseModel>?,
        accountEdocList: List<DralavikResponseModel>?,
        additionalLoyaltyEdocList: List<DralavikResponseModel>?,
        creditCardEdocList: List<DralavikResponseModel>?,
        selectedPassenger: DralavikPassengerModel?,
        giftCardList: List<DralavikResponseModel>?
    ) {
        manualDralavikLiveData.value = manualAddedEdocList
        accountDralavikLiveData.value = accountEdocList
        additionalDralavikLiveData.value = additionalLoyaltyEdocList
        creditCardDralavikLiveData.value = creditCardEdocList
        selectedPassengerLiveData.value = selectedPassenger
        giftCardDralavikLiveData.value = giftCardList
    }

}
