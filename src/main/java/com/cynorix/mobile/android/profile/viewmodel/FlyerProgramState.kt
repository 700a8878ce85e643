/*
 * Sealed base, so its subclasses, such as FlyerProgramList and FlyerProgramEmptyState, must live
 * in this package and module.
 */
package com.cynorix.mobile.android.profile.viewmodel

sealed class FlyerProgramState
