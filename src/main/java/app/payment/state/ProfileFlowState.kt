/*
 * Sealed root of the profile flow states, letting `when` over them be exhaustive.
 */
package app.payment.state

sealed class ProfileFlowState
