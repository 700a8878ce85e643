/*
 * Holds the fixed set of three travel mode code strings.
 */
package airline

object TravelModeCodes {
    val modeCodes = setOf("AIR", "CAR", "HTL")
}
