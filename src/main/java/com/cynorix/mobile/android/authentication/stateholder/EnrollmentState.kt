/*
 * Closed set of enrollment states: idle, loading, success, failure and cancelled, each a singleton
 * object.
 */
package com.cynorix.mobile.android.authentication.stateholder

sealed class EnrollmentState {
    object IdleState : EnrollmentState()
    object LoadingState : EnrollmentState()
    object SuccessState : EnrollmentState()

    object FailureState : EnrollmentState()
    object CancelledState : EnrollmentState()
}
