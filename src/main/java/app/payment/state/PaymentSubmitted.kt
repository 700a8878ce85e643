/*
 * Singleton PaymentFlowState value marking the payment as submitted.
 */
package app.payment.state

object PaymentSubmitted : PaymentFlowState()
