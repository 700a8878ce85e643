/*
 * Pairs a term name with its definition text.
 */
package apirequests

data class GlossaryOfTermsModel(
    val name: String,
    val definition: String
)
