/*
 * Exposes advisory text and sections with null fields defaulted to empty values, keeps a Compose
 * acknowledged flag that starts true, and forwards cancel, continue and link actions to an
 * optional view. Analytics calls pass the view's isLongForm flag.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.databinding.BaseObservable

import app.analytics.AnalyticsFacade

import com.cynorix.mobile.android.checkin.model.MilaNixBulletModel
import com.cynorix.mobile.android.checkin.model.MilaNixResponseModel
import com.cynorix.mobile.android.checkin.model.MilaNixSectionModel

import app.milanix.view.MilaNixView

class MilaNixAdvisoryViewModel(
    milaNixResponseModel: MilaNixResponseModel,
    private val milaNixView: MilaNixView?,
    private val omniture: AnalyticsFacade?
) : BaseObservable() {
    /**
     * updateAcknowledgeStatus and setAcknowledged both write this, and isAcknowledged reads it.
     */
    private val acknowledgedState = mutableStateOf(true)

    val title: String = milaNixResponseModel.title ?: ""
    val sections: List<MilaNixSectionModel> = milaNixResponseModel.sections ?: emptyList()
    val footer: String = milaNixResponseModel.footer ?: ""
    val primaryCta: String = milaNixResponseModel.primaryCTA ?: ""

    fun isAcknowledged(): Boolean {
        return acknowledgedState.value
    }

    fun onCancelClick() {
        // With no view, the cancel click is still tracked with false, whereas onContinueClick
        // skips tracking entirely when the view is null.
        val isExpandedList = milaNixView!=null && milaNixView.isLongForm
        omniture?.trackMilaNixCancelClick(isExpandedList)
        milaNixView?.cancelCheckInFlow()
    }

    fun onContinueClick() {
        milaNixView?.let {
            val isExpandedList = it.isLongForm
            omniture?.trackMilaNixContinueClick(isExpandedList)
        }
        milaNixView?.continueCheckInFlow()
    }

    fun allBulletsAcknowledged(advisoryBulletItems: List<MilaNixBulletModel>): Boolean {
        // An empty list yields true, because all holds vacuously.
        return advisoryBulletItems.all { it.isAcknowledged }
    }

    fun onLinkClick(milaNixAdvisoryFooter: String): Unit? {
        return milaNixView?.invokeLink(milaNixAdvisoryFooter)
    }

    fun updateAcknowledgeStatus(updateAcknowledgeButtonStatus: Boolean) {
        setAcknowledged(updateAcknowledgeButtonStatus)
    }

    fun setAcknowledged(acknowledged: Boolean) {
        acknowledgedState.value = acknowledged
    }

    /**
     * Returns null when the view is absent, and also when the analytics facade is absent.
     */
    fun trackPageView(): Unit? {
        return milaNixView?.let {
            val isExpandedList = it.isLongForm
            omniture?.trackMilaNixPageView(isExpandedList)
        }
    }

    fun trackLinkClick(trackingString: String): Unit? {
        return milaNixView?.let {
            val isExpandedList = it.isLongForm
            omniture?.trackMilaNixLinkClick(isExpandedList, trackingString)
        }
    }
}
