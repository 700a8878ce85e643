/*
 * Three singleton pairing stages, Idle, Pending and Complete, forming a closed hierarchy for
 * exhaustive when checks.
 */
package pairing.state

sealed class PairingStatus {
    object Idle : PairingStatus()
    object Pending : PairingStatus()
    object Complete : PairingStatus()
}
