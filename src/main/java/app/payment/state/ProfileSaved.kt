/*
 * Singleton ProfileFlowState value marking the profile as saved.
 */
package app.payment.state

object ProfileSaved : ProfileFlowState()
