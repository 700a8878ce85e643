/*
 * Declares a brand kind enum whose only value is COMPARE.
 */
package com.cynorix.mobile.android.productModalPages.viewModel

enum class BrandsType {
    COMPARE,
}
