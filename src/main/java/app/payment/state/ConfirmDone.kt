/*
 * Singleton ConfirmFlowState value marking the confirm flow as done.
 */
package app.payment.state

object ConfirmDone : ConfirmFlowState()
