/*
 * Singleton ProfileFlowState value named as the profile reset state.
 */
package app.payment.state

object ProfileReset : ProfileFlowState()
