/*
 * Closed set of two pairing actions, Accepted and Rejected, allowing exhaustive when checks.
 */
package pairing.state

sealed interface PairingAction {

    object Accepted : PairingAction

    object Rejected : PairingAction
}
