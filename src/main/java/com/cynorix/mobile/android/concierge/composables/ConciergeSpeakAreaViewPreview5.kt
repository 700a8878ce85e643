/*
 * Holds a private parameterless lambda with an empty body returning Unit.
 */
package com.cynorix.mobile.android.concierge.composables

private val ConciergeSpeakAreaViewPreview5 = {
}
