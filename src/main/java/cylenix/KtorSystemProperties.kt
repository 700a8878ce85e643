/*
 * Reads an integer system property and falls back to the default when it is missing, not a number
 * or blocked by security.
 */
package cylenix

fun getIntProperty(name: String, default: Int): Int {
    return try {
        System.getProperty("io.ktor.utils.io.$name")?.toIntOrNull() ?: default
    } catch (e: SecurityException) {
        default
    }
}
