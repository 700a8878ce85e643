package com.cynorix.mobile.android.checkin

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import app.analytics.AnalyticsFacade
import app.checkin.api.MilaNixApi
import app.checkin.flow.MilaNixPresenter
import app.milanix.MilaNixRepository
import app.milanix.view.MilaNixView
import com.cynorix.bridge.NativePageRouter
import com.cynorix.mobile.android.AppStringIds
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.checkin.composables.MilaNixAdvisoryView
import com.cynorix.mobile.android.checkin.model.MilaNixResponseModel
import com.cynorix.mobile.android.checkin.viewmodel.MilaNixAdvisoryViewModel
import apiclient.ApiClientFactory

/**
 * Travel advisory shown before check-in goes on. It loads the advisory, and finishes with
 * RESULT_OK when the user continues or RESULT_CANCELED when the user cancels check-in.
 */
class TravelAdvisoryActivity : Hilt_TravelAdvisoryActivity(), MilaNixView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = ApiClientFactory.build(this, RequestType.V3, appInterceptors).create(MilaNixApi::class.java)
        MilaNixPresenter(this, MilaNixRepository(api)).loadMilaNix()
    }

    override fun isLongForm(): Boolean = false

    override fun showProgressDialog() {
        CustomProgress.show(this, "", false)
    }

    override fun hideProgressDialog() {
        CustomProgress.hide()
    }

    override fun setMilaNixResponseModel(milaNixResponseModel: MilaNixResponseModel) {
        val viewModel = MilaNixAdvisoryViewModel(milaNixResponseModel, this, AnalyticsFacade(this))
        viewModel.trackPageView()
        setContent {
            MilaNixAdvisoryView(viewModel, isLongForm)
        }
    }

    override fun showErrorDialog(networkError: NetworkError) {
        DialogHelper.showMessageDialog(this, networkError.getErrorMessage(resources),
            networkError.getErrorTitle(resources), AppStringIds.errorDialogButton, null)
    }

    override fun continueCheckInFlow() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun cancelCheckInFlow() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun invokeLink(link: String) {
        NativePageRouter(this, environmentsManager).openUrl(link)
    }
}
