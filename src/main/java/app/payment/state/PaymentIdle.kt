/*
 * Singleton PaymentFlowState value for the payment flow before any action.
 */
package app.payment.state

object PaymentIdle : PaymentFlowState()
