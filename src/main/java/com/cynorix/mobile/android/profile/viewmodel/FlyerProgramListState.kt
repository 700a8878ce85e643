package com.cynorix.mobile.android.profile.viewmodel

import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram

/** The member's partner-airline loyalty programs, as read from the profile. */
data class FlyerProgramListState(val freqFlyerPrograms: List<FreqFlyerProgram>) : FlyerProgramState()
