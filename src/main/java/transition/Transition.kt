/*
 * Defines how a loaded image result is applied to a target. A factory picks a Transition for each
 * result, and DEFAULT shows the image immediately.
 */
package transition

import androidx.annotation.MainThread
import coil.request.ImageResult
import kotlin.jvm.JvmField

interface Transition {

    @MainThread
    fun transition()

    interface Factory {

        fun create(target: TransitionTarget, result: ImageResult): Transition

        companion object {

            @JvmField val DEFAULT: Factory = ImmediateTransition.ImmediateFactory()
        }
    }
}
