/*
 * Holds the card picker's inputs and reports through two LiveData streams which stored card is
 * chosen and whether saving it is allowed. On creation it posts the default state and the stored
 * card at the current index. saveAsActiveCard then posts the chosen card, followed by Save or by
 * Error, depending on PlanIt eligibility. The companion check decides whether opening the picker
 * makes sense at all.
 */
package com.cynorix.mobile.android.booking.payment.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItIcon
import com.cynorix.mobile.android.booking.payment.model.PaymentCard

@StabilityInferred(parameters = 0)
class PaymentCardPickerViewModel(
    val activeCard: PaymentCard?,
    val storedCards: List<PaymentCard>,
    val planItIcon: PlanItIcon? = null,
) : ViewModel() {
    var currentActiveCardIndex = 0

    private val _uiState: MutableLiveData<CardPickerUIState> = MutableLiveData()
    val uiState: LiveData<CardPickerUIState>
        get() = _uiState

    private val _selectedCard: MutableLiveData<PaymentCard> = MutableLiveData()
    val selectedCard: LiveData<PaymentCard>
        get() = _selectedCard

    /**
     * Matched by equality, so this is null when activeCard is null or not among storedCards.
     */
    val currentActiveCard: PaymentCard?
        get() = storedCards.firstOrNull { it == activeCard }


    init {
        _uiState.postValue(DefaultUIState)
        // Indexing throws if storedCards is empty; shouldLaunchPaymentCardPicker returns false in
        // that case.
        _selectedCard.postValue(storedCards[currentActiveCardIndex])
    }

    fun saveAsActiveCard(selectedCard: PaymentCard) {
        // The chosen card is posted even when the save is then refused with Error.
        _selectedCard.postValue(selectedCard)
        // If the active card already has a PlanIt option selected, the selected card can only be a PlanIt card.
        activeCard?.let {
            if (it.planItEligible && !it.selectedPlanItOptionId.isNullOrEmpty()) {
                if (!selectedCard.planItEligible) {
                    _uiState.postValue(Error)
                    return
                }
            }
        }
        _uiState.postValue(Save)
    }

    companion object {
        @JvmStatic
        fun shouldLaunchPaymentCardPicker(
            activeCard: PaymentCard?,
            storedCards: List<PaymentCard>?,
            isNewPaymentFlow: Boolean,
        ): Boolean {
            // For example, a single stored card equal to the active card gives false, since there
            // is nothing else to pick, while two stored cards give true.
            return isNewPaymentFlow && activeCard != null && !storedCards.isNullOrEmpty() && !(storedCards.size == 1 && activeCard == storedCards.first())
        }
    }

}
