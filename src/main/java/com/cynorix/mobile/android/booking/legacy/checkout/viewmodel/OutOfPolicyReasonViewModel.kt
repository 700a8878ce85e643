/*
 * Exposes out-of-policy reason content to data binding and passes the traveler's chosen reason
 * back to the screen. Every getter reads the possibly null model on each access, so nothing is
 * cached. When the model is null, text getters give "" and the reason list is empty.
 * saveOutOfPolicyReason first stores the post model on the reason model and then forwards all
 * three arguments to the interface.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import androidx.databinding.BaseObservable
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyPostModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyReasonCodeModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyReasonModel
import com.cynorix.mobile.android.booking.legacy.checkout.view.OutOfPolicyReasonInterface

class OutOfPolicyReasonViewModel(
    private val outOfPolicyReasonModel: OutOfPolicyReasonModel?,
    private val outOfPolicyReasonInterface: OutOfPolicyReasonInterface
) : BaseObservable() {

    val outOfPolicyReasonTitle: String
        get() = outOfPolicyReasonModel?.reasonTitle ?: ""

    val outOfPolicyReasonSubTitle: String
        get() = outOfPolicyReasonModel?.reasonSubTitle ?: ""

    val outOfPolicyReasonList: List<OutOfPolicyReasonCodeModel>
        get() = outOfPolicyReasonModel?.reasons ?: emptyList()

    val outOfPolicyPrimaryButtonText: String
        get() = outOfPolicyReasonModel?.primaryButtonText ?: ""

    val outOfPolicyOtherReasonDefaultText: String
        get() = outOfPolicyReasonModel?.otherReasonDefaultText ?: ""

    val outOfPolicySelectReasonButtonText: String
        get() = outOfPolicyReasonModel?.selectReasonButtonText ?: ""

    val outOfPolicyReasonCodeDescriptionList: List<String>
        get() = getReasonCodeDescriptionList()

    val outOfPolicyReasonCodeList: List<String>
        get() = getReasonCodeList()

    private fun getReasonCodeDescriptionList(): List<String> {
        // With no model or no reasons this gives ["Other"], while getReasonCodeList gives [""], so
        // both lists have one entry and stay index-aligned. Otherwise both map the same reasons in
        // the same order.
        return outOfPolicyReasonModel?.reasons?.map { reason -> reason.reasonDescription }
            ?: listOf(OTHER_REASON_CODE)
    }

    private fun getReasonCodeList(): List<String> {
        return outOfPolicyReasonModel?.reasons?.map { reason -> reason.reasonCode } ?: listOf("")
    }

    fun saveOutOfPolicyReason(
        outOfPolicyPostModel: OutOfPolicyPostModel?,
        outOfPolicyReasonContent: String,
        initialOutOfPolicyPostReason: OutOfPolicyPostModel?
    ) {
        // The safe call skips storing when the model is null, but the interface is still called
        // below.
        outOfPolicyReasonModel?.outOfPolicyReasonPostModel = outOfPolicyPostModel
        outOfPolicyReasonInterface.saveOutOfPolicyReason(
            outOfPolicyPostModel,
            outOfPolicyReasonContent,
            initialOutOfPolicyPostReason
        )
    }

}

private const val OTHER_REASON_CODE = "Other"
