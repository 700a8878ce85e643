/*
 * Sealed root of the confirm flow states, so `when` over them can be exhaustive.
 */
package app.payment.state

sealed class ConfirmFlowState
