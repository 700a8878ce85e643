/*
 * Data-free singleton subclass of ProfileViewModelHelper, compared by identity.
 */
package com.cynorix.mobile.android.profile.viewmodel

object LoyaltyProgramEmptyAction : ProfileViewModelHelper()
