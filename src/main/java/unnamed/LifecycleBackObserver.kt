/*
 * Ties a back-press callback to the activity's started state. The callback is added to the back
 * dispatcher on every start and removed on every stop.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleBackObserver(
    private val activity: ComponentActivity,
    private val callback: StateBackPressedCallback,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Other events are ignored, so the callback stays registered through pause and resume.
        when (event) {
            Lifecycle.Event.ON_START -> activity.onBackPressedDispatcher.addCallback(
                owner = activity,
                onBackPressedCallback = callback,
            )

            Lifecycle.Event.ON_STOP -> callback.remove()
            else -> Unit
        }
    }
}
