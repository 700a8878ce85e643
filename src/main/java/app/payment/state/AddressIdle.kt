/*
 * Singleton ConfirmFlowState value named as the idle address state.
 */
package app.payment.state

object AddressIdle : ConfirmFlowState()
