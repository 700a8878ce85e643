package com.cynorix.mobile.android.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import apiclient.ApiClientFactory
import app.analytics.AnalyticsFacade
import app.checkin.api.MilaNixApi
import app.checkin.callbacks.MilaNixCallback
import app.checkin.flow.MilaNixPresenter
import app.milanix.MilaNixRepository
import app.milanix.view.MilaNixView
import com.cynorix.bridge.NativePageRouter
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.checkin.composables.MilaNixAdvisoryView
import com.cynorix.mobile.android.checkin.model.MilaNixResponseModel
import com.cynorix.mobile.android.checkin.valdator.models.ValdaTorArg
import com.cynorix.mobile.android.checkin.viewmodel.MilaNixAdvisoryViewModel
import com.cynorix.mobile.android.mirivik.models.InternationalCheckinRequestParams

/**
 * The travel advisory of the auto check-in (ValdaTor) flow, as a full-screen dialog: the dialog
 * form of TravelAdvisoryActivity. It loads the advisory and reports continue, cancel or a load
 * error to its host (the parent fragment or the activity), which implements MilaNixCallback.
 */
class MilaNixFragment : Hilt_MilaNixFragment(), MilaNixView {

    private val advisory = mutableStateOf<MilaNixAdvisoryViewModel?>(null)

    private val valdaTorArg: ValdaTorArg
        get() = requireArguments().getParcelable(ARG_VALDATOR) ?: ValdaTorArg()

    private val requestParams: InternationalCheckinRequestParams?
        get() = requireArguments().getParcelable(ARG_REQUEST_PARAMS)

    private fun findCallback(): MilaNixCallback? =
        (parentFragment as? MilaNixCallback) ?: (activity as? MilaNixCallback)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        return ComposeView(requireContext()).apply {
            setContent {
                advisory.value?.let { MilaNixAdvisoryView(it, isLongForm) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val interceptors = (activity as? BaseActivity)?.appInterceptors ?: emptySet()
        val api = ApiClientFactory.build(requireContext(), RequestType.V3, interceptors).create(MilaNixApi::class.java)
        MilaNixPresenter(this, MilaNixRepository(api)).loadMilaNix()
    }

    override fun isLongForm(): Boolean = requireArguments().getBoolean(ARG_LONG_FORM)

    override fun showProgressDialog() {
        CustomProgress.show(requireContext(), "", false)
    }

    override fun hideProgressDialog() {
        CustomProgress.hide()
    }

    override fun setMilaNixResponseModel(milaNixResponseModel: MilaNixResponseModel) {
        val viewModel = MilaNixAdvisoryViewModel(milaNixResponseModel, this, AnalyticsFacade(requireContext()))
        viewModel.trackPageView()
        advisory.value = viewModel
    }

    override fun showErrorDialog(networkError: NetworkError) {
        findCallback()?.onMilaNixError()
        dismissAllowingStateLoss()
    }

    override fun continueCheckInFlow() {
        requestParams?.let { findCallback()?.onMilaNixAcknowledge(valdaTorArg, it, isLongForm) }
        dismissAllowingStateLoss()
    }

    override fun cancelCheckInFlow() {
        requestParams?.let { findCallback()?.onCancelMilaNix(valdaTorArg, it) }
        dismissAllowingStateLoss()
    }

    override fun invokeLink(link: String) {
        NativePageRouter(requireActivity(), DeltaApplication.getEnvironmentsManager()).openUrl(link)
    }

    companion object {
        const val TAG = "MilaNixFragment"
        private const val ARG_VALDATOR = "milaNixValdaTorArg"
        private const val ARG_REQUEST_PARAMS = "milaNixRequestParams"
        private const val ARG_LONG_FORM = "milaNixLongForm"

        @JvmStatic
        fun newInstance(
            valdaTorArg: ValdaTorArg,
            params: InternationalCheckinRequestParams,
            isLongForm: Boolean
        ): MilaNixFragment = MilaNixFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_VALDATOR, valdaTorArg)
                putParcelable(ARG_REQUEST_PARAMS, params)
                putBoolean(ARG_LONG_FORM, isLongForm)
            }
        }
    }
}
