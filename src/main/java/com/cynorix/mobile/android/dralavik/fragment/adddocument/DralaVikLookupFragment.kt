/*
 * Drives a lookup screen where the user finds an existing document by document number, name,
 * redemption code, loyalty number and password, credit card, or phone number and last name. An
 * activity-scoped source view model supplies the already known document lists, and this fragment
 * builds a DralavikLookupViewModel from them; each state that view model emits hides every
 * optional field, then shows the fields and alerts for that state. Each text field writes into the
 * view model and re-evaluates the lookup button. For logged-in users, saved companions are fetched
 * in one of three ways chosen by feature toggles and fill a spinner whose first row is a hint. A
 * phone-number lookup runs a contact search and, if it succeeds, adds an OTP fragment; all Rx
 * subscriptions and the coroutine job are released in onDestroy.
 */
package com.cynorix.mobile.android.dralavik.fragment.adddocument

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.cynorix.apiclient.GsonModelCallback
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.RetrieveCompanionAirlineRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.RetrieveCompanionResponse
import com.cynorix.mobile.android.booking.legacy.checkout.services.repository.CompanionRepository
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.DralavikAwsRequest
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.dralavik.DralavikInformationActivity
import com.cynorix.mobile.android.dralavik.DralavikOmniture
import com.cynorix.mobile.android.dralavik.adapter.EDocLookupSavedCompanionAdapter
import com.cynorix.mobile.android.dralavik.adapter.EDocLookupStateAdapter
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource
import com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource.DralavikAwsDataSource
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikLookupViewModel
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikSourcesViewModel
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactResponse
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactResponseAWS
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoRequest
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoResponse
import com.cynorix.mobile.services.bean.profilebff.SavedCompanionModel
import com.cynorix.mobile.services.manager.DralavikSearchManager
import com.cynorix.mobile.services.manager.ProfileBffManager

import app.databinding.FragmentDralavikLookupBinding
import app.dralavik.DralavikRetrievalView

import commonui.R as CommonR

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import dralavik.lookup.state.EnterDocumentNumberState
import dralavik.lookup.state.LookupClearedState
import dralavik.lookup.state.LookupCreditCardState
import dralavik.lookup.state.LookupDismissedState
import dralavik.lookup.state.LookupNoneState
import dralavik.lookup.state.LookupPhoneNumberState
import dralavik.lookup.state.LookupSkyMilesAccountState
import dralavik.lookup.state.LookupState

import networkerror.NetworkErrorResolver

import com.cynorix.mobile.android.dralavik.view.DralaVikLookupView

import io.reactivex.android.schedulers.AndroidSchedulers
import analytics.AnalyticsTracker
import appinfo.AppInfo
import appinfo.DeviceInfoProvider
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The fragment implements DralaVikLookupView, so the view model and the retrieval listener can
 * call back into it to switch states, disable primary entry or show alerts.
 */
class DralaVikLookupFragment : Hilt_DralaVikLookupFragment(), DralaVikLookupView {
    /**
     * Holds the inflated layout, and every findViewById in this class goes through it. While it is
     * null, each `fragmentBinding?.run` block does nothing.
     */
    private var fragmentBinding: FragmentDralavikLookupBinding? = null
    /**
     * Assigned in onViewCreated, before setupEntryFields reads it to attach the click listener.
     * Until then, configureSearchButton has no button to enable.
     */
    private var lookUpButton: Button? = null
    /**
     * Search manager built with RequestType.V3. It is used for phone lookups when the
     * bff-migration toggle is off.
     */
    private var edocSearchManager: DralavikSearchManager? = null
    /**
     * Search manager built with RequestType.WEB_SERVER. It is used for phone lookups only when the
     * zulu_edocsearch_bff_migration toggle is on.
     */
    private var edocSearchApiManager: DralavikSearchManager? = null

    @Inject
    lateinit var profileDataSource: ProfileDataSource
    /**
     * V3 profile manager; loadSavedCompanions uses it when the zulu_profile_bff toggle is off.
     */
    private var profileBffManager: ProfileBffManager? = null
    /**
     * WEB_SERVER profile manager, created in onCreateView.
     */
    private var profileBffApiManager: ProfileBffManager? = null

    /**
     * Collects the companion and phone-lookup subscriptions so onDestroy can dispose them
     * together. After dispose(), any further add is disposed immediately.
     */
    private val disposables = CompositeDisposable()
    /**
     * Job of the GraphQL companion coroutine. It is kept so onDestroy can cancel it, because its
     * scope is not tied to the fragment lifecycle.
     */
    private var companionJob: Job? = null
    /**
     * Set in onAttach from the host activity, and passed to the view model and to
     * setDocumentModels. It stays null when the host does not implement DralavikRetrievalView.
     */
    private var dralavikAddDocumentListener: DralavikRetrievalView? = null
    /**
     * Created fresh in each onCreateView from the source lists. It owns the entry values, the
     * lookup state and the saved-companion list.
     */
    private var viewModel: DralavikLookupViewModel? = null
    private var dralavikOmniture: DralavikOmniture? = null
    /**
     * Shared with the host activity, so its document lists outlive this fragment and are read
     * again on each view creation.
     */
    private val dralavikMainViewModel: DralavikSourcesViewModel by activityViewModels()

