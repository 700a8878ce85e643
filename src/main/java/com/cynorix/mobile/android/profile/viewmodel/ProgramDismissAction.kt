/*
 * Data-free singleton subclass of ProfileViewModelHelper, distinct from LoyaltyProgramEmptyAction.
 */
package com.cynorix.mobile.android.profile.viewmodel

object ProgramDismissAction : ProfileViewModelHelper()
