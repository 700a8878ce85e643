/*
 * Singleton ProfileFlowState value marking the profile flow as done.
 */
package app.payment.state

object ProfileDone : ProfileFlowState()
