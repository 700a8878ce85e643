/*
 * Shows a Compose screen for adding a stored payment card, or editing one, together with its
 * billing address. onCreateView reads the arguments into a fragment-scoped view model, and the
 * address form view model is built from those values the first time it is read. Two view models
 * are shared at activity scope: one for stored payments and one for the address form. The card
 * scanner is started from the Compose view, and the number it returns is passed to the
 * stored-payments view model. That view model's payment state then drives the progress loader, the
 * return to the previous screen and the error dialogs. onDetach picks its cleanup from the
 * processing flag, which is set when the address view model is first created.
 */
package com.cynorix.mobile.android.mydelta.wallet

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsFacade
import baseresources.StringIds
import app.payment.tracking.PaymentCardScanTracker
import app.payment.state.PaymentErrorState
import app.referencedata.AddressTypes
import app.referencedata.CountryCodes
import app.referencedata.States
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.scanner.model.CreditCardScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.wallet.composables.AddPaymentMethodView
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.BillingAddressHelper
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.PaymentAddressViewModel
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.ProfileEditViewModelFactory
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentsViewModel
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentsViewModelFactory
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.android.payment.repository.PaymentDataSource
import com.cynorix.mobile.android.profile.repository.AddressRepository
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.services.bean.profile.AddressProfile
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import profile.ProfileFetcher
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddEditPaymentFragment : Hilt_AddEditPaymentFragment() {

    /**
     * Created in onCreate because it needs a context, so neither tracker can be used before
     * onCreate has run.
     */
    private lateinit var creditCardScanOmniture: PaymentCardScanTracker
    private lateinit var omniture: AnalyticsFacade

    /**
     * Read only by the address form factory, as the profile it uses when not in edit mode.
     */
    private var addressProfileDataModel: AddressProfile? = null

    @Inject
    lateinit var paymentDataSource: PaymentDataSource

    @Inject
    lateinit var sessionManager: UserSessionManager

    @Inject
    lateinit var profileRepository: ProfileFetcher

    @Inject
    lateinit var nameFieldValidator: NameValidator

    /**
     * Fragment-scoped state filled from the arguments in onCreateView: the editing flag, the card
     * being edited and an optional address profile.
     */
    private val addEditViewModel by viewModels<PaymentAddressViewModel>()

    /**
     * Activity-scoped, so other fragments in the same activity share this instance. The factory
     * and the feature toggles it reads are used only when no instance exists yet.
     */
    private val storedPaymentsViewModel: StoredPaymentsViewModel by activityViewModels {
        StoredPaymentsViewModelFactory(
            paymentDatasource = paymentDataSource,
            profileRepository = profileRepository,
            addressRepository = AddressRepository(),
            billingAddressHelper = BillingAddressHelper(),
            isZuluManageProfile = togglesManager.isFeatureEnabled("zulu_facade_profile"),
            isManageProfileFacadeRewriteEnabled = togglesManager.isFeatureEnabled("facade_rewrite_manageProfile")
        )
    }

    /**
     * Registered while the fragment's fields are initialised, which is early enough for
     * registerForActivityResult. A cancelled scan, or a result with no data, does nothing.
     */
    private val scannerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val creditCard =
                        data.getParcelableExtra<Parcelable?>(ScannerActivity.EXTRA_SCANNABLE)

                    if (creditCard is CreditCardScannable) {
                        storedPaymentsViewModel.scanCardNumber(creditCard.number)
                    }

                    // Completion is tracked for any non-null result data, even when the returned
                    // parcelable is not a CreditCardScannable.
                    creditCardScanOmniture.trackCardCompleteCardScan()
                }
            }
        }

    /**
     * Also activity-scoped. In edit mode it prefers the profile passed in the arguments. If there
     * is none, it looks up the card's billingAddressId, so editing with no ADDRESS_PROFILE
     * argument uses findAddressById.
     */
    private val addEditAddressViewModel: AddressFormViewModel by activityViewModels {
        val countryCodes = CountryCodes(requireActivity(), true)
        val addressTypes = AddressTypes(requireActivity(), true)
        val states = States(requireActivity(), true)

        // This lambda runs on this fragment's first access, so processing mirrors editing
        // from then on. onDetach uses it to pick between resetting payments and clearing the
        // address form.
        storedPaymentsViewModel.processing.value = addEditViewModel.editing
        ProfileEditViewModelFactory(
            listCountry = countryCodes.getCountryNames(),
            listHomeType = addressTypes.getTypes(),
            isEdit = addEditViewModel.editing,
            isZuluManageProfile = togglesManager.isFeatureEnabled("zulu_facade_profile"),
            isManageProfileFacadeRewriteEnabled = togglesManager.isFeatureEnabled("facade_rewrite_manageProfile"),
            addressProfileDataModel = if (addEditViewModel.editing) {
                addEditViewModel.addressProfile
                    ?: storedPaymentsViewModel.findAddressById(addEditViewModel.formOfPayment?.billingAddressId)
            } else {
                addressProfileDataModel
            },
            countryListJson = countryCodes,
            stateListJson = states,
            sessionManager = sessionManager
        )
    }

    /**
     * Passes scanCreditCard as a callback, so the composable can start the scanner without knowing
     * about the launcher.
     */
    @Composable
    private fun AddEditPaymentView(
        addEditAddressViewModel: AddressFormViewModel,
        selectedAddress: AddressProfile?
    ) {
        AddPaymentMethodView(
            storedPaymentsViewModel,
            this::scanCreditCard,
            addEditViewModel.formOfPayment,
            addEditAddressViewModel,
            omniture,
            selectedAddress,
            togglesManager,
            nameFieldValidator = nameFieldValidator,
            manager = sessionManager
        )
    }

    /**
     * Returns early when the fragment is detached, because getString needs an attached context.
     */
    fun loader(isProgressShown: Boolean) {
        if (!isAdded || activity == null) return

        if (isProgressShown) {
            CustomProgress.show(
                context,
                getString(ResourceIds3.progressMessage),
                false
            )
        } else {
            CustomProgress.dismiss()
        }
    }

    /**
     * Maps each payment state to UI. Loading shows or hides the loader according to isLoading.
     * Empty counts as finished and leaves the screen. The two error states hide the loader and
     * show a dialog. Any other state only hides the loader.
     */
    private fun observePaymentDetails() {
        viewLifecycleOwner.lifecycleScope.launch {

            // The view is the lifecycle owner here, so observation lasts as long as this
            // fragment's view, not the activity.
            storedPaymentsViewModel.paymentDetailsStateData.observe(viewLifecycleOwner) { paymentError ->

                when (paymentError) {
                    is PaymentErrorState.Loading -> loader(paymentError.isLoading)

                    is PaymentErrorState.Empty -> {
                        loader(false)
                        onBackPressed()
                    }

                    is PaymentErrorState.PaymentError -> {
                        loader(false)
                        if (context != null) {
                            // PaymentError always uses the generic title. Only its message comes
                            // from the error, with a fallback string.
                            val title = getString(StringIds.oopsWeAreSorry)
                            val message =
                                paymentError.error?.errorMessage
                                    ?: getString(StringIds.currentlyUnableToProcess)
                            showError(title, message)
                        }
                    }

                    is PaymentErrorState.FOPError -> {
                        loader(false)
                        if (context != null) {
                            // FOPError takes both title and message from the nested error, and
                            // each falls back to its own default string on its own.
                            val title = paymentError.error?.error?.title ?: getString(StringIds.oopsWeAreSorry)
                            val message = paymentError.error?.error?.message
                                ?: getString(StringIds.currentlyUnableToProcess)
                            showError(title, message)
                        }
                    }

                    else -> {
                        loader(false)
                    }
                }
            }
        }
    }

    /**
     * Tells the scanner to look for a credit card. The start is tracked after the launch call, and
     * the result comes back in scannerLauncher.
     */
    private fun scanCreditCard() {
        val intent = Intent(context, ScannerActivity::class.java)
        intent.putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.CREDIT_CARD.extraValue)
        scannerLauncher.launch(intent)
        creditCardScanOmniture.trackCardStartCardScan()
    }

    /**
     * Skipped when the fragment is not added. The dialog's click handler is empty.
     */
    fun showError(errorHeader: String?, errorMessage: String?) {
        if (!isAdded) return

        DialogHelper.showCancelableDialog(
            context, errorMessage, errorHeader,
            StringIds.dialogButtonLabel, false
        ) { }
    }

    /**
     * Defers to the activity's back handling, but only while attached.
     */
    override fun onBackPressed() {
        if (isAdded && activity != null) {
            requireActivity().onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both trackers take the context, so they are created here rather than as field
        // initialisers.
        creditCardScanOmniture = PaymentCardScanTracker(requireContext())
        omniture = AnalyticsFacade(requireContext())
    }

    override fun onDetach() {
        // When processing is true, the stored-payment state is reset. When it is false, the
        // address form is cleared instead. The second check reads the value after reset() has run.
        if (storedPaymentsViewModel.processing.value!!) storedPaymentsViewModel.reset()
        if (!storedPaymentsViewModel.processing.value!!) addEditAddressViewModel.clearFields()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePaymentDetails()

        // The same editing flag picks the top bar title. The top bar's back action pops the
        // navigation back stack.
        val title = if (addEditViewModel.editing) ResourceIds3.editPaymentMethodTitle else ResourceIds3.addPaymentMethodTitle
        updateTopAppBarState(title) { appStateViewModel.navController.popBackStack() }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false
        ) {
            this.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {

        // Missing or empty arguments leave the view model defaults, i.e. add mode. Parsing happens
        // before the first use of addEditAddressViewModel at the setDefaultCountry call, so its
        // factory sees the final editing.
        arguments?.takeIf { !it.isEmpty }?.let { args ->
            addEditViewModel.editing = args.getBoolean(IS_EDIT)

            // From API 33 on, the typed getSerializable is used. Older versions cast with as?, so
            // a missing value or one of the wrong type becomes null instead of throwing.
            addEditViewModel.formOfPayment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(FORM_OF_PAYMENT, FormOfPayment::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(FORM_OF_PAYMENT) as? FormOfPayment
            }

            // Same version split for the parcelable address profile. A missing profile leaves
            // null, which later makes the address factory fall back to the billing-address lookup.
            addEditViewModel.addressProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ADDRESS_PROFILE, AddressProfile::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(ADDRESS_PROFILE) as? AddressProfile
            }
        }

        (activity as? BaseActivity)?.let {
            // Only hosts that are a BaseActivity get the action bar title. It matches the top bar
            // title chosen in onViewCreated.
            it.supportActionBar?.title = if (addEditViewModel.editing)
                getString(ResourceIds3.editPaymentMethodTitle)
            else getString(ResourceIds3.addPaymentMethodTitle)
        }

        addEditAddressViewModel.setDefaultCountry()
        // The submit state is taken from the activity through ListUtils and pushed into the shared
        // payments view model before the UI is composed.
        storedPaymentsViewModel.setSubmitEnabled(ListUtils.getSubmitState(requireActivity()))

        // When editing, prefill the address form with the card's billing address
        if (addEditViewModel.editing) {
            // If the card's billing address id does not resolve, the form is left as the factory
            // set it up. Otherwise the resolved id and a nickname are passed to
            // populateAddressFields. The nickname is built from the default new-address label and
            // the raw billingAddressId.
            storedPaymentsViewModel.resolveBillingAddressId(addEditViewModel.formOfPayment?.billingAddressId)
                ?.let { resolvedId ->
                    val defaultName = getString(ResourceIds3.newAddressMessage)
                    val nickName = storedPaymentsViewModel.buildAddressMap(
                        defaultName,
                        addEditViewModel.formOfPayment?.billingAddressId
                    )
                    addEditAddressViewModel.populateAddressFields(resolvedId, nickName)
                }
        }

        // The whole screen is a ComposeView with no XML layout. The selected address given to it
        // is the profile read from the arguments.
        return ComposeView(requireContext()).apply {
            setContent {
                AddEditPaymentView(
                    addEditAddressViewModel = addEditAddressViewModel,
                    selectedAddress = addEditViewModel.addressProfile
                )
            }
        }
    }

    /**
     * Bundle keys read in onCreateView. If IS_EDIT is absent from a non-empty bundle, getBoolean
     * returns false, so the screen opens in add mode.
     */
    companion object {
        const val ADDRESS_PROFILE = "ADDRESS_PROFILE"
        const val FORM_OF_PAYMENT = "FORM_OF_PAYMENT"
        const val IS_EDIT = "IS_EDIT"
    }
}
