/*
 * Do-nothing click handler held as one stateless object instance.
 */
package com.cynorix.mobile.android.oauth.view.composables

internal object LoginButtonViewEmptyAction : () -> Unit {
    override fun invoke() {}
}
