/*
 * Shows the add-payment-method screen by placing AddEditPaymentView inside a PageView with a
 * default TopAppBarConfig, passing its arguments straight through. A private preview composable
 * builds a StoredPaymentsViewModel from a payment data source, a profile fetcher, an address
 * repository and a billing-address helper. It then calls AddPaymentMethodView with that view model
 * and default-constructed payment and profile objects. The session manager it needs comes from an
 * entry-point lookup on the context.
 */
package com.cynorix.mobile.android.mydelta.wallet.composables

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameter
import app.analytics.AnalyticsFacade
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.previewTogglesManager
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.BillingAddressHelper
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentsViewModel
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.android.payment.repository.PaymentDataSource
import com.cynorix.mobile.android.profile.composables.ProfileUiStatePreviewProvider
import com.cynorix.mobile.android.profile.repository.AddressRepository
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.services.bean.profile.AddressProfile
import com.cynorix.mobile.services.manager.ProfileManager
import entrypoint.EntryPointAccessor
import profile.ProfileFetcher
import toggles.FeatureFlagChecker

@Composable
fun AddPaymentMethodView(
    storedPaymentsViewModel: StoredPaymentsViewModel,
    addEditPaymentAction: () -> Unit,
    payment: FormOfPayment?,
    addEditAddressViewModel: AddressFormViewModel,
    omniture: AnalyticsFacade,
    profile: AddressProfile?,
    togglesManager: FeatureFlagChecker,
    nameFieldValidator: NameValidator,
    manager: UserSessionManager?
) {
    PageView(model = TopAppBarConfig()) {
        // manager is declared nullable but is unwrapped with !! when forwarded. Callers must
        // therefore pass a non-null UserSessionManager, or composition throws a
        // NullPointerException.
        AddEditPaymentView(
            storedPaymentsViewModel,
            addEditPaymentAction,
            payment,
            addEditAddressViewModel,
            omniture,
            profile,
            togglesManager,
            nameFieldValidator,
            manager!!
        )
    }
}

@Composable
private fun AddPaymentMethodsViewPreview(@PreviewParameter(ProfileUiStatePreviewProvider::class) viewModelTest: AddressFormViewModel) {
    val context = LocalContext.current
    val profileManager = ProfileManager.create(context)
    // The session manager is shared between ProfileFetcher and AddPaymentMethodView,
    // which receives it as its manager argument.
    val sessionManager = getUserSessionManager(context)
    val profileFetcher = ProfileFetcher(profileManager, sessionManager)
    val addressRepository = AddressRepository()
    val billingAddressHelper = BillingAddressHelper()
    // PaymentDataSource takes its environment from the application-wide
    // DeltaApplication.environmentsManager rather than from anything scoped to this composable.
    val paymentRepository = PaymentDataSource(DeltaApplication.environmentsManager)
    val viewModel = StoredPaymentsViewModel(
        paymentRepository,
        profileFetcher,
        addressRepository,
        billingAddressHelper
    )

    // A default-constructed FormOfPayment is passed as payment, so the form receives a non-null
    // payment object rather than null.
    val payment = FormOfPayment()

    // The add/edit action passed here only shows a short toast with
    // StringResources.paymentActionToast.
    AddPaymentMethodView(
        viewModel,
        { Toast.makeText(context, StringResources.paymentActionToast, Toast.LENGTH_SHORT).show() },
        payment,
        viewModelTest,
        AnalyticsFacade(context),
        AddressProfile(),
        previewTogglesManager(),
        NameValidator(previewTogglesManager()),
        sessionManager
    )
}

/**
 * Resolves the session manager by asking EntryPointAccessor for the DomainEntryPoints entry point
 * tied to the given context, then calling its userSessionManager accessor.
 */
private fun getUserSessionManager(context: Context): UserSessionManager {
    return EntryPointAccessor.get(
        context,
        DomainEntryPoints::class.java
    ).userSessionManager()
}
