/*
 * Sends a username verification request through the repository and publishes the outcome as
 * LiveData. verifyUsername builds the payload, awaits the repository inside viewModelScope, and
 * maps ErrorResult or SuccessResult to a VerificationResult through setState, the only place
 * mutableState is written.
 */
package com.cynorix.form.builder.viewModel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.form.builder.model.LoyaltyApi
import com.cynorix.form.builder.model.LoyaltyMember
import com.cynorix.form.builder.model.LoyaltyReference
import com.cynorix.form.builder.model.ReferenceVerificationRequest
import com.cynorix.form.builder.repository.ReferenceVerificationRepository
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import kotlinx.coroutines.launch
import uistate.VerificationResult

class ReferenceVerificationViewModel(val repository: ReferenceVerificationRepository) :
  ViewModel() {

  private val mutableState = MutableLiveData<VerificationResult>()
  val state = mutableState as LiveData<VerificationResult>

  @VisibleForTesting
  fun setState(state: VerificationResult) {
    // Assigning value must happen on the main thread; viewModelScope dispatches on Main, so the
    // coroutine in verifyUsername can call this directly.
    mutableState.value = state
  }

  fun verifyUsername(userName: String, loyaltyApi: LoyaltyApi) {
    // The username becomes the single LoyaltyReference of one LoyaltyMember; the literal codes are
    // sent unchanged.
    val requestBody = ReferenceVerificationRequest(
      LoyaltyMember(
        "VS",
        listOf(LoyaltyReference(
          userName,
          "U"
        ))
      )
    )
    viewModelScope.launch {
      val result = repository.getReferenceVerificationData(requestBody, loyaltyApi)
      when (result) {
        is ErrorResult -> setState(VerificationResult.Error(result.error))
        is SuccessResult -> setState(VerificationResult.Success(result.data?.loyaltyResponse))
      }
    }
  }
}
