/*
 * Lifecycle-scoped view model that the MPC experience view requests by default.
 */
package com.cynorix.mobile.android.flydeltaui.mpc.viewmodel

import androidx.lifecycle.ViewModel

class MpcExperienceViewModel : ViewModel() {

}
