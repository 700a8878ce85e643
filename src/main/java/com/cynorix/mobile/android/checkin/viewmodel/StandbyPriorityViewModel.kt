/*
 * Holds fixed display text and a standby priority list for one screen, with no behavior.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import androidx.lifecycle.ViewModel

import com.cynorix.mobile.services.bean.valdator.StandbyPriority

class StandbyPriorityViewModel(
    val title: String,
    val instruction: String,
    val priorityList: List<StandbyPriority>,
    val dialogTitle: String
) : ViewModel()
