/*
 * Sealed root of the payment flow states, letting `when` over them be exhaustive.
 */
package app.payment.state

sealed class PaymentFlowState