    @Inject
    lateinit var sessionManager: UserSessionManager

    companion object {
        /**
         * Data type requested from the profile service, so only filtered companions come back.
         */
        private const val DATA_TYPE_FILTERED_COMPANION = "FILTEREDCOMPANION"
        /**
         * Expected value of the response status. Any other status, including null, is treated as a
         * failed companion load.
         */
        private const val PROFILE_BFF_SUCCESS = "SUCCESS"
    }

    /**
     * Runs after onAttach, so dralavikAddDocumentListener is already resolved when
     * setDocumentModels is called below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Snapshots the current LiveData values once. A list not yet published becomes empty
        // instead of null, so the view model always receives four lists.
        val accountDralavikList = dralavikMainViewModel.accountDralavik.value ?: emptyList()
        val manualDralavikList = dralavikMainViewModel.manualDralavik.value ?: emptyList()
        val additionalDralavikList = dralavikMainViewModel.additionalDralavik.value ?: emptyList()
        val creditCardDralavikList = dralavikMainViewModel.creditCardDralavik.value ?: emptyList()
        val selectedPassenger = dralavikMainViewModel.selectedPassenger.value

        // The manual list is handed to the listener as a mutable copy, while the view model below
        // receives the original list.
        dralavikAddDocumentListener?.setDocumentModels(accountDralavikList, manualDralavikList.toMutableList(), additionalDralavikList, creditCardDralavikList, selectedPassenger)

        // The login flag is read once here. isLoggedIn later in onViewCreated reflects this value,
        // not a fresh session check.
        viewModel = DralavikLookupViewModel(accountDralavikList, manualDralavikList, additionalDralavikList, creditCardDralavikList, sessionManager.isUserSessionAvailable(), selectedPassenger, dralavikAddDocumentListener, sessionManager)

        // Each manager is created only when a context exists; otherwise it stays null and the
        // calls that need it return early.
        edocSearchManager = context?.let { DralavikSearchManager.create(it, RequestType.V3) }
        edocSearchApiManager = context?.let { DralavikSearchManager.create(it, RequestType.WEB_SERVER) }
        profileBffManager = context?.let { ProfileBffManager.create(it, RequestType.V3) }
        profileBffApiManager = context?.let { ProfileBffManager.create(it, RequestType.WEB_SERVER) }

        fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dralavik_lookup, container, false)
        // Binding the view model lets the layout read it directly, in addition to the manual
        // findViewById updates in this class.
        fragmentBinding?.viewModel = viewModel

        // The observer is registered before the view exists in the hierarchy. It is bound to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        setupLookupStateObserver()
        dralavikOmniture = DralavikOmniture(
            context,
            TrackingConfig(),
            OmnitureTracker(DeltaApplication.getInstance(), DeviceInfoProvider.getDeviceId(), AppInfo.getAppInfo(context))
        )
        return fragmentBinding?.root
    }

    /**
     * Every state change first hides all optional fields and alerts, then refreshes the button,
     * then shows only the fields for the new state. A configure method therefore never needs to
     * hide what a previous state showed.
     */
    private fun setupLookupStateObserver() {
        viewModel?.state?.observe(viewLifecycleOwner,
            Observer {

                hideView()
                // Called before the state-specific setup. Fields made visible afterwards can still
                // change canSubmit through their text watchers.
                configureSearchButton()

                when (it) {
                    is EnterDocumentNumberState -> configureForEnterDocumentNumber(it.isEmpty)
                    is LookupClearedState -> configureForValidateRedemptionCode()
                    is LookupNoneState -> configureForValidateFirstNameLastName()
                    is LookupDismissedState -> configureForValidateSkyMilesNumberPassword()
                    is LookupSkyMilesAccountState -> configureForLookupSkyMilesAccount(it.isDuplicate, it.isEmpty)
                    is LookupCreditCardState -> configureForLookupCreditCard(it.isEmpty)
                    is LookupPhoneNumberState -> configureForLookupPhoneNumber(it.isEmpty)
                }
            })
    }

    /**
     * Shows only the name container, with its inner fields left hidden by hideView, plus an alert
     * when the state reports isEmpty.
     */
    private fun configureForEnterDocumentNumber(isEmpty: Boolean) {
        fragmentBinding?.run {
            root.findViewById<ConstraintLayout>(R.id.dralavik_lookup_menu_first_name_last_name_rl).visibility = View.VISIBLE
            if (isEmpty) showDralavikAlert(context?.getString(R.string.dralavik_duplicate_account_number))
        }
    }

