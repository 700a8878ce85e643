/*
 * Holds constant byte codes; only the first two are readable outside this object.
 */
package app.codes

object ByteCodes {
    val FIRST_CODE: Byte = 1
    val SECOND_CODE: Byte = 2
    private val THIRD_CODE: Byte = 3
    private val FOURTH_CODE: Byte = 4
    private val FIFTH_CODE: Byte = 5
    private val SIXTH_CODE: Byte = 6
    private val LIMIT_CODE: Byte = 20
}
