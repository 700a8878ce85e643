/*
 * Delivers an image result to its target with no animation: a success drawable goes to onSuccess
 * and an error drawable goes to onError. ImmediateFactory creates one for every result and is the
 * default factory declared in Transition.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class ImmediateTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
) : Transition {

    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class ImmediateFactory : Transition.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition = ImmediateTransition(
            target = target,
            result = result
        )

        /**
         * ImmediateFactory holds no settings, so all its instances are equal. hashCode uses the
         * class so that equal instances hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is ImmediateFactory
        }

        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }
    }
}
