/*
 * Converts every assignment in a new rollouts state into a CrashlyticsRolloutAssignment, hands the
 * whole list to UserMetadata in one call, then logs a debug line.
 */
package app.crashlytics

import metadata.CrashlyticsRolloutAssignment
import metadata.UserMetadata

import rollouts.RolloutsState
import rollouts.RolloutsStateSubscriber

/**
 * Passes the rollout assignments of a rollouts state on to the Crashlytics user metadata.
 */
class CrashlyticsRolloutsListener(
    private val userMetadata: UserMetadata
) : RolloutsStateSubscriber {
    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        val mappedRollouts = rolloutsState.rolloutAssignments.map { assignment ->
            CrashlyticsRolloutAssignment.create(
                assignment.rolloutId,
                assignment.parameterKey,
                assignment.parameterValue,
                assignment.variantId,
                assignment.templateVersion
            )
        }
        // The update runs on every change, so an empty state sends an empty list rather than being
        // skipped.
        userMetadata.updateRolloutsState(mappedRollouts)
        Logger.getLogger().debug("Updated Crashlytics Rollout State")
    }

}
