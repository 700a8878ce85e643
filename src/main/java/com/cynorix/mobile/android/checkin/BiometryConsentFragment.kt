/*
 * Shows the biometric consent choice as a non-cancelable Compose dialog and reports the choice to
 * a BiometryOptInListener. newInstance is the way to create it, since it sets the long-form flag,
 * the listener and cancelability. onCreateView builds CheckInTrackingViewModel and reads a feature
 * toggle for the view. onViewCreated then observes three view model streams: stepOne and stepTwo
 * dismiss the dialog and report opt-in true or false, while stepThree opens an external
 * information link, asking for consent first when needed.
 */
package com.cynorix.mobile.android.checkin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint
import com.cynorix.mobile.android.checkin.composables.BiometryCheckInView
import com.cynorix.mobile.android.checkin.viewmodel.CheckInTrackingViewModel
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import app.analytics.AnalyticsFacade
import baggage.AddEditAddressComponent
import consent.GdprConsentRequest
import biometry.BiometryOptInListener
import entrypoint.EntryPointAccessor
import toggles.FeatureFlagChecker

class BiometryConsentFragment : DialogFragment() {
    private lateinit var viewModel: CheckInTrackingViewModel
    private lateinit var togglesManager: FeatureFlagChecker
    private var isLongForm: Boolean = false

    private var biometryView: BiometryOptInListener? = null

    private fun goToTsaBiometricLink() {
        val url = "https://www.tsa.gov/biometrics-technology/evaluating-facial-identification-technology"
        val tsaLink = GdprConsentRequest.Builder()
            .setContext(context)
            .setUrl(url)
            .build()
        // When GdprConsentRequest says consent is required, the page opens only through the
        // callback of the external-link dialog; otherwise it opens at once.
        if (tsaLink.isConsentRequired()) {
            DeltaAndroidUIUtils.showExternalLinkDialog(context, VoidCallback { openTsaUrl() }, null)
        } else {
            openTsaUrl()
        }
    }

    private fun openTsaUrl() {
        val url = "https://www.tsa.gov/biometrics-technology/evaluating-facial-identification-technology"
        // ACTION_VIEW with a web URI lets the system pick an app to show the page.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val factory = AddEditAddressComponent(AnalyticsFacade(context))

        // Scoped to this fragment, so the view model lives as long as the dialog.
        viewModel = ViewModelProvider(this, factory)[CheckInTrackingViewModel::class.java]
        // The toggle is read once here, so isTouchLessEnabled does not change for this view's lifetime.
        togglesManager = EntryPointAccessor.get(requireContext(), NetworkEntryPoint::class.java).getTogglesManager()
        return ComposeView(requireContext()).apply {
            setContent {
                BiometryCheckInView(
                    viewModel,
                    isLongForm = isLongForm,
                    isTouchLessEnabled = togglesManager.isFeatureEnabled("touchless_id_pill_enabled"))
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The dialog fills the screen width while its height fits the Compose content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.stepThree.observe(
            this
        ) { goToTsaBiometricLink() }
        viewModel.stepOne.observe(
            this
        ) {
            // Dismisses first, then tells the listener; with a null listener only the dismissal
            // happens.
            dismiss()
            biometryView?.onBiometryOptIn(true)
        }
        viewModel.stepTwo.observe(
            this
        ) {
            dismiss()
            biometryView?.onBiometryOptIn(false)
        }
    }

    companion object {
        const val TAG = "biometry.consent.fragment"

        fun newInstance(
            isLongForm: Boolean,
            biometryView: BiometryOptInListener
        ): BiometryConsentFragment {
            return BiometryConsentFragment().apply {
                this.isLongForm = isLongForm
                // Not cancelable, so back presses and outside taps cannot close the dialog without
                // a choice.
                this.setCancelable(false)
                this.biometryView = biometryView
            }
        }
    }

}
