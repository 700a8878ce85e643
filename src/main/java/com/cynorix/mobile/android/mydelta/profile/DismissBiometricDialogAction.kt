/*
 * Hides the dialog tied to secureFlightVisible by setting that view-model flag to false.
 */
package com.cynorix.mobile.android.mydelta.profile

internal class DismissBiometricDialogAction(
    private val fragment: ProfileFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.profileViewModel.secureFlightVisible.value = false
    }
}