    /**
     * Shows both name fields inside their container, and the start-over link when the view model
     * allows it.
     */
    private fun configureForValidateFirstNameLastName() {
        fragmentBinding?.run {
            root.findViewById<ConstraintLayout>(R.id.dralavik_lookup_menu_first_name_last_name_rl).visibility = View.VISIBLE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_first_name_edittext).visibility = View.VISIBLE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_last_name_edittext).visibility = View.VISIBLE
        }
        configureStartOverLink()
    }

    /**
     * Shows the name container with only the redemption-code field inside it, so no name fields
     * appear in this state.
     */
    private fun configureForValidateRedemptionCode() {
        fragmentBinding?.run {
            root.findViewById<ConstraintLayout>(R.id.dralavik_lookup_menu_first_name_last_name_rl).visibility = View.VISIBLE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_redemption_code_edittext).visibility = View.VISIBLE
        }
        configureStartOverLink()
    }

    /**
     * Clearing the password also fires its text watcher, which blanks loyaltyPassword in the view
     * model and re-evaluates the button.
     */
    private fun configureForValidateSkyMilesNumberPassword() {
        fragmentBinding?.run {
            root.findViewById<ConstraintLayout>(R.id.dralavik_lookup_menu_first_name_last_name_rl).visibility = View.VISIBLE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_number_edittext).visibility = View.VISIBLE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext).apply {
                visibility = View.VISIBLE
                // The hint is computed only when a context is attached; with no context, setHint
                // receives null.
                setHint(this@DralaVikLookupFragment.context?.let { this@DralaVikLookupFragment.viewModel?.getPasswordHint(it) })
                setText("")
            }
        }
        configureStartOverLink()
    }

    /**
     * Up to three alerts can apply here, and all of them write into the same alert text view, so
     * the last one applied wins. Example: isDuplicate and isEmpty both true leaves the isEmpty
     * message showing.
     */
    private fun configureForLookupSkyMilesAccount(isDuplicate: Boolean, isEmpty: Boolean) {
        val hasTravelAccounts = viewModel?.hasMultipleLoyaltyMembers() ?: false
        fragmentBinding?.run {
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_number_edittext).visibility = View.VISIBLE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext).apply {
                visibility = View.VISIBLE
                setHint(this@DralaVikLookupFragment.context?.let { this@DralaVikLookupFragment.viewModel?.getPasswordHint(it) })
                setText("")
            }

            if (isDuplicate) showDralavikAlert(context?.getString(R.string.dralavik_failure_message_account_number))
            // With multiple loyalty members the password field stays visible but disabled, so no
            // password can be typed in this state.
            if (hasTravelAccounts) {
                showDralavikAlert(context?.getString(R.string.dralavik_one_or_more_loyalty_member_warning))
                root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext).isEnabled = false
            }

            if (isEmpty) showDralavikAlert(context?.getString(R.string.dralavik_duplicate_account_number))
        }
    }

    private fun configureForLookupPhoneNumber(isEmpty: Boolean) {
        fragmentBinding?.run {
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_phone_number_edittext).visibility = View.VISIBLE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_last_name_edittext).visibility = View.VISIBLE
            if (isEmpty) showDralavikAlert(context?.getString(R.string.dralavik_duplicate_account_number))
        }
    }

    /**
     * The credit-card alert is applied after the isEmpty alert, so when both apply, the
     * credit-card message replaces the other.
     */
    private fun configureForLookupCreditCard(isEmpty: Boolean) {
        fragmentBinding?.run {
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_credit_card_edittext).visibility = View.VISIBLE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_last_name_edittext).visibility = View.VISIBLE

            if (isEmpty) showDralavikAlert(context?.getString(R.string.dralavik_duplicate_account_number))
            if (this@DralaVikLookupFragment.viewModel?.hasCreditCardDralavik() == true) showDralavikAlert(getString(R.string.no_credit_card_entry_allowed))
        }
    }

    /**
     * Runs when the saved-companion spinner is back on its hint row. It shows the companion
     * section, keeps row 0 selected and clears the password. With multiple loyalty members, both
     * the password field and the spinner are disabled.
     */
    private fun configureForLookupSavedCompanion() {
        val hasTravelAccounts = viewModel?.hasMultipleLoyaltyMembers() ?: false
        fragmentBinding?.run {
            root.findViewById<ConstraintLayout>(R.id.dralavik_lookup_menu_saved_companions_rl).visibility = View.VISIBLE
            // Re-selecting row 0 here can fire onSavedCompanionSelected again with position 0,
            // which clears the number field and lands back in this method.
            root.findViewById<Spinner>(R.id.dralavik_saved_companion_spinner).setSelection(0)

            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext).apply {
                visibility = View.VISIBLE
                // Unlike the other configure methods, this one uses requireContext, which throws
                // if the fragment is detached when the spinner fires.
                setHint(this@DralaVikLookupFragment.viewModel?.getPasswordHint(requireContext()))
                setText("")
            }

            if (hasTravelAccounts) {
                showDralavikAlert(context?.getString(R.string.dralavik_one_or_more_loyalty_member_warning))
                root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext).isEnabled = false
                root.findViewById<Spinner>(R.id.dralavik_saved_companion_spinner).isEnabled = false
            }
        }
    }

    /**
     * Only the name, redemption-code and loyalty-password states call this. In every other state
     * the link stays hidden from hideView. A missing view model also means the link stays hidden.
     */
    private fun configureStartOverLink() {
        fragmentBinding?.root?.findViewById<TextView>(R.id.startOverButton)?.visibility =
            viewModel?.getVisibility() ?: View.GONE
    }

    /**
     * Each watcher first stores the new text in its view-model property, then re-evaluates the
     * button. That order lets canSubmit see the value just typed.
     */
    private fun setupEntryFields() {
        fragmentBinding?.run {
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_document_number_edittext).applyTextWatcher({ this@DralaVikLookupFragment.viewModel?.edocNumber = it }) { configureSearchButton() }
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_redemption_code_edittext).applyTextWatcher({ this@DralaVikLookupFragment.viewModel?.redemptionCode = it }) { configureSearchButton() }
            val firstNameControl = root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_first_name_edittext)
            val lastNameControl = root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_last_name_edittext)
            // Under the name_length_change toggle, both name fields drop their max-length limit
            // before any text is entered.
            if (togglesManager.isFeatureEnabled("name_length_change")) {
                firstNameControl.resetMaxLength()
                lastNameControl.resetMaxLength()
            }
            firstNameControl.applyTextWatcher({ this@DralaVikLookupFragment.viewModel?.firstName = it }) { configureSearchButton() }
            lastNameControl.applyTextWatcher({ this@DralaVikLookupFragment.viewModel?.lastName = it }) { configureSearchButton() }
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_number_edittext).applyTextWatcher({ this@DralaVikLookupFragment.viewModel?.loyaltyNumber = it }) { configureSearchButton() }
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext).applyTextWatcher({ this@DralaVikLookupFragment.viewModel?.loyaltyPassword = it }) { configureSearchButton() }
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_credit_card_edittext).applyTextWatcher({ this@DralaVikLookupFragment.viewModel?.creditCardNumber = it }) { configureSearchButton() }
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_phone_number_edittext).applyTextWatcher({ this@DralaVikLookupFragment.viewModel?.phoneNumber = it }) { configureSearchButton() }

            // lookUpButton must already be assigned; onViewCreated sets it just before calling
            // this method.
            lookUpButton?.setOnClickListener(getLookUpClickListener())
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lookUpButton = view.findViewById(R.id.dralavik_lookup_menu_lookup_button)

        setupEntryFields()
        setupInformationIcon(view)
        setupSpinners()
        setupStartOverLink()

        // Guests skip the companion load, so their spinner keeps the loading hint set in
        // setupSpinners.
        if (viewModel?.isLoggedIn() == true) {
            if (togglesManager.isFeatureEnabled("graphql_edoc_retrieve_companion")) {
                loadSavedCompanionsByGraphQl()
            } else {
                loadSavedCompanions()
            }
        }
    }

    /**
     * Two paths feed the same spinner. With zulu_profile_bff on, a Single from profileDataSource
     * is used; otherwise the V3 profile manager's stream is narrowed to a single item. Both paths
     * run on the io scheduler and deliver on the main thread.
     */
    @SuppressLint("CheckResult")
    private fun loadSavedCompanions() {
        if (togglesManager.isFeatureEnabled("zulu_profile_bff")) {
            val companionsObservable = profileDataSource.getSelectiveCustomerInfoAirlineRequestViaRXSingle(
                GetSelectiveCustomerInfoRequest(listOf(DATA_TYPE_FILTERED_COMPANION))
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Only this callback's onSuccess is wired into the subscription below; errors from the
            // Single go to the inline lambda instead.
            val savedCompanionsCallback = object : GsonModelCallback<GetSelectiveCustomerInfoResponse>(GetSelectiveCustomerInfoResponse::class.java) {
                override fun onSuccess(response: GetSelectiveCustomerInfoResponse?) {
                    val status = response?.status
                    // Companions are used only when the status matches exactly. Example: a status
                    // of "FAILURE" with a full list still gives an empty spinner and the error
                    // hint.
                    val savedCompanions =
                        if (status == PROFILE_BFF_SUCCESS) response?.customer?.companionList
                            ?: emptyList() else emptyList()
                    // The hint row tells the user which entries are allowed: an empty successful
                    // list gets one message, a non-empty list gets another, and a failed status
                    // gets the error message.
                    val masterListHint = if (status == PROFILE_BFF_SUCCESS) {
                        if (response?.customer?.companionList.isNullOrEmpty()) {
                            getString(R.string.all_modifiable_entries_are_allowed)
                        } else {
                            getString(R.string.all_entries_require_company_login_credentials)
                        }
                    } else {
                        getString(R.string.entries_allowed_retrieve_companion_error)
                    }
                    populateSavedCompanionOptions(
                        savedCompanions,
                        masterListHint
                    )
                }

                override fun onFailure(response: ErrorResponse?) {
                    populateSavedCompanionOptions(
                        emptyList(),
                        getString(R.string.entries_allowed_retrieve_companion_error)
                    )
                }
            }
            // The subscription is added to disposables, so a response arriving after onDestroy is
            // dropped instead of touching the view.
            disposables.add(companionsObservable.subscribe(
                savedCompanionsCallback::onSuccess,
                { error ->
                    populateSavedCompanionOptions(
                        emptyList(),
                        getString(R.string.entries_allowed_retrieve_companion_error)
                    )
                }
            ))
        } else {
            // The manager returns null when it could not be created without a context; then
            // nothing is subscribed and the spinner keeps the loading hint.
            profileBffManager?.getSelectiveCustomerInfo(
                listOf(
                    DATA_TYPE_FILTERED_COMPANION
                )
            )?.let { disposables.add(it
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .subscribeWith(getSavedCompanionsObserver()))
            }
        }
    }

    /**
     * Reads the query text from a raw resource, then runs the repository call in a main-thread
     * coroutine. The analytics trace brackets only that call.
     */
    private fun loadSavedCompanionsByGraphQl() {
        val companionQuery =
            RawResourceReader.readRawResourceText(resources, R.raw.eapp_retrieve_saved_companion)
        // The scope is created here and is not tied to the fragment, so the job is stored and
        // cancelled in onDestroy.
        companionJob = CoroutineScope(Dispatchers.Main).launch {
            AnalyticsTracker.startTrace("Retrieve Companion")
            val companionRepository = CompanionRepository(sessionManager)
            val retrieveCompanionAirlineRequest = RetrieveCompanionAirlineRequest(companionQuery)
            val retrieveCompanionResponse = companionRepository.retrieveCompanion(
                retrieveCompanionAirlineRequest,
                context
            )
            AnalyticsTracker.stopTrace("Retrieve Companion")
            when (retrieveCompanionResponse) {
                is SuccessResult -> {
                    // A null response model yields an empty list through orEmpty, not an
                    // exception.
                    val retrieveCompanionModel = retrieveCompanionResponse.data as RetrieveCompanionResponse?
                    val savedCompanions = listOf(retrieveCompanionModel)
                        .flatMap { it?.data?.companions.orEmpty() }
                        .map { it.toSavedCompanionModel() }
                        .filter { !it.loyaltyProgram?.programNumber.isNullOrEmpty() && (it.basicCompanionData?.name?.firstName != null || it.basicCompanionData?.name?.lastName != null) }
                    // For this path the hint is based on the filtered list, so a response whose
                    // companions are all filtered out shows the "all modifiable entries" hint.
                    val masterListHint = if (savedCompanions.isNotEmpty()) {
                        getString(R.string.all_entries_require_company_login_credentials)
                    } else {
                        getString(R.string.all_modifiable_entries_are_allowed)
                    }
                    populateSavedCompanionOptions(savedCompanions, masterListHint)
                }
                is ErrorResult -> {
                    populateSavedCompanionOptions(emptyList(), getString(R.string.entries_allowed_retrieve_companion_error))
                }
            }
        }
    }

    /**
     * Observer for the non-toggled profile path. Its success and error handling matches the
     * callback in loadSavedCompanions.
     */
    private fun getSavedCompanionsObserver(): DisposableSingleObserver<GetSelectiveCustomerInfoResponse> {
        return object : DisposableSingleObserver<GetSelectiveCustomerInfoResponse>() {
            override fun onSuccess(response: GetSelectiveCustomerInfoResponse) {
                val status = response.status
                val savedCompanions =
                    if (status == PROFILE_BFF_SUCCESS) response.customer?.companionList
                        ?: emptyList() else emptyList()
                val masterListHint = if (status == PROFILE_BFF_SUCCESS) {
                    if (response.customer?.companionList.isNullOrEmpty()) {
                        getString(R.string.all_modifiable_entries_are_allowed)
                    } else {
                        getString(R.string.all_entries_require_company_login_credentials)
                    }
                } else {
                    getString(R.string.entries_allowed_retrieve_companion_error)
                }
                populateSavedCompanionOptions(
                    savedCompanions,
                    masterListHint
                )
            }

            override fun onError(error: Throwable) {
                populateSavedCompanionOptions(
                    emptyList(),
                    getString(R.string.entries_allowed_retrieve_companion_error)
                )
            }
        }
    }

    /**
     * Tapping the information icon opens the information activity on top of the host.
     */
    fun setupInformationIcon(view: View) {
        view.findViewById<ImageView>(R.id.dralavik_lookup_menu_information_icon).setOnClickListener {
            openDralavikInformationActivity()
        }
    }

    private fun openDralavikInformationActivity() {
        val intent = Intent(context, DralavikInformationActivity::class.java)
        activity?.startActivity(intent)
    }

    /**
     * Requires both a context and a view model; without either, neither spinner gets an adapter or
     * a listener.
     */
    private fun setupSpinners() {
        context?.let { ctx ->
            viewModel?.apply lookupViewModel@{
                fragmentBinding?.run {
                    root.findViewById<Spinner>(R.id.dralavik_lookup_menu_state_spinner).apply {
                        // stateLabels pairs a lookup state with a string resource. The adapter
                        // shows the strings in list order, and onEDocLookupStateSelected maps the
                        // chosen position back to the state.
                        adapter = EDocLookupStateAdapter(ctx, stateLabels.map(transform = { ctx.getString(it.second) }))
                        onItemSelectedListener = onEDocLookupStateSelected()
                    }

                    root.findViewById<Spinner>(R.id.dralavik_saved_companion_spinner).apply {
                        // Starts the companion spinner with only the loading hint row, which is
                        // replaced when a companion load finishes.
                        populateSavedCompanionOptions(emptyList(), getString(R.string.entries_allowed_loading))
                        onItemSelectedListener = onSavedCompanionSelected(this@lookupViewModel)
                    }
                }
            }
        }
    }

    /**
     * The link's visibility is handled by configureStartOverLink and hideView; this method only
     * attaches the reset action.
     */
    fun setupStartOverLink() {
        fragmentBinding?.run {
            root?.findViewById<TextView>(R.id.startOverButton)?.apply {
                setOnClickListener {
                    resetView()
                }
            }
        }
    }

    /**
     * Called after every text change and every state change, so the button always reflects the
     * view model's current canSubmit.
     */
    fun configureSearchButton() {
        viewModel?.apply {
            lookUpButton?.isEnabled = canSubmit()
        }
    }

    /**
     * A single icon and text pair serves every alert, so each call replaces the previous message.
     * hideView and hideNoDralavikView hide it again.
     */
    private fun showDralavikAlert(alertMessage: String?) {
        fragmentBinding?.run {
            root.findViewById<ImageView>(R.id.dralavik_no_card_icon).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.dralavik_no_card_text).apply {
                text = alertMessage ?: ""
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the resolved title and message in a dialog and records the message with the tracking
     * object. showGenericErrorMessage does not record anything.
     */
    private fun showErrorMessage(networkError: NetworkError) {
        val errorMessage = networkError.getErrorMessage(resources)
        DialogHelper.showMessageDialog(
            context,
            errorMessage,
            networkError.getErrorTitle(resources),
            R.string.ok,
            null
        )
        dralavikOmniture?.trackErrorMessage(errorMessage)
    }

    private fun showGenericErrorMessage() {
        DialogHelper.showMessageDialog(
            context,
            getString(CommonR.string.generic_dralavik_error_message),
            getString(CommonR.string.generic_dralavik_error_title),
            R.string.ok,
            null
        )
    }

    /**
     * The progress dialog is not cancelable; each lookup path dismisses it in both its success and
     * error handlers.
     */
    private fun showLoader() {
        CustomProgress.show(activity, "", false)
    }

    private fun hideLoader() {
        CustomProgress.dismiss()
    }

    /**
     * Callbacks may arrive after the fragment is removed; isAdded stops them from pushing a state
     * into a view model whose view is gone.
     */
    override fun displayLoyaltyAndPasswordEntries() {
        if (!isAdded) return
        viewModel?.updateState(LookupDismissedState)
    }

    /**
     * Each selection first clears and re-enables the loyalty-number field and clears the password.
     * It then fills from a companion, or for row 0 returns to the plain companion layout.
     */
    private fun onSavedCompanionSelected(viewModel: DralavikLookupViewModel) =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                view?.let {
                    // Reset the account fields
                    fragmentBinding?.run {
                        root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_number_edittext)
                            .apply {
                                setText("")
                                isEnabled = true
                            }
                        root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext)
                            .apply {
                                visibility = View.VISIBLE
                                setHint(viewModel.getPasswordHint(requireContext()))
                                setText("")
                            }
                    }
                    configureSearchButton()

                    // Row 0 is the hint, so spinner position n maps to savedCompanions[n - 1].
                    // Example: with two companions, position 2 reads savedCompanions[1].
                    if (position != 0) {
                        fragmentBinding?.run {
                            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_number_edittext)
                                .apply {
                                    setText(viewModel.savedCompanions[position - 1].loyaltyProgram?.programNumber)
                                    // The number comes from the companion and is locked; only the
                                    // password needs typing, so focus moves there.
                                    isEnabled = false
                                }
                            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext)
                                .apply {
                                    visibility = View.VISIBLE
                                    setHint(viewModel.getPasswordHint(requireContext()))
                                    requestFocus()
                                }
                        }
                    } else {
                        configureForLookupSavedCompanion()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    /**
     * Ignores the call when no item view is supplied; otherwise it moves the view model to the
     * state paired with the chosen label.
     */
    private fun onEDocLookupStateSelected() = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            view?.let {
                viewModel?.apply {
                    updateState(stateLabels[position].first)
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Locks the document-number field and the button and replaces the button text while primary
     * validation runs. resetView restores both.
     */
    override fun updateForPrimaryValidation(lookupText: String?) {
        fragmentBinding?.root?.findViewById<EditTextControl>(R.id.dralavik_lookup_document_number_edittext)?.isEnabled =
            false
        lookUpButton?.apply {
            isEnabled = false
            text = lookupText
        }
    }

    /**
     * Replaces the view model's companion list and rebuilds the spinner as the hint followed by
     * companion names. It does nothing without a context or view model.
     */
    private fun populateSavedCompanionOptions(savedCompanions: List<SavedCompanionModel>, hint: String) {
        val ctx = context ?: return
        val vm = viewModel ?: return

        vm.savedCompanions = ArrayList(savedCompanions)
        fragmentBinding?.run {
            root.findViewById<Spinner>(R.id.dralavik_saved_companion_spinner)?.apply {
                // Selection is moved to row 0 before the new adapter is set, so an index from the
                // old list never points past the new one.
                setSelection(0)
                adapter = EDocLookupSavedCompanionAdapter(
                    ctx,
                    listOf(hint) + vm.getCompanionNames()
                )
            }
        }
    }

    /**
     * Records the tap when the view model reports a lookup type name. The phone-number state runs
     * the contact search here; every other state is handed to the view model's submit.
     */
    private fun getLookUpClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val lookupType = viewModel?.getLookupTypeName()
            if (lookupType != null) {
                dralavikOmniture?.trackLookupTap(lookupType)
            }
            when (viewModel?.state?.value) {
                // This branch compares the current state by equality with a new
                // LookupPhoneNumberState instance.
                LookupPhoneNumberState() -> executeLookupPhoneNumber()
                else -> viewModel?.submit()
            }
        }
    }

    /**
     * Guarded by isAdded like the other display callbacks; it switches to the first-name and
     * last-name entry state.
     */
    override fun displayNameEntry() {
        if (!isAdded) return
        viewModel?.updateState(LookupNoneState)
    }

    /**
     * Switches to the state that shows the redemption-code field.
     */
    override fun displayRedemptionCodeEntry() {
        if (!isAdded) return
        viewModel?.updateState(LookupClearedState)
    }

    /**
     * The state comes from the caller; the observer then lays out its fields and alert.
     */
    override fun showNoEdoc(eDocLookupState: LookupState) {
        viewModel?.updateState(eDocLookupState)
    }

    /**
     * Hides only the alert icon and text, leaving the entry fields as they are.
     */
    override fun hideNoDralavikView() {
        fragmentBinding?.run {
            root.findViewById<ImageView>(R.id.dralavik_no_card_icon).visibility = View.GONE
            root.findViewById<TextView>(R.id.dralavik_no_card_text).visibility = View.GONE
        }
    }

    /**
     * Every entry field uses this helper, so each keystroke goes through the same
     * store-then-refresh order in EditTextWatcher.
     */
    private fun EditTextControl.applyTextWatcher(textHandler: (String) -> Unit, viewHandler: () -> Unit) {
        addTextChangedListener(EditTextWatcher(textHandler, viewHandler))
    }

    /**
     * Baseline layout for every state change: all optional fields, the companion section, the
     * start-over link and the alert are hidden. The document-number field is not touched.
     */
    private fun hideView() {
        fragmentBinding?.run {
            root.findViewById<ConstraintLayout>(R.id.dralavik_lookup_menu_first_name_last_name_rl).visibility = View.GONE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_redemption_code_edittext).visibility = View.GONE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_first_name_edittext).visibility = View.GONE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_last_name_edittext).visibility = View.GONE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_number_edittext).visibility = View.GONE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext).visibility = View.GONE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_credit_card_edittext).visibility = View.GONE
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_phone_number_edittext).visibility = View.GONE
            root.findViewById<ConstraintLayout>(R.id.dralavik_lookup_menu_saved_companions_rl).visibility = View.GONE
            root.findViewById<TextView>(R.id.startOverButton).visibility = View.GONE
            root.findViewById<ImageView>(R.id.dralavik_no_card_icon).visibility = View.GONE
            root.findViewById<TextView>(R.id.dralavik_no_card_text).visibility = View.GONE
        }
    }

    /**
     * Clearing each field fires its watcher, which blanks the matching view-model property and
     * re-evaluates the button before reset runs. The companion spinner and its list are not reset
     * here.
     */
    private fun resetView() {
        fragmentBinding?.run {
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_document_number_edittext).apply {
                setText("")
                isEnabled = true
            }
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_redemption_code_edittext).setText("")
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_first_name_edittext).setText("")
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_last_name_edittext).setText("")
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_number_edittext).setText("")
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_sky_miles_password_edittext).setText("")
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_credit_card_edittext).setText("")
            root.findViewById<EditTextControl>(R.id.dralavik_lookup_menu_phone_number_edittext).setText("")
            root.findViewById<Button>(R.id.dralavik_lookup_menu_lookup_button).setText(getString(R.string.dralavik_save_and_add_to_reservation))
        }
        viewModel?.reset()
    }

    /**
     * An existing listener is kept across re-attach; context is the host activity, checked with a
     * safe cast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An existing listener is kept across re-attach. If the host doesn't implement
        // DralavikRetrievalView, the listener stays null and the listener calls are skipped.
        if (dralavikAddDocumentListener == null) {
            dralavikAddDocumentListener = context as? DralavikRetrievalView
        }
    }

    /**
     * Disposes every subscription added to disposables and cancels the companion coroutine, so
     * none of them can touch the view after destroy.
     */
    override fun onDestroy() {
        disposables.dispose()
        companionJob?.cancel()
        super.onDestroy()
    }

    /**
     * Passes the phone number, last name, cache key and masked number to the OTP screen as
     * arguments. The screen is added over fragment_container and put on the back stack, so back
     * returns here.
     */
    private fun launchOTPAuthenticationByPhone() {
        val lookupViewModel = viewModel ?: return
        val bundle = Bundle().apply {
            lookupViewModel.apply {
                putString("otp_phone_number", phoneNumber)
                putString("otp_last_name", lastName)
                putString("otp_cache_key", getCacheKey())
                putString("otp_masked_phone_number", maskPhoneNumber())
            }
        }
        val fragmentTrans =
            activity?.supportFragmentManager?.beginTransaction()?.add(R.id.fragment_container, OTPAuthFragment::class.java, bundle, OTPAuthFragment.tag)
                ?.addToBackStack(OTPAuthFragment.tag)
        lifecycleSafeFragmentTransactionCommit(fragmentTrans)
    }

    /**
     * A commit after the host has saved its state would throw IllegalStateException. In that case
     * the transaction is not committed now but kept and committed on the next resume. The observer removes itself before
     * committing, so the deferred commit runs once.
     */
    private fun lifecycleSafeFragmentTransactionCommit(fragmentTransaction: FragmentTransaction?) {
        if (fragmentTransaction == null) return
        try {
            // check throws IllegalStateException when the state is saved, which sends control to
            // the deferred-commit branch below.
            check(activity?.supportFragmentManager?.isStateSaved != true)
            fragmentTransaction.commit()
        } catch (e: IllegalStateException) {
            // The state is already saved; commit once the fragment is resumed
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    fragmentTransaction.commit()
                }
            })
        }
    }

    /**
     * Observer for both non-AWS contact searches. Success with isSearchSuccessful opens OTP; an
     * unsuccessful search shows the generic dialog.
     */
    private fun lookupPhoneNumberObserver(): DisposableSingleObserver<EDocSearchByContactResponse> {
        return object : DisposableSingleObserver<EDocSearchByContactResponse>() {

            override fun onSuccess(response: EDocSearchByContactResponse) {
                hideLoader()
                if (response.isSearchSuccessful) {
                    launchOTPAuthenticationByPhone()
                } else {
                    showGenericErrorMessage()
                }
            }

            override fun onError(error: Throwable) {
                hideLoader()
                val resolvedError = NetworkErrorResolver.resolve(error)
                // When the error cannot be resolved, a default NetworkError still produces a
                // dialog and a tracked message.
                showErrorMessage(if (resolvedError.isPresent) resolvedError.get() else NetworkError())
            }
        }
    }

    /**
     * AWS variant. The flag sits inside authenticationResponse, and a null response part counts as
     * unsuccessful and gets the generic dialog.
     */
    private fun lookupPhoneNumberObserverAws(): io.reactivex.Observer<EDocSearchByContactResponseAWS> {
        return object : ResponseObserver<EDocSearchByContactResponseAWS>() {

            override fun onNext(response: EDocSearchByContactResponseAWS) {
                hideLoader()
                if (response.authenticationResponse?.isSearchSuccessful == true) {
                    launchOTPAuthenticationByPhone()
                } else {
                    showGenericErrorMessage()
                }
            }

            override fun onError(error: Throwable) {
                hideLoader()
                val resolvedError = NetworkErrorResolver.resolve(error)
                showErrorMessage(if (resolvedError.isPresent) resolvedError.get() else NetworkError())
            }
        }
    }

    /**
     * Three paths depend on two toggles: the bff-migration toggle uses the WEB_SERVER manager;
     * otherwise the payments toggle uses the AWS data source, and the fallback is the V3 contact
     * search. Each path returns before showing the loader if its manager is null.
     */
    private fun executeLookupPhoneNumber() {
        viewModel?.apply {
            if (togglesManager.isFeatureEnabled("zulu_edocsearch_bff_migration")) {
                val searchApiManager = edocSearchApiManager ?: return
                showLoader()
                disposables.add(searchApiManager.searchByPhoneAndLastName(
                    phoneNumber,
                    lastName,
                    getCacheKey()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(lookupPhoneNumberObserver()))
            } else {
                val searchManager = edocSearchManager ?: return
                showLoader()
                if (togglesManager.isFeatureEnabled("zulu_dralavik_payments")) {
                    // This chain sets no schedulers here. doOnSubscribe adds the subscription to
                    // disposables so onDestroy still disposes it.
                    DralavikAwsDataSource(togglesManager).getDralaVikSearchContactInfo(
                        DralavikAwsRequest("EDOC", requestType = "RETRIEVE_BYDOC_AND_COMBINE", lastName = lastName, phoneNumber = phoneNumber),
                        getCacheKey()
                    )
                        .doOnSubscribe(disposables::add)
                        .subscribe(lookupPhoneNumberObserverAws())
                } else {
                    // The null argument is the second search parameter; only the phone number and
                    // last name identify the contact here.
                    disposables.add(searchManager.searchByContact(
                        phoneNumber,
                        null,
                        lastName,
                        getCacheKey()
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(lookupPhoneNumberObserver()))
                }
            }
        }
    }

    /**
     * Only afterTextChanged does any work, so each handler sees the complete new text once per
     * change.
     */
    private class EditTextWatcher(
        private val textHandler: (String) -> Unit,
        private val viewHandler: () -> Unit
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            textHandler(editable.toString())
            viewHandler()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }
}
