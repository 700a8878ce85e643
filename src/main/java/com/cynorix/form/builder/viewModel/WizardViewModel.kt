/*
 * Drives a multi-form wizard: it loads a wizard definition from a data source, moves the user
 * through its forms, and on the last form turns the collected answers into an enrollment request
 * and submits it. getWizardResponse has to finish and post SuccessState before any navigation
 * method runs, because those methods read the lateinit formWizard. Values from every form build up
 * in formData, and completeWizard uses them. currentFormIndex is the shared cursor, set by the
 * WizardFlowHandler on forward and back moves. Load results go out through uiState, and submission
 * results go to the FormView and the FormErrorListener.
 */
package com.cynorix.form.builder.viewModel

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.bridge.BasicErrorHandler
import com.cynorix.form.builder.gson.FormControlAdapter
import com.cynorix.form.builder.model.Address
import com.cynorix.form.builder.model.Email
import com.cynorix.form.builder.model.EnrollmentRequest
import com.cynorix.form.builder.model.ErrorMessage
import com.cynorix.form.builder.model.EventNotification
import com.cynorix.form.builder.model.FormControl
import com.cynorix.form.builder.model.FormErrorListener
import com.cynorix.form.builder.model.FormTracking
import com.cynorix.form.builder.model.InterestNotification
import com.cynorix.form.builder.model.LoyaltyError
import com.cynorix.form.builder.model.LoyaltyMemberDetails
import com.cynorix.form.builder.model.MemberEnrollmentSource
import com.cynorix.form.builder.model.MemberNotification
import com.cynorix.form.builder.model.PersonName
import com.cynorix.form.builder.model.Phone
import com.cynorix.form.builder.model.SecurityQuestion
import com.cynorix.form.builder.model.SubmitAction
import com.cynorix.form.builder.model.UserSecurity
import com.cynorix.form.builder.model.Wizard
import com.cynorix.form.builder.repository.EnrollmentRepository
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.baggage.WizardFlowHandler
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.formwizard.request.WizardRequest
import com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentWizardCallback
import com.google.gson.Gson
import controldata.ControlDataHandler
import app.form.FormView
import formcache.FormCacheData
import json.GsonProvider
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import logging.Logger2
import loyalty.LoyaltyResult
import strings.StringIds
import toggles.FeatureFlagChecker
import app.tracking3.TrackingHelper

