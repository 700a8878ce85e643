/*
 * Declares an empty sealed class named ProfileViewModelHelper, which holds no state or behaviour.
 */
package com.cynorix.mobile.android.profile.viewmodel

sealed class ProfileViewModelHelper
