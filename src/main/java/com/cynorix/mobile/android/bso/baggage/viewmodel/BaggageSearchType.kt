/*
 * Two search modes; the form's searchType picks which bag id validation rule applies.
 */
package com.cynorix.mobile.android.bso.baggage.viewmodel

enum class BaggageSearchType {
    BagTagNumber,
    FileReferenceNumber
}
