/*
 * Drives adding, removing, listing and replacing a user's email addresses, turning each action
 * into a request to the repository and reporting the outcome through LiveData. Add and remove read
 * a query text from a raw resource and pair it with variables. They move the UI state to Ready
 * before the call, then to Idle or Error when it returns. The caller's navigation callback runs
 * only after a successful call. Update chains remove and add through those callbacks, so the
 * second request starts only after the first one succeeds.
 */
package com.cynorix.mobile.android.profile.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader
import com.cynorix.mobile.android.core.domain.profile.AddEditEmailDataSource
import com.cynorix.mobile.android.core.domain.profile.model.EmailError
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailEnum
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel
import com.cynorix.mobile.android.core.domain.profile.request.AddEditEmailAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.request.AddEditEmailGraphQLAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.request.EmailDeleteRequest
import com.cynorix.mobile.android.core.domain.profile.request.EmailDeleteVariable
import com.cynorix.mobile.android.core.domain.profile.request.EmailQueryVariable
import com.cynorix.mobile.android.core.domain.profile.request.EmailUpdateRequest
import com.cynorix.mobile.android.core.domain.profile.request.RemoveEmailAirlineRequest
import com.cynorix.mobile.android.profile.ProfileStyleIds
import emailstate.EmailState
import kotlinx.coroutines.launch

class EmailActionViewModel(
   private val repository: AddEditEmailDataSource
) : ViewModel() {

   /**
    * Written only on the main thread inside viewModelScope; observers read it through uiState.
    */
   private val uiStateLiveData = MutableLiveData<EmailState>()
   private val emailsLiveData = MutableLiveData<List<EmailModel>>()

   val uiState: LiveData<EmailState>
      get() = uiStateLiveData
   val emails: LiveData<List<EmailModel>> = emailsLiveData

   /**
    * The request runs in its own coroutine, so this returns at once and the result arrives later
    * through uiState and the callback.
    */
   fun addEmail(context: Context, emailId: String, isPrimary: Boolean, emailType: EmailEnum, navigationCallBack: () -> Unit) {
      viewModelScope.launch {
         uiStateLiveData.value = EmailState.Ready
         // The resource text is sent as the query body, and the email details travel separately as
         // variables.
         val body = RawResourceReader.readRawResourceText(context.resources, ProfileStyleIds.add_email)
         val emailQueryDetails = EmailQueryVariable(email = emailId, primary = isPrimary, emailType = emailType.toString())
         val requestDetails = EmailUpdateRequest(variables = emailQueryDetails, query = body)
         return@launch when (val result = repository.saveEmail(AddEditEmailAirlineRequest(requestDetails))) {
            is ErrorResult -> {
               // A failure without an error object still posts Error, with a null message.
               uiStateLiveData.value = EmailState.Error(EmailError(result.error?.message))
            }

            is SuccessResult -> {
               uiStateLiveData.value = EmailState.Idle
               navigationCallBack.invoke()
            }
         }
      }
   }

   /**
    * Only the address is sent; as in addEmail, the callback is skipped when the repository reports
    * an error.
    */
   fun removeEmail(context: Context, emailId: String, navigationCallBack: () -> Unit) {
      viewModelScope.launch {
         uiStateLiveData.value = EmailState.Ready
         val body = RawResourceReader.readRawResourceText(context.resources, ProfileStyleIds.delete_email)
         val emailQueryDetails = EmailDeleteVariable(email = emailId)
         val requestDetails = EmailDeleteRequest(variables = emailQueryDetails, query = body)
         return@launch when (val result = repository.deleteEmail(RemoveEmailAirlineRequest(requestDetails))) {
            is ErrorResult -> {
               uiStateLiveData.value = EmailState.Error(EmailError(result.error?.message))
            }

            is SuccessResult -> {
               uiStateLiveData.value = EmailState.Idle
               navigationCallBack.invoke()
            }
         }
      }
   }

   /**
    * Unlike add and remove, this does not set Ready first, so a load in progress is not shown in
    * uiState.
    */
   fun retrieveEmails(graphQLSchema: String) {
      val request = AddEditEmailGraphQLAirlineRequest(graphQLSchema)
      viewModelScope.launch {
         return@launch when (val result = repository.retrieveEmailData(request)) {
            is SuccessResult -> {
               // Null at either level of the response yields an empty list rather than leaving the
               // previous list in place.
               emailsLiveData.value = result.data?.data?.emails ?: emptyList()
            }

            is ErrorResult -> {
               uiStateLiveData.value = EmailState.Error(EmailError(result.error?.message))
            }
         }
      }
   }

   fun updateEmail(context: Context, emailId: String, isPrimary: Boolean, emailType: EmailEnum, previousEmailId: String, navigationCallBack: () -> Unit) {
      viewModelScope.launch {
         if (!previousEmailId.equals(emailId, ignoreCase = true)) {
            // Add is nested in remove's callback, so a failed removal leaves the new address
            // unsaved and shows remove's error.
            removeEmail(context, previousEmailId) {
               addEmail(context, emailId, isPrimary, emailType) {
                  navigationCallBack.invoke()
               }
            }
         } else {
            addEmail(context, emailId, isPrimary, emailType) {
               navigationCallBack.invoke()
            }
         }
      }
   }

   companion object {
      private val locationCodes: Map<String, EmailEnum> = mapOf("B" to EmailEnum.Business, "O" to EmailEnum.Other, "H" to EmailEnum.Personal)
      /**
       * A known code maps to its type, so "B" gives Business, and any other code, such as "X",
       * gives null.
       */
      fun fromLocationCode(emailLocationCode: String): EmailEnum? {
         return locationCodes[emailLocationCode] ?: locationCodes.containsKey(emailLocationCode).let { null }

      }

      /**
       * Matches against each type's toString text, and any other input, including an unknown one,
       * falls back to Other.
       */
      fun fromLocation(emailLocation: String): EmailEnum {
         return when (emailLocation) {
            EmailEnum.Business.toString() -> EmailEnum.Business
            EmailEnum.Personal.toString() -> EmailEnum.Personal
            else -> EmailEnum.Other
         }
      }
   }


}
