/*
 * Ignores the given Document; serves wherever a Document callback must be supplied.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.model.Document

internal object DocumentViewLambda1 : Function1<Document, Unit> {
    override fun invoke(it: Document) {}
}
