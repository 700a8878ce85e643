/*
 * Declares one callback through which the PlanIt modal is dismissed.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.handler

interface PlanItModalStateHandler {
    fun dismissPlanIt()
}
