/*
 * Ignores the Boolean it receives and does nothing; one shared instance.
 */
package com.cynorix.mobile.android.mydelta.profile

internal object MyProfileScreenPreviewNoOp : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) = Unit
}
