/*
 * Shows the user's stored payment methods in a Compose screen and opens the add/edit payment
 * screen for a new or selected method. The list comes from a view model shared with the host
 * activity, whose factory receives the injected data sources and two feature-toggle results.
 * onCreateView must run first: it creates the analytics object and reads the reshop flag that the
 * add and edit handlers use. These handlers pass the same three bundle keys and either navigate by
 * route or swap in AddEditPaymentFragment directly.
 */
package com.cynorix.mobile.android.mydelta.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRouteWithArgs
import com.cynorix.mobile.android.mydelta.wallet.composables.StoredPaymentMethodsView
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.BillingAddressHelper
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentsViewModel
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentsViewModelFactory
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.android.payment.repository.PaymentDataSource
import com.cynorix.mobile.android.profile.repository.AddressRepository
import app.analytics.AnalyticsFacade
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import profile.ProfileFetcher

@AndroidEntryPoint
class StoredPaymentMethodsFragment : Hilt_StoredPaymentMethodsFragment() {
    /**
     * The view model is scoped to the activity, so other fragments in that activity get the same
     * instance. The factory runs only when that instance is first created, so the toggle values
     * are read at that moment. Access is lazy and first happens during composition, after
     * injection has set the fields used here.
     */
    private val storedPaymentsViewModel: StoredPaymentsViewModel by activityViewModels {
        StoredPaymentsViewModelFactory(
            paymentDataSource, profileRepository, AddressRepository(), BillingAddressHelper(),
            togglesManager.isFeatureEnabled("zulu_facade_profile"),
            togglesManager.isFeatureEnabled("facade_rewrite_manageProfile")
        )
    }
    @Inject
    lateinit var paymentDataSource: PaymentDataSource
    @Inject
    lateinit var profileRepository: ProfileFetcher
    /**
     * Set in onCreateView before setContent, which reads it.
     */
    private lateinit var omniture: AnalyticsFacade
    /**
     * Defaults to false when the fragment has no arguments.
     */
    private var isNavigateFromReshop: Boolean = false

    @Composable
    private fun StoredPaymentView() {
        // observeAsState yields null until the LiveData has emitted, so nothing is drawn until the
        // first list arrives.
        val formOfPayments = storedPaymentsViewModel.formOfPaymentsData.observeAsState().value
        formOfPayments?.let {
            StoredPaymentMethodsView(
                formOfPayments,
                omniture,
                { handleAddPayment() },
                { formOfPayment -> handleEditPayment(formOfPayment) }
            )
        }
    }

    /**
     * The add flow sends IS_EDIT false with a null payment and a null address.
     */
    private fun handleAddPayment() {
        val bundle = Bundle()
        bundle.putBoolean("IS_EDIT", false)
        bundle.putSerializable("FORM_OF_PAYMENT", null)
        bundle.putParcelable("ADDRESS_PROFILE", null)
        // A true reshop flag skips route navigation and uses the parent fragment manager instead.
        if (!isNavigateFromReshop) {
            navigateToRouteWithArgs(
                appStateViewModel.navController,
                AppDestination.AddEditPaymentsDestination.route(),
                bundle
            )
        } else {
            // Opened from the reshop flow: show the add/edit screen in the parent's container
            parentFragmentManager.beginTransaction()
                .replace(
                    AppResourceIds.fragmentContainer, AddEditPaymentFragment::class.java, bundle,
                    AddEditPaymentFragment::class.simpleName
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * The edit flow differs from the add flow only in IS_EDIT true and the chosen form of payment.
     * ADDRESS_PROFILE is still null.
     */
    private fun handleEditPayment(formOfPayment: FormOfPayment) {
        val bundle = Bundle()
        bundle.putBoolean("IS_EDIT", true)
        bundle.putSerializable("FORM_OF_PAYMENT", formOfPayment)
        bundle.putParcelable("ADDRESS_PROFILE", null)
        if (!isNavigateFromReshop) {
            navigateToRouteWithArgs(
                appStateViewModel.navController,
                AppDestination.AddEditPaymentsDestination.route(),
                bundle
            )
        } else {
            // addToBackStack(null) makes Back return to this list instead of leaving the
            // container.
            parentFragmentManager.beginTransaction()
                .replace(
                    AppResourceIds.fragmentContainer, AddEditPaymentFragment::class.java, bundle,
                    AddEditPaymentFragment::class.simpleName
                )
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top bar's back action pops the navigation back stack.
        updateTopAppBarState(ResourceIds3.storedPaymentMethodsTitle) { appStateViewModel.navController.popBackStack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        omniture = AnalyticsFacade(requireContext())
        // The safe call and elvis give false when arguments are null.
        isNavigateFromReshop =
            arguments?.getBoolean("isNavigateFromReshop", false) ?: false
        return ComposeView(requireContext()).apply {
            setContent {
                StoredPaymentView()
                // This call is inside the composition rather than a lifecycle callback, so it
                // fires as this content composes.
                omniture.trackWalletStoredPayMethods()
            }
        }
    }
}
