/*
 * isEnabled takes no input and reports the toggle as enabled, every time.
 */
package flags

class FeatureToggle {
    fun isEnabled(): Boolean {
        return true
    }
}
