/*
 * FlyerProgramState case holding a list of FreqFlyerProgram entries; equality compares the list.
 */
package com.cynorix.mobile.android.profile.viewmodel

import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram

data class FlyerProgramList(
    val freqFlyerProgram: List<FreqFlyerProgram>,
) : FlyerProgramState()