class WizardViewModel(
    private val formWizardDataSource: FormWizardDataSource,
    private val togglesManager: FeatureFlagChecker
) : ViewModel() {

    /**
     * Set only by loadWizardFromJson, so reading it before a successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var formWizard: Wizard
    /**
     * Starts at the first form. The flow handler can return -1, which the tracking methods treat
     * as the last form and which makes goToNextForm ask the handler for the next form again.
     */
    private var currentFormIndex = 0
    private val mutableUiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = mutableUiState
    /**
     * Answers merged from every form visited. A repeated key takes the newer value, and nothing
     * here clears the map, so answers from forms left through goBack are still submitted.
     */
    private val formData = HashMap<String, String>()

    fun getWizardResponse(
        formVersion: String, formId: String, inReview: Boolean, formExceptionHandler: WizardFlowHandler,
        flow: String, customControls: Map<String, Class<out FormControl>>, isShimRewriteWizardEnabled: Boolean
    ) {
        // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared before
        // it returns.
        viewModelScope.launch {
            val response =
                formWizardDataSource.getWizardResponse(WizardRequest(formId, formVersion), isShimRewriteWizardEnabled)
            when (response) {
                is SuccessResult2 -> {
                    response.data?.let {
                        // The response object is turned back into JSON so it can be parsed again
                        // with the FormControlAdapter, which builds the custom control classes.
                        val data = Gson().toJson(it)
                        try {
                            loadWizardFromJson(
                                inReview, formExceptionHandler, flow,
                                data, customControls
                            )
                        } catch (e: Exception) {
                            // Any failure while parsing or changing the flow is reported as an
                            // error with no network detail, and SuccessState is not posted. If the
                            // data is null, no state is posted at all.
                            postUiState(UiState.Error(null))
                            return@launch
                        }
                        postUiState(UiState.SuccessState)
                    }
                }

                is ErrorResult -> {
                    postUiState(UiState.Error(response.error))
                }
            }
        }
    }


    private fun loadWizardFromJson(
        isReview: Boolean, handler: WizardFlowHandler,
        flow: String?, json: String?, customFormControls: Map<String, Class<out FormControl>>
    ) {
        try {
            // The adapter map is keyed by FormControlAdapter.TYPE_TOKEN, so FormControl entries
            // are decoded through the adapter, which is given the caller's custom control classes.
            formWizard = GsonProvider.getGsonWithAdapters(createTypeAdapters(customFormControls))
                .fromJson(json, Wizard::class.java)
        } catch (e: Exception) {
            // A parse error is logged here and passed on to the caller.
            Logger2.logError(BasicErrorHandler.TAG, e)
            throw e
        }

        // In review mode with a non-empty flow name, the handler may return a different wizard,
        // which replaces the parsed one. It is passed a new empty map, not formData.
        if (isReview && !StringUtils2.isEmpty(flow)) {
            formWizard =
                handler.modifyFlow(
                    flow, HashMap(),
                    formWizard
                )
        }
        // Adds a leading slash to a relative endpoint: "enroll" becomes "/enroll", while "/enroll"
        // and a missing endpoint stay as they are.
        if (needsEndpointPrefix()) {
            val api = formWizard.submitAction?.api
            api?.apply { endpoint = "/" + formWizard.submitAction?.api?.endpoint }
        }
    }

    private fun createTypeAdapters(customFormControls: Map<String, Class<out FormControl>>): Map<Type, Any?> {
        val typeAdapters = HashMap<Type, Any?>()
        typeAdapters[FormControlAdapter.TYPE_TOKEN] =
            FormControlAdapter(customFormControls)
        return typeAdapters
    }

    private fun needsEndpointPrefix(): Boolean {
        // Comparing with false makes a null submitAction, api or endpoint count as "no prefix
        // needed".
        return formWizard.submitAction?.api?.endpoint?.startsWith("/") == false
    }

    private fun postUiState(value: UiState) {
        // Uses setValue, so it must run on the main thread, which viewModelScope's default
        // dispatcher provides.
        mutableUiState.value = value
    }

    fun goToNextForm(
        formData: Map<String, String>?, tracker: TrackingHelper, formView: FormView,
        resources: Resources, inReview: Boolean, formExceptionHandler: WizardFlowHandler,
        wizardCompletionCallback: FormErrorListener, originalAppValue: String?
    ) {
        // When offline, the generic error is shown and the method returns before merging data or
        // moving, so the same submit can be tried again.
        if (!formView.isOnline()) {
            formView.showError(
                null, resources.getString(
                    StringIds.genericErrorMessage
                ),
                false
            )
            return
        }

        if (formData != null) {
            this.formData.putAll(formData)
        }
        // Runs before the index changes, so it records the navigate action of the form being left.
        // trackFormEnd runs after the move and records the page of the form arrived at.
        trackFormStart(tracker)
        // With three forms, index 0 or 1 asks the handler for the next form, and index 2 outside
        // review mode completes the wizard. In review mode the handler always decides.
        if (inReview || currentFormIndex == -1 || currentFormIndex < formWizard.forms.size - 1) {
            currentFormIndex = formExceptionHandler.findNextForm(
                currentFormIndex, formView, this.formData,
                formWizard
            )
            trackFormEnd(tracker)
        } else {
            completeWizard(formView, resources, wizardCompletionCallback, originalAppValue)
        }
    }

    private fun trackFormStart(trackingHelper: TrackingHelper) {
        var currentIndex = currentFormIndex
        if (currentIndex == -1) {
            currentIndex = formWizard.forms.size - 1
        }
        // Returns silently when the index is outside the forms list.
        if (currentIndex >= formWizard.forms.size || currentIndex < 0) {
            return
        }
        val tracking = formWizard.forms[currentIndex].tracking

        if (!hasStartTracking(tracking)) {
            return
        }
        val actionName = tracking?.trackingActions?.navigate
        tracking?.channel?.let { actionName?.let { action -> trackingHelper.trackChannelAction(it, action) } }
    }

    fun trackFormEnd(tracker: TrackingHelper) {
        var currentIndex = currentFormIndex
        if (currentIndex == -1) {
            currentIndex = formWizard.forms.size - 1
        }
        val tracking = formWizard.forms[currentIndex].tracking

        if (!hasEndTracking(tracking)) {
            return
        }
        val stateName = tracking?.trackingState?.page


        tracking?.channel?.let { stateName?.let { page -> tracker.trackPageView(it, page) } }
    }

    private fun hasStartTracking(tracking: FormTracking?): Boolean {
        // The null check on tracking lets Kotlin smart-cast, so the later property reads need no
        // safe calls.
        return tracking?.channel != null && tracking.trackingActions != null && tracking.trackingActions.navigate != null
    }

    private fun hasEndTracking(tracking: FormTracking?): Boolean {
        return tracking?.channel != null && tracking.trackingState != null && tracking.trackingState.page != null
    }

    /**
     * Submits the collected form data through the loyalty API, or hands it straight to the
     * callback when the wizard has no submit action.
     */
    fun completeWizard(
        formView: FormView, resources: Resources, wizardCompletionCallback: FormErrorListener,
        originalAppValue: String?
    ) {
        val submitAction = formWizard.submitAction

        // The MFA flag is copied onto an enrollment callback before either the submission or the
        // direct hand-off below, so the callback sees it in both cases.
        if (wizardCompletionCallback is EnrollmentWizardCallback) {
            wizardCompletionCallback.mfaEnabled = togglesManager.isFeatureEnabled("mfa_account_recovery")
        }

        if (submitAction == null) {
            // Without a submit action nothing is sent. The listener gets an empty string and all
            // the collected answers.
            wizardCompletionCallback.showErrors(
                "",
                formData
            )
            return
        }

        // The loader stays up until executeLoyaltyApi hides it, which it does when the request
        // can't be built and on each result.
        showLoader(submitAction.loyaltyApi.loaderMessage, formView)
        executeLoyaltyApi(submitAction, formData, formView, resources, wizardCompletionCallback, originalAppValue)
    }

    private fun showLoader(
        loaderMessage: String,
        formView: FormView
    ) {
        formView.showLoader(loaderMessage)
    }

    @SuppressLint("SimpleDateFormat")
    private fun buildEnrollmentRequest(
        formData: Map<String, String>,
        bookingLoc: String?
    ): EnrollmentRequest? {
        // An empty middle name is sent as null, not as an empty string.
        val middle = formData["middleName"]?.takeIf { it.isNotEmpty() }

        // a "C" phone type is sent in the sub type slot and the main type is left blank
        var phoneType = formData["phoneType"]
        val phoneSubType: String
        // For example, phoneType "C" is sent as type "" and sub type "C". Any other value, such as
        // "H", is sent as type "H" and sub type "".
        if (phoneType != null && phoneType == "C") {
            phoneSubType = phoneType
            phoneType = ""
        } else {
            phoneSubType = ""
        }

        // A name is built only when both first and last name are present.
        val name = formData["firstName"]?.let { f ->
            formData["lastName"]?.let { l ->
                PersonName(f, l, middle)
            }
        }

        // emails
        val emails = listOfNotNull(
            formData["emailAddress"]?.let { Email(it) }
        )

        // address
        val address = run {
            val line1 = formData["addressLine1"]
            val city = formData["addressLine4"]
            val addressType = formData["addressType"]
            val postal = formData["addressLine8"]
            if (line1 != null && city != null && addressType != null && postal != null) {
                Address(
                    null,
                    line1,
                    formData["addressLine2"],
                    formData["addressName"],
                    city,
                    addressType,
                    formData["addressLine7"],
                    null,
                    postal,
                    formData["addressLine9"]
                )
            } else null
        }

        // notifications
        val programType = MemberEnrollmentSource(
            "FDA",
            bookingLoc
        )
        val notifications = formData["newsAndSpecialOffers"]
        var memberNotification = MemberNotification(null, null, "N")

        // Only the exact string "true" opts in to the fixed event and interest lists. Any other
        // value, or a missing one, sends "N" with null lists.
        if (notifications == "true") {
            val events = listOf(
                EventNotification("E", "AN"),
                EventNotification("E", "LM"),
                EventNotification("E", "TP"),
                EventNotification("E", "PR"),
                EventNotification("P", "AN"),
                EventNotification("P", "LM")
            )
            val interests = listOf(
                InterestNotification("FAR"),
                InterestNotification("SMT"),
                InterestNotification("PRT"),
                InterestNotification("SPO"),
                InterestNotification("TNP")
            )
            memberNotification = MemberNotification(events, interests, "Y")
        }

        // Changes the date format: "07-04-1990" is sent as "1990-07-04". Parsing is lenient by
        // default, so an out-of-range month such as "13-01-1990" rolls over into the next year
        // instead of failing.
        val sdf = SimpleDateFormat("MM-dd-yyyy")
        val dob = try {
            formData["dateOfBirth"]?.let { sdf.parse(it) }
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        val sdfString = dob?.let { sdf2 ->
            SimpleDateFormat("yyyy-MM-dd").format(sdf2)
        }

        // phone list
        val cCode = formData["phoneCountryCode"]
        val number = formData["phoneNumber"]
        val area = formData["phoneAreaCode"]?.takeIf { it.isNotEmpty() }
        // A phone entry is added only when both country code and number exist. "+44" is sent as
        // "44", and an empty area code is sent as null.
        val phones = listOfNotNull(
            cCode?.let { c ->
                number?.let { n ->
                    Phone(
                        phoneType ?: "",
                        c.replace("+", ""),
                        area,
                        phoneSubType,
                        null,
                        n
                    )
                }
            }
        )

        // security questions
        val s1q = formData["securityQuestion1"]
        val s1a = formData["securityAnswer1"]
        val s1 = if (s1a != null && s1q != null) SecurityQuestion(s1a, s1q) else null

        val s2q = formData["securityQuestion2"]
        val s2a = formData["securityAnswer2"]
        val s2 = if (s2a != null && s2q != null) SecurityQuestion(s2a, s2q) else null

        // Keeps only the question sets that have both question and answer, and becomes null when
        // neither set is complete.
        val questions = listOfNotNull(s1, s2).takeIf { it.isNotEmpty() }
        // When the MFA flag is on, the password is left out of the request.
        val password =
            if (togglesManager.isFeatureEnabled("mfa_account_recovery")) null else formData["password"]
        val userName = formData["userName"]
        val userSecurity =
            if (userName != null) {
                UserSecurity(password, questions, userName)
            } else {
                null
            }

        // put it all together
        val languageCode = "EN"
        val gender = formData["gender"]

        // Returns null when gender, date of birth, address, name or user security is missing. In
        // that case executeLoyaltyApi makes no enrollment call.
        if (gender == null) return null
        if (sdfString == null) return null

        if (address == null || name == null || userSecurity == null) return null

        val member = LoyaltyMemberDetails(
            address,
            sdfString.toString(),
            emails,
            gender,
            name,
            phones,
            languageCode,
            userSecurity
        )
        return EnrollmentRequest(
            member,
            programType,
            memberNotification
        )
    }

    private fun executeLoyaltyApi(
        formAction: SubmitAction,
        formData: Map<String, String>,
        formView: FormView,
        resources: Resources,
        listener: FormErrorListener,
        bookingLoc: String?
    ) {
        val responseMap = HashMap<String, String?>()
        // A new EnrollmentViewModel is built on each call and is not held anywhere else, so its
        // result LiveData lives only as long as the observer below.
        val loyaltyViewModal = EnrollmentViewModel(EnrollmentRepository())

        val enrollmentRequest = buildEnrollmentRequest(formData, bookingLoc)
        // A request that can't be built gets the same generic error as a failed call, after the
        // loader is hidden.
        if (enrollmentRequest == null) {
            formView.hideLoader()
            formView.showError(null, resources.getString(StringIds.genericErrorMessage), false)
            return
        }

        enrollmentRequest?.let { request ->
            loyaltyViewModal.enrollMember(
                formAction.loyaltyApi,
                request
            )
        }
        val loyaltyResult = loyaltyViewModal.getEnrollmentResult()
        // The FormView must be an AppCompatActivity, which is used as the lifecycle owner. Each
        // call adds an observer to its own new result LiveData.
        loyaltyResult.observe(formView as AppCompatActivity) { it ->
            when (it) {
                is LoyaltyResult.Success -> {
                    formView.hideLoader()
                    val loyaltyResponse = it.data
                    val skymilesNumber = loyaltyResponse?.loyaltyMemberId
                    responseMap["skymilesNumber"] = skymilesNumber.toString()
                    responseMap["skymilesNumber"] = it.data!!.loyaltyMemberId
                    // The listener gets the map as text, for example "{skymilesNumber=12345}",
                    // together with the form answers.
                    listener.showErrors(responseMap.toString(), formData)
                }

                is LoyaltyResult.Failure -> {
                    formView.hideLoader()
                    val errorResponse = it.error
                    // Takes the second and third components of the matched ErrorMessage. For the
                    // fallback these are the generic message and the generic title.
                    val (_, errorText, errorTitle) =
                        findMatchingError(
                            formAction.loyaltyApi.errorMessages,
                            errorResponse, resources
                        )
                    formView.showError(
                        errorTitle, errorText, false
                    )
                }
            }

        }
    }

    private fun findMatchingError(
        errorMessages: List<ErrorMessage>?,
        errorResponse: LoyaltyError?,
        resources: Resources
    ): ErrorMessage {
        // Compares only the first moreInfo code with each configured errorCode, and the first
        // match wins. No moreInfo, an empty list or no match gives the generic message and title.
        if (errorResponse?.moreInfo != null) {
            errorMessages?.forEach {
                if (it.errorCode == errorResponse.moreInfo.firstOrNull()?.code) {
                    return it
                }
            }
        }
        return ErrorMessage(
            "",
            resources.getString(StringIds.genericErrorMessage),
            resources.getString(StringIds.genericErrorTitle),
            ""
        )
    }

    fun goBack(
        formView: FormView, formExceptionHandler: WizardFlowHandler
    ) {
        // The handler decides the previous form and returns the new index. formData is passed as
        // it is, not trimmed.
        currentFormIndex =
            formExceptionHandler.handleBackNavigation(
                currentFormIndex,
                formView, formData, formWizard
            )
    }


    fun saveControlData(
        controlIndex: Int, dataBundle: FormCacheData?,
        dataHandler: ControlDataHandler
    ) {
        // Cached data is keyed by the current form index and the control index, so saving and
        // loading must happen while the same form is current.
        dataHandler.saveData(currentFormIndex, controlIndex, dataBundle)
    }

    fun loadControlData(
        controlIndex: Int,
        dataHandler: ControlDataHandler
    ): FormCacheData? {
        return dataHandler.loadData(currentFormIndex, controlIndex)
    }

    sealed class UiState {
        object SuccessState : UiState()
        /**
         * The network error is private, so observers outside the class can tell only that loading
         * failed, not why.
         */
        data class Error(private val error: NetworkError?) :
            UiState()
    }

    companion object
}
