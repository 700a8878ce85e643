/*
 * Hosts the upgrade certificate request screen: a Compose view draws the UI from a Hilt-provided
 * view model, and the fragment reacts to the view model's events. Depending on the event, it
 * toggles a progress indicator, shows an alert dialog, or returns an eligibility result to the
 * calling activity and finishes it. The view model field is assigned in CreateHiltViewModel and
 * must be set before onHiltViewModelCreated starts observing it.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6

import appinfo.AppInfo2
import appinfo.DeviceInfoProvider
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.UpgradeCertificateRequestView
import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeCertificateRequestEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture
import w2.StringIds

class UpgradeCertificateRequestFragment : Hilt_UpgradeCertificateRequestFragment() {

    /**
     * Assigned only inside CreateHiltViewModel; reading it before that throws
     * UninitializedPropertyAccessException, so observeEvents and the root view both rely on that
     * call having run first.
     */
    private lateinit var uprCertificateRequestViewModel: UpgradeCertificateRequestViewModel

    private fun observeEvents() {
        // Tied to viewLifecycleOwner, so the subscription follows the fragment's view rather than
        // the fragment itself.
        uprCertificateRequestViewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UpgradeCertificateRequestEvent.ShowOrHideProgress -> showOrHideProgress(event.shouldShowProgressIndicator)
                is UpgradeCertificateRequestEvent.DisplayError -> {
                    // The message is read from a nested error object and is null when that inner
                    // error is absent; the title and button come from fixed resources.
                    DialogHelper.showAlert(
                        context,
                        event.error.error?.errorMessage,
                        StringIds.errorTitle,
                        ResourceIds3.alertButton
                    )
                }

                is UpgradeCertificateRequestEvent.NavigateToCheckoutScreen -> {

                    val requireActivity = requireActivity()
                    val data = Intent()
                    // The eligibility object goes back to the caller under
                    // UPGRADE_CERT_ELIGIBILITY, so the receiving screen must read that same key.
                    data.putExtra(
                        UPGRADE_CERT_ELIGIBILITY, event.upgradeCertificateEligibility
                    )
                    // Result code 995 marks a successful return with eligibility; setResult has to
                    // come before finish for the caller to receive it.
                    requireActivity.setResult(CERT_UPGRADE_RESULT_SUCCESS, data)
                    requireActivity().finish()
                }

                is UpgradeCertificateRequestEvent.CertificateNotSelectedAlert -> {
                    // Unlike DisplayError, the message here is resolved with getString, while the
                    // title and button are passed as resource ids.
                    DialogHelper.showAlert(
                        context,
                        getString(ResourceIds3.certificateNotSelectedMessage),
                        ResourceIds3.certificateNotSelectedTitle,
                        ResourceIds3.alertButton
                    )
                }

                is UpgradeCertificateRequestEvent.CertificateExhaustedAlert -> {
                    DialogHelper.showAlert(
                        context,
                        getString(ResourceIds3.certificateExhaustedMessage),
                        ResourceIds3.certificateExhaustedTitle,
                        ResourceIds3.alertButton
                    )
                }
            }
        }
    }

    private fun showOrHideProgress(shouldShowOrHide: Boolean) {
        // Shows the shared progress indicator with an empty message, or dismisses it; both paths
        // go through the static CustomProgress helper.
        if (shouldShowOrHide) CustomProgress.show(requireContext(), "", false) else CustomProgress.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clears the top app bar state as soon as the fragment attaches, before any view is built.
        appStateViewModel.setTopAppBarState(null)
    }

    override fun onHiltViewModelCreated() {
        observeEvents()
    }

    @Composable
    override fun CreateHiltViewModel() {
        uprCertificateRequestViewModel = hiltViewModel()
    }

    @Composable
    override fun RootViewComposable() {
        // Builds the analytics helper from the application instance, the device info and the app
        // info for this context, then hands it to the view together with the view model.
        val checkoutOmniture = CheckoutOmniture(
            context, AppAnalytics(),
            TrackerUtils(
                DeltaApplication.getInstance(),
                DeviceInfoProvider.getInstance(),
                AppInfo2.create(context)
            )
        )
        UpgradeCertificateRequestView(uprCertificateRequestViewModel, checkoutOmniture)
    }

    /**
     * Result code and extra keys shared with callers; in this file only the result code and
     * UPGRADE_CERT_ELIGIBILITY are used.
     */
    companion object {
        const val CERT_UPGRADE_RESULT_SUCCESS = 995
        const val MEDALLION_STATUS = "MEDALLION_STATUS"
        const val CACHE_KEY = "CACHE_KEY"
        const val USER_NAME = "USER_NAME"
        const val UPGRADE_CERT_ELIGIBILITY = "UPGRADE_CERT_ELIGIBILITY"
    }
}
