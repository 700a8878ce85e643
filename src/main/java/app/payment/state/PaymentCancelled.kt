/*
 * Singleton PaymentFlowState value marking the payment flow as cancelled.
 */
package app.payment.state

object PaymentCancelled : PaymentFlowState()
