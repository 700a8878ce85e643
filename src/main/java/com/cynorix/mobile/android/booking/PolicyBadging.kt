/*
 * Three travel-policy badge outcomes: within policy, outside policy, or not allowed.
 */
package com.cynorix.mobile.android.booking

enum class PolicyBadging {
    IN_POLICY, OUT_POLICY, NOT_ALLOWED
}
