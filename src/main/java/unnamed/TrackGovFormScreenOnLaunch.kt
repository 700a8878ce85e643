/*
 * Creates a tracker through lazy with the attest screen factory, reads it at once and logs the
 * government form screen view.
 */
package unnamed

import androidx.activity.ComponentActivity

suspend fun trackGovFormScreenOnLaunch(activity: ComponentActivity) =
    lazy(SpokeGovernmentAttestFormScreenOmniture(activity))
        .value.trackGovFormScreen()
