/*
 * Backs a Plan It state-change modal. Header, message and button label come from the per-state
 * data, while the icon and icon header text come from the shared modal content. The button only
 * asks the handler to dismiss Plan It.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItModalStateHandler
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItModalContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItModalState

class PlanItChangeStateModalViewModel(
    private val modalContent: PlanItModalContent,
    private val state: PlanItModalState,
    private val handler: PlanItModalStateHandler
) : ViewModel() {

    fun onModalButtonClick() {
        handler.dismissPlanIt()
    }

    fun getModalSateHeader(): String = state.header

    fun getModalStateMessage(): String = state.message

    fun getModalPrimaryButtonText(): String = state.primaryButton

    /**
     * Comes from the shared modal content, so it is the same for every state.
     */
    fun getPlanItIconUrl(): String = modalContent.header.icon.path

    fun getModalIconHeaderText(): String = modalContent.header.text

}
