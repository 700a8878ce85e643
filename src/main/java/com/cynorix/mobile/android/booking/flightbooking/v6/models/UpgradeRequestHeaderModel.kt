/*
 * Immutable header values: available GUC and RUC counts, the user name, and a nullable medallion
 * status.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

data class UpgradeRequestHeaderModel(
    val noOfGucAvailable: Int,
    val noOfRucAvailable: Int,
    val userName: String,
    val medallionStatus: MedallionStatus?
)
