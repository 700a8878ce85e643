/*
 * Data-free singleton case of FlyerProgramState, unlike FlyerProgramList, which carries programs.
 */
package com.cynorix.mobile.android.profile.viewmodel

object FlyerProgramEmptyState : FlyerProgramState()
