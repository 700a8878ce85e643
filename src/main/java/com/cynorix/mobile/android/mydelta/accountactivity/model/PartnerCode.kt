/*
 * Single partner code constant with no attached data or behaviour.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class PartnerCode {
    AXS
}
