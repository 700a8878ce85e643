/*
 * Builds crossfade animations between a target's current drawable and a Coil image result.
 * CrossfadeFactory decides for each result: non-success results and memory-cache hits fall back to
 * the default immediate transition, and any other success gets a CrossfadeTransition. That
 * transition wraps the old and new drawables in one CrossfadeDrawable. It then hands that drawable
 * to the target's success or error callback, so the target animates from the old image to the new
 * one.
 */
package transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class CrossfadeTransition @JvmOverloads constructor(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition {

    init {
        // A zero or negative duration throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // Fades out the start image unless the result is a success whose placeholder was cached.
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize,
        )

        // ImageResult is either a success or an error. The same animated drawable goes to
        // whichever callback matches.
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    /**
     * The defaults give a 100 ms fade without forcing the exact intrinsic size.
     */
    class CrossfadeFactory @JvmOverloads constructor(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.Factory {

        init {
            // Repeating the check here makes a bad duration fail when the factory is built, not on
            // the first loaded image.
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            if (result !is SuccessResult) return Transition.Factory.DEFAULT.create(target, result) // Only crossfade successful results.
            // An image served from memory is shown at once instead of fading in again.
            if (result.dataSource == DataSource.MEMORY_CACHE) return Transition.Factory.DEFAULT.create(target, result) // Don't crossfade on cache hits.

            return CrossfadeTransition(
                target = target,
                result = result,
                durationMillis = durationMillis,
                preferExactIntrinsicSize = preferExactIntrinsicSize
            )
        }

        /**
         * Two factories with the same duration and size flag are equal, which matches hashCode
         * below.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is CrossfadeFactory &&
                    durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // For example, with duration 100 and flag false: 31 * 100 + false.hashCode() (1237 on
            // the JVM) = 4337.
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
