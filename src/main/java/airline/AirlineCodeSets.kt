/*
 * Holds three overlapping sets of airline code strings and their union.
 */
package airline

object AirlineCodeSets {
    val standardCodes = setOf("AX", "AXCV", "AXBV", "AXCP", "AXBP", "AXCG", "AXBG", "AXCO", "AXJG", "AXJC")
    val specialCodes = setOf("AXCV", "AXBV", "AXCP", "AXBP", "AXJG", "AXJC", "JCBW", "JCBG", "JCBT", "CBJ", "JDCC")
    val restrictedCodes = setOf("AXCO", "AXCG")
    /**
     * Set union drops duplicates, so 10 standard codes plus the 5 found only in specialCodes give
     * 15, and restrictedCodes adds none.
     */
    val allAirlineCodes = standardCodes + specialCodes + restrictedCodes
}
