/*
 * One upgrade option from origin to destination toward a target brand, needing zero certificates
 * unless set.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

/**
 * isSelected is a Compose MutableState: writing it recomposes readers, and copy() shares that same
 * holder.
 */
data class UpgradeRequestModel(
    val origin: String,
    val destination: String,
    val targetBrandId: String,
    val targetBrandName: String,
    val gucRequiredCount: Int = 0,
    val rucRequiredCount: Int = 0,
    val isSelected: MutableState<Boolean> = mutableStateOf(false),
    val checkboxControlState: ControlState = ControlState.NORMAL,
    val upgradeCertificateState: UpgradeCertificateState = UpgradeCertificateState.DEFAULT,
    val certificateList: List<Certificate> = emptyList()
)
