/*
 * Singleton ConfirmFlowState value named as the confirm reset state.
 */
package app.payment.state

object ConfirmReset : ConfirmFlowState()
