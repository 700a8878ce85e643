/*
 * A zero-argument action that does nothing, for callers that require a handler.
 */
package unnamed

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
