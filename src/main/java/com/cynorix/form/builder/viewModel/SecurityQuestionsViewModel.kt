/*
 * Fetches security questions through the repository and exposes them as LiveData.
 * getSecurityQuestionData runs the call in viewModelScope, so it is cancelled when the ViewModel
 * is cleared. It maps the result to a SecurityQuestionsState through setState, and observers of
 * state receive that value.
 */
package com.cynorix.form.builder.viewModel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.form.builder.model.LoyaltyApi
import com.cynorix.form.builder.repository.SecurityQuestionsRepository
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import kotlinx.coroutines.launch
import uistate.SecurityQuestionsState

class SecurityQuestionsViewModel(val repository: SecurityQuestionsRepository) : ViewModel() {

  private val mutableState = MutableLiveData<SecurityQuestionsState>()
  val state = mutableState as LiveData<SecurityQuestionsState>

  fun getSecurityQuestionData(loyaltyApi: LoyaltyApi) {
    viewModelScope.launch {
      val result = repository.getSecurityQuestionsData(loyaltyApi)
      // A SuccessResult whose data is null still yields Success, carrying null questions.
      when (result) {
        is ErrorResult -> setState(SecurityQuestionsState.Error(result.error))
        is SuccessResult -> setState(SecurityQuestionsState.Success(result.data?.securityQuestions))
      }
    }
  }

  @VisibleForTesting
  fun setState(state: SecurityQuestionsState) {
    mutableState.value = state
  }
}
