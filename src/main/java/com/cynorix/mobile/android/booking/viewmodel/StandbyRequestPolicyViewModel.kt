package com.cynorix.mobile.android.booking.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The standby request policy of checkout: the policy paragraphs and the acceptance checkbox with
 * its own paragraphs. checkboxSelected is shared with the payment section, which stays disabled
 * until the policy is accepted.
 */
class StandbyRequestPolicyViewModel(
    val header: String?,
    val sectionTexts: List<String>?,
    val checkboxHeader: String?,
    val checkboxSectionTexts: List<String>?,
    val checkboxSelected: MutableState<Boolean> = mutableStateOf(false),
)
