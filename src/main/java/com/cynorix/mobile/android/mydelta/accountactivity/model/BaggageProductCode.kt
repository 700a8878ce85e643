/*
 * Holds one baggage product code constant, identified by name alone.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class BaggageProductCode {
    EBC
}
